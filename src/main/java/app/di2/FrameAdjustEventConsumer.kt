/*
 * Adapts the frame adjustment logger to Java's BiConsumer, so each accept call hands the type and
 * value to it.
 */
package app.di2

import app.filter.AdjustmentType
import java.util.function.BiConsumer

class FrameAdjustEventConsumer(
  function: FrameAdjustEventLogger,
) : BiConsumer<AdjustmentType, Float> {
  val function: Function2<AdjustmentType, Float, Unit> = function

  override fun accept(type: AdjustmentType, value: Float) {
    function.invoke(type, value)
  }
}
