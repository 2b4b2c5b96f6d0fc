package app.colorpicker

/** The palettes ColorPalettes.getPalette hands out. */
enum class ColorType {
    PRIMARY
}
