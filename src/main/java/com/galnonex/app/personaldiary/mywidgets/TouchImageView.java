package com.galnonex.app.personaldiary.mywidgets;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image fitted to the view that zooms with two fingers (1x to 4x) and pans while zoomed,
 * always kept inside the view.
 */
public class TouchImageView extends ImageView {

	private static final float MAX_SCALE = 4f;

	/** True while the image shows its left / right edge (both while not zoomed). */
	public boolean onLeftSide = true, onRightSide = true;
	private Matrix matrix = new Matrix();
	private float scale = 1f;
	private float lastX, lastY;
	private boolean hasLast;
	private final ScaleGestureDetector detector;

	public TouchImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector d) {
				float s = Math.max(1f, Math.min(MAX_SCALE, scale * d.getScaleFactor()));
				matrix.postScale(s / scale, s / scale, d.getFocusX(), d.getFocusY());
				scale = s;
				fix();
				return true;
			}
		});
	}

	public boolean pagerCanScroll() {
		return scale == 1f;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fit();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	/** Centres the whole image in the view at 1x. */
	private void fit() {
		Drawable d = getDrawable();
		if (matrix == null) {
			return;
		}
		matrix.reset();
		scale = 1f;
		onLeftSide = onRightSide = true;
		if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0) {
			float f = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
			matrix.setScale(f, f);
			matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * f) / 2, (getHeight() - d.getIntrinsicHeight() * f) / 2);
		}
		setImageMatrix(matrix);
	}

	/** Keeps the image inside the view: centred along a side smaller than the view, else edge to edge. */
	private void fix() {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(r);
		float dx = r.width() <= getWidth() ? (getWidth() - r.width()) / 2 - r.left
				: r.left > 0 ? -r.left : r.right < getWidth() ? getWidth() - r.right : 0;
		float dy = r.height() <= getHeight() ? (getHeight() - r.height()) / 2 - r.top
				: r.top > 0 ? -r.top : r.bottom < getHeight() ? getHeight() - r.bottom : 0;
		matrix.postTranslate(dx, dy);
		r.offset(dx, dy);
		onLeftSide = scale == 1f || r.left >= -1;
		onRightSide = scale == 1f || r.right <= getWidth() + 1;
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		detector.onTouchEvent(e);
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			if (hasLast && scale > 1f && !detector.isInProgress()) {
				matrix.postTranslate(e.getX() - lastX, e.getY() - lastY);
				fix();
			}
			lastX = e.getX();
			lastY = e.getY();
			hasLast = e.getPointerCount() == 1;
			break;
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			hasLast = false;
			break;
		}
		return true;
	}
}
