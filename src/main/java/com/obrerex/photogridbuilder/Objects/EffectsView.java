/*
 * Displays a bitmap over a fixed drawable background, scaled to fit the view while keeping its
 * aspect ratio. setImage stores the bitmap and invalidates the view. onDraw then works out the
 * destination rectangle from the current view size on every draw. Until a bitmap is set, only the
 * background shows.
 */
package com.obrerex.photogridbuilder.Objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.valdaza.minebex.R;

public class EffectsView extends View {

	/**
	 * Reused on every draw to hold the computed left and top offsets, so no RectF is allocated per
	 * frame.
	 */
	private RectF imageRect = new RectF();
	public Bitmap image;
	
	public EffectsView(Context ctx, AttributeSet atr, int defaultStyle) {
		
		super(ctx,atr,defaultStyle);
        this.setBackgroundResource(R.drawable.bg8);
	}
	
	public EffectsView(Context ctx){
		
		this(ctx,null);
		this.setBackgroundResource(R.drawable.bg8);
	}
	
	public EffectsView(Context ctx, AttributeSet atr){
		
		this(ctx,atr,0);
		this.setBackgroundResource(R.drawable.bg8);
	}
	
	protected void onDraw(Canvas canvas){
		
		super.onDraw(canvas);
		
		if (image != null){

			// Width-to-height ratio of the bitmap; for example, a 400x200 bitmap gives 2.0.
			float currentH = image.getWidth()*1.0f / image.getHeight()*1.0f;
			// First try fitting to the view's width: a 300-wide view with a ratio of 2.0 gives a
			// height of 150, which the line below centres vertically.
			float newH = getWidth()*1.0f / currentH;
			float newW = getWidth();

			imageRect.top = (getHeight() - newH) / 2.0f ;
			imageRect.bottom = (getHeight() - newH) / 2.0f ;

			// If the width-fitted image is taller than the view, fit to the height instead and
			// centre horizontally; for example, a 300x100 view gives a 200x100 image at left 50,
			// top 0.
			if (newH > getHeight()*1.0f){

				newH = getHeight();
				newW = getHeight()*1.0f * currentH;
				imageRect.left = (getWidth() - newW) /2.0f;
				imageRect.right = (getWidth() - newW) /2.0f;

				imageRect.top = 0;
				imageRect.bottom = 0;
				Log.e("View", getHeight()+ " height : newHeight"+newH);
			}

			else {

				imageRect.left = 0 ;
			}

			Log.v("value", String.valueOf(imageRect.left));
			// Destination rectangle is the offset plus the fitted size; passing a null source rect
			// to drawBitmap draws the whole bitmap.
			Rect rect = new Rect((int)imageRect.left, (int)imageRect.top, (int)(newW + imageRect.left), (int)(newH+imageRect.top));

			canvas.drawBitmap(image, null, rect, null);

		}
	}
	/**
	 * Always returns 0; invalidate schedules a redraw with the new bitmap.
	 */
	public final int setImage(Bitmap bmp){
		
        image = bmp;
        invalidate();
		return 0;
	}
}
