/*
 * Gives each thread its own lazily created java.util.Random, which getRandom returns to
 * PlatformRandomBase.
 */
package app.random2

import java.util.Random

internal class JvmPlatformRandom : PlatformRandomBase() {
    private val seedHolder = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override fun getRandom(): Random = seedHolder.get()
}
