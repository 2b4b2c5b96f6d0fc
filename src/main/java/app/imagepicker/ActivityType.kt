package app.imagepicker

/**
 * The picker screens that ImagePickerActivity opens; the intent carries the name.
 */
enum class ActivityType {
    ADD_PHOTO_PICKER,
    COLLAGE_PICKER,
    FREE_STYLE_PHOTO_PICKER,
    FRAME_PHOTO_PICKER,
    EDIT_PICKER,
    SINGLE_PICKER,
    CUTOUT_PICKER,
    MIRROR_PICKER;

    val value: Int
        get() = ordinal
}
