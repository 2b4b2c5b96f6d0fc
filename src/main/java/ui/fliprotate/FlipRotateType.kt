package ui.fliprotate

/**
 * A transform of the flip/rotate panel as a matrix step: degrees to rotate by, then the scale on
 * each axis (-1 mirrors that axis).
 */
enum class FlipRotateType(val rotate: Float, val scaleX: Float, val scaleY: Float) {
    ROTATE_LEFT(-90f, 1f, 1f),
    ROTATE_RIGHT(90f, 1f, 1f),
    FLIP_HORIZONTAL(0f, -1f, 1f),
    FLIP_VERTICAL(0f, 1f, -1f),
}
