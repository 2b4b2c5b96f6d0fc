/*
 * Builds a film-strip collage from a list of image paths, lets the user place stickers and text
 * images on it, switch border styles and save it. onCreate prepares views, folders and the screen
 * size and registers a LayoutListener on the view's tree observer. The strip itself is built by
 * layoutStrip, reached through the static updateLayout with target dimensions, and addPhotoFrames
 * then adds one PhotoFrame per image to the view's items. The static FilmStripView.layoutMode
 * decides between horizontal and vertical strips in both layout and saving. The static
 * GalleryState.mode holds the border style the view redraws with.
 */
package com.obrerex.phototimes.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.obrerex.fotogrids.view.ControlPoint;
import com.valdaza.minebex.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.BitmapCache;
import unnamed.CategoryIcons;
import unnamed.GalleryState;
import unnamed.GridTemplate;
import unnamed.ImageLoader;
import unnamed.LayoutListener;
import unnamed.ModeSwitchTask;
import unnamed.PhotoFrame;
import unnamed.SaveImageTask;
import unnamed.StickerBitmap;
import unnamed.StripLayout;

public class FilmStripActivity extends Activity implements View.OnClickListener {
	private static File tempDir;

	public FilmStripView filmStripView;
	private ProgressDialog savingDialog;

	private StripLayout stripLayout;

	private ArrayList imagePaths;
	private Point screenSize;
	/**
	 * Starts true and nothing in this class changes it; it chooses the 300 by 300 bound in
	 * onActivityResult.
	 */
	private boolean fixedSize = true;
	private ImageView editImageView;
	private ImageView styleImageView;
	private View stylePanel;
        private String pendingImagePath;
	
	public static ProgressDialog getSavingDialog(FilmStripActivity activity){
		return activity.savingDialog;
	}
	
	public static FilmStripView getFilmStripView(FilmStripActivity activity){
		return activity.filmStripView;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.film_strip_activity_sticker);

		// imagePaths stays null without the extra, and layoutStrip then closes the screen.
		if (getIntent()!=null) {
			imagePaths = getIntent().getStringArrayListExtra("arrayImage");
		}

		this.editImageView = (ImageView) findViewById(R.id.image_view_edit);
		this.styleImageView = (ImageView) findViewById(R.id.image_view_style);

		this.filmStripView = (FilmStripView) findViewById(R.id.filmstrip_view);
		this.filmStripView.setCurrentMode(FilmStripView.layoutMode);
		this.savingDialog = new ProgressDialog(this);
		this.savingDialog.setMessage(getString(R.string.saving_image));
		this.savingDialog.setCancelable(false);
		this.stylePanel = findViewById(R.id.vie_style);


		// Both folders are created if absent, parents included; the work folder is deleted again
		// when back leaves the screen.
		tempDir = new File(CategoryIcons.tempPath);
		if (!tempDir.exists()) {
			tempDir.mkdirs();
		}

		File targetDir = new File(CategoryIcons.workPath);
		if (!targetDir.exists()) {
			targetDir.mkdirs();
		}

