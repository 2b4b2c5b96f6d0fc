/*
 * Shows a grid of nine cover-layout icons, with GridIconAdapter turning the drawable ids into grid
 * cells. The back key finishes the screen; other keys go to the default handling.
 */
package com.obrerex.photogridbuilder.facebookcover.customgridview;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;

import com.valdaza.minebex.R;

import unnamed.GridIconAdapter;

public class FacebookGridActivity extends Activity {

	private GridView gridView;
	/**
	 * Drawable ids handed to the adapter, in display order.
	 */
	private int[] icons = new int[]{
    		R.drawable.btn_facecover_grid_17, R.drawable.btn_facecover_grid_18, R.drawable.btn_facecover_grid_19,
    		R.drawable.btn_facecover_grid_20, R.drawable.btn_facecover_grid_21, R.drawable.btn_facecover_grid_22,
    		R.drawable.btn_facecover_grid_24, R.drawable.btn_facecover_grid_25, R.drawable.btn_facecover_grid_26
    		};
	private GridIconAdapter adapter;
	
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

        setContentView(R.layout.facebook_grid_activity);

        gridView = (GridView) findViewById(R.id.gridView1);
        adapter = new GridIconAdapter(this, icons);
        gridView.setAdapter(adapter);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		
		boolean handled = false;
		
		// Back closes the screen and reports the key as consumed; every other key defers to
		// Activity's default handling.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				finish();
				handled = true;
				break;
				
			default: handled = super.onKeyDown(keyCode, msg);
		}
		return handled;
	}
}
