/*
 * Empties the panel's text input and, only when the panel is collapsed, selects the font layout in
 * its layer groups.
 */
package app.sticker.ui

class ClearFontPanelAction(private val panel: TextStickerEditorView) :
    () -> Unit {
    override fun invoke() {
        panel.binding.edtInputText.setText("")
        if (panel.isCollapsed) {
            val layoutCompatFont = panel.binding.lnFont
            panel.layerGroups.setSelectedView(layoutCompatFont, true)
            return
        }
    }

}
