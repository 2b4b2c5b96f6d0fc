/*
 * Holds one click listener shared by many screens, where the integer event selects which action
 * runs and what action is cast to. The actions store a quality setting, close dialogs or
 * activities, start a purchase, commit a background choice, or forward to a listener on a photo,
 * gradient, brush or eraser view. Each branch casts action to the type it expects, so a null or
 * mismatched action makes the cast throw. The listener calls use safe calls and do nothing when
 * the listener is null.
 */
package ads.fragment

import android.view.KeyEvent
import android.view.View
import app.background3.BackgroundInfo
import app.brush5.BrushToolView
import app.ui.gradient.GradientPickerView
import background.CustomPhotoView
import drabenia.DrabeNiaView
import com.valdaza.minebex.SharedPrefs
import com.valdaza.minebex.ui.cutoutimage.CutoutTutorialActivity
import com.valdaza.minebex.ui.premium.PremiumActivity
import com.valdaza.minebex.ui.qa.QAactivity
import com.valdaza.minebex.widget.backgroundpicker2.BackgroundPickerView
import sticker.eraser.EraserStickerView

class ClickHandler(private val action: KeyEvent.Callback?, private val event: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (event) {
            0 -> {
                val dialog = action as QualityDialog
                // Saves 1920 under KEY_QUALITY_SETTING before notifying the dialog, so the stored
                // setting is already updated when onChangeQuality runs.
                SharedPrefs.getInstance().putValue(1920, "KEY_QUALITY_SETTING")
                dialog.onChangeQuality()
                dialog.dismiss()
            }

            1 -> {
                val dialog = action as ImageDialog
                dialog.dismiss()
            }

            2 -> {
                val activity = action as CutoutTutorialActivity
                activity.finish()
            }

            3 -> {
                val activity = action as PremiumActivity
                activity.startPurchaseFlow("pro")
            }

            4 -> {
                val activity = action as QAactivity
                activity.finish()
            }

            5 -> {
                val pickerView = action as BackgroundPickerView
                // Commits the current choice in order: the original is replaced by the result of
                // copy(), the item listener gets the category id and info, then onDone runs.
                pickerView.originalBackgroundInfo = pickerView.backgroundInfo.copy()
                val listener = pickerView.onBackgroundItemListener
                listener?.onBackgroundItemChanged(pickerView.backgroundInfo.categoryBgId, pickerView.backgroundInfo)
                pickerView.onDone?.invoke()
            }

            6 -> {
                val photoView = action as CustomPhotoView
                // With a selection present the click means add; with none it cancels.
                if (photoView.adapter.selection != null) {
                    val listener = photoView.photoChangeListener
                    listener?.onAddClicked()
                } else {
                    val listener = photoView.photoChangeListener
                    listener?.onCancel()
                }
            }

            7 -> {
                val gradientView = action as GradientPickerView
                val listener = gradientView.onChangeGradient
                listener?.onCancel()
            }

            8 -> {
                val brushView = action as DrabeNiaView
                val listener = brushView.onBrushChangeListener
                listener?.clearState()
            }

            9 -> {
                val brushToolView = action as BrushToolView
                val listener = brushToolView.brushChangeListener
                listener?.clearState()
            }

            else -> {
                // Every code above 9, and any negative code, lands here and treats action as an
                // EraserStickerView. For example, event 10 or -1 reaches onUndo.
                val eraserView = action as EraserStickerView
                val listener = eraserView.eraserListener
                listener?.onUndo()
            }
        }
    }
}
