package app.util3

/**
 * Mutable pair of memory figures, both zero until filled in.
 */
data class MemoryInfo(
    var availMem: Long = 0L,
    var totalMem: Long = 0L,
)
