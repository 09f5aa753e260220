/*
 * Sets up Universal Image Loader once and offers display methods that each build
 * DisplayImageOptions for one use: placeholder drawables, scale type, memory and disk caching, and
 * an optional ClipProcessor crop or rounded corners. The private constructor is where the global
 * ImageLoader gets init, so getInstance must have run before any display call or cache getter.
 * Every display method then hands its URL and options to that same global loader.
 */
package com.galnonex.app.personaldiary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galnonex.app.personaldiary.R;
import com.nostra13.universalimageloader.cache.disc.DiscCacheAware;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCacheAware;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 图片加载管理器
 */
public class ImgLoaderMgr {

	/**
	 * Holds the single instance. Creating it also initialises the global ImageLoader, so only the
	 * Context passed to the first getInstance call is ever used.
	 */
	private static ImgLoaderMgr loader = null;

	/** 图片加载器类型，其类型仅仅指对图片进行预处理，而图片尺寸设置由DisplayImageOpt指定 **/
	/** 长宽固定的截取，多余默认截去掉边界 **/
	public static final int TYPE_CLIP = 0X0001;
	/** 把正常的缩放计算，移到使用者， 类型只做缩放 **/
	public static final int TYPE_SCALE = 0X0002;
	/** 不裁剪，不压缩 **/
	public static final int TYPE_TOTAL = 0X0003;

	/** 截取图片Round_ANGLE **/
	public static final int TYPE_ROUND_ANGLE = 4;

	public static final String PIC_SUFFIX = ".png";

