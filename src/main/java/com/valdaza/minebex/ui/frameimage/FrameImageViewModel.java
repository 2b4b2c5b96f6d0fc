/*
 * Holds the selected frame id and a FreeStyleExporter state for an image-saving frame screen.
 */
package com.valdaza.minebex.ui.frameimage;

import com.valdaza.minebex.ui.base.ImageSaverViewModel;

import app.export.FreeStyleExporter;

public final class FrameImageViewModel extends ImageSaverViewModel {
    public long selectedFrameId;
    public final FreeStyleExporter frameState = new FreeStyleExporter();
}
