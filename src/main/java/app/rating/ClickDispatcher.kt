/*
 * Runs one click action chosen by actionType, first casting target to the type that action needs.
 * Each caller builds a dispatcher with itself, or its own dialog or view, as target and a fixed
 * code. A target that does not match its code fails with a ClassCastException only when the click
 * happens. Any code outside 0 to 15 treats target as a function with no arguments and calls it.
 */
package app.rating

import ads.fragment.ImageDialog
import ads.fragment.QualityDialog
import app.binding.MainEditBinding
import app.brush5.BrushToolView
import app.layout.buildShapeList
import app.mirror.MirrorFragment
import app.mirror.tabs.TemplateTabView
import app.sticker.text.DefaultBitmapSticker
import app.collage.editor.EditorPanelView
import app.ui.gradient.GradientPickerView
import app.background3.isChecked
import app.util3.TextSpanUtils
import app.util3.hideKeyboard
import drabenia.DrabeNiaView
import sticker.actions.StickerIndexSetter
import sticker.eraser.EraserStickerView
import com.valdaza.minebex.SharedPrefs
import com.valdaza.minebex.ui.cutoutimage.CutoutFragment
import com.valdaza.minebex.ui.cutoutimage.CutoutTutorialActivity
import com.valdaza.minebex.ui.freestyle.FreeStyleFragment
import com.valdaza.minebex.ui.setting.PolicyActivity
import com.valdaza.minebex.ui.setting.SettingActivity
import com.valdaza.minebex.ui.terms.Termsactivity
import com.valdaza.minebex.widget.ViewPickImageTutorial
import com.google.android.material.datepicker.MaterialDatePicker
import com.xiaopo.flying.sticker.StickerView
import android.content.Intent
import android.view.View
import kotlin.jvm.functions.Function0

class ClickDispatcher(val target: Any, val actionType: Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (actionType) {
            0 -> (target as ActionSheetFragment).dismiss()
            // Material's own header-toggle listener of the date picker, merged into this dispatcher
            // by the shrinker; the Material library wires and runs that listener itself.
            1 -> target as MaterialDatePicker<*>
            2 -> {
                val dialog = target as QualityDialog
                // The setting is written before onConfirm runs, and the dialog is dismissed only
                // after the callback returns.
                SharedPrefs.getInstance().putInt(4020, "KEY_QUALITY_SETTING")
                dialog.onConfirm.invoke()
                dialog.dismiss()
            }
            3 -> (target as ImageDialog).dismiss()
            4 -> {
                val fragment = target as CutoutFragment
                // requireContext throws if the fragment is no longer attached when the click
                // arrives.
                val context = fragment.requireContext()
                context.startActivity(Intent(context, CutoutTutorialActivity::class.java))
            }
            5 -> {
                val fragment = target as FreeStyleFragment
                val stickerView: StickerView = fragment.binding.stickerViewParent
                // Only DefaultBitmapSticker entries are considered, so other sticker types keep
                // their place.
                val stickers = stickerView.x.filterIsInstance(DefaultBitmapSticker::class.java)
                // at most 15 stickers get a new placement
                val placements = buildShapeList(
                    Math.min(15, stickers.size),
                    stickerView.c0,
                    StickerIndexSetter(stickerView)
                )
                // Stickers beyond the placement list are skipped by the getOrNull check: with 20
                // stickers and 15 placements returned, stickers 16 to 20 stay where they are.
                stickers.forEachIndexed { index, sticker ->
                    if (placements.getOrNull(index) != null) {
                        stickerView.r(sticker, placements[index])
                    }
                }
                // Forces a redraw so the moved stickers show their new placement.
                stickerView.invalidate()
            }
            6 -> {
                val fragment = target as MirrorFragment
                val activity = fragment.activity
                // When the fragment is detached, activity is null, so hiding the keyboard and
                // finishing are both skipped.
                if (activity != null) {
                    activity.hideKeyboard()
                }
                fragment.activity?.finish()
            }
            7 -> {
                val activity = target as SettingActivity
                activity.startActivity(Intent(activity, PolicyActivity::class.java))
            }
            8 -> (target as Termsactivity).finish()
            9 -> TextSpanUtils.changeVisibility(target as ViewPickImageTutorial, 8, false)
            10 -> {
                val panel = target as EditorPanelView
                // onDone runs before onClose, and both are skipped when no listener is set.
                panel.onLayoutEditorListener?.onDone()
                panel.onLayoutEditorListener?.onClose()
            }
            11 -> {
                val picker = target as GradientPickerView
                // Null items are passed over. For example, items [null, unchecked, checked] find
                // the third item and apply. An empty list, or one with nothing checked, cancels
                // instead.
                val selected = picker.gradientAdapter.items.firstOrNull { model -> model != null && model.isChecked() }
                if (selected != null) {
                    picker.listener?.onApply()
                } else {
                    picker.listener?.onCancel()
                }
            }
            // This case and the three after it only forward the click to the view's optional
            // listener, so nothing happens when that listener is null.
            12 -> (target as DrabeNiaView).listener?.onApply()
            13 -> (target as BrushToolView).listener?.onApply()
            14 -> (target as EraserStickerView).eraserListener?.onRedo()
            15 -> (target as TemplateTabView).onChangeMirrorTemplate?.onCancel()
            else -> (target as Function0<*>).invoke()
        }
    }
}
