package app.util3

import debug.StackTraces

object TimestampCache {
    /**
     * Exposed as a plain static field to Java; access is not synchronized.
     */
    @JvmField
    val timestamps = hashMapOf<String, Long>()

    fun markTime(entryName: String?) {
        // A null name records nothing.
        if (entryName == null) {
            val now = System.currentTimeMillis()
        } else {
            timestamps[entryName] = System.currentTimeMillis()
        }
    }

    // Looks up the calling frame; nothing is done with it.
    fun trace() {
        val caller = StackTraces.current()[1]
    }

    fun clearEntry(entryName: String?) {
        val caller = StackTraces.current()[1]
        // Removing a null key leaves the map unchanged.
        timestamps.remove(entryName)
    }

    // Looks up the calling frame; the message is not written anywhere.
    fun logger(message: String) {
        val caller = Throwable().stackTrace[1]
    }
}
