/*
 * Hands a chosen frame to the panel, then refreshes the rim view from its config.
 */
package app.collage.editor

import app.image.TemplateFrame

class TemplateFrameSelectListener(val view: EditorPanelView) : Function1<TemplateFrame, Unit> {
    override fun invoke(item: TemplateFrame) {
        view.onTemplateChanged(item)
        EditorPanelView.rimViewOf(view).updateFrom(view.configFrameInfo)
    }
}
