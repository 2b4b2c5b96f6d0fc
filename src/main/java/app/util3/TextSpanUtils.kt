/*
 * View and TextView helpers for toggling visibility and for adding spans to every match, or only
 * the first match, of a substring. The forms that take the view first only forward to the
 * extension forms, giving Java callers fixed names. highlightText builds a SpannableString from
 * the current text, adds spans at each match and sets it back.
 */
package app.util3

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

object TextSpanUtils {
    @JvmStatic
    fun View.isVisible(): Boolean {
        // INVISIBLE and GONE both count as not visible.
        return this.visibility == View.VISIBLE
    }

    @JvmStatic
    fun View.setVisibleOr(
        elseVisibility: Int,
        visible: Boolean
    ) {
        // elseVisibility applies only when visible is false; for example, INVISIBLE keeps the
        // layout space while GONE frees it.
        visibility = if (visible) View.VISIBLE else elseVisibility
    }

    /** setVisibleOr with the view as its first argument, as the dialogs call it. */
    @JvmName("setVisibleOrOf")
    fun setVisibleOr(view: View, elseVisibility: Int, visible: Boolean) = view.setVisibleOr(elseVisibility, visible)

    /** setVisibleOr in the static form that the click dispatchers call. */
    @JvmStatic
    fun changeVisibility(view: View, elseVisibility: Int, visible: Boolean) = view.setVisibleOr(elseVisibility, visible)

    @JvmStatic
    fun View.setVisibleOrGone(visible: Boolean) {
        setVisibleOr(View.GONE, visible)
    }

    @JvmStatic
    fun TextView.highlightText(
        textToHighlight: String,
        color: Int? = null,
        highlightFirstOnly: Boolean = false,
        style: CharacterStyle? = null,
        onClickListener: View.OnClickListener? = null
    ) {
        // Match positions come from the plain string, which has the same length as the spanned
        // copy made below, so the offsets line up; with no match the loop is skipped and the text
        // is set back unchanged as spannable.
        val tvt = text.toString()
        val ofe = tvt.indexOf(textToHighlight, 0)
        var ofs = 0
        var ofe2 = ofe
        val spannable = SpannableString(this.text)
        var offset = ofe
        while (ofs < tvt.length && offset != -1) {
            ofe2 = tvt.indexOf(textToHighlight, ofs)
            offset = ofe2
            if (offset == -1) {
                break
            } else {
                if (color != null) {
                    spannable.setSpan(
                        ForegroundColorSpan(color),
                        offset,
                        offset + textToHighlight.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // A click listener takes precedence over style; its span draws the given color, or
                // blue when none is given, underlined. Taps reach it only if the TextView has a
                // movement method such as LinkMovementMethod, which this function does not set.
                if (onClickListener != null) {
                    spannable.setSpan(object : ClickableSpan() {
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = color ?: Color.BLUE
                            ds.isUnderlineText = true
                        }

                        override fun onClick(textView: View) {
                            onClickListener.onClick(textView)
                        }
                    }, offset, offset + textToHighlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else if (style != null) {
                    spannable.setSpan(
                        style,
                        offset,
                        offset + textToHighlight.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            if (highlightFirstOnly) {
                break
            }
            // Searching resumes one past the match start, so overlapping matches count:
            // highlighting aa in aaa spans 0 to 2 and 1 to 3.
            ofs = offset + 1
        }

        setText(spannable, TextView.BufferType.SPANNABLE)
    }

    /** highlightText for callers that pass the text view first. */
    @JvmStatic
    @JvmName("highlightTextOf")
    fun highlightText(
        textView: TextView,
        textToHighlight: String,
        color: Int? = null,
        highlightFirstOnly: Boolean = false,
        style: CharacterStyle? = null,
        onClickListener: View.OnClickListener? = null
    ) = textView.highlightText(textToHighlight, color, highlightFirstOnly, style, onClickListener)
}
