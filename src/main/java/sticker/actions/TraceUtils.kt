package sticker.actions

import android.os.Trace

/**
 * Marks the text sticker's drawing in the system trace: reading traceId opens a section, endTrace
 * closes every section opened since.
 */
object TraceUtils {
    private var depth = 0

    val traceId: Int
        get() {
            Trace.beginSection("TextSticker")
            return ++depth
        }

    fun endTrace() {
        while (depth > 0) {
            Trace.endSection()
            depth--
        }
    }
}
