/*
 * Connects a color picker to the editor panel through the panel's shared backgroundInfo. Selecting
 * a color clears backgroundInfo, stores the color and reports it. Cancel defers to handleBack, and
 * apply reselects the model's folderName category and reports backgroundInfo again.
 */
package app.collage.editor;

import app.colorpicker.ColorPickerView;
import app.background3.ColorModel;
import app.collage.picker.MediaItem;

public final class FillChangeListener implements ColorPickerView.ColorChangeListener {
    public final MediaItem model;
    public final EditorPanelView editor;

    public FillChangeListener(EditorPanelView editor, MediaItem model) {
        this.model = model;
        this.editor = editor;
    }

    @Override
    public final void onColorSelected(ColorModel color) {
        // clear() runs before the color is set, the same order the pattern, gradient and photo
        // listeners use.
        this.editor.backgroundInfo.clear();
        this.editor.backgroundInfo.setBackgroundColor(color);
        LayoutEditorListener listener = this.editor.getOnLayoutEditorListener();
        // A null listener only skips the report; backgroundInfo keeps the new color either way.
        if (listener != null) {
            listener.onItemUpdated(this.editor.backgroundInfo);
        }

    }

    @Override
    public final void onCancel() {
        this.editor.handleBack();
    }

    @Override
    public final void onApply() {
        EditorPanelView.selectCategory(this.editor, this.model.folderName);
        LayoutEditorListener listener = this.editor.getOnLayoutEditorListener();
        if (listener != null) {
            listener.onItemUpdated(this.editor.backgroundInfo);
        }

    }
}
