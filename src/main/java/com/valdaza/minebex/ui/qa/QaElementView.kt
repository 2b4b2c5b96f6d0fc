/*
 * Shows one collapsible question-and-answer item as a vertical LinearLayoutCompat. init inflates
 * layout_qa_item into this view and binds its five child views, throwing as soon as one is
 * missing. setQAElement fills the number and question labels and sets the answer container's
 * visibility from isExpanded. It then appends one TextView or ImageView per answer part to that
 * container. Parts are appended and earlier children are never removed, so each view expects a
 * single setQAElement call.
 */
package com.valdaza.minebex.ui.qa

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import app.binding.LinearOptionBinding
import app.transition.MultiClickListener
import app.util3.setVisibleOr
import com.valdaza.minebex.R

class QaElementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {
    /**
     * Assigned once in init and never replaced.
     */
    val binding: LinearOptionBinding

    /**
     * Null until setQAElement stores the element it is showing.
     */
    var currentElement: QaElement? = null

    init {
        // The view is inflated without attaching and then added explicitly, so the item layout
        // becomes this view's only child.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_qa_item, this, false)
        addView(view)
        // Bind the item's views, failing on the first one that is missing
        binding = run {
            // id tracks the current lookup so that the thrown message names whichever view was
            // missing.
            var id = R.id.iv_expand
            val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (icon != null) {
                id = R.id.ln_a
                val lnA = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id)
                if (lnA != null) {
                    id = R.id.ln_q
                    val secondOption = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id)
                    if (secondOption != null) {
                        id = R.id.tv_number
                        val firstLabel = ViewBindings.findChildViewById<TextView>(view, id)
                        if (firstLabel != null) {
                            id = R.id.tv_q
                            val secondLabel = ViewBindings.findChildViewById<TextView>(view, id)
                            if (secondLabel != null) {
                                // return@run leaves only the run lambda, handing the binding to
                                // the assignment.
                                return@run LinearOptionBinding(
                                    view as LinearLayoutCompat,
                                    icon,
                                    lnA,
                                    secondOption,
                                    firstLabel,
                                    secondLabel
                                )
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    fun setQAElement(qaElement: QaElement) {
        // New elements default to isExpanded false, so answers start out collapsed.
        binding.lnA.setVisibleOr(8, qaElement.isExpanded)
        currentElement = qaElement

        binding.firstLabel.text = qaElement.textNumber
        binding.secondLabel.text = qaElement.textQ

        qaElement.listAElement.forEachIndexed { index, element ->
            val params = LinearLayoutCompat.LayoutParams(-1, -2)
            // Only the first part sits flush; with three parts the top margins are 0,
            // margin_default, margin_default.
            if (index > 0) {
                params.topMargin = resources.getDimensionPixelSize(R.dimen.margin_default)
            }
            // A part shows its text if it has one, else its image
            element.text?.let {
                // getDimension already returns pixels, so using COMPLEX_UNIT_PX keeps the size
                // from being scaled a second time.
                val textView = TextView(context)
                textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.text_size_body)
                )
                textView.text = element.text
                textView.setTextColor(Color.BLACK)
                binding.lnA.addView(
                    textView,
                    params
                )

            } ?: element.iconRes?.let {
                // Reached only when text is null; a part with neither text nor icon adds nothing,
                // but its index still counts toward the margin rule.
                val imageView = ImageView(context)
                // CENTER with adjustViewBounds draws the drawable unscaled and lets the view
                // shrink to the image's bounds.
                imageView.scaleType = ImageView.ScaleType.CENTER
                imageView.adjustViewBounds = true
                imageView.setImageResource(it)
                binding.lnA.addView(
                    imageView,
                    params
                )
            }
        }
        // Every call installs a new MultiClickListener on the question row, replacing the one set
        // before.
        binding.secondOption.setOnClickListener(MultiClickListener(this, 3))
    }

    /**
     * isExpanded is mutable, so the expanded state belongs to the element rather than to the view.
     */
    class QaElement constructor(
        val textNumber: String,
        val textQ: String,
        val listAElement: List<QaElementPart>,
        var isExpanded: Boolean = false,
    ) {
        /**
         * Either text or iconRes is meant to be set; when both are, setQAElement shows only the
         * text.
         */
        class QaElementPart(
            val text: String? = null, @DrawableRes val iconRes: Int? = null
        )
    }
}
