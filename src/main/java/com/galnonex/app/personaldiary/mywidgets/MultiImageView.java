package com.galnonex.app.personaldiary.mywidgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnonex.app.personaldiary.utils.ImgLoaderMgr;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of pictures sharing the area given by setDimen. Each picture is its local file where that
 * exists, else the network address at the same index. Empty input hides the view.
 */
public class MultiImageView extends LinearLayout {

	private int width, height;
	private Runnable allLoadComplete;
	/** Bumped by every setIcons, so callbacks of older loads are ignored. */
	private int generation;
	private int pending;

	public MultiImageView(Context context) {
		super(context);
	}

	public MultiImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDimen(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setAllLoadComplete(Runnable allLoadComplete) {
		this.allLoadComplete = allLoadComplete;
	}

	public void setIcons(List<String> local, List<String> net) {
		List<String> uris = new ArrayList<String>();
		int n = Math.max(local == null ? 0 : local.size(), net == null ? 0 : net.size());
		for (int i = 0; i < n; i++) {
			String l = local != null && i < local.size() ? local.get(i) : null;
			String u = net != null && i < net.size() ? net.get(i) : null;
			if (!TextUtils.isEmpty(l) && new File(l).exists()) {
				uris.add("file://" + l);
			} else if (!TextUtils.isEmpty(u)) {
				uris.add(u);
			}
		}
		final int gen = ++generation;
		pending = uris.size();
		removeAllViews();
		setVisibility(uris.isEmpty() ? View.GONE : View.VISIBLE);
		ImageLoadingListener listener = new ImageLoadingListener() {
			public void onLoadingStarted(String uri, View v) {
			}

			public void onLoadingFailed(String uri, View v, FailReason r) {
				done(gen);
			}

			public void onLoadingComplete(String uri, View v, Bitmap b) {
				done(gen);
			}

			public void onLoadingCancelled(String uri, View v) {
				done(gen);
			}
		};
		for (String uri : uris) {
			ImageView iv = new ImageView(getContext());
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			addView(iv, width > 0 ? new LayoutParams(width / uris.size(), height)
					: new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
			ImgLoaderMgr.getInstance(getContext()).displayBig(getContext(), iv, uri, listener);
		}
	}

	private void done(int gen) {
		if (gen == generation && pending > 0 && --pending == 0 && allLoadComplete != null) {
			allLoadComplete.run();
		}
	}
}
