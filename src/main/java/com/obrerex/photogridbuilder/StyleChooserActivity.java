/*
 * Lists frame thumbnails for the one collage category named by the "type" extra and starts the
 * matching editor when a thumbnail is tapped. onCreate picks the icon array, the count given to
 * GridAdapter and the row layout. It sets exactly one is* flag, which onItemClick reads to pick
 * the frame array and the target activity. The banner is hidden, given an AdViewListener, then
 * loaded.
 */
package com.obrerex.photogridbuilder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.obrerex.photogridbuilder.freegrids.FreeGridsActivity;
import com.obrerex.photogridbuilder.path.StickerActivityPath;
import com.obrerex.photogridbuilder.pipblur.PIPBlurActivity;
import com.valdaza.minebex.R;

import unnamed.AdViewListener;
import unnamed.BackClickListener;
import unnamed.CategoryIcons;
import unnamed.GridAdapter;
import unnamed.fr;
import unnamed.fs;
import unnamed.kC;
import unnamed.ky;
import unnamed.kz;

public class StyleChooserActivity extends Activity implements
		AdapterView.OnItemClickListener {

	public AdView adView;
	private GridView gridView;
	private int gridType;
	private ImageView backButton;
	private GridAdapter adapter;

	private boolean isRegularGrid;
	private boolean isIrregularGrid;
	private boolean isShapeGrid;
	private boolean isFreeGrids;
	private boolean isCircularGrid;

	/**
	 * Passes the tracker a kz built from "CrossPromotion" and "gift", then "CrossPromote" and a
	 * built ky. It then opens the store page in a new task.
	 */
	public void clickGift(View view) {
		kC tracker = ((ApplicationController) this
				.getApplication()).getTracker();
		tracker.a((new kz())
				.a("CrossPromotion").b("gift").c("gift")
				.a());
		tracker.a("CrossPromote");
		tracker.a((new ky()).a());
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/developer?id=example+apps"));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.typeselector1);

		Intent intent = getIntent();
		// Falls back to 101 when the extra is missing, as from StartScreen. Any value outside 101,
		// 102, 103, 105 and 106, such as 104, sets no flag and leaves adapter null.
		gridType = intent.getIntExtra("type", 101);

		gridView = (GridView) findViewById(R.id.gridView_frames);

		if (gridType == 101) {
			isRegularGrid = true;
			adapter = new GridAdapter(this, CategoryIcons.regularIcons,
					7, R.layout.layoutframe);
		} else if (gridType == 102) {
			isIrregularGrid = true;
			adapter = new GridAdapter(this, CategoryIcons.irregularIcons,
					7, R.layout.layoutframe);
		} else if (gridType == 103) {
			isShapeGrid = true;
			adapter = new GridAdapter(this,CategoryIcons.shapeIcons,
					7, R.layout.layoutframe);
		} else if (gridType == 105) {
			isFreeGrids = true;
			adapter = new GridAdapter(this, CategoryIcons.freeGrids,
					5, R.layout.row_item_free_grids);
			// Only types 105 and 106 change the column count. The others keep the layout's own
			// value.
			gridView.setNumColumns(3);
		}else if (gridType == 106) {
			isCircularGrid = true;
			adapter = new GridAdapter(this, CategoryIcons.circularFrames,
					5, R.layout.layoutframe);
			gridView.setNumColumns(3);
		}

		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);

		backButton = (ImageView) findViewById(R.id.img_back);
		backButton.setOnClickListener(new BackClickListener(
				StyleChooserActivity.this));

		adView = (AdView) findViewById(R.id.adView);
		// Starts hidden. Nothing in this class makes it visible again.
		adView.setVisibility(View.GONE);
		adView.setAdListener(new AdViewListener(
				this));

		fr build = new fs()
				.a(fr.a)
				.a("4B661D0E2E68C0EC21F00D909D590AC1")
				.a("8F1F546F7621C8AA2E97110B5EB7B8C7").a();
		adView.a(build);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent KE) {
		switch (keyCode) {
		// Consumes back by returning true after finish().
		case KeyEvent.KEYCODE_BACK: {
			finish();
			return true;
		}

		default:
			return super.onKeyDown(keyCode, KE);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent();
		Log.d("devtag", "onItemClick: "+position);
		// position indexes the frame array of the active category, so that array must hold at
		// least as many entries as its icon array. Regular frames go to StickerActivity without a
		// "type" extra, irregular and shape frames go to StickerActivityPath with type and
		// frame_pos, and free grids and circular frames send their icon array entry itself with no
		// frame_pos.
		if (isRegularGrid == true) {
			intent.putExtra("frame", CategoryIcons.regularFrames[position]);
			intent.putExtra("frame_pos", position);
			intent.setClass(this, StickerActivity.class);
		} else if (isIrregularGrid == true) {
			intent.putExtra("frame", CategoryIcons.irregularFrames[position]);
			intent.putExtra("type", 102);
			intent.putExtra("frame_pos", position);
			intent.setClass(this, StickerActivityPath.class);
		} else if (isShapeGrid == true) {
			Log.d("devtag", "isShapeGridClicked: "+position);
			intent.putExtra("frame", CategoryIcons.shapeFrames[position]);
			intent.putExtra("type", 103);
			intent.putExtra("frame_pos", position);
			intent.setClass(this, StickerActivityPath.class);
		}else if (isFreeGrids == true) {
			Log.d("devtag", "isFreeGridsClicked: "+position);
			intent.putExtra("frame", CategoryIcons.freeGrids[position]);
			intent.putExtra("type", 105);
			intent.setClass(this, FreeGridsActivity.class);
		}else if (isCircularGrid == true) {
			Log.d("devtag", "isCircularGridsClicked: "+position);
			intent.putExtra("frame", CategoryIcons.circularFrames[position]);
			intent.putExtra("type", 106);
			intent.setClass(this, PIPBlurActivity.class);
		}

		startActivity(intent);
	}

}
