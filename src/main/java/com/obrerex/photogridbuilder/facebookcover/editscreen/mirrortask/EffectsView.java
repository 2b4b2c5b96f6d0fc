/*
 * A view that draws only its fixed drawable background; onDraw adds nothing beyond the default
 * View drawing. The two shorter constructors chain into the three-argument one, so the background
 * is set again after that call returns.
 */
package com.obrerex.photogridbuilder.facebookcover.editscreen.mirrortask;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.valdaza.minebex.R;

public class EffectsView extends View {

	@SuppressWarnings("unused")
	private RectF bounds = new RectF();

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
	}
}
