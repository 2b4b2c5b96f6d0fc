/*
 * Lists the stickers of one category as a checkable grid and returns the paths of the chosen ones.
 * onCreate reads the category file name and JSON path from the intent. It then looks for that
 * category's list in the static CategoryIcons.stickerSets and either fills the grid at once or
 * starts a download through StickerDownloader with a StickerDownloadListener. The public
 * stickerList field and the static refreshGrid let outside code supply the list and rebuild the
 * grid. onDoneClick returns, under the key StickerpathList, only paths whose bitmaps are currently
 * in BitmapCache.
 */
package com.obrerex.photogridbuilder.stickers;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.valdaza.minebex.R;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.BitmapCache;
import unnamed.CategoryIcons;
import unnamed.DisplayOptions;
import unnamed.DisplayOptionsBuilder;
import unnamed.StickerAdapter;
import unnamed.StickerDownloadListener;
import unnamed.StickerDownloader;
import unnamed.StickerItem;
import unnamed.StickerItemClickListener;

public class StickerSelectionActivity 
	extends Activity {

	public ArrayList				stickerList;
	private	GridView				gridView;
	private StickerAdapter			stickerAdapter;
	private StickerDownloader		stickerDownloader;
	private boolean					landscape;
	public BitmapCache 				bitmapLoader;
	private DisplayOptions			displayOptions;
	private String					jsonPath, fileName;
	private Toast 					networkToast;
	
	public static Toast getNetworkToast(StickerSelectionActivity activity) {
		return activity.networkToast;
	}
	public static DisplayOptions getDisplayOptions(StickerSelectionActivity activity) {
		return activity.displayOptions;
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        landscape = getIntent().getBooleanExtra("islandscape", false);
		if(landscape)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
        setContentView(R.layout.activity_sticker_selection_list);

        Toast toast = Toast.makeText(this, getString(R.string.msg_please_check_network_setting), Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		
		networkToast = toast;
		
		// Both extras may be null; fileName is the key searched in the cached sets and jsonPath is
		// the download source.
		this.fileName = getIntent().getStringExtra("filename");
		this.jsonPath = getIntent().getStringExtra("jsonPath");
        
        gridView = (GridView) this.findViewById(R.id.gridStickersCategory);
        
        if(landscape)
			gridView.setNumColumns(4);
        
        bitmapLoader = BitmapCache.getInstance();
        
		DisplayOptionsBuilder builder = new DisplayOptionsBuilder();
		builder.loadingRes = R.drawable.ic_loading;
		builder.errorRes = R.drawable.ic_loading;
		builder.cacheInMemory = true;
		displayOptions = builder.build();
		
		stickerDownloader = new StickerDownloader();
		
		gridView.setOnItemClickListener(new StickerItemClickListener(this));
		
		boolean dataExists = false;
		
		// Each entry is a map from a category file name to its sticker list. The first map holding
		// fileName wins; no match, or no sets at all, means a download.
		if(CategoryIcons.stickerSets != null && CategoryIcons.stickerSets.size() > 0)
		{
			for(int j = 0; j < CategoryIcons.stickerSets.size();j++)
			{
				HashMap hash = (HashMap) CategoryIcons.stickerSets.get(j);
				if(hash.containsKey(fileName))
				{
					stickerList = (ArrayList) hash.get(fileName);
					dataExists = true;
					break;
				}
			}
			
			if(dataExists)
				populateGrid();
			else
				downloadStickers(fileName, jsonPath);
		}
		else
		{
			downloadStickers(fileName, jsonPath);
		}		
	}

	public void onBackPress(View v)
	{
		finish();
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes without setting a result, so the caller sees a cancel.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			return true;	
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	private void downloadStickers(String category, String path) {
		// The file name is passed to the downloader as the category label.
		stickerDownloader.download(this, new StickerDownloadListener(this), category, path);
	}

	public static void refreshGrid(StickerSelectionActivity activity) {
		activity.populateGrid();
	}

	/**
	 * Callable again through refreshGrid once stickerList changes. A list with items gets a fresh
	 * adapter that replaces any earlier one. A null or empty list hides the grid and closes the
	 * screen with no result set.
	 */
	private void populateGrid() {
		gridView.setVisibility(View.VISIBLE);
		
		if(stickerList != null && stickerList.size() > 0)
		{
			stickerAdapter = new StickerAdapter(this, StickerSelectionActivity.this, stickerList);
			gridView.setAdapter(stickerAdapter);
		}
		
		if(stickerList == null || stickerList.size() <= 0)
		{
			gridView.setVisibility(View.INVISIBLE);
			finish();
		}
	}
	
	public void onDoneClick(View v)
	{
		StickerAdapter arr = this.stickerAdapter;
		ArrayList<StickerItem> items = new ArrayList<StickerItem>();
		// Without the adapter that populateGrid builds, nothing is selected. checked holds one flag per
		// sticker, in the same order as stickers.
		for(int i=0;arr != null && i<arr.stickers.size();i++)
		{
			if(arr.checked.get(i))
				items.add((StickerItem) arr.stickers.get(i));
		}
		
		ArrayList<String> pathList = new ArrayList<String>();
		
		// With nothing checked, the screen stays open with a prompt instead of returning.
		if(items.size() > 0)
		{
			for(int i = 0; i < items.size(); i++)
			{
				// A path is kept only if its bitmap is still in the cache, because the path is
				// later looked up in that same cache. For example, three checked stickers with one
				// cached give a one-path list.
				Bitmap bitmap = this.bitmapLoader.get(items.get(i).path);
				if(bitmap != null)
					pathList.add(items.get(i).path);
			}
			
			// If none of the checked stickers are cached, a null list is returned, which
			// StickerCategoryActivity answers with the network toast.
			if(pathList.size() <= 0)
			{				
				pathList.clear();
				pathList = null;
			}
			
			Intent intent = new Intent();
			intent.putExtra("StickerpathList", pathList);
			setResult(RESULT_OK, intent);
			finish();
		}
		else
		{
			Toast.makeText(this, R.string.please_select_sticker, Toast.LENGTH_LONG).show();
		}
		
	}
}
