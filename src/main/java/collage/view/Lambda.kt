package collage.view

/**
 * The range, in collage pixels, within which a dragged border's ends may move.
 */
class Lambda(var start: Float, var end: Float)
