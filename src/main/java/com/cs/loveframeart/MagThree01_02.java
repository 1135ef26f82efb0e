/*
 * Builds a three-slot photo collage screen: the frame number in the launching intent picks a frame
 * drawable for imgMid and the pixel polygons l, l2 and l3 that go to slots f1, f2 and f3 inside a
 * root sized from the screen width. Each slot starts with one SandboxView over a bundled demo
 * bitmap. A gallery pick is copied into mFileTemp, sent to the CropImage screen at 3:4, and
 * decoded back into the slot recorded in photoSlot. Click handlers choose which slot's view is
 * enabled, and two of them render the root to a bitmap and hand it to SaveThread. SaveThread
 * writes a JPEG on a background thread, asks the media scanner to index it, then opens a share
 * chooser or shows a toast. photoSlot and mFileTemp link the pick, crop and result steps, so a
 * pick must set photoSlot before launching the gallery.
 */
package com.cs.loveframeart;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The activity is its own click listener, so every view registered in onCreate is routed through
 * the single onClick switch keyed by view id.
 */
public class MagThree01_02 extends Activity implements View.OnClickListener {
	/**
	 * Request codes that onActivityResult switches on; the three values must stay distinct, or a
	 * crop result would be handled as a gallery pick.
	 */
	public static final int REQUEST_CODE_GALLERY = 1;

	public static final int REQUEST_CODE_TAKE_PICTURE = 2;

	public static final int REQUEST_CODE_CROP_IMAGE = 3;

	/**
	 * Name of the scratch file; onCreate places it in the external storage root when that is
	 * mounted, otherwise in the app's private files directory.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * One scratch file serves the whole round trip: the gallery stream is copied into it, its path
	 * is handed to the crop screen, and the cropped result is decoded from it again.
	 */
	private File mFileTemp;

	/**
	 * lsave is the root that is both shown and rendered to a bitmap when saving; f1, f2 and f3 are
	 * the three CustomLayout slots built in onCreate, each holding one SandboxView at child index
	 * 0.
	 */
	private FrameLayout lsave, f1, f2, f3;

	MediaScannerConnection msConn;

	/**
	 * Each SaveThread constructor creates and shows a new dialog here, and its onPostExecute
	 * dismisses whatever this field holds at that moment.
	 */
	ProgressDialog savingProcessing;

	/**
	 * Used only in onCreate to reshape the bottom bar for frames that have no third slot.
	 */
	private LinearLayout blayout, layout3;

	/**
	 * Frame artwork view; onCreate sets its image per frame number and adds it to the root after
	 * the three slots, so the frame draws over the photos.
	 */
	private ImageView imgMid;

	// width , height
	private int width, height, heights, widths;

	// text
	private TextView picOne, picTwo, txtShowStyle, txtCloseStyle, txtMix, save;

	/**
	 * Each of these opens the gallery for one slot: addPhoto1 for slot 1, addPhoto2 for slot 2,
	 * addPhoto3 for slot 3.
	 */
	private TextView addPhoto1, addPhoto2, addPhoto3;

	/**
	 * The first SandboxView put in each slot; after a crop, onActivityResult puts a new view into
	 * the slot without updating these fields.
	 */
	private View vPhoto1, vPhoto2, vPhoto3;

	/**
	 * Panels that the close buttons hide; nothing in this class shows them again.
	 */
	private RelativeLayout layoutFrame, layoutStyle;

	/**
	 * Current bitmap per slot, starting from demo resources and replaced by the decoded crop
	 * result for the slot that photoSlot names.
	 */
	private Bitmap bPhoto1, bPhoto2, bPhoto3;

	/**
	 * Each list holds points in pixels of the widths by heights root, in the order top-left,
	 * top-right, bottom-right, bottom-left when it has four; the list is passed to the matching
	 * slot's CustomLayout.
	 */
	private List<Point> l, l2, l3;// tao cac diem size bitmap de cat bitmap

	/**
	 * One thirty-eighth of the collage width, truncated; with widths 960 this is 25.
	 */
	private int iStroke;

	// which slot (1, 2 or 3) receives the picked photo
	private int photoSlot = 1;

	/**
	 * Frame number read from the launching intent; it selects both the frame drawable and the slot
	 * polygons.
	 */
	int iFrame = 1;

	/**
	 * Text view stacked last in the root, so it draws above the frame and the photos and is
	 * captured in saved images.
	 */
	TextView txtWatermark;

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Steps run in a fixed order: views are looked up, the root is sized, the frame switch fills
	 * the polygon lists using widths and heights, and only then are the slots built from those
	 * lists and stacked into the root.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before any findViewById call below, or every lookup would
		// return null.
		setContentView(R.layout.mag_three_02);

