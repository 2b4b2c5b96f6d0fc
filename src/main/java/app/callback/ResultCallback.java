/*
 * Receives either onCancel2, which carries no data, or onResponse with one FrameItem.
 */
package app.callback;

import app.frame4.FrameItem;

public interface ResultCallback {
    void onCancel2();

    void onResponse(FrameItem frameItem);
}
