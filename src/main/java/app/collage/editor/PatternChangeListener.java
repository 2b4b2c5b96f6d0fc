/*
 * Connects a pattern picker to the editor panel. Choosing a pattern clears the panel's shared
 * backgroundInfo, stores the PictureUi and reports it to the layout listener. onCancel defers to
 * handleBack, and onPrepare reselects the model's folderName category before reporting
 * backgroundInfo.
 */
package app.collage.editor;

import app.frame.picker.FrameItemView;
import app.collage.picker.MediaItem;
import app.picture.model.PictureUi;

public final class PatternChangeListener implements FrameItemView.OnBgPatternChangeListener {
    public final MediaItem model;
    public final EditorPanelView editor;

    public PatternChangeListener(EditorPanelView editor, MediaItem model) {
        this.model = model;
        this.editor = editor;
    }

    @Override
    public final void onItemChosen(PictureUi pattern) {
        this.editor.backgroundInfo.clear();
        this.editor.backgroundInfo.setBackgroundPatternModel(pattern);
        LayoutEditorListener listener = this.editor.getOnLayoutEditorListener();
        if (listener != null) {
            listener.onItemUpdated(this.editor.backgroundInfo);
        }

    }

    @Override
    public final void onCancel() {
        this.editor.handleBack();
    }

    @Override
    public final void onPrepare() {
        // The category is selected before the report, so the listener sees backgroundInfo after
        // selectCategory has run.
        EditorPanelView.selectCategory(this.editor, this.model.folderName);
        LayoutEditorListener listener = this.editor.getOnLayoutEditorListener();
        if (listener != null) {
            listener.onItemUpdated(this.editor.backgroundInfo);
        }

    }
}
