/*
 * A string callback that does nothing with its argument.
 */
package app.util3

object NoOpStringConsumer : (String) -> Unit {
    override fun invoke(p1: String) {

    }
}
