package minebex.editor

/** How a picked layout option reaches the editor; the ratio picker sends PREVIEW. */
enum class ConfigOption {
    PREVIEW,
    CANCEL
}
