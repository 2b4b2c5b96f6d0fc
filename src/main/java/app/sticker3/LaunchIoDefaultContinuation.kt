/*
 * Starts a suspending block on a new IO-dispatcher scope and returns its Job, which can be used to
 * cancel it.
 */
package app.sticker3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun launchIODefault(block: suspend () -> Unit): Job = CoroutineScope(Dispatchers.IO).launch {
    block()
}
