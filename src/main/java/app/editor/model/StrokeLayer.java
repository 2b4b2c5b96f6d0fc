/*
 * Adds stroke settings to an image layer: a stroke amount, enabled and visible flags, and GPU
 * access.
 */
package app.editor.model;

import app.gpu.GpuManager;

public interface StrokeLayer extends ImageSource{


    float getStrokePhoto();

    boolean isStrokeEnabled();

    boolean isStrokeVisible();

    GpuManager getGPUManager();

}
