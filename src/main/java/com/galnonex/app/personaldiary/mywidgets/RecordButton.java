package com.galnonex.app.personaldiary.mywidgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.galnonex.app.personaldiary.utils.FileOperate;
import com.galnonex.app.personaldiary.utils.MLog;
import com.galnonex.app.personaldiary.utils.Utils;

/**
 * Records a voice note while held down.
 */
public class RecordButton extends Button {

	public interface OnFinishedRecordListener {
		void onStart();

		void onFinishedRecord(String audioPath, String title);

		boolean canRecord();
	}

	private int pressDrawable;
	private Drawable normal;
	private OnFinishedRecordListener listener;
	private MediaRecorder recorder;
	private String path;
	private long startTime;

	public RecordButton(Context context) {
		super(context);
	}

	public RecordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPressDrawable(int resId) {
		pressDrawable = resId;
	}

	public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			normal = getBackground();
			if (pressDrawable != 0) {
				setBackgroundResource(pressDrawable);
			}
			if (listener != null) {
				listener.onStart();
				if (listener.canRecord()) {
					start();
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setBackground(normal);
			stop();
			return true;
		}
		return true;
	}

	private void start() {
		String dir = Utils.getCacheDir(getContext()) + "/tsyy/audio/";
		FileOperate.isDirExist(dir);
		path = dir + System.currentTimeMillis() + ".amr";
		recorder = new MediaRecorder();
		try {
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(path);
			recorder.prepare();
			recorder.start();
			startTime = SystemClock.elapsedRealtime();
		} catch (Exception e) {
			MLog.i("RecordButton", "record failed: " + e);
			recorder.release();
			recorder = null;
		}
	}

	private void stop() {
		if (recorder == null) {
			return;
		}
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			// stop() right after start() has no data to write
		}
		recorder.release();
		recorder = null;
		if (listener != null) {
			listener.onFinishedRecord(path, String.valueOf((SystemClock.elapsedRealtime() - startTime) / 1000));
		}
	}
}
