package app.adconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Fetches and activates the remote config; onDone runs once the fetch has ended, whether it got new
 * values or not.
 */
class RemoteConfigFetcher(private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()) {
    fun fetchConfig(onDone: () -> Unit) {
        remoteConfig.fetchAndActivate().addOnCompleteListener { onDone() }
    }
}
