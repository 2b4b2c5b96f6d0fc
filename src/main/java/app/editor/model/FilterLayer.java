/*
 * Adds to a content layer a GpuManager (from getNortaRex), a size, a clip path with an on-off
 * switch, and a visibility flag.
 */
package app.editor.model;

import android.graphics.Path;
import android.util.Size;

import app.gpu.GpuManager;

public interface FilterLayer extends ContentLayer {


    GpuManager getNortaRex();

    Size getSize();

    boolean isClipEnabled();

    Path getClipPath();

    boolean isVisible();

}
