package app.random2

import app.platform.PlatformInfo
import app.random.RandomProvider
import java.io.Serializable

internal abstract class RandomNumberGenerator {
    /** Returns an [Int] random value. */
    open fun nextInt(): Int = nextBits(32)

    /**
     * Returns a uniformly distributed random Int number
     * in the half-open range `[0, until)`.
     *
     * [until] must be positive.
     */
    open fun nextInt(until: Int): Int {
        require(until > 0) { "Random range is empty: [0, $until)." }
        if (until <= 0 && until != Int.MIN_VALUE) {
            var rnd: Int
            do {
                rnd = nextInt()
            } while (rnd < 0 || rnd >= until)
            return rnd
        }
        // until and -until == until holds only for powers of two. For 8, numberOfLeadingZeros is
        // 28, so 3 bits give 0..7.
        if (until and -until == until) {  // until is a power of 2
            return nextBits(31 - Integer.numberOfLeadingZeros(until))
        }

        var bits: Int
        var value: Int
        // Values from the last partial block make the sum overflow below zero and are drawn again,
        // so every remainder is equally likely.
        do {
            // ushr 1 leaves a non-negative 31-bit value.
            bits = nextInt() ushr 1
            value = bits % until
        } while (bits - value + (until - 1) < 0)
        return value
    }

    /** Returns a [Int] value with [bitCount] random bits filled in the least significant bits and zeros in other bits. */
    abstract fun nextBits(bitCount: Int): Int

    companion object DefaultRandom : RandomNumberGenerator(), Serializable {
        /**
         * JvmPlatformRandom is used only when an SDK version is known and is below 34.
         */
        private val implementation: PlatformRandomBase =
            if (PlatformInfo.SdkVersion.value.let { it != null && it < 34 }) JvmPlatformRandom() else RandomProvider()

        override fun nextBits(bitCount: Int): Int = implementation.nextBits(bitCount)

        override fun nextInt(): Int = implementation.nextInt()

        override fun nextInt(until: Int): Int = throw NullPointerException()
    }
}
