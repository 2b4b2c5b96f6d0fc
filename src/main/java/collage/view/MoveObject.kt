/*
 * Pairs a Move with mutable x and y offsets.
 */
package collage.view

import app.template.Move

data class MoveObject(val move: Move, var moveX: Float, var moveY: Float)
