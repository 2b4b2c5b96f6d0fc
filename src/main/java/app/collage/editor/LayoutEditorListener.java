package app.collage.editor;

import minebex.editor.ConfigOption;
import app.background3.BackgroundInfo;
import app.ratio.RatioInfo;

public interface LayoutEditorListener {
    void onFinished();

    void onChanged();

    /**
     * Receives the panel's own backgroundInfo object each time, not a copy.
     */
    void onItemUpdated(BackgroundInfo backgroundInfo);

    void onElementAttached(RatioInfo ratioInfo, ConfigOption configOption);

    void onIndexChanged(int index);

    void onReset();

    /** The panel's done click: the same end of editing as onFinished. */
    default void onDone() {
        onFinished();
    }

    /** The panel's close click, after onDone: the panel closes as on reset. */
    default void onClose() {
        onReset();
    }
}
