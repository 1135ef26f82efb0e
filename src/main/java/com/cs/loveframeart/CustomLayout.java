/*
 * Clips a FrameLayout's drawing to a polygon that is built once in the constructor. dispatchDraw
 * then paints only inside that clip: first an optional colour fill, then the children.
 */
package com.cs.loveframeart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.widget.FrameLayout;

import java.util.List;

/**
 * A photo slot: shows its child only inside the polygon through the given points, in canvas
 * pixels. Fewer than three points show nothing. With v = 0 the shape is first filled with color,
 * under the photo (background); with v = 1 the photo shows alone.
 */
public class CustomLayout extends FrameLayout {
	private final Path path = new Path();

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final boolean shape;

	private final int v;

	public CustomLayout(Context context, List<Point> points, int color, int v) {
		super(context);
		for (int i = 0; i < points.size(); i++) {
			if (i == 0)
				path.moveTo(points.get(i).x, points.get(i).y);
			else
				path.lineTo(points.get(i).x, points.get(i).y);
		}
		// close joins the last point back to the first, so the clip is a closed polygon even when
		// the list does not repeat its start.
		path.close();
		// Two points or fewer enclose no area, so such a slot skips drawing entirely, its children
		// included.
		shape = points.size() >= 3;
		paint.setColor(color);
		this.v = v;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (!shape)
			return;
		// save and restore bracket the clip so it does not leak into siblings drawn later on the
		// same canvas.
		canvas.save();
		canvas.clipPath(path);
		// The fill goes before super.dispatchDraw so the colour lies under the children; any v
		// other than 0 skips it.
		if (v == 0)
			canvas.drawPath(path, paint);
		super.dispatchDraw(canvas);
		canvas.restore();
	}
}
