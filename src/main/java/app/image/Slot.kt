/*
 * Collage resource that keeps a slot index, defaulting to -1.
 */
package app.image

class Slot(val index : Int = -1): CollageResource
