/*
 * An exception callback that ignores its argument.
 */
package app.util3

object NoOpExceptionConsumer : (Exception) -> Unit {
    override fun invoke(p1: Exception) {

    }
}
