package app.util3

/** The colour as "#RRGGBB"; alpha is dropped. */
fun Int.toHexColor(): String = colorToHex(this)
