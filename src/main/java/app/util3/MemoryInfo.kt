/*
 * A mutable holder of available and total memory values, both zero until set.
 */
package app.util3

data class MemoryInfo(
    @JvmField var availMem: Long = 0L,
    @JvmField var totalMemory: Long = 0L,
)
