/*
 * Horizontal strip of effect buttons. setFeatureItems clears the strip and inflates one item per
 * name, sizing each to a quarter of the given width. It tags each button with its EffectItem, then
 * shows a cached thumbnail or queues a ThumbnailTask on the shared loader thread, starting that
 * thread on first use. When the build finishes, position is reset to 0 and reported to the
 * OnItemLockedListener; the static accessors expose position and listener to code outside the
 * instance.
 */
package com.obrerex.fotogrids.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdaza.minebex.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.BitmapLayer;
import unnamed.EffectItem;
import unnamed.FeatureClickListener;
import unnamed.OnItemLockedListener;
import unnamed.ThumbnailTask;

public class HomeFeatureLayout extends HorizontalScrollView {

    /**
     * Index reported to the listener; setFeatureItems resets it to 0.
     */
    private int position;
    private OnItemLockedListener listener;

    /**
     * The static accessors take the layout as an argument, letting helper classes read and write
     * its private state.
     */
    public static void setPosition(HomeFeatureLayout layout, int position) {
        layout.position = position;
    }

    public static int getPosition(HomeFeatureLayout layout) {
        return layout.position;
    }

    public static OnItemLockedListener getListener(HomeFeatureLayout layout) {
        return layout.listener;
    }

    public HomeFeatureLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        System.currentTimeMillis();
        this.position = 0;
    }

    public void setOnItemLockedListener(OnItemLockedListener onItemLockedListener) {
        this.listener = onItemLockedListener;
    }

    public HomeFeatureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        System.currentTimeMillis();
        this.position = 0;
    }

    public HomeFeatureLayout(Context context) {
        super(context);
        System.currentTimeMillis();
        this.position = 0;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Preconditions: setOnItemLockedListener must have been called, because the method ends by
     * calling the listener, and effects needs at least fxNames.size() entries, since the same loop
     * counter indexes both.
     */
    public void setFeatureItems(Context context, BitmapLayer bitmapLayer, Bitmap fxBackgroundBitmap, Bitmap fxLockedBitmap,
                                ArrayList fxNames, Point fxMesHeightWidth, EffectItem[] effects) {
        this.position = 0;
        removeAllViews();
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(linearLayout);
        // Each item is a quarter of the supplied width and 57% of that tall: for x = 1080, width
        // is 270 and height is (int)(270 * 0.57) = 153.
        int measuredWidth = (int) (((double) fxMesHeightWidth.x) / 4.0d);
        for (int fxIndex = 0; fxIndex < fxNames.size(); fxIndex++) {
            RelativeLayout view = (RelativeLayout) View.inflate(getContext(), R.layout.layout_effect_item_filter, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(measuredWidth, (int) (((double) measuredWidth) * 0.57d)));
            TextView nameTextView = (TextView) view.findViewById(R.id.textView_cat_name);
            // A name that is not a CharSequence leaves its label empty instead of aborting the
            // whole strip.
            try {
                nameTextView.setText((CharSequence) fxNames.get(fxIndex));
            } catch (Exception e) {
                nameTextView.setText("");
            }
            ImageButton imageButton = (ImageButton) view.findViewById(R.id.imageViewCategoryIcon);
            View videoNewIcon = (ProgressBar) view.findViewById(R.id.progressBar1);
            // The button id is set to the item index, so a click handler can tell which effect was
            // pressed.
            imageButton.setId(fxIndex);
            imageButton.setOnClickListener(new FeatureClickListener(this));
            // The background bitmap acts as a placeholder until a thumbnail replaces it.
            imageButton.setImageBitmap(fxBackgroundBitmap);
            imageButton.setTag(effects[fxIndex]);
            EffectItem effectItem = effects[fxIndex];
            // Cache values are weak references, so an entry can still exist after its bitmap has
            // been collected.
            WeakReference weakReference = (WeakReference) bitmapLayer.thumbnailCache.get(effectItem);
            Bitmap requiredBitmap = null;
            if (weakReference != null) {
                requiredBitmap = (Bitmap) weakReference.get();
            }
            if (requiredBitmap == null) {
                if (videoNewIcon != null) {
                    // The spinner shows when there is no cache entry; when an entry exists but its
                    // bitmap is gone, the spinner is hidden while the task renders again.
                    if (weakReference == null || !bitmapLayer.thumbnailCache.containsKey(effectItem)) {
                        videoNewIcon.setVisibility(0);
                    } else {
                        videoNewIcon.setVisibility(View.GONE);
                    }
                }

                // Queue the thumbnail for rendering on the loader thread
                bitmapLayer.loaderQueue.removeTask(imageButton);
                // Any earlier task for this button has just been removed, so a reused button does
                // not receive a stale thumbnail.
                ThumbnailTask thumbnailTask = new ThumbnailTask(bitmapLayer, effectItem, "", imageButton, videoNewIcon);
                // Push and notifyAll happen under the tasks lock, so a loader thread waiting on
                // that object wakes to take the new task.
                synchronized (bitmapLayer.loaderQueue.tasks) {
                    bitmapLayer.loaderQueue.tasks.push(thumbnailTask);
                    bitmapLayer.loaderQueue.tasks.notifyAll();
                }
                // A Thread can only be started once, so start is guarded by the NEW state; later
                // calls only add tasks.
                if (bitmapLayer.loaderThread.getState() == Thread.State.NEW) {
                    bitmapLayer.loaderThread.start();
                }
            } else {
                if (videoNewIcon != null) {
                    videoNewIcon.setVisibility(View.GONE);
                }
                imageButton.setImageBitmap(requiredBitmap);
            }
            linearLayout.addView(view);
        }
        // Selection goes back to the first item and is reported, so the listener matches the
        // rebuilt strip.
        this.position = 0;
        this.listener.onItemSelected(this.position);
    }
}
