/*
 * Describes a layer by its bitmap, bounds rectangle, content matrix and image path.
 */
package app.editor.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

public interface ContentLayer {


    Bitmap getBitmap();

    Rect getBound();

    Matrix getMatrixContent();

    String getPathImage();


}
