/*
 * Connects a gradient picker to the editor panel. onItemSelected clears the shared backgroundInfo,
 * stores the GradientModel and reports it. onConfirm reselects the model's folderName category and
 * reports again, and onCancel only calls handleBack.
 */
package app.collage.editor;

import app.ui.gradient.GradientPickerView;
import app.background3.GradientModel;
import app.collage.picker.MediaItem;

public final class ShadowChangeListener implements GradientPickerView.GradientSelectionListener {
    public final MediaItem model;
    public final EditorPanelView editor;

    public ShadowChangeListener(EditorPanelView editor, MediaItem model) {
        this.model = model;
        this.editor = editor;
    }

    @Override
    public final void onCancel() {
        this.editor.handleBack();
    }

    @Override
    public final void onConfirm() {
        EditorPanelView.selectCategory(this.editor, this.model.folderName);
        LayoutEditorListener listener = this.editor.getOnLayoutEditorListener();
        if (listener != null) {
            listener.onItemUpdated(this.editor.backgroundInfo);
        }

    }

    @Override
    public final void onItemSelected(GradientModel gradient) {
        this.editor.backgroundInfo.clear();
        this.editor.backgroundInfo.setBackgroundGradient(gradient);
        // A report goes out on each selection as well as on confirm, so the listener receives
        // every intermediate gradient.
        LayoutEditorListener listener = this.editor.getOnLayoutEditorListener();
        if (listener != null) {
            listener.onItemUpdated(this.editor.backgroundInfo);
        }

    }
}