		lsave = findViewById(R.id.layout_root);
		imgMid = findViewById(R.id.img_fr);

		save = findViewById(R.id.save);
		save.setOnClickListener(this);

		layout3 = findViewById(R.id.layout_3);
		blayout = findViewById(R.id.bottom_layout);

		addPhoto1 = findViewById(R.id.add_photo_1);
		addPhoto1.setOnClickListener(this);

		addPhoto2 = findViewById(R.id.add_photo_2);
		addPhoto2.setOnClickListener(this);

		addPhoto3 = findViewById(R.id.txt_add_photo3);
		addPhoto3.setOnClickListener(this);

		txtMix = findViewById(R.id.txt_mix_style_three);
		txtMix.setOnClickListener(this);

		layoutFrame = findViewById(R.id.layout_fr);
		layoutStyle = findViewById(R.id.layout_style);
		txtCloseStyle = findViewById(R.id.txt_close_pattern);
		txtShowStyle = findViewById(R.id.txt_style);
		txtCloseStyle.setOnClickListener(this);
		txtShowStyle.setOnClickListener(this);
		findViewById(R.id.txt_close_layout).setOnClickListener(this);

		// Only widthPixels drives the collage size below; the screen height is read but the root's
		// height is derived from the width.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		// The cast requires lsave's parent to be a LinearLayout; the fields are changed in place
		// on the existing params during onCreate, before the first layout pass measures the root.
		LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) lsave
				.getLayoutParams();
		// Both sizes scale from the screen width, giving a 2:3 root; on a 1080 pixel wide screen
		// heights = 12960 / 9 = 1440 and widths = 8640 / 9 = 960, and the worked numbers below use
		// these.
		heights = (width * 12) / 9;
		widths = (width * 8) / 9;

		// Integer division truncates: 960 / 38 is 25.26, stored as 25.
		iStroke = widths / 38;
		lParams.width = widths;
		lParams.height = heights;

		picOne = findViewById(R.id.photo_1);
		picOne.setOnClickListener(this);

		picTwo = findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);

		// The storage state is checked once here, so the scratch file location is fixed for the
		// life of this activity.
		if (Environment.MEDIA_MOUNTED
				.equals(Environment.getExternalStorageState()))
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		else
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);

		// The same typeface from the assets folder is applied to every text control and later to
		// the watermark.
		Typeface typeface = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(typeface);
		addPhoto2.setTypeface(typeface);
		save.setTypeface(typeface);
		picOne.setTypeface(typeface);
		picTwo.setTypeface(typeface);
		addPhoto3.setTypeface(typeface);
		txtCloseStyle.setTypeface(typeface);
		txtShowStyle.setTypeface(typeface);
		txtMix.setTypeface(typeface);

		// The lists start empty; a frame number with no case below leaves all three empty when the
		// slots are built.
		l = new ArrayList<Point>();
		l2 = new ArrayList<Point>();
		l3 = new ArrayList<Point>();

		// Falls back to frame 1 when the intent carries no value under that key.
		iFrame = getIntent().getIntExtra(
				ChoiceFrameActivityStylePortrait.NUMBERFRAME, 1);

		// Only frames 43, 45 and 46 keep the third row, and only those cases below give l3 a
		// four-point area; every other frame hides layout3 and sets the bottom bar's weight sum to
		// 60.
		if (iFrame == 43 || iFrame == 45 || iFrame == 46) {
		} else {
			blayout.setWeightSum(60);
			layout3.setVisibility(View.GONE);
		}

		// Each case sets the frame drawable and fills l and l2 with corner points; in most cases
		// l3 gets one point, so only frames 43, 45 and 46 give the third slot four corners.
		switch (iFrame) {

		case 1:
			imgMid.setImageResource(R.drawable.f1);
			// Frame 1: slot 1 is the top piece above a slanted cut and slot 2 is everything below
			// it; the two lists share the cut edge so the pieces meet without a gap.
			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));
			// With heights 1440, 0.2F gives y 288 on the right edge.
			l.add(new Point((int) (widths * 1), (int) (heights * 0.2F)));
			// 0.57F times 1440 is 820.8, truncated by the cast to 820, so the cut runs from (0,
			// 820) to (960, 288).
			l.add(new Point((int) (widths * 0), (int) (heights * 0.57F)));

			// A fresh list replaces the one created before the switch, while l keeps using its
			// original list; either way the slots read these fields only after the switch.
			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.57F)));
			l2.add(new Point((int) (widths * 1), (int) (heights * 0.2F)));
			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			// A single point, not a polygon, so slot 3 gets no area for this frame.
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 2:
			// Frames 2 to 5 split the root straight across at half height: slot 1 covers y 0 to
			// 720 and slot 2 covers y 720 to 1440 at heights 1440.
			imgMid.setImageResource(R.drawable.f2);
			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			l.add(new Point((int) (widths * 1), (int) (heights * 0.5F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.5F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 3:
			imgMid.setImageResource(R.drawable.f3);
			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			l.add(new Point((int) (widths * 1), (int) (heights * 0.5F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));
			l2.add(new Point((int) (widths * 1), (int) (heights * 0.5F)));
			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));

			break;

		case 4:
			imgMid.setImageResource(R.drawable.f4);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			l.add(new Point((int) (widths * 1), (int) (heights * 0.5F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.5F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 5:
			imgMid.setImageResource(R.drawable.f5);
			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			l.add(new Point((int) (widths * 1), (int) (heights * 0.5F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.5F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 6:
			imgMid.setImageResource(R.drawable.f6);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			// Frames 6 to 9 use a slanted cut from (0, 792) on the left to (960, 648) on the
			// right, from 0.55F and 0.45F of 1440.
			l.add(new Point((int) (widths * 1), (int) (heights * 0.45F)));
			l.add(new Point((int) (widths * 0), (int) (heights * 0.55F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.55F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.45F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 7:
			imgMid.setImageResource(R.drawable.f7);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			l.add(new Point((int) (widths * 1), (int) (heights * 0.45F)));
			l.add(new Point((int) (widths * 0), (int) (heights * 0.55F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.55F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.45F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 8:
			imgMid.setImageResource(R.drawable.f8);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			l.add(new Point((int) (widths * 1), (int) (heights * 0.45F)));
			l.add(new Point((int) (widths * 0), (int) (heights * 0.55F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.55F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.45F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 9:
			imgMid.setImageResource(R.drawable.f9);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			l.add(new Point((int) (widths * 1), (int) (heights * 0.45F)));
			l.add(new Point((int) (widths * 0), (int) (heights * 0.55F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.55F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.45F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 10:
			imgMid.setImageResource(R.drawable.f10);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));// 1
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));// 2

			// Frames 10 to 15 slant the other way: the cut sits lower on the right edge than on
			// the left, where it is at half height, 720.
			l.add(new Point((int) (widths * 1), (int) (heights * 0.65F)));// 3

			l.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));// 4

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));// giong
																			// 4

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.65F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 11:
			imgMid.setImageResource(R.drawable.f11);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));// 1
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));// 2

			l.add(new Point((int) (widths * 1), (int) (heights * 0.65F)));// 3

			l.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));// 4

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));// giong
																			// 4

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.65F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 12:
			imgMid.setImageResource(R.drawable.f12);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));// 1
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));// 2

			l.add(new Point((int) (widths * 1), (int) (heights * 0.65F)));// 3

			l.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));// 4

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));// giong
																			// 4

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.65F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 13:
			imgMid.setImageResource(R.drawable.f13);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));// 1
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));// 2

			l.add(new Point((int) (widths * 1), (int) (heights * 0.65F)));// 3

			l.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));// 4

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));// giong
																			// 4

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.65F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 14:
			imgMid.setImageResource(R.drawable.f14);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));// 1
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));// 2

			l.add(new Point((int) (widths * 1), (int) (heights * 0.65F)));// 3

			l.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));// 4

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));// giong
																			// 4

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.65F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 15:
			imgMid.setImageResource(R.drawable.f15);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));// 1
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));// 2

			l.add(new Point((int) (widths * 1), (int) (heights * 0.65F)));// 3

			l.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));// 4

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));// giong
																			// 4

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.65F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 16:
			imgMid.setImageResource(R.drawable.f16);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			// Frames 16 and 17 cut from (0, 720) on the left to (960, 1008) on the right, from
			// 0.5F and 0.7F of 1440.
			l.add(new Point((int) (widths * 1), (int) (heights * 0.7F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.7F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 17:
			imgMid.setImageResource(R.drawable.f17);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			l.add(new Point((int) (widths * 1), (int) (heights * 0.7F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.7F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();// cho tranh null
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 18:
			imgMid.setImageResource(R.drawable.f18);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			// Frames 18 to 23 split straight across at 0.45F of the height, y 648 when heights is
			// 1440.
			l.add(new Point((int) (widths * 1), (int) (heights * 0.45F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.45F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.45F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.45F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 19:
			imgMid.setImageResource(R.drawable.f19);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			l.add(new Point((int) (widths * 1), (int) (heights * 0.45F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.45F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.45F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.45F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 20:
			imgMid.setImageResource(R.drawable.f20);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			l.add(new Point((int) (widths * 1), (int) (heights * 0.45F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.45F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.45F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.45F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 21:
			imgMid.setImageResource(R.drawable.f21);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			l.add(new Point((int) (widths * 1), (int) (heights * 0.45F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.45F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.45F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.45F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 22:
			imgMid.setImageResource(R.drawable.f22);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			l.add(new Point((int) (widths * 1), (int) (heights * 0.45F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.45F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.45F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.45F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 23:
			imgMid.setImageResource(R.drawable.f23);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			l.add(new Point((int) (widths * 1), (int) (heights * 0.45F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.45F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.45F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.45F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 24:
			imgMid.setImageResource(R.drawable.f24);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			// Frame 24 has a steep cut: 0.8F gives y 1152 on the right edge and 0.4F gives y 576
			// on the left.
			l.add(new Point((int) (widths * 1), (int) (heights * 0.8F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.4F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.4F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.8F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 25:
			imgMid.setImageResource(R.drawable.f25);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			// Frames 25 to 27 split straight across at 0.52F, which is 748.8 truncated to 748.
			l.add(new Point((int) (widths * 1), (int) (heights * 0.52F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.52F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.52F)));// giong
																			// 4

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.52F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 26:
			imgMid.setImageResource(R.drawable.f26);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			l.add(new Point((int) (widths * 1), (int) (heights * 0.52F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.52F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.52F)));// giong
																			// 4

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.52F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 27:
			imgMid.setImageResource(R.drawable.f27);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			l.add(new Point((int) (widths * 1), (int) (heights * 0.52F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.52F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.52F)));// giong
																			// 4

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.52F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 28:
			imgMid.setImageResource(R.drawable.f28);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			// Frame 28 gives slot 1 the whole root, while l2 and l3 hold one point each, so only
			// the first slot has an area.
			l.add(new Point((int) (widths * 1), (int) (heights * 1)));

			l.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.52F)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 29:
			imgMid.setImageResource(R.drawable.f29);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			// Frame 29 splits straight across at 0.41F of the height, 590.4 truncated to 590.
			l.add(new Point((int) (widths * 1), (int) (heights * 0.41F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.41F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.41F)));// giong
																			// 4

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.41F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 30:
			imgMid.setImageResource(R.drawable.f30);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			// Frames 30 to 32 cut from (0, 720) on the left up to (960, 288) on the right.
			l.add(new Point((int) (widths * 1), (int) (heights * 0.2F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.2F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 31:
			imgMid.setImageResource(R.drawable.f31);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			l.add(new Point((int) (widths * 1), (int) (heights * 0.2F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.2F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 32:
			imgMid.setImageResource(R.drawable.f32);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			l.add(new Point((int) (widths * 1), (int) (heights * 0.2F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.2F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 33:
			imgMid.setImageResource(R.drawable.f33);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			// Frames 33 to 35, 37, 38, 41 and 42 repeat the straight half-height split of frames 2
			// to 5.
			l.add(new Point((int) (widths * 1), (int) (heights * 0.5F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));// giong
																			// 4

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.5F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 34:
			imgMid.setImageResource(R.drawable.f34);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			l.add(new Point((int) (widths * 1), (int) (heights * 0.5F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));// giong
																			// 4

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.5F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 35:
			imgMid.setImageResource(R.drawable.f35);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			l.add(new Point((int) (widths * 1), (int) (heights * 0.5F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));// giong
																			// 4

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.5F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 36:
			imgMid.setImageResource(R.drawable.f36);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			// Frame 36 splits straight across at 0.54F, 777.6 truncated to 777.
			l.add(new Point((int) (widths * 1), (int) (heights * 0.54F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.54F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.54F)));// giong
																			// 4

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.54F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 37:
			imgMid.setImageResource(R.drawable.f37);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			l.add(new Point((int) (widths * 1), (int) (heights * 0.5F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.5F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 1)));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * 0), (int) (heights * 0.7F)));
			break;

		case 38:
			imgMid.setImageResource(R.drawable.f38);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			l.add(new Point((int) (widths * 1), (int) (heights * 0.5F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.5F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * (1))));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * (0.0)), (int) (heights * (0.7F))));
			break;

		case 39:
			imgMid.setImageResource(R.drawable.f39);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			// Frames 39 and 40 cut from (0, 288) on the left down to (960, 792) on the right.
			l.add(new Point((int) (widths * 1), (int) (heights * 0.55F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.2F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.2F)));// giong
																			// 4

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.55F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * (1.0))));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * (0.0)), (int) (heights * (0.7F))));
			break;

		case 40:
			imgMid.setImageResource(R.drawable.f40);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			l.add(new Point((int) (widths * 1), (int) (heights * 0.55F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.2F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.2F)));// giong
																			// 4

			l2.add(new Point((int) (widths * (1)), (int) (heights * (0.55F))));

			l2.add(new Point((int) (widths * 1), (int) (heights * (1.0))));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * (0.0)), (int) (heights * (0.7F))));
			break;

		case 41:
			imgMid.setImageResource(R.drawable.f41);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			l.add(new Point((int) (widths * 1), (int) (heights * 0.5F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.5F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * (1))));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * (0)), (int) (heights * (0.7F))));
			break;

		case 42:
			imgMid.setImageResource(R.drawable.f42);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			l.add(new Point((int) (widths * 1), (int) (heights * 0.5F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0), (int) (heights * 0.5F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * 0.5F)));

			l2.add(new Point((int) (widths * 1), (int) (heights * (1))));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * (0)), (int) (heights * (0.7F))));
			break;

		case 43:
			imgMid.setImageResource(R.drawable.f43);

			// Frame 43 is the first three-area layout: x 0.41F of 960 truncates to 393, so slot 1
			// is the left column above y 720, slot 2 is the full-height right column from x 393,
			// and slot 3 is the left column below y 720.
			l.add(new Point((int) (0), (int) (0)));
			l.add(new Point((int) (widths * 0.41F), (int) (0)));
			l.add(new Point((int) (widths * 0.41F), (int) (heights * 0.5F)));
			l.add(new Point((int) (0), (int) (heights * 0.5F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * 0.41F), (int) (0)));
			l2.add(new Point((int) (widths), (int) (0)));
			l2.add(new Point((int) (widths), (int) (heights)));
			l2.add(new Point((int) (widths * 0.41F), (int) (heights)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (0), (int) (heights * 0.5F)));
			l3.add(new Point((int) (widths * 0.41F), (int) (heights * 0.5F)));
			l3.add(new Point((int) (widths * 0.41F), (int) (heights)));
			l3.add(new Point((int) (0), (int) (heights)));
			break;

		case 44:
			imgMid.setImageResource(R.drawable.f44);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			// Frame 44 splits straight across at 0.47F, 676.8 truncated to 676.
			l.add(new Point((int) (widths * 1), (int) (heights * 0.47F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.47F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * (0)), (int) (heights * (0.47F))));
			// giong 4

			l2.add(new Point((int) (widths * (1)), (int) (heights * (0.47F))));

			l2.add(new Point((int) (widths * 1), (int) (heights * (1))));
			l2.add(new Point((int) (widths * 0), (int) (heights * 1)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * (0)), (int) (heights * (0.7F))));
			break;

		case 45:
			imgMid.setImageResource(R.drawable.f45);

			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			// Frame 45 puts slots 1 and 2 side by side at x 480 above y 691, from 0.48F of 1440,
			// and gives slot 3 the full width below that line.
			l.add(new Point((int) (widths * 0.5F), (int) (heights * 0)));

			l.add(new Point((int) (widths * 0.5F), (int) (heights * 0.48F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.48F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * (0.5F)), (int) (heights * (0.0))));

			l2.add(new Point((int) (widths * (1)), (int) (heights * (0.0))));

			l2.add(new Point((int) (widths * 1), (int) (heights * (0.48F))));
			l2.add(new Point((int) (widths * 0.5F), (int) (heights * 0.48F)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * (0)), (int) (heights * (0.48F))));
			l3.add(new Point((int) (widths * (1)), (int) (heights * (0.48F))));
			l3.add(new Point((int) (widths * 1), (int) (heights * (1))));
			l3.add(new Point((int) (widths * 0), (int) (heights * 1)));
			break;

		case 46:
			imgMid.setImageResource(R.drawable.f46);

			// Frame 46 stacks three full-width bands: y 0 to 518, 518 to 1022 and 1022 to 1440,
			// from 0.36F and 0.71F of 1440.
			l.add(new Point((int) (widths * 0), (int) (heights * 0)));
			l.add(new Point((int) (widths * 1), (int) (heights * 0)));

			l.add(new Point((int) (widths * 1), (int) (heights * 0.36F)));

			l.add(new Point((int) (widths * 0), (int) (heights * 0.36F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (widths * (0.0)), (int) (heights * (0.36F))));
			// giong 4

			l2.add(new Point((int) (widths * (1)), (int) (heights * (0.36F))));

			l2.add(new Point((int) (widths * 1), (int) (heights * (0.71F))));
			l2.add(new Point((int) (widths * (0)), (int) (heights * (0.71F))));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (widths * (0)), (int) (heights * (0.71F))));
			l3.add(new Point((int) (widths * (1)), (int) (heights * (0.71F))));
			l3.add(new Point((int) (widths * 1), (int) (heights * (1))));
			l3.add(new Point((int) (widths * 0), (int) (heights * 1)));
			break;

		// There is no case 47, so frame 47 reaches the default branch; frame 48 is a half-height
		// split with a one-point l3.
		case 48:
			imgMid.setImageResource(R.drawable.f48);
			l.add(new Point((int) (0), (int) (0)));
			l.add(new Point((int) (widths), (int) (0)));
			l.add(new Point((int) (widths), (int) (heights * 0.5F)));
			l.add(new Point((int) (0), (int) (heights * 0.5F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (0), (int) (heights * 0.5F)));
			l2.add(new Point((int) (widths), (int) (heights * (0.5F))));
			l2.add(new Point((int) (widths), (int) (heights)));
			l2.add(new Point((int) (0), (int) (heights)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (0), (int) (heights * 0.71F)));
			break;

		case 49:
			imgMid.setImageResource(R.drawable.f49);
			// Frames 49 and 53 give slot 1 the whole root and leave the other two slots with one
			// point each.
			l.add(new Point((int) (0), (int) (0)));
			l.add(new Point((int) (widths), (int) (0)));
			l.add(new Point((int) (widths), (int) (heights)));
			l.add(new Point((int) (0), (int) (heights)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (0), (int) (heights * 0.5F)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (0), (int) (heights * 0.71F)));
			break;

		case 50:
			imgMid.setImageResource(R.drawable.f50);
			l.add(new Point((int) (0), (int) (0)));
			l.add(new Point((int) (widths), (int) (0)));
			l.add(new Point((int) (widths), (int) (heights * 0.5F)));
			l.add(new Point((int) (0), (int) (heights * 0.5F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (0), (int) (heights * 0.5F)));
			l2.add(new Point((int) (widths), (int) (heights * (0.5F))));
			l2.add(new Point((int) (widths), (int) (heights)));
			l2.add(new Point((int) (0), (int) (heights)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (0), (int) (heights * 0.71F)));
			break;

		case 51:
			imgMid.setImageResource(R.drawable.f51);
			l.add(new Point((int) (0), (int) (0)));
			l.add(new Point((int) (widths), (int) (0)));
			// Frame 51 splits at 0.42F, which is 604.8 truncated to 604.
			l.add(new Point((int) (widths), (int) (heights * 0.42F)));
			l.add(new Point((int) (0), (int) (heights * 0.42F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (0), (int) (heights * 0.42F)));
			l2.add(new Point((int) (widths), (int) (heights * (0.42F))));
			l2.add(new Point((int) (widths), (int) (heights)));
			l2.add(new Point((int) (0), (int) (heights)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (0), (int) (heights * 0.71F)));
			break;

		case 52:
			imgMid.setImageResource(R.drawable.f52);
			l.add(new Point((int) (0), (int) (0)));
			l.add(new Point((int) (widths), (int) (0)));
			// Frame 52 splits at 0.38F, which is 547.2 truncated to 547.
			l.add(new Point((int) (widths), (int) (heights * 0.38F)));
			l.add(new Point((int) (0), (int) (heights * 0.38F)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (0), (int) (heights * 0.38F)));
			l2.add(new Point((int) (widths), (int) (heights * (0.38F))));
			l2.add(new Point((int) (widths), (int) (heights)));
			l2.add(new Point((int) (0), (int) (heights)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (0), (int) (heights * 0.71F)));
			break;

		case 53:
			imgMid.setImageResource(R.drawable.f53);
			l.add(new Point((int) (0), (int) (0)));
			l.add(new Point((int) (widths), (int) (0)));
			l.add(new Point((int) (widths), (int) (heights)));
			l.add(new Point((int) (0), (int) (heights)));

			l2 = new ArrayList<Point>();
			l2.add(new Point((int) (0), (int) (heights * 0.4F)));

			l3 = new ArrayList<Point>();
			l3.add(new Point((int) (0), (int) (heights * 0.71F)));
			break;

		// An unmatched frame number leaves imgMid with whatever image the layout gave it and all
		// three polygon lists empty.
		default:
			break;
		}

		// -----------------------------------------------------------------------------
		bPhoto1 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_one);
		// Each SandboxView wraps one bitmap and becomes the only child of its slot, which is what
		// onClick reaches with getChildAt(0).
		vPhoto1 = new SandboxView(this, bPhoto1);
		// Each slot gets its own polygon list built above, so the switch must run before these
		// constructors.
		f1 = new CustomLayout(this, l, -1, 0); // v=1 photo, = 0 background
		f1.addView(vPhoto1);

		bPhoto2 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		f2 = new CustomLayout(this, l2, -1, 0); // v=1 photo, = 0 background
		f2.addView(vPhoto2);

		bPhoto3 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		f3 = new CustomLayout(this, l3, -1, 0); // v=1 photo, = 0 background
		f3.addView(vPhoto3);

		// Clearing the root first means any children it inflated with are dropped; if imgMid is
		// one of them this is what lets it be added again, because addView rejects a view that
		// still has a parent.
		lsave.removeAllViews();
		// add watermark
		txtWatermark = new TextView(getApplicationContext());
		txtWatermark.setText("");
		txtWatermark.setTextColor(Color.BLACK);
		// With widths 960 and heights 1440 the offsets are 960 / 2.75 = 349.1 across and 1440 /
		// 2.09 = 689.0 down.
		txtWatermark.setX(widths / 2.75F);
		txtWatermark.setY(heights / 2.09F);
		txtWatermark.setTypeface(typeface);
		// heights / 60 is integer division, so 1440 gives a text size of 24 in the default unit of
		// setTextSize.
		txtWatermark.setTextSize(heights / 60);

		// Children added later draw on top, so the final stack from bottom to top is slot 1, slot
		// 2, slot 3, the frame image, then the watermark.
		lsave.addView(f1);
		lsave.addView(f2);
		lsave.addView(f3);
		lsave.addView(imgMid);
		lsave.addView(txtWatermark);

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		Animation animation;
		Bitmap b;
		switch (v.getId()) {
		// Selects slot 2 and plays the scale animation on that whole slot so the user sees which
		// one is active.
		case R.id.photo2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f2.startAnimation(animation);
			break;
		case R.id.photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f1.startAnimation(animation);
			break;
		// ---------------------------------
		case R.id.add_photo_1:
			// The same enable pattern as the select buttons runs before the gallery opens, so the
			// slot being filled is also the active one.
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			// Must be set before startActivityForResult, because onActivityResult reads it to
			// decide which slot gets the cropped image.
			photoSlot = 1;
			intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// These extras ride on the pick intent only; the aspect used for cropping is set again
			// in startCropImage.
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;

		case R.id.add_photo_2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			photoSlot = 2;
			intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;

		// This id selects slot 3 and animates it, the same as the photo select buttons do for
		// slots 1 and 2; it does not save anything.
		case R.id.save:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f3.startAnimation(animation);
			break;

		case R.id.txt_add_photo3:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			photoSlot = 3;
			intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 4);
			intent.putExtra("outputX", 1200);
			intent.putExtra("outputY", 1800);
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
			break;

		// Renders the current collage on the UI thread, then saves it in the background with share
		// set, so a successful save opens the chooser.
		case R.id.txt_style:
			b = getBitmapFromView(lsave);
			new SaveThread(b, true).execute();
			break;

		// Same render and save as above but with share off, so the result is only reported with a
		// toast.
		case R.id.txt_mix_style_three:
			b = getBitmapFromView(lsave);
			new SaveThread(b, false).execute();
			break;

		// Hides the panel; nothing here makes it visible again.
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;

		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Draws a view into a new bitmap the size of its current bounds; the view must already be laid
	 * out, since a width or height of zero makes Bitmap.createBitmap throw.
	 */
	public static Bitmap getBitmapFromView(View view) {
		// ARGB_8888 uses 4 bytes per pixel, so a 960 by 1440 root takes 5,529,600 bytes.
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable = view.getBackground();
		// The background is painted first and the view over it; with no background, drawing a
		// transparent color over a fresh bitmap leaves every pixel transparent, and JPEG has no
		// alpha.
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		view.draw(canvas);
		return returnedBitmap;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results return here before any request-specific work or the call to
		// super.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:
			try {
				// Copies the picked image into the scratch file so the crop screen can work on a
				// plain file path rather than a content URI.
				InputStream inputStream = getContentResolver().openInputStream(
						data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();
				// The crop screen starts only after both streams are closed, so it reads a fully
				// written file; any exception skips it and is only logged.
				startCropImage();

			} catch (Exception e) {
				Log.e("<>", "Error while creating temp file", e);
			}
			break;
		// Nothing is copied for this code; cropping opens on whatever the scratch file already
		// holds.
		case REQUEST_CODE_TAKE_PICTURE:
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:
			// A missing path ends the handling early, without decoding anything or calling super.
			String path = data.getStringExtra(CropImage.IMAGE_PATH);
			if (path == null)
				return;
			// The image is decoded from the scratch file that was given to the crop screen as
			// IMAGE_PATH, not from the returned path; photoSlot picks the slot that gets it.
			if (photoSlot == 1) {
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView s = new SandboxView(getBaseContext(), bPhoto1);
				// Removing the old view before adding the new one keeps exactly one child at index
				// 0, which onClick depends on.
				f1.removeAllViews();
				f1.addView(s);
			} else if (photoSlot == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView s = new SandboxView(getBaseContext(), bPhoto2);
				f2.removeAllViews();
				f2.addView(s);
			} else if (photoSlot == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				SandboxView s = new SandboxView(getBaseContext(), bPhoto3);
				f3.removeAllViews();
				f3.addView(s);
			}
			break;
		}
		// Reached for all handled codes except the early returns above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Hands the scratch file to the crop screen with scaling on and a fixed 3:4 aspect; its result
	 * comes back to onActivityResult under REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
		intent.putExtra(CropImage.SCALE, true);

		intent.putExtra(CropImage.ASPECT_X, 3);
		intent.putExtra(CropImage.ASPECT_Y, 4);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies until read returns -1, writing only the bytes each read returned; a 2500 byte stream
	 * read in full chunks goes as 1024, 1024, then 452. Neither stream is closed here; the caller
	 * closes both.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Runs on SaveThread's background thread: writes the bitmap as a JPEG under a LoveFrameArt
	 * folder in external storage and returns its path, or an empty string if writing fails.
	 */
	public String savePhoto(Bitmap bitmap) {
		File sdCardDirectory = new File(Environment.getExternalStorageDirectory(),
				"LoveFrameArt");
		// mkdir creates one level only and returns false when the folder already exists; the
		// result is not checked, and a missing folder makes the stream constructor below throw.
		sdCardDirectory.mkdir();
		// The name joins month, day, year, hour, minute and second with no separators;
		// Calendar.MONTH counts from 0, and fromInt does not pad single digits.
		Calendar calendar = Calendar.getInstance();
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(fromInt(calendar.get(Calendar.MONTH)));
		stringBuilder.append(fromInt(calendar.get(Calendar.DAY_OF_MONTH)));
		stringBuilder.append(fromInt(calendar.get(Calendar.YEAR)));
		stringBuilder.append(fromInt(calendar.get(Calendar.HOUR_OF_DAY)));
		stringBuilder.append(fromInt(calendar.get(Calendar.MINUTE)));
		stringBuilder.append(fromInt(calendar.get(Calendar.SECOND)));
		File image = new File(sdCardDirectory, stringBuilder.toString() + ".jpg");

		FileOutputStream outStream;
		try {
			outStream = new FileOutputStream(image);
			// Quality 100 is the highest JPEG setting; the stream is flushed and closed before
			// scanning so the scanner sees the complete file.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
			outStream.flush();
			outStream.close();
			// Scanning is requested before the path is returned, and finishes asynchronously
			// through the connection callbacks.
			scanPhoto(image.toString());
			return image.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any exception while writing ends here, and SaveThread reads the empty return as a failed
		// save.
		return "";
	}

	/**
	 * Background task for one save: the constructor shows the progress dialog on the calling
	 * thread, doInBackground writes the file, and onPostExecute dismisses the dialog and reports
	 * or shares the result.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;

		private boolean share;

		private String linkSave = "";

		/**
		 * Shows the dialog at construction, so it must be created on the UI thread, as onClick
		 * does.
		 */
		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(MagThree01_02.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Only file writing happens off the UI thread; the bitmap was already rendered by
			// onClick before this task started.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismisses the dialog held in the shared field, which is this task's own unless
			// another save replaced it.
			savingProcessing.dismiss();
			// The chooser opens only when a path came back and share is set; otherwise a toast
			// tells whether the photo was saved.
			if (!linkSave.equals("") && share) {
				// A send intent with an image type, fixed subject and body text, and the saved
				// file attached as the stream extra.
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("image/*");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sendIntent.putExtra(Intent.EXTRA_TEXT,
						"Here is the share content body");
				// The URI is built from the file path returned by savePhoto, so it points at the
				// JPEG just written.
				Uri uriToImage = Uri.fromFile(new File(linkSave));
				sendIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);
				startActivity(Intent.createChooser(sendIntent, "Share via"));
			} else {
				Toast.makeText(MagThree01_02.this, linkSave.equals("")
						? "Photo could not be saved" : "Photo is saved to LoveFrameArt folder",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Plain decimal conversion with no padding: 5 becomes "5", not "05".
	 */
	public String fromInt(int val) {
		return String.valueOf(val);
	}

	/**
	 * Makes the saved file visible to media queries. Each call makes its own connection (msConn
	 * holds the latest), and its callbacks scan and disconnect through that one.
	 */
	public void scanPhoto(final String imageFileName) {
		// A one-element array lets the anonymous client reach the connection object that is
		// created in the same statement, which a plain local variable could not do there.
		final MediaScannerConnection[] conn = new MediaScannerConnection[1];
		// The client scans the file once the connection is up and disconnects when the scan
		// completes, so each call cleans up its own connection.
		msConn = conn[0] = new MediaScannerConnection(MagThree01_02.this,
				new MediaScannerConnection.MediaScannerConnectionClient() {
					@Override
					public void onMediaScannerConnected() {
						conn[0].scanFile(imageFileName, null);
					}

					@Override
					public void onScanCompleted(String path, Uri uri) {
						conn[0].disconnect();
					}
				});
		// connect only starts the binding; onMediaScannerConnected runs later, after scanPhoto and
		// savePhoto have already returned.
		conn[0].connect();
	}

}
