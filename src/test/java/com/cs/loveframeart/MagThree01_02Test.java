/*
 * Robolectric tests that drive MagThree01_02 through its views. They open a frame by intent extra,
 * render the canvas with getBitmapFromView and compare pixels, and send synthetic touches. They
 * also play the gallery and crop results through ShadowActivity, and check saves through toasts,
 * written files and started intents. Work the activity posts is reached by idling the main looper,
 * and waitFor polls for results that arrive later. Start reuses the static helpers, and Media
 * counts media-store calls, holding them until released.
 */
package com.cs.loveframeart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The jobs of MagThree01_02 on a 360 x 700 px screen: the canvas is 320 x 480. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h700dp-mdpi")
public class MagThree01_02Test {
	/**
	 * The colours the tests expect in slot 1 and slot 2 while no photo has been added; pixels are
	 * compared against them exactly.
	 */
	static final int DEMO_ONE = 0xFF2060C0, DEMO_TWO = 0xFFE08020;

	/**
	 * A null frame sends no extra at all. Idling the looper after setup runs the posted layout and
	 * drawing work before any assertion.
	 */
	static MagThree01_02 open(Integer frame) {
		Intent intent = new Intent();
		if (frame != null)
			intent.putExtra(ChoiceFrameActivityStylePortrait.NUMBERFRAME, frame);
		MagThree01_02 activity = Robolectric
				.buildActivity(MagThree01_02.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Slot containers are the canvas's children in slot order, each holding its photo view as
	 * child 0, so slotPhoto(a, 2) is child 1's first child.
	 */
	static ViewGroup canvas(Activity activity) {
		return activity.findViewById(R.id.layout_root);
	}

	static View slotPhoto(Activity activity, int slot) {
		return ((ViewGroup) canvas(activity).getChildAt(slot - 1)).getChildAt(0);
	}

	/**
	 * Renders the whole canvas with the activity's own getBitmapFromView, so the pixel includes
	 * the frame art drawn over the slots.
	 */
	static int pixel(Activity activity, int x, int y) {
		return MagThree01_02.getBitmapFromView(canvas(activity)).getPixel(x, y);
	}

	/**
	 * Idling after the click runs anything the click posted to the main thread.
	 */
	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Polls at most 200 times, 50 ms apart (about ten seconds), idling the looper each time so
	 * results posted back can land; past that the assertion fails the test.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue(i < 200);
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Plays the gallery's part for an add-photo control, then runs the crop screen it starts. */
	static void addPhoto(MagThree01_02 activity, int control, File picture) {
		ShadowActivity shadow = shadowOf(activity);
		click(activity, control);
		// The click must have started an ACTION_PICK for REQUEST_CODE_GALLERY, taken here from the
		// shadow's queue of started-for-result intents.
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(MagThree01_02.REQUEST_CODE_GALLERY, pick.requestCode);
		// The reply carries a file URI of the picture, as a gallery would.
		shadow.receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picture)));
		// Handling the pick must start the crop activity next; CropImage is then built from that
		// very intent and set up, and its result and data are fed back.
		Intent cropIntent = shadow.getNextStartedActivityForResult().intent;
		CropImage crop = Robolectric.buildActivity(CropImage.class, cropIntent)
				.setup().get();
		shadow.receiveResult(cropIntent, shadowOf(crop).getResultCode(),
				shadowOf(crop).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		// Clearing the queue means later checks in the same test start from no pending intents.
		shadow.clearNextStartedActivities();
	}

	/**
	 * A gap under 12 per channel absorbs JPEG loss; alpha is not compared.
	 */
	static boolean near(int expected, int actual) {
		return Math.abs(Color.red(expected) - Color.red(actual)) < 12
				&& Math.abs(Color.green(expected) - Color.green(actual)) < 12
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 12;
	}

