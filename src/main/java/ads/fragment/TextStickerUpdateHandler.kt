/*
 * Passes an index and a value, with the bound text sticker's data, to the editor's text controller
 * to update that sticker.
 */
package ads.fragment

import androidx.viewbinding.ViewBinding
import app.sticker.text.TextStickerView

class TextStickerUpdateHandler(
    val fragment: BaseEditImageFragment<ViewBinding>,
    val textSticker: TextStickerView
) : (Int, Int) -> Unit {
    override fun invoke(index: Int, value: Int) {
        fragment.editorView.mTextEditorParentController.updateTextSticker(textSticker.data, index, value)
    }
}
