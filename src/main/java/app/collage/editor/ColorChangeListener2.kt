/*
 * Adapts a three-float callback into EditorPanelView.onTransformChanged, passing radius and both
 * values unchanged.
 */
package app.collage.editor

class ColorChangeListener2(val view: EditorPanelView) : Function3<Float, Float, Float, Unit> {
    override fun invoke(
        radius: Float,
        firstValue: Float,
        secondValue: Float
    ) {
        view.onTransformChanged(radius, firstValue, secondValue)
    }
}
