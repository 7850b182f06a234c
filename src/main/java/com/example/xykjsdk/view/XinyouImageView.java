/*
 * An ImageView that clips its drawing to a circle centred in the view before the image is drawn.
 */
package com.example.xykjsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像
 */
public class XinyouImageView extends ImageView {

	/**
	 * Reused and reset on each draw, so no Path is created per frame.
	 */
	private final Path clipPath = new Path();

	public XinyouImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		clipPath.reset();
		// The radius is half the shorter side: a 100 by 80 view gets centre (50, 40) and radius
		// 40.
		clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		// The clip must be set before super.onDraw, or the image is drawn unclipped.
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
	}
}
