/*
 * Builds a horizontal, scrollable strip of feature cells, one per category name, inside a single
 * horizontal LinearLayout that replaces any previous content. Each cell is inflated from a layout
 * and sized to a quarter of the screen width, with a height 0.57 times that width. Each cell is
 * labelled with its category name, starts with a placeholder bitmap and carries its FeatureItem as
 * the button tag. Each button's id is its position, and each gets a FeatureClickListener bound to
 * this layout. setIndex and setOnItemLockedListener only store values.
 */
package com.obrerex.photogridbuilder.facebookcover.filter;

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
import java.util.HashMap;

import unnamed.FeatureClickListener;
import unnamed.FeatureDownloader;
import unnamed.FeatureItem;
import unnamed.ImageLoadTask;
import unnamed.ImageLoader;
import unnamed.LoaderThread;
import unnamed.OnItemLockedListener;

public class HomeFeatureLayout extends HorizontalScrollView {
	
	/**
	 * Set to 0 by every constructor and at both the start and end of setFeatureItems.
	 */
	private int index;
	private OnItemLockedListener itemLockedListener;
	
	/**
	 * Static setter that takes the layout explicitly, so index can be written from outside without
	 * an instance method.
	 */
	public static void setIndex(HomeFeatureLayout layout, int index) {
		layout.index = index;
	}

	public HomeFeatureLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		System.currentTimeMillis();
		index = 0;
	}

	public void setOnItemLockedListener(OnItemLockedListener listener) {
		this.itemLockedListener = listener;
	}

	public HomeFeatureLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		System.currentTimeMillis();
		index = 0;
	}

	public HomeFeatureLayout(Context context) {
		super(context);
		System.currentTimeMillis();
		index = 0;
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setFeatureItems(Context context, FeatureDownloader downloader,
			Bitmap bitmap1, Bitmap bitmap2,
			ArrayList categoryNames, Point sizeScreen, FeatureItem[] list) {
		
		index = 0;
		RelativeLayout mainLayout = null;
		// Clearing first means repeated calls rebuild the strip instead of appending to it.
		removeAllViews();
		LinearLayout linearContainer = new LinearLayout(getContext());
		linearContainer.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		linearContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(linearContainer);
		int intWidthScreen = sizeScreen.x;
		// Four cells span one screen width; for example, a 1080-pixel screen gives cells 270 wide
		// and 153 tall (0.57 × 270 = 153.9, truncated).
		int intItemWidth = intWidthScreen / 4;
		double itemAspectRatio = 0.57;
		int intItemHeight = (int) (itemAspectRatio * intItemWidth);
		// list is indexed with the same i, so it needs at least as many entries as categoryNames.
		for (int i = 0; i < categoryNames.size(); i++) {
			mainLayout = (RelativeLayout) View.inflate(getContext(), R.layout.layout_effect_item_filter, null);
			mainLayout.setLayoutParams(new ViewGroup.LayoutParams(intItemWidth, intItemHeight));
			TextView textView_cat_name = (TextView) mainLayout.findViewById(R.id.textView_cat_name);
			// A name that isn't a CharSequence leaves the label empty instead of stopping the
			// loop.
			try {
				textView_cat_name.setText((CharSequence) categoryNames.get(i));
			} catch (Exception e) {
				textView_cat_name.setText("");
			}
			ImageButton iButton = (ImageButton) mainLayout.findViewById(R.id.imageViewCategoryIcon);
			
			ProgressBar progress = (ProgressBar) mainLayout.findViewById(R.id.progressBar1);
			
			// The position doubles as the view id, so the tapped cell's index can be recovered
			// from the button.
			iButton.setId(i);
			
			// set a click listener on the image
			iButton.setOnClickListener(new FeatureClickListener(this));

			// bitmap1 is the placeholder shown until the cell's own image is set.
			iButton.setImageBitmap(bitmap1);
			// The FeatureItem travels with the button as its tag and is read straight back for the
			// lookup below.
			iButton.setTag(list[i]);
			FeatureItem imageSet = (FeatureItem) iButton.getTag();
			
			WeakReference<Bitmap> bitmapWeak = ((HashMap<FeatureItem, WeakReference<Bitmap>>)null).get(imageSet);
			Bitmap bitmap = null;
			if (bitmapWeak != null) {
				bitmap = bitmapWeak.get();
			}
			if (bitmap == null) {
				if (progress != null) {
					if ((bitmapWeak != null) 
							&& ((HashMap<FeatureItem, WeakReference<Bitmap>>)null).containsKey(imageSet)) {
						progress.setVisibility(View.GONE);
					} else {
						progress.setVisibility(View.VISIBLE);
					}
				}

				((ImageLoader) null).cancelTasks(iButton);
				ImageLoadTask theTask = new ImageLoadTask(downloader,
						imageSet, "", iButton, progress);

				synchronized (ImageLoader.getTaskQueue((ImageLoader) null)) {
					ImageLoader.getTaskQueue((ImageLoader) null).push(
							theTask);
					ImageLoader.getTaskQueue((ImageLoader) null).notifyAll();
				}
				// Start thread if it's not started yet
				if (((LoaderThread) null).getState() == Thread.State.NEW) {
					((LoaderThread) null).start();
				}
			} else {
				// With a bitmap already at hand, it replaces the placeholder and the spinner is
				// hidden.
				if (progress != null) {
					progress.setVisibility(View.GONE);
				}
				iButton.setImageBitmap(bitmap);
			}
			
			linearContainer.addView(mainLayout);
		}
		index = 0;
	}
}
