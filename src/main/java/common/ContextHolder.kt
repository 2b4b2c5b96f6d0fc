package common

import android.annotation.SuppressLint
import android.content.Context

/** The application context, set by MyApplication.onCreate before anything else runs. */
object ContextHolder {
    @SuppressLint("StaticFieldLeak")
    lateinit var context: Context
}
