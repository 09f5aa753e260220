package com.galnonex.app.personaldiary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 九宫格手势锁: 3x3 的点, 手指划过的点按顺序连成图案
 */
public class LockPatternView extends View {

	public static class Cell {
		public final int row, column;

		Cell(int row, int column) {
			this.row = row;
			this.column = column;
		}
	}

	public enum DisplayMode {
		Correct, Animate, Wrong
	}

	public interface OnPatternListener {
		void onPatternStart();

		void onPatternCleared();

		void onPatternCellAdded(List<Cell> pattern);

		void onPatternDetected(List<Cell> pattern);
	}

	private final List<Cell> pattern = new ArrayList<Cell>();
	private final boolean[][] drawn = new boolean[3][3];
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private DisplayMode mode = DisplayMode.Correct;
	private OnPatternListener listener;
	private boolean inProgress;
	private float touchX, touchY;

	public LockPatternView(Context context) {
		this(context, null);
	}

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPatternListener(OnPatternListener l) {
		listener = l;
	}

	public void setDisplayMode(DisplayMode m) {
		mode = m;
		invalidate();
	}

	public DisplayMode getDisplayMode() {
		return mode;
	}

	public void clearPattern() {
		pattern.clear();
		for (boolean[] r : drawn) {
			Arrays.fill(r, false);
		}
		mode = DisplayMode.Correct;
		inProgress = false;
		invalidate();
		if (listener != null) {
			listener.onPatternCleared();
		}
	}

	private float cellSize() {
		return Math.min(getWidth(), getHeight()) / 3f;
	}

	private float centerX(int column) {
		return (getWidth() - cellSize() * 3) / 2 + cellSize() * (column + 0.5f);
	}

	private float centerY(int row) {
		return (getHeight() - cellSize() * 3) / 2 + cellSize() * (row + 0.5f);
	}

	// 触点落在某个点的圆内时加入图案
	private void hit(float x, float y) {
		float r = cellSize() / 3;
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 3; col++) {
				float dx = x - centerX(col), dy = y - centerY(row);
				if (!drawn[row][col] && dx * dx + dy * dy <= r * r) {
					drawn[row][col] = true;
					pattern.add(new Cell(row, col));
					if (listener != null) {
						if (pattern.size() == 1) {
							listener.onPatternStart();
						}
						listener.onPatternCellAdded(new ArrayList<Cell>(pattern));
					}
					return;
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		touchX = event.getX();
		touchY = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (!pattern.isEmpty()) {
				clearPattern();
			}
			inProgress = true;
			hit(touchX, touchY);
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < event.getHistorySize(); i++) {
				hit(event.getHistoricalX(i), event.getHistoricalY(i));
			}
			hit(touchX, touchY);
			break;
		case MotionEvent.ACTION_UP:
			inProgress = false;
			if (!pattern.isEmpty() && listener != null) {
				listener.onPatternDetected(new ArrayList<Cell>(pattern));
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			clearPattern();
			break;
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int color = mode == DisplayMode.Wrong ? 0xFFE53935 : 0xFF2E9BE6;
		float size = cellSize();
		paint.setStrokeWidth(size / 12);
		paint.setColor(color);
		for (int i = 1; i < pattern.size(); i++) {
			Cell a = pattern.get(i - 1), b = pattern.get(i);
			canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), paint);
		}
		if (inProgress && !pattern.isEmpty()) {
			Cell last = pattern.get(pattern.size() - 1);
			canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, paint);
		}
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 3; col++) {
				paint.setColor(drawn[row][col] ? color : 0xFFB0B0B0);
				canvas.drawCircle(centerX(col), centerY(row), drawn[row][col] ? size / 5 : size / 8, paint);
			}
		}
	}
}
