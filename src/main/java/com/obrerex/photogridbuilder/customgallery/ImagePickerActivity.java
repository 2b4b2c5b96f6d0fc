/*
 * Full-screen picker screen that hosts a photo list built by PhotoLoader inside a layout
 * container, and hands the chosen path back to the caller. PhotoLoader receives this activity as a
 * PathReturnListener, so a selection arrives in returnPath. returnPath sets the result with a
 * "path" extra and closes the screen. On teardown the shared BitmapCache is cleared and released.
 */
package com.obrerex.photogridbuilder.customgallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.valdaza.minebex.R;

import unnamed.BitmapCache;
import unnamed.PathReturnListener;
import unnamed.PhotoLoader;

public class ImagePickerActivity extends Activity implements PathReturnListener {

	private LinearLayout photoLayout;
	private PhotoLoader photoLoader;
	/**
	 * Static, so it is shared by all instances; it is reset every time the activity is created.
	 */
	private static int selectedIndex = 0;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because requesting window features after content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.gallery);
		

		photoLayout = (LinearLayout) findViewById(R.id.layoutGalleryPhoto);
		photoLoader = new PhotoLoader(this, photoLayout);

		selectedIndex = 0;
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean handled = false;
		
		switch (keyCode){
		
			case KeyEvent.KEYCODE_BACK:
				finish();
				handled = true;
				break;

			default: handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onResume() {
		// The loader's items are emptied each time the screen comes back to the foreground; the
		// null check covers a loader whose list doesn't exist yet.
		if (photoLoader.items != null){
			photoLoader.items.clear();
		}
		super.onResume();
	}
	
	@Override
	public final void returnPath(String path) {
		
		Intent intent = new Intent().putExtra("path", path);
		// -1 is the value of Activity.RESULT_OK.
		setResult(-1, intent);
		finish();
	}
	
	protected void onDestroy() {
		super.onDestroy();
		BitmapCache.getInstance().clearMemory();
		BitmapCache.getInstance().clearMemory();
		BitmapCache.getInstance().release();
		System.gc();
	}
}
