/*
 * Shrinks large .jpg, .jpeg and .png files in place and downloads a web page as one string.
 * formatFile first reads only the image bounds to choose a subsample factor. It decodes and
 * rewrites the file only when both sides exceed the targets. readPage opens an HttpURLConnection
 * and returns the body only for HTTP 200.
 */
package com.galnonex.app.personaldiary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class Parsers {
	public static final File formatFile(File file) {
		try {
			if ((file.getName().toLowerCase().endsWith(".jpg"))
					|| (file.getName().toLowerCase().endsWith(".jpeg"))
					|| (file.getName().toLowerCase().endsWith(".png"))) {
				BitmapFactory.Options option = new BitmapFactory.Options();
				option.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(file.getAbsolutePath(), option);
				// width becomes the longer side and height the shorter one, so portrait and
				// landscape images are judged alike.
				int width = Math.max(option.outHeight, option.outWidth);
				int height = option.outHeight + option.outWidth - width;
				// Example: 4000x3000 gives min(3.125, 4.17) = 3.125, rounded up to 4. Images whose
				// long side is at most 1280 or short side at most 720 give 1 or less and stay
				// untouched.
				int scalex = (int) Math.ceil(Math.min(width / 1280d, height / 720d));
				if (scalex < 1) {
					scalex = 1;
				}
				if (scalex > 1) {
					option.inJustDecodeBounds = false;
					option.inSampleSize = scalex;
					Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), option);
					// After a full decode, outWidth and outHeight hold the subsampled size, and a
					// short side still above 1080 is scaled down to 1080.
					int limit = Math.min(option.outHeight, option.outWidth);
					if (1080 < limit) {
						float scale = (float) 1080 / limit;
						Matrix m = new Matrix();
						m.postScale(scale, scale);
						bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, false);
					}
					// The output is always JPEG written back over the same path, including files
					// named .png.
					try (FileOutputStream out = new FileOutputStream(file)) {
						bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
						MLog.i("TAG","success.................................");
					} catch (IOException e) {
						MLog.i("TAG","failure.................................");
					}
					if (bitmap != null && (!bitmap.isRecycled())) {
						bitmap.recycle();
					}
				}
			}
		} catch (OutOfMemoryError e) {
			// After an OutOfMemoryError, the file is decoded again at a fixed subsample of 3 with
			// no size checks and rewritten as JPEG.
			BitmapFactory.Options option = new BitmapFactory.Options();
			option.inJustDecodeBounds = false;
			option.inSampleSize = 3;
			Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), option);
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} catch (IOException _e) {

			}
			if (bitmap != null && (!bitmap.isRecycled())) {
				bitmap.recycle();
			}
		}
		// Returns the same File object whether or not it was rewritten.
		return file;
	}
	
	/**
	 * 
	 * @param path 网络地址
	 * @param getType 方式：GET、POST
	 * @param charset 字符集UTF\GBK
	 * @param second 超时
	 * @return 返回字符串内容
	 * @throws Exception
	 */
	public static final String readPage(String path, String getType, String charset, int second) throws Exception{
		MLog.i("TAG", "path : "+ path);
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// second is in seconds and becomes milliseconds; only the connect timeout is set here.
		conn.setConnectTimeout(second*1000);
		conn.setRequestMethod(getType);
		// Any status other than 200 returns null. A failure while connecting or reading the status
		// is thrown to the caller.
		if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			StringBuilder builder = new StringBuilder();
			BufferedReader in = null;
			try{
				 in = new BufferedReader(new InputStreamReader(conn.getInputStream(), charset));
				String line = null;
				// readLine strips line endings, so lines are joined with no separator between
				// them.
				while ((line = in.readLine())!=null) {
					builder.append(line);
				}
			}finally{
				if(in !=null){
					in.close();
				}
			}
			MLog.i("TAG", "content :   "+builder.toString());
			return builder.toString();
		}
		return null;
	}
	

}
