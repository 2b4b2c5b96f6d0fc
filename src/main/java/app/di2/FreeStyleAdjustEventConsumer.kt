/*
 * Adapts the free-style adjustment logger to Java's BiConsumer, forwarding each accepted
 * adjustment type and value to it unchanged.
 */
package app.di2

import app.filter.AdjustmentType
import java.util.function.BiConsumer

class FreeStyleAdjustEventConsumer(
  function: FreeStyleAdjustEventLogger,
) : BiConsumer<AdjustmentType, Float> {
  val function: Function2<AdjustmentType, Float, Unit> = function

  override fun accept(type: AdjustmentType, value: Float) {
    function.invoke(type, value)
  }
}