		screenSize = getDisplaySize(((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay());
		this.stripLayout = new StripLayout();

		this.filmStripView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
	}

	public static void updateLayout(FilmStripActivity activity, float width, float height) {
		activity.layoutStrip(width, height);
	}

	/**
	 * Sets the scroll extent, builds a template with one cell per image for the current mode, fits
	 * it to the target size and adds the frames. No images, an unknown mode or an empty template
	 * closes the screen.
	 */
	public void layoutStrip(float targetWidth, float targetHeight){
		if (imagePaths!=null&&imagePaths.size()>0){

		GridTemplate template = null;
		Point dimension = new Point();
		// 22: horizontal strip, 21: vertical strip
		if(FilmStripView.layoutMode == 22)
			{
			// Frames are 365 pixels unless all of them fit within the view width, in which case
			// each takes a third of the width; only that assignment is conditional. With 5 images
			// in a 1080-wide view, 1825 is not below 1080, so x = 1825 − 1080 + 40 = 785 and y =
			// 365.
			int frameLength = 365;
			if((imagePaths.size() * frameLength ) < filmStripView.getWidth())
				frameLength = filmStripView.getWidth() / 3;
				dimension.x = imagePaths.size() * frameLength - filmStripView.getWidth()
					+ 40;
				dimension.y = frameLength;
			}
			else if(FilmStripView.layoutMode == 21){
				// Frames are a third of the view height: with 4 images in a 1500-tall view, x =
				// 500 and y = 4 × 500 − 1500 + 40 = 540.
				dimension.x = filmStripView.getHeight() / 3;
				dimension.y = imagePaths.size() * (filmStripView.getHeight() / 3)
					- filmStripView.getHeight() + 40;
			}
			
		
		this.filmStripView.setScrollDimension(dimension);
		

		if(FilmStripView.layoutMode == 22)
			template = StripLayout.horizontalTemplate(targetWidth, targetHeight, imagePaths.size());
		else if(FilmStripView.layoutMode == 21)
			template = StripLayout.verticalTemplate(targetWidth, targetHeight, imagePaths.size());

		if (template!=null&&template.cells.size()>0) {
			// The cells are rescaled to the target size with zero offsets before frames are built
			// from them.
			template = StripLayout.fitTemplate(template, targetWidth, targetHeight, 0, 0);

			this.addPhotoFrames(imagePaths, template);
		} else {
			finish();
		}
	} else {
		finish();
	}
}
	/**
	 * Stops at whichever is shorter, the image list or the template cells, so surplus entries of
	 * either are ignored.
	 */
	private void addPhotoFrames(ArrayList imgFiles, GridTemplate template){
		final List<List<ControlPoint>> cells = template.cells;

		this.filmStripView.setFrameRect(template.frameRect);


		for (int index=0; index<imgFiles.size()&&index<cells.size(); ++index) {
			// Each image is loaded with a 500 by 500 bound.
			PhotoFrame frame = new PhotoFrame(ImageLoader.load(this, (String) imgFiles.get(index), 500, 500), this.getResources());
			this.getResources();
			List<ControlPoint> controlPoints = cells.get(index);
			// A cell's four points run upper-left, upper-right, lower-right, lower-left. bounds
			// takes left, top, right and bottom from them in that order, so each cell is treated
			// as an axis-aligned rectangle.
			frame.upperLeft = controlPoints.get(0);
			frame.upperRight = controlPoints.get(1);
			frame.lowerRight = controlPoints.get(2);
			frame.lowerLeft = controlPoints.get(3);
			frame.bounds = new RectF(frame.upperLeft.x, frame.upperRight.y, frame.lowerRight.x, frame.lowerLeft.y);

			frame.clipPath = new Path();
			frame.clipPath.addRoundRect(frame.bounds, 0, 0, Path.Direction.CW);
			frame.fillPaint = new Paint();
			frame.fillPaint.setColor(Color.WHITE);
			frame.strokePaint = new Paint();
			frame.strokePaint.setStyle(Paint.Style.STROKE);
			frame.strokePaint.setStrokeWidth(frame.strokeWidth);
			frame.strokePaint.setColor(Color.WHITE);

			frame.prepare();
			imgFiles.get(index);

			this.filmStripView.items.add(frame);
			FilmStripView view = this.filmStripView;
			float offSetX = frame.getOffsetX();
			float offSetY = frame.getOffsetY();
			Resources res = this.getResources();

			Object base = null;
			// The last item is the frame just added, so the scaling below applies to it.
			int baseIndex = view.items.size() -1;
			float scale;

			if(view.items.get(baseIndex) instanceof PhotoFrame)
			{
				base = view.items.get(baseIndex);

				RectF rect = ((PhotoFrame) base).bounds;

				float bitmapHeight = ((PhotoFrame) base).bitmap.getHeight();
				float bitmapWidth = ((PhotoFrame) base).bitmap.getWidth();

				// Scales to cover the frame, matching width first and switching to height if the
				// scaled height falls short. A 500 by 500 bitmap in a 300 by 400 frame gets 0.6,
				// giving height 300 < 400, so scale becomes 0.8 and the image is 400 by 400.
				scale = (float) rect.width() / bitmapWidth;

				// check height relation
				if(bitmapHeight * scale < (float) rect.height())
				{
					scale = (float) rect.height() / bitmapHeight;
				}

				((PhotoFrame) base).scaleTo(res, offSetX, offSetY, scale);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
				
		switch (v.getId()) {
		
		case R.id.image_view_change_mode:
			
			stylePanel.setVisibility(View.GONE);
			styleImageView.setImageResource(R.drawable.btn_borderstyle_normal);
			
			new ModeSwitchTask(FilmStripActivity.this).execute();
			break;
			
		case R.id.image_view_edit:
			filmStripView.setmIsEditMode(true);
			this.editImageView.setImageResource(R.drawable.btn_edit_selected);
			
			// The icon finally shown is decided by filmStripView.editMode.
			if(this.filmStripView.editMode)
				this.editImageView.setImageResource(R.drawable.btn_edit_selected);
			else
				this.editImageView.setImageResource(R.drawable.btn_edit_normal);
				
			stylePanel.setVisibility(View.GONE);
			this.styleImageView.setImageResource(R.drawable.btn_borderstyle_normal);
			
			break;

		case R.id.image_view_plain_border:
			// Each border button stores its own style code in the shared GalleryState.mode,
			// redraws the view and closes the panel.
			GalleryState.mode = 222;
			this.filmStripView.invalidate();
			stylePanel.setVisibility(View.GONE);
			this.styleImageView.setImageResource(R.drawable.btn_borderstyle_normal);
			break;

		case R.id.image_view_strip:
			GalleryState.mode = 111;
			this.filmStripView.invalidate();
			stylePanel.setVisibility(View.GONE);
			this.styleImageView.setImageResource(R.drawable.btn_borderstyle_normal);
			break;

		case R.id.image_view_no_border:
			GalleryState.mode = 333;
			this.filmStripView.invalidate();
			stylePanel.setVisibility(View.GONE);
			this.styleImageView.setImageResource(R.drawable.btn_borderstyle_normal);
			break;
		case R.id.image_view_save:
			// An empty view shows a toast instead of saving.
			if(this.filmStripView.items.size() > 0) {
				int blank = 0;
				Bitmap result = null;
				if(FilmStripView.layoutMode == 21)
				{
					// The output is sized from the frame size the layout used, not the view size.
					// With a 1080 by 1500 view and 4 images, blank = 500, width = (1080 − 500) / 2
					// + 500 + 40 = 830 and height = 500 × 4 + 40 = 2040.
					blank = filmStripView.getHeight() / 3;
					
					result = Bitmap.createBitmap((filmStripView.getWidth()
							- blank) / 2 + blank + 40, blank * imagePaths.size() + 40,
							Bitmap.Config.ARGB_8888);
				}
				else if(FilmStripView.layoutMode == 22)
				{
					// Same frame-length rule as layoutStrip. With 5 images in a 1080 by 1500 view,
					// width is 5 × 365 + 40 = 1865 and height is 365 + (1500 − 365) / 2 + 40 =
					// 972.
					int frameLength = 365;
					if((imagePaths.size() * frameLength ) < filmStripView.getWidth())
						frameLength = filmStripView.getWidth() / 3;
					
					result = Bitmap.createBitmap(imagePaths.size()	* (frameLength) + 40, frameLength 
						+ (filmStripView.getHeight() - frameLength) / 2 + 40,
							Bitmap.Config.ARGB_8888);
				}
					
				Canvas canvas = new Canvas(result);
				// The view draws at the canvas origin, so anything beyond the bitmap's size is cut
				// off.
				filmStripView.draw(canvas);
				new SaveImageTask(this, result).execute();
			} else {
				Toast.makeText(this, getString(R.string.toast_msg_save_clicked), Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.image_view_style:
			if (stylePanel.isShown()) {
				stylePanel.setVisibility(View.GONE);
				styleImageView.setImageResource(R.drawable.btn_borderstyle_normal);
			} else {
				styleImageView.setImageResource(R.drawable.btn_borderstyle_selected);
				stylePanel.setVisibility(View.VISIBLE);
			}
			break;
		}
	}
	
	/**
	 * Scans every pixel with getPixel to find the smallest box holding all pixels that differ from
	 * Color.TRANSPARENT, and returns a cropped copy. Pixels set only at (2,3) and (5,7) give left
	 * 2, top 3, width 4 and height 5. A fully transparent image leaves width at zero or below, so
	 * src itself comes back.
	 */
	public static Bitmap cropTransparentBorder(FilmStripActivity activity, Bitmap src)
	{
		int width = 0;
		int	height = 0;
			
		int top = src.getHeight();
		int	left = src.getWidth();
		int	bottom = 0;
		int right = 0;
		
		for(int x = 0; x < src.getWidth(); x++)
		{
			for(int y = 0; y < src.getHeight(); y++)
			{
				if(src.getPixel(x, y) != Color.TRANSPARENT)
				{
					top = (top > y) ? y : top;
					bottom = (bottom < y) ? y : bottom;
					left = (left > x) ? x : left;
					right = (right < x) ? x : right;
				}
			}
		}
		width = right - left + 1;
		height = bottom - top + 1;
		
		Bitmap bitmap = null;
		
		if(width > 0 && height > 0)
		{
			bitmap = Bitmap.createBitmap(src, left, top, width, height);
		}
		else
			bitmap = src;
		
		return bitmap;
	}
	
	/**
	 * Fourteen digits of local time down to the second plus .png, so two saves within one second
	 * get the same name.
	 */
	public static String createFileName(FilmStripActivity activity)
	{
		Date date = new Date();
		
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		
		String str = new StringBuilder(format.format(date)).toString();
		
		str += ".png";
		
		return str;
		
	}
	
	@Deprecated
	@SuppressLint("NewApi")
	private static Point getDisplaySize(Display d) {
	    Point size = new Point();    
	    try {    
	        d.getSize(size);    
	    } catch (NoSuchMethodError ignore) {    
	        size.x = d.getWidth();    
	        size.y = d.getHeight();    
	    }    
	    return size;
	}

	@Override
	public void onBackPressed() {
		
		// Back first closes an open style panel; only a later back deletes the work folder and
		// leaves.
		if(stylePanel.isShown())
		{
			stylePanel.setVisibility(View.GONE);
			styleImageView.setImageResource(R.drawable.btn_borderstyle_normal);
		}
		else 
		{
			deleteRecursive(new File(CategoryIcons.workPath));
			finish();
		}
		
	}
	
	/**
	 * Children are deleted before their directory, since File.delete removes only empty
	 * directories.
	 */
	private void deleteRecursive(File fileOrDirectory){
	    if (fileOrDirectory.isDirectory())
	        for (File child : fileOrDirectory.listFiles())
	            deleteRecursive(child);

	    fileOrDirectory.delete();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// Only RESULT_OK is handled. Request 131 carries sticker paths whose bitmaps come from
		// BitmapCache, 142 carries the file path of a text image, 200 does nothing in the switch,
		// and any other code returns at once.
		if(resultCode == RESULT_OK) {

			Bitmap bitmap = null;

			int	type = requestCode;
			switch(type) {
			
				case 131:{
					ArrayList<String> pathList = intent.getStringArrayListExtra("StickerpathList");
					if(pathList != null)
					{
						for(int i = 0;i<pathList.size();i++)
						{
							bitmap = BitmapCache.getInstance().get(pathList.get(i));
							
							if(bitmap != null)
							{
								filmStripView.addSticker(new StickerBitmap(bitmap, getResources()));
								
								// Each sticker starts centered in the view: a 200-pixel-wide
								// bitmap in a 1080-wide view starts at x = 440.
								filmStripView.placeSticker(FilmStripActivity.this, true, new int[]{						
									filmStripView.getWidth() / 2 - bitmap.getWidth() / 2,
									filmStripView.getHeight() / 2 - bitmap.getHeight() / 2
								});
							}
						}
						
						filmStripView.invalidate();
					}
				}
				// sticker results also go through the text image check below

				case 142:
					
					if (resultCode == RESULT_OK && intent != null) 
					{   
						String imgURL = intent.getStringExtra("textimgurl");
						
						if (imgURL != null) {
							bitmap = BitmapFactory.decodeFile(imgURL);

							if (bitmap != null) {
								filmStripView.addSticker(new StickerBitmap(bitmap, getResources()));

								filmStripView.placeSticker(FilmStripActivity.this, true, new int[]{

										filmStripView.getWidth() / 2
												- bitmap.getWidth() / 2,
										filmStripView.getHeight() / 2
												- bitmap.getHeight() / 2 });
								
								filmStripView.invalidate();
							}
						}
					}
					break;

				case 200:
					break;

				default:
					return;
			}
			
			if (intent != null) {
				Bundle bundle = intent.getExtras();
				boolean flag = false;
				if (bundle != null) {
				 flag = bundle.getBoolean("bitmapchanged");
				}

			}

			int screenWidth;
			int screenHeight;

			// With fixedSize the bound is 300 by 300; otherwise it is half the screen size taken
			// in onCreate.
			if (fixedSize) {
			// using fixed size
				screenWidth = 300;
				screenHeight = 300;
			} else {
				// using screen size
				screenWidth = screenSize.x / 2;
				screenHeight = screenSize.y / 2;
			}

			
			if (fixedSize) {
				bitmap = ImageLoader.load(this, pendingImagePath, screenWidth,
						screenHeight);
					
					for(Object obj : filmStripView.items)
					{
						if(obj.equals(null))
						{
							((StickerBitmap) obj).bitmap = bitmap;
						}
					}

					}
			 else {
				 filmStripView.invalidate();
				pendingImagePath = null;
			}
			}
		
	}
	
	@Override
	protected void onDestroy() 
	{
		// These bitmaps are static on FilmStripView, so they are recycled and set to null here,
		// leaving no reference to a recycled bitmap.
		if(FilmStripView.stripBitmap != null)
		{
			FilmStripView.stripBitmap.recycle();
			FilmStripView.stripBitmap = null;
		}
		
		if(FilmStripView.borderBitmap != null)
		{
			FilmStripView.borderBitmap.recycle();
			FilmStripView.borderBitmap = null;
		}
		
		System.gc();
		
		super.onDestroy();
	}
	
}
