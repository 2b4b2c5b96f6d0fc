package app.stickerlayout;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.gesture.StickerSelectionManager;
import app.sticker2.PhotoStickerView;

/**
 * The layer of the edit screen that holds the photo being edited as a PhotoStickerView. The photo
 * joins the selection manager's stickers, so its touches select it like any other sticker.
 */
public class PhotoStickerLayout extends FrameLayout {
    private PhotoStickerView photoStickerView;
    private StickerSelectionManager selectionManager;
    private boolean enableTouch = true;

    public PhotoStickerLayout(Context context) {
        super(context);
    }

    public PhotoStickerView getPhotoStickerView() {
        return photoStickerView;
    }

    /** Puts the photo in the layer, filling it, in place of any earlier one. */
    public void setPhotoStickerView(PhotoStickerView view) {
        PhotoStickerView old = photoStickerView;
        if (old != null) {
            removeView(old);
            if (selectionManager != null) {
                selectionManager.getStickers().remove(old);
            }
        }
        photoStickerView = view;
        view.setEnableTouch(enableTouch);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (selectionManager != null) {
            selectionManager.getStickers().add(view);
            selectionManager.attachTouchListeners();
        }
    }

    public StickerSelectionManager getSelectionManager() {
        return selectionManager;
    }

    public void setHandleTouchViewOnCollage(StickerSelectionManager selectionManager) {
        this.selectionManager = selectionManager;
    }

    /** Whether the photo follows the user's fingers. */
    public void setEnableTouch(boolean enable) {
        enableTouch = enable;
        if (photoStickerView != null) {
            photoStickerView.setEnableTouch(enable);
        }
    }
}
