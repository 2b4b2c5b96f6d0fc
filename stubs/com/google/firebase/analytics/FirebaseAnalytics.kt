// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), whose Maven POMs name
// their Android libraries as jars and do not resolve here. There is no analytics service to send
// to: each event is written to the log.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    fun logEvent(name: String, params: Bundle?) {
        Log.d("FirebaseAnalytics", "$name ${params?.keySet()?.associateWith { params.get(it) } ?: emptyMap<String, Any?>()}")
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
