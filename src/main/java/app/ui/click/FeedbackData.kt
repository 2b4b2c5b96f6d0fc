/*
 * Immutable snapshot of the feedback text and the four category flags that FeedbackClickListener
 * turns into email tags.
 */
package app.ui.click

class FeedbackData(
        @JvmField
        val content: String,
        @JvmField
        val featureQuality: Boolean,
        @JvmField
        val crash: Boolean,
        @JvmField
        val bug: Boolean,
        @JvmField
        val others: Boolean
)
