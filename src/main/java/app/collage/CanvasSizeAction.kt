/*
 * Runs once framePinImages has a size and brings the collage editor into its starting state. It
 * records the frame's dimensions on the fragment and fits the collage to the current ratio. It
 * then applies options passed in the activity's intent: a sticker category, a background category
 * or the background picker, a font for the text editor, or opening text editing.
 */
package app.collage

import android.util.Size
import app.sticker.ui.TextStickerEditorView
import collage.editor.menu.MenuItem
import minebex.editor.CollageEditorView

class CanvasSizeAction(val editor: CollageImageFragment) : (Size) -> Unit {
    override fun invoke(size: Size) {
        // Width and height are each stored twice: as floats in scaleX/scaleY and as ints in
        // stickerCount/stickerIndex.
        val binding = editor.binding.apply {
            editor.scaleX = framePinImages.width.toFloat()
            editor.scaleY = framePinImages.height.toFloat()
            editor.stickerCount = framePinImages.width
            editor.stickerIndex = framePinImages.height
        }
        if (editor.editState.hasRatio) {
            editor.applyRatioChange(editor.editState.ratioInfo, null, false)
        } else {
            editor.resizeCollageFrame(editor.editState.ratioInfo)
        }

        // Each intent option is skipped when the fragment has no activity, or the activity has no
        // intent.
        editor.activity?.intent?.getStringExtra("EXTRA_STICKER_ID")?.let {
            binding.viewController.run {
                removeAllViewController()
                showStickerCategory(it)
            }
        }
        editor.activity?.intent?.getStringExtra("EXTRA_BACKGROUND_ID")?.let {
            binding.backgroundPicker.setTargetCategoryId(it)
            editor.showBackgroundPicker()
        }

        if (editor.removeBackground) {
            editor.showBackgroundPicker()
        }

        // The font change is posted to the view controller and so runs in a later main-loop pass;
        // findStickerView opens the text editor first when needed.
        editor.activity?.intent?.getStringExtra("EXTRA_TEXT_FONT_NAME")?.let { fontName ->
            binding.viewController.post {
                editor.binding.viewController.findStickerView()?.updateFont(fontName)
            }
        }

        // With the default false, editing opens only when the extra is present and true.
        editor.activity?.intent?.getBooleanExtra("EXTRA_EDIT_IMAGE", false)?.let {
            if (it){
                binding.viewController.post {
                    editor.binding.viewController.findStickerView()?.clickInToEdit()
                }
            }
        }
    }
}

/** The text editor; when it is not shown yet, it is opened with a new text as the Text menu item does. */
fun CollageEditorView.findStickerView(): TextStickerEditorView? {
    if (indexOfChild(mTextEditorParentController) == -1) selectController(MenuItem.ItemType.TEXT)
    return mTextEditorParentController
}
