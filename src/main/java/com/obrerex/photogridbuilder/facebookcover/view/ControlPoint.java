/*
 * A draggable handle point that draws as a filled blue circle and responds to touches only while
 * selected. Callers test a touch with hitTest, then move the point with moveConstrained, where
 * mode limits the axes it may travel along.
 */
package com.obrerex.photogridbuilder.facebookcover.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

public class ControlPoint extends PointF {

	private int radius = 20;

	public int mode = 0;
	public boolean selected;
	private Paint paint = new Paint();
	
	public ControlPoint() {
		
		paint.setColor(Color.BLUE) ;
		paint.setStyle(Paint.Style.FILL) ;
	}
	
	public final void drawPoint(Canvas canvas) {
		
		if (selected) {
			canvas.drawCircle(x, y, radius, paint);
		}
	}
	
	/**
	 * Tests a square of side 2×radius, excluding its edges: for a point at (100,100), (119,100)
	 * hits but (120,100) does not. A point that isn't selected never hits.
	 */
	public final boolean hitTest(float x1, float y1) {
		
		return  !selected ? false :  
				(x1 <= x-radius) ||
				(x1 >= x+radius) ||
				(y1 <= y-radius) ||
				(y1 >= y+radius) ? false :
					true ;
	}
	
	/**
	 * Mode 0 moves freely, 1 only horizontally, 2 only vertically; any other mode leaves the point
	 * where it is.
	 */
	public final void moveConstrained(float dx, float dy) {
		
		switch(mode){
		
			case 0 : {
				offset(dx, dy) ;
				break ;
			}
			
			case 1 : {
				offset(dx, 0) ;
				break ;
			}
			
			case 2 : {
				offset(0,dy) ;
				break ;
			}
		}
	}
}
