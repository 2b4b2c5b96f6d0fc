package logging

/**
 * Logger that discards every message
 */
class NoOpLogger : Logger2(LogLevel.NONE) {
    /**
     * Also drops messages passed to write directly, whatever their level.
     */
    override fun write(msg: String, level: LogLevel) {}
}
