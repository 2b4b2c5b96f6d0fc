/*
 * Supplies the original bitmap and its path, the current content bitmap and its path, and a
 * GpuManager.
 */
package app.editor.model;

import android.graphics.Bitmap;

import app.gpu.GpuManager;

public interface BitmapSource {


    GpuManager getGPUManager();

    Bitmap getBitmapOrigin();

    String getOriginPath();

    Bitmap getBitmapContent();

    String getImagePath();
}
