/*
 * Collage resource type for an empty slot, built with an optional index.
 */
package app.image

class EmptySlot(index : Int = -1) : CollageResource
