/*
 * Routes each click to one of ten behaviours, chosen by the integer action fixed at construction.
 * Each branch casts target to the type it needs, so a mismatched target throws ClassCastException
 * when clicked, not when the listener is built. Actions 0 to 8 have their own branches, and any
 * other value falls to the image-picker branch. Most branches close, cancel or reset a screen;
 * action 3 performs one redo step.
 */
package app.ui.click

import ads.fragment.BindingAdFragment
import ads.fragment.ChipDialog
import ads.fragment.QualityDialog
import android.graphics.Bitmap
import android.view.View
import app.background.picker.BackgroundPickerView2
import app.binding.CollageEditorBinding
import app.brush5.BrushToolView
import app.collage.CollageImageFragment
import app.frame3.FrameSelectorView
import app.ui.listeners.RedoBitmapCoroutine
import app.util3.launchIO
import app.util3.setVisibleOr
import app.colorpicker.ColorPickerDialog
import com.core.rate.feedback.FeedbackActivity
import com.valdaza.minebex.ui.cutoutimage.CutoutFragment
import com.valdaza.minebex.ui.cutoutimage.UndoBitmapStore
import com.valdaza.minebex.ui.setting.SettingActivity
import com.valdaza.minebex.ui.setting.RefreshQualityLabel
import com.valdaza.minebex.widget.imagepicker.ViewImagePicker
import frame.FrameModel
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope

class ClickDispatcher(
    @JvmField
    val target: Any,
    @JvmField
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (this.action) {
            0 -> {
                val activity = target as FeedbackActivity
                val feedbackActivity = activity
                feedbackActivity.finish()
            }

            1 -> {
                val dialog = target as ChipDialog
                val chipDialog = dialog
                chipDialog.dismiss()
            }

            2 -> {
                val fragment = target as CollageImageFragment
                val collageImageFragment = fragment
                val binding = collageImageFragment.binding as CollageEditorBinding
                val tutorial = binding.tutorialCollage
                tutorial.binding.viewPager.currentItem = 0
                tutorial.setVisibleOr(8, true)
            }

            3 -> {
                val fragment = target as CutoutFragment
                val cutoutFragment = fragment
                val callback = CutoutFragment.OnMaskBitmapDrawnAlt(cutoutFragment)
                // An empty redo list makes the click a no-op. The entry at index 0 moves to the
                // front of undoList before its bitmap is loaded, so both lists are already updated
                // when the callback runs.
                if (cutoutFragment.redoList.size > 0) {
                    val uri = cutoutFragment.redoList[0]
                    // as? Bitmap yields null for a missing or non-Bitmap cache entry, which sends
                    // the click down the loading path.
                    val bitmap = UndoBitmapStore.cache[uri] as? Bitmap
                    cutoutFragment.undoList.add(0, uri)
                    cutoutFragment.redoList.remove(uri)
                    if (bitmap == null) {
                        // On a cache miss, progress is shown and RedoBitmapCoroutine runs through
                        // launchIO with the same callback; the undo/redo buttons are not refreshed
                        // on this path.
                        cutoutFragment.showProgress()
                        val coroutine: suspend CoroutineScope.() -> Unit = { cutoutFragment.RedoBitmapCoroutine(uri, callback) }
                        launchIO(coroutine)
                    } else {
                        // On a cache hit, the bitmap goes straight to the callback and then the
                        // undo/redo buttons are refreshed.
                        callback(bitmap)
                        cutoutFragment.updateUndoRedoButtons()
                    }
                }
            }

            4 -> {
                val activity = target as SettingActivity
                val settingActivity = activity
                val qualityDialog = QualityDialog(settingActivity, RefreshQualityLabel(settingActivity))
                qualityDialog.show()
            }

            5 -> {
                val fragment = target as ColorPickerDialog
                val colorPickerDialog = fragment
                val callback = colorPickerDialog.callback
                colorPickerDialog.dialog.dismiss()
            }

            6 -> {
                val fragment = target as BackgroundPickerView2
                val backgroundPickerView2 = fragment
                val listener = backgroundPickerView2.backgroundItemListener
                // Here and in action 7, onCancel runs only when a listener is attached; otherwise
                // the click does nothing.
                listener?.onCancel()
            }

            7 -> {
                val fragment = target as BrushToolView
                val brushToolView = fragment
                val listener = brushToolView.brushChangeListener
                listener?.onCancel()
            }

            8 -> {
                val fragment = target as FrameSelectorView
                val frameSelectorView = fragment
                val callback = frameSelectorView.onChangeForegroundFrame
                // An empty FrameModel is passed to the foreground-frame callback. A FrameNameEvent
                // carrying null is then posted on the default EventBus whether or not that
                // callback is set.
                callback?.invoke(FrameModel())
                EventBus.getDefault().post(FrameSelectorView.FrameNameEvent(null))
            }

            else -> {
                val viewImagePicker = target as ViewImagePicker
                val imagePicker = viewImagePicker
                val onDone = imagePicker.onDone
                // onDone runs before pickingImage is cleared and the adapter callback is detached,
                // so it still sees the picker in its picking state.
                onDone?.invoke()
                imagePicker.pickingImage = false
                imagePicker.imageAdapter.callback = null
            }
        }
    }
}
