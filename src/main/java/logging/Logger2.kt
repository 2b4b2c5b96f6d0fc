package logging

/**
 * Base logger: messages are passed to [write] when their level is at or above [level]
 */
abstract class Logger2(
    val level: LogLevel = LogLevel.INFO
) {
    abstract fun write(msg: String, level: LogLevel)

    fun debug(msg: String) {
        if (level <= LogLevel.DEBUG) {
            write(msg, LogLevel.DEBUG)
        }
    }

    /**
     * True when messages at lvl pass this logger's threshold, as ordered by LogLevel.
     */
    fun isLoggable(lvl: LogLevel) = level <= lvl
}
