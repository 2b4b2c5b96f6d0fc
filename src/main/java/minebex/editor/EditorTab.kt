package minebex.editor

/** Tabs of the layout editor panel; a tab's id is its ordinal. */
enum class EditorTab {
    RATIO, GRID, RIM, BACKGROUND
}
