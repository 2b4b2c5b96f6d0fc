package app.sticker.ui

import app.background3.ColorGroup
import app.model.StickerInfo

class StickerListCallback(private val panel: TextStickerEditorView) :
    kotlin.jvm.functions.Function2<List<StickerInfo>, ColorGroup, Unit> {
    override fun invoke(stickerInfos: List<StickerInfo>, selectedGroup: ColorGroup) {
        val id = TextStickerEditorView.currentViewId
        val optionChangeListeners = panel.optionChangeListener
        // Skipped when no listener is attached; the id comes from class-level state, not this
        // panel.
        optionChangeListeners?.onGroupsChanged(id, stickerInfos, selectedGroup)
    }

}
