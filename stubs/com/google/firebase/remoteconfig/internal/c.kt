// Stand-in for a renamed internal of Firebase Remote Config (its fetch handler), which
// app.callback2.CallbackAdapter calls as a task continuation. Only the member called: with no
// Remote Config backend reachable, the fetch fails.
package com.google.firebase.remoteconfig.internal

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

class c {
    fun b(minimumFetchIntervalInSeconds: Long, task: Task<*>, customHeaders: Map<String, String>?): Task<Any?> =
        Tasks.forException(FirebaseRemoteConfigException("No Remote Config backend"))
}
