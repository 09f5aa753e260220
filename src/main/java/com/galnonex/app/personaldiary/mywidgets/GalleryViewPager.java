/*
 * A ViewPager that only lets a swipe change pages when the current TouchImageView allows it.
 * Paging is allowed when the image says the pager can scroll, or when the image sits at one edge
 * and the finger drags away from that edge. handleMotionEvent keeps the down point in last and
 * returns the offset for move and up events. Both touch entry points use that offset for the same
 * four-way decision. mCurrentView must be set before the first touch arrives.
 */
package com.galnonex.app.personaldiary.mywidgets;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class GalleryViewPager extends ViewPager {

	public TouchImageView mCurrentView;
	PointF last ;

	public GalleryViewPager(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public GalleryViewPager(Context context) {
		super(context);
	}

	/**
	 * Returns null for DOWN and for other actions. It also returns null when an exception is
	 * thrown, for example on a move with no recorded down point.
	 */
	private float[] handleMotionEvent(MotionEvent event) {

		try {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			// DOWN
			case MotionEvent.ACTION_DOWN:
				last = new PointF(event.getX(0),event.getY(0));
				break;
				// MOVE
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				PointF curr = new PointF(event.getX(0), event.getY(0));
				return new float[] { curr.x - last.x, curr.y - last.y };

			}
		} catch (Exception e) {
		}

		return null; 
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		boolean result = false;
		// An up event always reaches ViewPager first, so the pager always sees a gesture end even
		// when the checks below refuse the event.
		if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			super.onTouchEvent(event);
		}

		float[] difference = handleMotionEvent( event);


		// For example, a down at x=300 and a move to x=250 give dx=-50. If the image is on its
		// right side, the pager receives the event and heads to the next page. A null offset, as
		// on DOWN, is passed on only when the image is at either edge.
		if (mCurrentView.pagerCanScroll())
			result = super.onTouchEvent(event);
		else if (difference != null
				&& mCurrentView.onRightSide && difference[0] < 0)
			result = super.onTouchEvent(event);
		else if (difference != null
				&& mCurrentView.onLeftSide && difference[0] > 0)
			result = super.onTouchEvent(event);
		else if (difference == null && (mCurrentView.onLeftSide || mCurrentView.onRightSide))
			result = super.onTouchEvent(event);

		return result;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean result = false;

		if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			super.onInterceptTouchEvent(event);
		}

		float[] difference = handleMotionEvent( event);


		// The same rules decide whether the pager takes the gesture away from the image view.
		if (mCurrentView.pagerCanScroll())
			result = super.onInterceptTouchEvent(event);
		else if (difference != null
				&& mCurrentView.onRightSide && difference[0] < 0)
			result = super.onInterceptTouchEvent(event);
		else if (difference != null
				&& mCurrentView.onLeftSide && difference[0] > 0)
			result = super.onInterceptTouchEvent(event);
		else if (difference == null && (mCurrentView.onLeftSide || mCurrentView.onRightSide))
			result = super.onInterceptTouchEvent(event);

		return result;
	}

}
