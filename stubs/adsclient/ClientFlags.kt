// Part of the Mobile Ads settings stand-in (see AdsSettingsManager): the SDK's client-side flags.
// None is switched on, so initialization runs on the calling thread.
package adsclient

class ClientFlags private constructor() {
    val flagStore = FlagStore()

    class FlagStore {
        fun read(flag: Any): Any = false
    }

    companion object {
        @JvmField
        val instance = ClientFlags()
    }
}
