// Part of the Mobile Ads settings stand-in (see AdsSettingsManager): the ad service's settings
// side, which keeps what it is handed.
package adsclient

class SettingService {
    var initializationListener: InitializationStatusListener? = null
        private set
    var adapterCreator: Any? = null
        private set
    var requestConfiguration: RequestConfigurationParcel? = null
        private set

    fun setInitializationListener(listener: InitializationStatusListener) {
        initializationListener = listener
    }

    fun setAdapterCreator(creator: Any) {
        adapterCreator = creator
    }

    fun setRequestConfiguration(parcel: RequestConfigurationParcel) {
        requestConfiguration = parcel
    }
}
