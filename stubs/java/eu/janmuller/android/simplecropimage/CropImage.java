/*
 * Stand-in for the outside crop library's CropImage activity, which no package registry serves.
 * It has no screen: it cuts the largest centred ASPECT_X:ASPECT_Y part out of the picture at
 * IMAGE_PATH, writes it back there as a JPEG and finishes with RESULT_OK and IMAGE_PATH; a picture
 * it cannot read finishes with RESULT_CANCELED. SCALE is taken but there is nothing to scale to.
 */
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;

public class CropImage extends Activity {
	public static final String IMAGE_PATH = "image-path";

	public static final String SCALE = "scale";

	public static final String ASPECT_X = "aspectX";

	public static final String ASPECT_Y = "aspectY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String path = getIntent().getStringExtra(IMAGE_PATH);
		int ax = getIntent().getIntExtra(ASPECT_X, 1);
		int ay = getIntent().getIntExtra(ASPECT_Y, 1);
		Bitmap source = BitmapFactory.decodeFile(path);
		setResult(RESULT_CANCELED);
		if (source != null) {
			// The crop is chosen here with no user input, unlike the library's activity, where the
			// user positions the crop box on screen.
			int w = Math.min(source.getWidth(), source.getHeight() * ax / ay);
			int h = Math.min(source.getHeight(), source.getWidth() * ay / ax);
			Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - w) / 2,
					(source.getHeight() - h) / 2, w, h);
			try (FileOutputStream out = new FileOutputStream(path)) {
				cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
				setResult(RESULT_OK, new Intent().putExtra(IMAGE_PATH, path));
			} catch (Exception e) {
				// a picture that cannot be written counts as a cancelled crop
			}
		}
		finish();
	}
}
