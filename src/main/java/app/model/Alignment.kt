package app.model

/**
 * How a text sticker lays out its lines: the ALIGN_ values place each line, the case values
 * (used as the text format) rewrite the letters, NONE leaves the text as typed.
 */
enum class Alignment {
    NONE,
    ALIGN_LEFT,
    ALIGN_CENTER,
    ALIGN_RIGHT,
    UPPER_CASE,
    LOWER_CASE,
    CAPITAL_FIRST_LETTER
}
