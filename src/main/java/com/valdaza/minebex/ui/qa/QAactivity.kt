/*
 * Builds a help screen of numbered question-and-answer items. createBinding inflates activity_qa
 * and wraps its root, back icon and item container in a ToolbarBinding. initData casts binding
 * back to that type, gives the back icon a ClickHandler, and builds the QaElement list. It then
 * adds one QaElementView per element to the container. Numbers come from the shared questionNumber
 * counter through nextNumberPrefix, so the order of construction in initData sets both the
 * numbering and the on-screen order.
 */
package com.valdaza.minebex.ui.qa

import ads.fragment.BaseActivity
import ads.fragment.ClickHandler
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.ToolbarBinding
import com.valdaza.minebex.ui.setting.BooleanCallbackNoOp
import com.valdaza.minebex.R
import com.valdaza.minebex.ui.qa.QaElementView.QaElement

class QAactivity : BaseActivity() {
    /**
     * This is a constant true, so shouldHideStatusBar always returns true.
     */
    private val backAllowed = true
    private val invokables by lazy { BooleanCallbackNoOp }
    /**
     * The next number that nextNumberPrefix hands out; starting at 1 makes the first item read "1.
     * ".
     */
    private var questionNumber = 1

    /**
     * Returns a ToolbarBinding whose root, icon and container come from activity_qa, or throws if
     * a required view is absent.
     */
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_qa, null, false)
        // Bind the layout's views, failing on the first one that is missing
        var id = R.id.appbar
        if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) != null) {
            id = R.id.iv_back
            val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (icon != null) {
                id = R.id.ln_root
                val container = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id)
                if (container != null) {
                    // The root of activity_qa must be a LinearLayoutCompat, or this cast throws a
                    // ClassCastException.
                    return ToolbarBinding(view as LinearLayoutCompat, icon, container)
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Relies on binding being the ToolbarBinding built by createBinding; the casts here fail for
     * any other binding type.
     */
    override fun initData() {
        (binding as ToolbarBinding).icon.setOnClickListener(
            ClickHandler(this, 4)
        )
        // The order of this list is the order of the items on screen.
        val qaItems = arrayListOf<QaElement>()

        // Each nextNumberPrefix call uses up one number, so these seven items get "1. " through
        // "7. ".
        qaItems += QaElement(
            nextNumberPrefix(),
            resources.getString(R.string.qa_01),
            arrayListOf(
                QaElement.QaElementPart(resources.getString(R.string.qa_02) + " .png, .jpg, .jpeg " + resources.getString(R.string.qa_03)),
            )
        )
        qaItems += QaElement(
            nextNumberPrefix(),
            resources.getString(R.string.qa_04),
            arrayListOf(
                QaElement.QaElementPart(resources.getString(R.string.qa_05)),
            )
        )
        // Text and image parts are shown in list order, so images sit between the paragraphs they
        // illustrate.
        qaItems += QaElement(
            nextNumberPrefix(),
            resources.getString(R.string.qa_06),
            arrayListOf(
                QaElement.QaElementPart(resources.getString(R.string.qa_07)),
                QaElement.QaElementPart(iconRes = R.drawable.ic_qa_1),
                QaElement.QaElementPart(resources.getString(R.string.qa_08)),
                QaElement.QaElementPart(iconRes = R.drawable.ic_qa_2),
                QaElement.QaElementPart(resources.getString(R.string.qa_09)),
                QaElement.QaElementPart(iconRes = R.drawable.ic_qa_3),
                QaElement.QaElementPart(iconRes = R.drawable.ic_qa_4),
                QaElement.QaElementPart(resources.getString(R.string.qa_10)),
            )
        )
        qaItems += QaElement(
            nextNumberPrefix(),
            resources.getString(R.string.qa_11),
            arrayListOf(
                QaElement.QaElementPart(resources.getString(R.string.qa_12)),
                QaElement.QaElementPart(iconRes = R.drawable.ic_qa_tap),
                QaElement.QaElementPart(iconRes = R.drawable.ic_qa_drag),
            )
        )
        qaItems += QaElement(
            nextNumberPrefix(),
            resources.getString(R.string.qa_13),
            arrayListOf(
                QaElement.QaElementPart(resources.getString(R.string.qa_14)),
                QaElement.QaElementPart(iconRes = R.drawable.ic_qa_zoom_out),
                QaElement.QaElementPart(iconRes = R.drawable.ic_qa_zoom_in),
            )
        )
        qaItems += QaElement(
            nextNumberPrefix(),
            resources.getString(R.string.qa_15),
            arrayListOf(
                QaElement.QaElementPart(resources.getString(R.string.qa_16)),
                QaElement.QaElementPart(iconRes = R.drawable.ic_qa_eraser),
                QaElement.QaElementPart(iconRes = R.drawable.ic_qa_rotate_left),
            )
        )
        // The answer joins two string resources around a fixed literal, so any spacing around that
        // literal must come from the resources.
        qaItems += QaElement(
            nextNumberPrefix(),
            resources.getString(R.string.qa_23),
            arrayListOf(
                QaElement.QaElementPart(resources.getString(R.string.qa_24) + " support@mail.example" + resources.getString(R.string.qa_25)),
            )
        )

        qaItems.forEach {
            // Each element gets its own view, added with MATCH_PARENT width and WRAP_CONTENT
            // height before setQAElement fills it.
            val view = QaElementView(this)
            (binding as ToolbarBinding).container.addView(view, LinearLayoutCompat.LayoutParams(-1, -2))
            view.setQAElement(it)
        }
    }

    override fun shouldHideStatusBar(): Boolean {
        return backAllowed
    }

    /**
     * The post-increment returns the current value and then advances it; the counter is never
     * reset, so a second run of initData would continue from 8.
     */
    private fun nextNumberPrefix(): String {
        return "${questionNumber++}. "
    }
}
