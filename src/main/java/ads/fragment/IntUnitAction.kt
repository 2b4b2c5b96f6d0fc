/*
 * A shared no-op callback for places that need an (Int) -> Unit but should do nothing.
 */
package ads.fragment

import kotlin.jvm.functions.Function1

object IntUnitAction : Function1<Int, Unit> {
    override fun invoke(p1: Int) {}
}
