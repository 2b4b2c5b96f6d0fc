package debug

object StackTraces {
    /**
     * The stack of the caller: element 0 is the method that called this one.
     */
    fun current(): Array<StackTraceElement> = Throwable().stackTrace.let { it.copyOfRange(1, it.size) }
}
