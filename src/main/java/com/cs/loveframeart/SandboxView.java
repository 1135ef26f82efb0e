/*
 * Keeps one Matrix that maps the bitmap into the view. onSizeChanged resets the matrix to cover
 * the view, onDraw draws through it, and onTouchEvent changes it as fingers move. Each touch event
 * turns all counted fingers into a focus point and a spread. Only moves change the matrix, so the
 * view must see a DOWN before the MOVEs to have a sensible last focus.
 */
package com.cs.loveframeart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows one photo, at first scaled to cover the whole view and centred. While enabled, one finger
 * drags the photo and two fingers pinch it larger or smaller; while disabled it takes no touch, so
 * the touch goes on to the view below.
 */
public class SandboxView extends View {
	private final Bitmap bitmap;

	private final Matrix matrix = new Matrix();

	// focus point and mean finger distance from it at the last event
	private float lastX, lastY, lastSpan;

	public SandboxView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (bitmap == null)
			return;
		// max picks the larger ratio so the photo covers both sides; a 200 x 100 bitmap in a 100 x
		// 100 view gives max(0.5, 1) = 1, and the translate of (100 - 200) / 2 = -50 centres the
		// 50 px overhang on each side.
		float scale = Math.max((float) w / bitmap.getWidth(),
				(float) h / bitmap.getHeight());
		matrix.setScale(scale, scale);
		matrix.postTranslate((w - bitmap.getWidth() * scale) / 2,
				(h - bitmap.getHeight() * scale) / 2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null)
			canvas.drawBitmap(bitmap, matrix, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false lets the event reach views beneath, which is how a drag meant for
		// another slot passes through this one.
		if (!isEnabled())
			return false;
		// A finger that is lifting no longer counts.
		int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event
				.getActionIndex() : -1;
		int n = 0;
		float x = 0, y = 0, span = 0;
		for (int i = 0; i < event.getPointerCount(); i++) {
			if (i != skip) {
				x += event.getX(i);
				y += event.getY(i);
				n++;
			}
		}
		// x and y become the focus, the mean of the counted fingers; with one finger this is just
		// that finger.
		x /= n;
		y /= n;
		// span is the mean distance of the fingers from the focus and stays 0 for a single finger,
		// so a one-finger move never scales; two fingers 100 px apart give span 50.
		for (int i = 0; n > 1 && i < event.getPointerCount(); i++) {
			if (i != skip)
				span += Math.hypot(event.getX(i) - x, event.getY(i) - y) / n;
		}
		// DOWN, POINTER_DOWN and POINTER_UP only record the new focus and span below, so adding or
		// lifting a finger makes no jump.
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			matrix.postTranslate(x - lastX, y - lastY);
			// Scaling is about the current focus; span 25 after 50 gives factor 0.5, halving the
			// photo around that point.
			if (span > 0 && lastSpan > 0)
				matrix.postScale(span / lastSpan, span / lastSpan, x, y);
			invalidate();
		}
		lastX = x;
		lastY = y;
		lastSpan = span;
		return true;
	}
}