	/**
	 * The defaults cache in memory and on disk and scale EXACTLY. Disk-cached images are limited
	 * to the screen's pixel width and height and saved as PNG. LIFO order loads the most recently
	 * requested image first.
	 */
	private ImgLoaderMgr(Context context) {
		DisplayImageOptions defOpt = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.defaultDisplayImageOptions(defOpt)
				// 设置默认图片展示设置(异步操作中其他设置沿用默认)
				.discCacheExtraOptions(
						context.getResources().getDisplayMetrics().widthPixels,
						context.getResources().getDisplayMetrics().heightPixels,
						Bitmap.CompressFormat.PNG, 90, null)
				// 缓存在disc的文件策略
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				// 设置在文件管理顺序(例如：LIFO后进先出)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * The outer null test skips locking once the instance exists. The inner test stops two threads
	 * that both saw null from building two instances. Context arguments in later calls are
	 * ignored.
	 */
	public static ImgLoaderMgr getInstance(Context context) {
		if (loader == null) {
			synchronized (ImgLoaderMgr.class) {
				if (loader == null)
					loader = new ImgLoaderMgr(context);
			}
		}
		return loader;
	}

	/**
	 * Maps a type to options. Only TYPE_CLIP uses both width and height, as the crop size, and
	 * TYPE_ROUND_ANGLE uses width as its corner radius. TYPE_TOTAL and unknown types reach the
	 * default branch.
	 */
	private DisplayImageOptions createOpts(int type, int width, int height) {
		DisplayImageOptions dio = null;
		switch (type) {
		case TYPE_CLIP:
			// ClipProcessor throws for a width or height of zero or below. The exception is
			// swallowed here, so createOpts returns null for an invalid crop size.
			try {
				dio = new DisplayImageOptions.Builder()
						.showStubImage(R.drawable.img_loading)
						.showImageForEmptyUri(R.drawable.img_loading_error)
						.showImageOnFail(R.drawable.img_loading_error)
						.imageScaleType(ImageScaleType.EXACTLY)
						.cacheInMemory(true).cacheOnDisc(true)
						// 对图片进行预处理
						.postProcessor(new ClipProcessor(width, height))
						.build();
			} catch (Exception e) {
				// 宽高不合法时不设置选项
			}
			break;

		case TYPE_SCALE:
			{
				// Power-of-two subsampling shrinks the decoded image without cropping it.
				dio = new DisplayImageOptions.Builder()
						.showStubImage(R.drawable.img_loading)
						.showImageForEmptyUri(R.drawable.img_loading_error)
						.showImageOnFail(R.drawable.img_loading_error)
						.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
						.cacheInMemory(true).cacheOnDisc(true).build();
			}
			break;
		case TYPE_ROUND_ANGLE: {

			// Width doubles as the corner radius, falling back to 8 when it is not positive. For
			// example, width 0 gives radius 8 and width 20 gives 20.
			int radius = width <= 0 ? 8 : width;
			dio = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.img_loading)
					.showImageForEmptyUri(R.drawable.img_loading_error)
					.showImageOnFail(R.drawable.img_loading_error)
					.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
					.cacheOnDisc(true)
					// 设置加载显示效果
					.displayer(new RoundedBitmapDisplayer(radius)).build();
			break;
		}
		// Placeholders, EXACTLY scaling and both caches, with no crop and no display effect.
		default:
			dio = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.img_loading)
					.showImageForEmptyUri(R.drawable.img_loading_error)
					.showImageOnFail(R.drawable.img_loading_error)
					.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
					.cacheOnDisc(true).build();
			break;
		}
		return dio;
	}

	/**
	 * 图片加载器
	 * 
	 * @param context
	 *            上下文对象
	 * @param iv
	 *            需要展示图片的ImageView
	 * @param url
	 *            网络地址
	 * @param width
	 *            View宽
	 * @param height
	 *            View高
	 * @param type
	 *            加载类型
	 */
	public void display(Context context, ImageView iv, String url, int width,
			int height, int type) {
		// Builds a new options object on every call, from the type, width and height.
		ImageLoader.getInstance().displayImage(url, iv,
				createOpts(type, width, height));
	}

	/**
	 * Uses img_loading for the stub, empty-URI and failure images alike, and passes loading events
	 * to the listener.
	 */
	public void displayBig(Context context, ImageView iv, String url,
			ImageLoadingListener listener) {
		ImageLoader.getInstance().displayImage(
				url,
				iv,
				new DisplayImageOptions.Builder()
						.showStubImage(R.drawable.img_loading)
						.showImageForEmptyUri(R.drawable.img_loading)
						.showImageOnFail(R.drawable.img_loading)
						.imageScaleType(ImageScaleType.EXACTLY)
						.cacheInMemory(true).cacheOnDisc(true).build(),
				listener);
	}

	/**
	 * Uses the default portrait for all three placeholder states, draws corners with the given
	 * radius and reports to the listener.
	 */
	public void displayPersonIcon(Context context, ImageView iv, String url,
			int radius,ImageLoadingListener listener) {
		ImageLoader.getInstance().displayImage(
				url,
				iv,
				new DisplayImageOptions.Builder()
						.showStubImage(R.drawable.default_portrait)
						.showImageForEmptyUri(R.drawable.default_portrait)
						.showImageOnFail(R.drawable.default_portrait)
						.imageScaleType(ImageScaleType.EXACTLY)
						.cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(radius)).build(),
				listener);
	}
	
	/**
	 * Takes a radius and a listener, unlike the width, height and type overload. It shows the
	 * loading and error drawables with rounded corners.
	 */
	public void display(Context context, ImageView iv, String url,
			int radius,ImageLoadingListener listener) {
		ImageLoader.getInstance().displayImage(
				url,
				iv,
				new DisplayImageOptions.Builder()
						.showStubImage(R.drawable.img_loading)
						.showImageForEmptyUri(R.drawable.img_loading_error)
						.showImageOnFail(R.drawable.img_loading_error)
						.imageScaleType(ImageScaleType.EXACTLY)
						.cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(radius)).build(),
				listener);
	}
	
	/**
	 * Same as the listener overload above, with no loading callbacks.
	 */
	public void displayPersonIcon(Context context, ImageView iv, String url,
			int radius) {
		ImageLoader.getInstance().displayImage(
				url,
				iv,
				new DisplayImageOptions.Builder()
						.showStubImage(R.drawable.default_portrait)
						.showImageForEmptyUri(R.drawable.default_portrait)
						.showImageOnFail(R.drawable.default_portrait)
						.imageScaleType(ImageScaleType.EXACTLY)
						.cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(radius)).build());
	}
	/**
	 * Portrait placeholders with square corners and no listener.
	 */
	public void displayPersonIcon(Context context, ImageView iv, String url) {
		ImageLoader.getInstance().displayImage(
				url,
				iv,
				new DisplayImageOptions.Builder()
						.showStubImage(R.drawable.default_portrait)
						.showImageForEmptyUri(R.drawable.default_portrait)
						.showImageOnFail(R.drawable.default_portrait)
						.imageScaleType(ImageScaleType.EXACTLY)
						.cacheInMemory(true).cacheOnDisc(true).build());
	}

	/**
	 * Sets no placeholder drawables, only caching and EXACTLY scaling.
	 */
	public void displayPNG(Context context, ImageView iv, String url) {
		ImageLoader.getInstance().displayImage(
				url,
				iv,
				new DisplayImageOptions.Builder().cacheOnDisc(true)
						.cacheInMemory(true)
						.imageScaleType(ImageScaleType.EXACTLY).build());
	}

	/**
	 * Both getters return the global ImageLoader's caches, which exist only after the init done in
	 * the constructor.
	 */
	public DiscCacheAware getDiscCache() {
		return ImageLoader.getInstance().getDiscCache();
	}

	public MemoryCacheAware<String, Bitmap> getMemoryCache() {
		return ImageLoader.getInstance().getMemoryCache();
	}
}
