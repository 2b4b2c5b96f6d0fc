package app.image

/** An entry of the collage shop list: a page header (Slot, EmptySlot) or a layout (TemplateFrame). */
interface CollageResource
