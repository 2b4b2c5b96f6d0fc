/*
 * Fans each log call out to an array of LogTree instances through the companion object, which is
 * itself a LogTree. Each tree drops null or empty messages, runs String.format only when arguments
 * are given, and hands the result to its own logMessage.
 */
package util.logging

import java.util.ArrayList

class Logger2 {

    abstract class LogTree {

        private val currentTag = ThreadLocal<String>()

        open fun log(message: String?, vararg args: Any?) {
            // A pending tag is consumed by every log call
            if (currentTag.get() != null) {
                currentTag.remove()
            }
            if (!message.isNullOrEmpty()) {
                var formatted: String = message
                if (args.isNotEmpty()) {
                    formatted = String.format(message, *args)
                }
                logMessage(formatted)
            }
        }

        abstract fun logMessage(message: String)
    }

    companion object : LogTree() {

        private val treeList = ArrayList<LogTree>()

        @Volatile
        private var trees = arrayOf<LogTree>()

        override fun log(message: String?, vararg args: Any?) {
            for (tree in trees) {
                tree.log(message, *args)
            }
        }

        override fun logMessage(message: String) {
            // The companion's log override skips formatting, so its log never reaches this method.
            throw AssertionError()
        }
    }

}