	/**
	 * Sends DOWN, four MOVEs each a quarter of dy, then UP, all at the same x; going through
	 * dispatchTouchEvent lets the view tree route them as real touches.
	 */
	static void drag(View view, float x, float y, float dy) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 4; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x,
					y + dy * i / 4, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	@Test
	public void frameLaysItsSlotsUnderTheArtCutToTheirShapes() {
		MagThree01_02 activity = open(43);
		// On this 360 dp mdpi screen the canvas is 320 x 480 px.
		assertEquals(320, canvas(activity).getWidth());
		assertEquals(480, canvas(activity).getHeight());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_3).getVisibility());
		// slot 1 top left, slot 2 the right side, slot 3 bottom left; the frame's border over all
		assertEquals(DEMO_ONE, pixel(activity, 60, 120));
		assertEquals(DEMO_TWO, pixel(activity, 250, 120));
		assertEquals(DEMO_TWO, pixel(activity, 250, 400));
		assertEquals(DEMO_ONE, pixel(activity, 60, 400));
		// The corner pixel belongs to the frame art, not to slot 1.
		assertNotEquals(DEMO_ONE, pixel(activity, 1, 1));

		// no extra: frame 1, two slots split by a sloping cut, no third control
		activity = open(null);
		assertEquals(View.GONE, activity.findViewById(R.id.layout_3).getVisibility());
		assertEquals(60f, ((LinearLayout) activity.findViewById(R.id.bottom_layout))
				.getWeightSum(), 0f);
		assertEquals(DEMO_ONE, pixel(activity, 30, 240));
		assertEquals(DEMO_TWO, pixel(activity, 290, 130));
		assertEquals(DEMO_TWO, pixel(activity, 160, 440));

		// a frame with no case shows no photo at all
		assertEquals(0, pixel(open(47), 160, 240));
	}

	@Test
	public void photoControlsEnableOnlyTheirSlot() {
		MagThree01_02 activity = open(43);
		// The nth control must enable only slot n's photo; the third control tried is save, so
		// save enables slot 3.
		int[] controls = { R.id.photo_1, R.id.photo2, R.id.save };
		for (int chosen = 1; chosen <= 3; chosen++) {
			activity.findViewById(controls[chosen - 1]).performClick();
			for (int slot = 1; slot <= 3; slot++)
				assertEquals(slot == chosen, slotPhoto(activity, slot).isEnabled());
			// The chosen slot's container also gets an animation set on it.
			assertTrue(canvas(activity).getChildAt(chosen - 1).getAnimation() != null);
		}
	}

	@Test
	public void dragMovesOnlyTheEnabledSlotsPhoto() {
		MagThree01_02 activity = open(43);
		// slot 1 disabled: the drag passes on to slot 2, whose photo moves down off its white
		// background
		click(activity, R.id.photo2);
		// The drag starts at (60, 200), inside slot 1, and moves down 100 px.
		drag(canvas(activity), 60, 200, 100);
		// Slot 1 keeps its photo at (60, 50) while (250, 50) shows white: the disabled slot 1 view
		// returned false, so the drag fell through to slot 2.
		assertEquals(DEMO_ONE, pixel(activity, 60, 50));
		assertEquals(Color.WHITE, pixel(activity, 250, 50));

		click(activity, R.id.photo_1);
		drag(canvas(activity), 60, 200, 100);
		// With slot 1 enabled the same drag moves its photo: white at its top, its colour now
		// reaching (60, 150).
		assertEquals(Color.WHITE, pixel(activity, 60, 50));
		assertEquals(DEMO_ONE, pixel(activity, 60, 150));
	}

	@Test
	public void pinchZoomsTheEnabledSlotsPhoto() {
		MagThree01_02 activity = open(43);
		click(activity, R.id.photo_1);
		View view = canvas(activity);
		long t = SystemClock.uptimeMillis();
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
		// Finger 0 goes down, finger 1 joins at index 1, two moves follow, then finger 1 lifts;
		// the pointer index is shifted into the action bits.
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN
				| (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP
						| (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) };
		// two fingers 100 px apart around (65, 120) close to 50 px: the photo halves
		float[] half = { 50, 50, 50, 25, 25 };
		for (int i = 0; i < actions.length; i++) {
			// The first event carries finger 0 alone.
			int count = i == 0 ? 1 : 2;
			for (int p = 0; p < count; p++) {
				ids[p] = new MotionEvent.PointerProperties();
				ids[p].id = p;
				at[p] = new MotionEvent.PointerCoords();
				at[p].x = 65 + (p == 0 ? -half[i] : half[i]);
				at[p].y = 120;
			}
			// Traced through SandboxView: POINTER_DOWN sets span 50 around 65, the first MOVE
			// keeps 50 so nothing scales, the second has span 25 and halves the photo about (65,
			// 120), and POINTER_UP counts one finger, so it only resets span to 0.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, actions[i], count, ids, at, 0,
					0, 1, 1, 0, 0, 0, 0));
		}
		// The halved photo no longer covers (40, 40), so white shows there.
		assertEquals(Color.WHITE, pixel(activity, 40, 40));
		assertEquals(DEMO_ONE, pixel(activity, 65, 120));
	}

	@Test
	public void addedPhotoIsCroppedToThreeByFourIntoItsSlot() throws Exception {
		MagThree01_02 activity = open(43);
		View before = slotPhoto(activity, 2);
		File picture = new File(activity.getCacheDir(), "wide.png");
		// A 200 x 100 red picture; a centred 3:4 cut is min(200, 100 * 3 / 4) = 75 wide and
		// min(100, 200 * 4 / 3) = 100 high.
		Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		wide.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(picture)) {
			wide.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		addPhoto(activity, R.id.add_photo_2, picture);

		// Adding a photo replaces slot 2's photo view with a new object.
		assertNotSame(before, slotPhoto(activity, 2));
		// The crop result lives in TEMP_PHOTO_FILE_NAME under the app's files folder.
		Bitmap cropped = BitmapFactory.decodeFile(new File(activity.getFilesDir(),
				MagThree01_02.TEMP_PHOTO_FILE_NAME).getPath());
		assertEquals(75, cropped.getWidth());
		assertEquals(100, cropped.getHeight());
		// Compared with near because the crop was stored as JPEG; slot 1 below must be untouched.
		assertTrue(near(Color.RED, pixel(activity, 250, 240)));
		assertEquals(DEMO_ONE, pixel(activity, 60, 120));
	}

	@Test
	public void cancelledPickChangesNothing() {
		MagThree01_02 activity = open(43);
		View before = slotPhoto(activity, 1);
		click(activity, R.id.add_photo_1);
		ShadowActivity shadow = shadowOf(activity);
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent,
				Activity.RESULT_CANCELED, null);
		// A cancelled pick must not go on to start the crop activity.
		assertNull(shadow.getNextStartedActivityForResult());
		// The slot keeps the very same view object.
		assertSame(before, slotPhoto(activity, 1));
	}

	@Test
	public void savedPictureIsTheCanvasAsJpeg() throws Exception {
		MagThree01_02 activity = open(43);
		click(activity, R.id.txt_mix_style_three);
		// Saving finishes later, so the test polls until a toast appears.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Photo is saved to LoveFrameArt folder",
				ShadowToast.getTextOfLatestToast());
		// Exactly one JPEG lands in LoveFrameArt under external storage, 320 px wide like the
		// canvas.
		File[] saved = new File(Environment.getExternalStorageDirectory(), "LoveFrameArt")
				.listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().endsWith(".jpg"));
		Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(320, picture.getWidth());
		assertTrue(near(DEMO_ONE, picture.getPixel(60, 120)));
		assertTrue(near(DEMO_TWO, picture.getPixel(250, 120)));
		// Save alone starts no share activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void shareOffersTheSavedPicture() throws Exception {
		MagThree01_02 activity = open(43);
		click(activity, R.id.txt_style);
		ShadowActivity shadow = shadowOf(activity);
		Intent[] started = new Intent[1];
		// The assignment in the lambda keeps the intent that ended the wait, since
		// getNextStartedActivity takes it off the queue.
		waitFor(() -> (started[0] = shadow.getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
		assertEquals("Share via", started[0].getStringExtra(Intent.EXTRA_TITLE));
		Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// EXTRA_STREAM is a file URI whose file lies in the LoveFrameArt folder and is not empty.
		File file = new File(stream.getPath());
		assertEquals("LoveFrameArt", file.getParentFile().getName());
		assertTrue(file.length() > 0);
	}

	@Test
	public void failedSaveSharesNothing() throws Exception {
		MagThree01_02 activity = open(43);
		// a file where the folder should be: the picture cannot be written
		new File(Environment.getExternalStorageDirectory(), "LoveFrameArt").createNewFile();
		click(activity, R.id.txt_style);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// On a failed write no chooser starts; only the error toast shows.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("Photo could not be saved", ShadowToast.getTextOfLatestToast());
	}

	/** The media store's part: counts the files it is asked to scan, holding the first back. */
	public static class Media extends ContentProvider {
		/**
		 * The latch is static and is counted down once, so after release every later call passes
		 * straight through; both fields are shared by every test in the class.
		 */
		static final CountDownLatch release = new CountDownLatch(1);
		static final AtomicInteger scans = new AtomicInteger();

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			try {
				// Every scan waits here until the test releases the latch, which lets the test see
				// whether saves wait on scanning.
				release.await();
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			// The count rises only after release, so it counts scans that went through.
			scans.incrementAndGet();
			return new Bundle();
		}

		@Override
		public boolean onCreate() { return true; }
		@Override
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override
		public String getType(Uri uri) { return null; }
		@Override
		public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override
		public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void twoQuickSavesAreEachScanned() throws Exception {
		// Registers Media under the media store's authority, so calls to that authority reach it
		// instead of Robolectric's default.
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		MagThree01_02 activity = open(43);
		click(activity, R.id.txt_mix_style_three);
		click(activity, R.id.txt_mix_style_three);
		// Both toasts must appear while every scan is still held back, so a save's toast does not
		// wait for its scan.
		waitFor(() -> ShadowToast.shownToastCount() == 2);
		Media.release.countDown();
		// After release, each of the two saves must produce its own scan.
		waitFor(() -> Media.scans.get() == 2);
	}

	@Test
	public void closeStyleHidesTheStylePanel() {
		MagThree01_02 activity = open(1);
		click(activity, R.id.txt_close_pattern);
		assertEquals(View.GONE, activity.findViewById(R.id.layout_style).getVisibility());
		// Closing the style panel must leave the frame panel showing.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_fr).getVisibility());
	}

	@Test
	public void closeFrameHidesTheFramePanel() {
		MagThree01_02 activity = open(1);
		click(activity, R.id.txt_close_layout);
		assertEquals(View.GONE, activity.findViewById(R.id.layout_fr).getVisibility());
	}
}
