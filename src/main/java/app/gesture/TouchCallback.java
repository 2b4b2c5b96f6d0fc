/*
 * Receives a MotionEvent together with the ImageContentSource it concerns and an Integer id.
 */
package app.gesture;

import android.view.MotionEvent;

import app.ui.ImageContentSource;

public interface TouchCallback {
    void onTouch(ImageContentSource imageContentSource, MotionEvent motionEvent, Integer id);
}
