/*
 * Shows the grid of sticker categories and passes back the stickers chosen on the next screen.
 * onCreate sets the orientation from the intent. It then either builds the grid from the list
 * already held in the static CategoryIcons.categories or asks StickerDownloader for the index,
 * which answers through the DownloadCallbacks methods here. onCategoriesLoaded stores the list in
 * that static field, so later launches skip the download. One centered toast is built up front and
 * reused on every network failure, and each such failure also closes the screen.
 */
package com.obrerex.photogridbuilder.stickers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.valdaza.minebex.R;

import java.util.ArrayList;

import unnamed.BitmapCache;
import unnamed.CategoryAdapter;
import unnamed.CategoryIcons;
import unnamed.CategoryItemClickListener;
import unnamed.DisplayOptions;
import unnamed.DisplayOptionsBuilder;
import unnamed.DownloadCallbacks;
import unnamed.StickerDownloader;

public class StickerCategoryActivity 
	extends Activity
	implements DownloadCallbacks{
	
	private boolean			landscape;
	private GridView		gridView;
	private StickerDownloader	stickerDownloader;
	public BitmapCache 		bitmapLoader;
	private DisplayOptions	displayOptions;
	private CategoryAdapter		categoryAdapter;
	private Toast 			networkToast;
	
	public static boolean isLandscape(StickerCategoryActivity activity) {
		return activity.landscape;
	}
	public static DisplayOptions getDisplayOptions(StickerCategoryActivity activity) {
		return activity.displayOptions;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The extra defaults to false, so a launch without it gets portrait and the layout's own
		// column count.
		landscape = getIntent().getBooleanExtra("is_landscape", false);
		if(landscape)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setContentView(R.layout.activity_sticker_category);
		
		Toast toast = Toast.makeText(this, getString(R.string.msg_please_check_network_setting), Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		
		networkToast = toast;
		
		stickerDownloader = new StickerDownloader();
		
		// Null and empty both count as not loaded; a non-empty list left by an earlier download
		// means no network call is made.
		if(CategoryIcons.categories != null && CategoryIcons.categories.size() > 0)
			initGrid();
		else
		{
			if(isNetworkAvailable())
				this.stickerDownloader.download(this, this, "Index", "http://stickers.example/v1/index.json");
			else
			{
				networkToast.show();
				finish();
			}
		}
		
	}
	
	public void onBackPress(View v)
	{
		finish();
	}
	
	/**
	 * True only when an active network exists and reports connected; a missing NetworkInfo counts
	 * as offline.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	@Override
	protected void onStop() {
		// Cancels the shared toast so it does not linger over the next screen.
		networkToast.cancel();
		super.onStop();
	}

	@Override
	public final void onCategoriesLoaded(ArrayList categories) {
		// The list goes into the shared static field first because initGrid reads it from there,
		// not from this argument.
		CategoryIcons.categories = categories;
		initGrid();
	}

    @Override
    public final void onStickerListLoaded(String category, ArrayList stickers) {
        // do nothing
    }
    
    @Override
    public final void onCategoryLoadFailed() {
    	
    	// A failure only closes the screen when the device is offline right now; with a connection
    	// nothing further happens.
    	if(!isNetworkAvailable())
		{
			networkToast.show();
			finish();
		}
    }
    
	@Override
	public final void onNetworkLost() {
		if(!isNetworkAvailable())
		{
			networkToast.show();
			finish();
		}
	}

	/**
	 * Needs CategoryIcons.categories set first. The display options use the loading drawable for
	 * both loading and error and keep images in memory; they are exposed through
	 * getDisplayOptions.
	 */
	private void initGrid() {
		gridView = (GridView) this.findViewById(R.id.gridStickersCategory);
		
		bitmapLoader = BitmapCache.getInstance();

		DisplayOptionsBuilder builder = new DisplayOptionsBuilder();
		builder.loadingRes = R.drawable.ic_loading;
		builder.errorRes = R.drawable.ic_loading;
		builder.cacheInMemory = true;
		displayOptions = builder.build();
		
		
		if(landscape)
			gridView.setNumColumns(3);
		
		categoryAdapter = new CategoryAdapter(this, this, CategoryIcons.categories);
		gridView.setAdapter(categoryAdapter);

		gridView.setOnItemClickListener(new CategoryItemClickListener(this));
	}
        
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	try
        {
            if(resultCode == RESULT_OK)
            {
                if(requestCode == 1001)
                {
                    ArrayList<String> path = data.getStringArrayListExtra("StickerpathList");
                    // A non-null list is forwarded under the same key with RESULT_OK. A null list
                    // shows the network toast and closes with no result set, which the caller sees
                    // as a cancel.
                    if(path != null)
                    {
                        Intent intent = new Intent();
                        intent.putExtra("StickerpathList", path);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    else {
                    	networkToast.show();
                    	finish();
                    }
                }
            }
        }
        catch(Exception e){}
    }
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
