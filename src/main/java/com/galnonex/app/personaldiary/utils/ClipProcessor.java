package com.galnonex.app.personaldiary.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * 按指定宽高比例居中截取图片
 */
public class ClipProcessor implements BitmapProcessor {

	/**
	 * Target display size. Only the width:height ratio decides the crop; both are always > 0.
	 */
	private int width;
	private int height;

	/**
	 * 
	 * @param width
	 *            宽，要求不为0, 根据高宽自适应
	 * @param height
	 *            高 ，要求不为0
	 */
	public ClipProcessor(int width, int height) throws Exception {
		this.width = width;
		this.height = height;
		// Rejecting zero here keeps the sx and sy divisions below from dividing by zero.
		if (this.width <= 0) {
			throw new Exception("width is not allowed zero");
		}
		if (this.height <= 0) {
			throw new Exception("height is not allowed zero");
		}
	}

	/**
	 * 根据宽、高缩放尺寸之比，从bitmap中居中截取与显示区域比例相同的部分
	 */
	@Override
	public Bitmap process(Bitmap bitmap) {
		// Returns null for a null or zero-sized bitmap. If an OutOfMemoryError occurs, it returns
		// the input unchanged.
		Bitmap bm = bitmap;
		try {
			long l = System.currentTimeMillis();
			/**
			 * 空对象判断 + 宽高为0判断
			 */
			if (bitmap == null) {
				bm = null;
			} else if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
				int bmWidth = bitmap.getWidth();
				int bmHeight = bitmap.getHeight();
				Log.i("ITAG", "before ------ bitmap.width=" + bmWidth
						+ " bitmap.height=" + bmHeight + "  show.width = "
						+ width + "  show.height = " + height);
				/** 最主要的控制点 START */
				float sx = (float) bmWidth / width;
				float sy = (float) bmHeight / height;

				Matrix matrix = new Matrix();
				int cropWidth = 0;
				int cropHeight = 0;
				int x = 0;
				int y = 0;
				float scale = 1;
				// Uses the smaller ratio so the crop fits inside the source on both axes and is
				// centred on the longer one. Example: 800x600 into 200x200 gives sx=4 and sy=3, so
				// scale=3, the crop is 600x600, and x=(800-600)/2=100.
				if (sx > sy) {
					scale = sy;
					matrix.postScale(1 / scale, 1 / scale);
					cropWidth = (int) (width * scale);
					cropHeight = (int) (height * scale);
					x = (int) ((bmWidth - width * scale) / 2);
				} else {
					scale = sx;
					matrix.postScale(1 / scale, 1 / scale);
					cropWidth = (int) (width * scale);
					cropHeight = (int) (height * scale);
					y = (int) ((bmHeight - height * scale) / 2);
				}
				/** 最主要的控制点 END */

				/** 可能抛出OutOfMemoryError异常 */
				try {
					bm = Bitmap.createBitmap(bitmap, x, y, cropWidth,
							cropHeight);
					Log.i("ITAG", "after ------ bm.width=" + bm.getWidth()
							+ " bm.height=" + bm.getHeight());
				} finally {
					l = System.currentTimeMillis() - l;
					Log.i("ITAG", "use time ==== " + l);
				}
			} else {
				/**
				 * 其他的， 包括bitmap.width 或 bitmap.height <= 0
				 */
				bm = null;
			}

		} catch (OutOfMemoryError e) {
			bm = bitmap;
		}
		return bm;
	}

}
