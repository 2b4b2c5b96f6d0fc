package app.export

/**
 * Float callback that ignores its value.
 */
internal val NoOpFloatCallback: (Float) -> Unit = { }
