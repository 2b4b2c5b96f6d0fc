/*
 * Builds the text style toolbar: color, background, shadow, border and align buttons, where each
 * one swaps its own panel into binding.subController. The panels are created lazily. On each click
 * the current onTextStyleChange listener is handed to the matching panel before it is shown, so
 * the color panel is shown first, and every panel reports to the same listener. setup(sticker)
 * passes the sticker to all five panels. The align panel can also be updated directly through
 * updateTextAlign and setAlignEnabled.
 */
package app.textstyle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.TextStyleViewBinding
import app.sticker.ui.OnTextStyleChangeListener
import app.sticker.ui.TextStickerEditorView
import app.model.TextStickerModel
import app.ui.SelectionManager
import app.util3.setVisibleOr

class TextStyleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayoutCompat(context, attrs) {

    var onTextStyleChange: OnTextStyleChangeListener? = null
        set(value) {
            field = value
            textColorPickerView.onChangeTextColor = value
        }
    /**
     * Each panel is built on first use and given a generated id. The same instance is then reused,
     * so its state survives switching between tabs.
     */
    private val textColorPickerView: TextColorPicker by lazy {
        TextColorPicker(context).apply {
            id = View.generateViewId()
        }
    }
    private val textBackgroundPicker: TextBackgroundPanel by lazy {
        TextBackgroundPanel(context).apply {
            id = View.generateViewId()
        }
    }
    private val textBorderPicker: BorderColorPicker by lazy {
        BorderColorPicker(context).apply {
            id = View.generateViewId()
        }
    }
    private val textShadowView: TextShadowView by lazy {
        TextShadowView(context).apply {
            id = View.generateViewId()
        }
    }
    private val textAlignView: TextAlignPanel by lazy {
        TextAlignPanel(context).apply {
            id = View.generateViewId()
        }
    }
    private lateinit var binding: TextStyleViewBinding
    private val stickerId: Int
        get() = TextStickerEditorView.Companion.currentViewId

    init {
        // binding is assigned first because showPanel, called right after, reads it.
        TextStyleViewBinding.inflate(LayoutInflater.from(context), this, true).also { b ->
            binding = b
            b.colorButton.run {
                //设置字体颜色
                showPanel(textColorPickerView)
            }
            // The background button is given View.GONE through setVisibleOr.
            b.backgroundButton.setVisibleOr(View.GONE, false)
            //添加分组
            val selectionManager = SelectionManager()
            val backgroundGroup = selectionManager.groups.addGroup(SelectionManager.SelectionGroup().also {
                it.anchorView = b.colorButton
            })
            val shaderGroup = selectionManager.groups.addGroup(backgroundGroup.also {
                it.anchorView = b.shadowButton
            })
            val borderGroup = selectionManager.groups.addGroup(shaderGroup.also {
                it.anchorView = b.backgroundButton
            })
            val arrangeTabGroup = selectionManager.groups.addGroup(borderGroup.also {
                it.anchorView = b.borderButton
            })
            selectionManager.groups.add(arrangeTabGroup.also {
                it.anchorView = b.alignButton
            })
            // The color button starts as the selected button, which matches the color panel shown
            // above.
            selectionManager.setSelectedView(b.colorButton, false)
            // Each branch hands the panel the listener that is current at click time, so a
            // listener set after creation still reaches panels that were already built.
            selectionManager.setClickListener(300L) { v ->
                when (v) {
                    b.colorButton -> {
                        textColorPickerView.also {
                            it.onChangeTextColor = onTextStyleChange
                        }.run {
                            showPanel(this) //颜色面板
                        }
                    }

                    b.backgroundButton -> {
                        textBackgroundPicker.also {
                            it.onTextBackgroundChange = onTextStyleChange
                        }.run {
                            showPanel(this) //背景
                        }
                    }

                    b.borderButton -> {
                        textBorderPicker.also {
                            it.onTextBorderChange = onTextStyleChange
                        }.run {
                            showPanel(this) //描边
                        }
                    }

                    b.shadowButton -> {
                        textShadowView.also {
                            it.onChangeShadowText = onTextStyleChange
                        }.run {
                            showPanel(this) //阴影
                        }
                    }

                    b.alignButton -> {
                        textAlignView.also {
                            it.onTextAlignChange = onTextStyleChange
                        }.run {
                            showPanel(this) //对齐
                        }
                    }
                }
            }
        }
    }

    /**
     * If v is already the shown panel, nothing happens. Otherwise the old panel is removed and v
     * is added at full width (-1) and wrap-content height (-2), so only one panel is ever in
     * subController.
     */
    fun showPanel(v: LinearLayoutCompat) {
        binding.subController.run {
            if (indexOfChild(v) == -1) {
                removeAllViews()
                addView(v, ConstraintLayout.LayoutParams(-1, -2))
            }
        }
    }

    fun updateTextAlign(textStickerInfo: TextStickerModel, radius: Int, number: Int) {
        textAlignView.updateAlignProgress(textStickerInfo, radius, number)
    }
    fun setAlignEnabled(b: Boolean) {
        textAlignView.applyEnabled(b)
    }

    /**
     * Calling setup on every panel creates all the lazy panels, so each one holds the sticker's
     * values before its tab is first opened.
     */
    fun setup(sticker: TextStickerModel?) {
        //更新控件内容
        textColorPickerView.setup(sticker)
        textBackgroundPicker.setup(sticker)
        textBorderPicker.setup(sticker)
        textShadowView.setup(sticker)
        textAlignView.setup(sticker)
    }
}

/** Adds the group and hands back a new one for the next button. */
private fun ArrayList<SelectionManager.SelectionGroup>.addGroup(
    group: SelectionManager.SelectionGroup
): SelectionManager.SelectionGroup {
    // The group that is returned is a new, unconfigured one, so the caller has to set its anchor
    // before passing it back in.
    add(group)
    return SelectionManager.SelectionGroup()
}
