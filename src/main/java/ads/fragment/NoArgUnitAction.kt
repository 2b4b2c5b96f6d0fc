/*
 * A shared no-op callback for places that need a () -> Unit but have nothing to run.
 */
package ads.fragment

import kotlin.jvm.functions.Function0

object NoArgUnitAction : Function0<Unit> {
    override fun invoke() {}
}
