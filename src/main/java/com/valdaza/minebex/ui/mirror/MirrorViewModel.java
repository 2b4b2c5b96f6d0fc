/*
 * Holds a mirrored flag, a mirror id and an ImageCollageExporter state for an image-saving mirror
 * screen.
 */
package com.valdaza.minebex.ui.mirror;

import com.valdaza.minebex.ui.base.ImageSaverViewModel;

import app.export.ImageCollageExporter;

public final class MirrorViewModel extends ImageSaverViewModel {
    public boolean isMirrored;
    public long mirrorId;
    public final ImageCollageExporter mirrorState = new ImageCollageExporter();
}
