/*
 * Supplies the calling thread's ThreadLocalRandom, either as a Random or as an int in [0, bound).
 */
package app.random

import app.random2.PlatformRandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class RandomProvider : PlatformRandomBase() {
    override fun threadRandom(): Random {
        return ThreadLocalRandom.current()
    }

    override fun randomInt(bound: Int): Int {
        return ThreadLocalRandom.current().nextInt(0, bound)
    }
}
