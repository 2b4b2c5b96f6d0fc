package minebex.editor

/** How a tool panel is laid out in the editor's bottom host: wrapping its content, or filling it. */
enum class ControllerSize {
    NORMAL, FULL_SCREEN
}
