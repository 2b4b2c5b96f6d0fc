// Part of the Mobile Ads settings stand-in (see AdsSettingsManager): the request tags as handed to
// the ad service.
package adsclient

class RequestConfigurationParcel(val configuration: AdsSettingsManager.RequestTags)
