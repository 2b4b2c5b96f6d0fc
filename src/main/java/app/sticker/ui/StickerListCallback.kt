/*
 * Reports a color list and group as a shader change for the shared currentViewId. Nothing happens
 * when the panel has no option listener.
 */
package app.sticker.ui

import app.background3.ColorGroup

class StickerListCallback(private val panel: TextStickerEditorView) :
    (List<Int>?, ColorGroup?) -> Unit {
    override fun invoke(stickerInfos: List<Int>?, selectedGroup: ColorGroup?) {
        val id = TextStickerEditorView.currentViewId
        val optionChangeListeners = panel.optionChangeListener
        optionChangeListeners?.onShaderChanged(id, stickerInfos, selectedGroup)
    }

}
