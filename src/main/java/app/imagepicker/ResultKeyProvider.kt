package app.imagepicker

/**
 * The picker's host: the extra key its result list goes under and the options it was opened with.
 */
interface ResultKeyProvider {
    fun getResultKey(): String?

    fun getPickerInfo(): ExtraPickImageTransfer?
}
