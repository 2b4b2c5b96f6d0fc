// Stand-in for Firebase Remote Config's fetch handler under its shrunk name (`internal.c`), whose
// `b` a task continuation of the app (app.callback2.CallbackAdapter) calls. As with the
// FirebaseRemoteConfig stand-in, no backend is reachable: every fetch fails.
package com.google.firebase.remoteconfig.internal

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

class c {
    /** Fetches unless the cache is younger than the interval; with no backend the task fails. */
    fun b(minimumFetchIntervalSeconds: Long, previous: Task<Any?>, customHeaders: Map<String, String>?): Task<Any?> =
        Tasks.forException(FirebaseRemoteConfigException("The Remote Config backend is not reachable."))
}
