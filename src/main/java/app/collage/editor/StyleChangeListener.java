/*
 * Connects the custom photo control to the editor panel. Each progress change rebuilds the shared
 * backgroundInfo from the given photo and blur and reports it. onAddClicked reselects the model's
 * folderName category and reports, and onCancel calls handleBack.
 */
package app.collage.editor;

import background.CustomPhotoView;
import app.collage.picker.MediaItem;
import app.picture.model.PictureUi;

public final class StyleChangeListener implements CustomPhotoView.CustomPhotoListener {
    public final MediaItem model;
    public final EditorPanelView editor;

    public StyleChangeListener(EditorPanelView editor, MediaItem model) {
        this.model = model;
        this.editor = editor;
    }

    @Override
    public final void onAddClicked() {
        EditorPanelView.selectCategory(this.editor, this.model.folderName);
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
    public final void onProgressChanged(int blur, PictureUi picture) {
        // After clear(), the photo is set before the blur, and every progress event repeats all
        // three steps. For example, three slider steps give three reports, each carrying the
        // picture passed with that step.
        this.editor.backgroundInfo.clear();
        this.editor.backgroundInfo.setBackgroundPhoto(picture);
        this.editor.backgroundInfo.setBlur(blur);
        LayoutEditorListener listener = this.editor.getOnLayoutEditorListener();
        if (listener != null) {
            listener.onItemUpdated(this.editor.backgroundInfo);
        }

    }
}
