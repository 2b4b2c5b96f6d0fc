/*
 * A single shared Float callback that ignores every value passed in.
 */
package app.export

class NoOpFloatListener private constructor() : Function1<Float, Unit> {

    override fun invoke(p1: Float) {
        // no-op
    }

    companion object {
        val NOOP = NoOpFloatListener()
    }
}
