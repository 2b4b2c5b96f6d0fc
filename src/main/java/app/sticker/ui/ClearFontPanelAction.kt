package app.sticker.ui

class ClearFontPanelAction(private val panel: TextStickerEditorView) :
    kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        panel.binding.editText.setText("")
        // The font layout is hidden only while the panel is collapsed.
        if (panel.collapsed) {
            val layoutCompatFont = panel.binding.lnFont
            panel.layerGroups.hide(layoutCompatFont, true)
            return
        }
    }

}
