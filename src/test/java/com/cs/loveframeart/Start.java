/*
 * Reads the system properties frame, photos (comma-separated paths) and press, and drives the
 * activity with MagThree01_02Test's open, addPhoto and waitFor. It presses one control, then waits
 * until either a toast or a chooser intent appears. Afterwards it copies every file in
 * LoveFrameArt to target/start, prints the toast and chooser, and renders the decor view to
 * screen.png.
 */
package com.cs.loveframeart;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): runs MagThree01_02 in its host, Robolectric, on a phone screen. It
 * opens the frame given, adds the photos given through the add-photo controls as the gallery would,
 * presses save or share, prints what the app shows and writes the saved JPEG and the screen to
 * target/start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class Start {
	@Test
	public void start() throws Exception {
		MagThree01_02 activity = MagThree01_02Test.open(Integer.getInteger("frame", 1));
		int[] controls = { R.id.add_photo_1, R.id.add_photo_2, R.id.txt_add_photo3 };
		// An empty or missing property means no photos; paths are split on commas untrimmed, so
		// spaces stay part of the names.
		String photos = System.getProperty("photos", "");
		String[] files = photos.isEmpty() ? new String[0] : photos.split(",");
		// Paths beyond the third are ignored, and a control that is not shown, such as the third
		// on frame 1, skips its file with a message instead of failing.
		for (int i = 0; i < files.length && i < controls.length; i++) {
			if (activity.findViewById(controls[i]).isShown())
				MagThree01_02Test.addPhoto(activity, controls[i],
						new File(files[i]).getAbsoluteFile());
			else
				System.out.println("This frame has no slot " + (i + 1) + " control: " + files[i]
						+ " is not added");
		}
		// Any press value other than share, or none, presses save.
		boolean share = "share".equals(System.getProperty("press"));
		activity.findViewById(share ? R.id.txt_style : R.id.txt_mix_style_three).performClick();
		Intent[] chooser = new Intent[1];
		// Either signal ends the wait, and the assignment keeps the chooser since reading it takes
		// it off the queue; if neither comes within waitFor's limit the run fails.
		MagThree01_02Test.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
				|| (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null);

		File out = new File("target/start").getAbsoluteFile();
		out.mkdirs();
		// listFiles gives null when the folder does not exist, as when nothing was written, so the
		// loop then copies nothing.
		File[] saved = new File(Environment.getExternalStorageDirectory(), "LoveFrameArt")
				.listFiles();
		for (File file : saved == null ? new File[0] : saved) {
			File copy = new File(out, file.getName());
			Files.copy(file.toPath(), copy.toPath(),
					java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			System.out.println("Saved: " + file + " (copied to " + copy + ")");
		}
		if (ShadowToast.getTextOfLatestToast() != null)
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		if (chooser[0] != null) {
			Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
			System.out.println("Chooser \"" + chooser[0].getStringExtra(Intent.EXTRA_TITLE)
					+ "\": " + send.getAction() + " " + send.getType() + " "
					+ send.getParcelableExtra(Intent.EXTRA_STREAM));
		}
		View screen = activity.getWindow().getDecorView();
		File png = new File(out, "screen.png");
		try (FileOutputStream stream = new FileOutputStream(png)) {
			MagThree01_02.getBitmapFromView(screen).compress(Bitmap.CompressFormat.PNG, 100,
					stream);
		}
		System.out.println("Screen: " + png);
	}
}
