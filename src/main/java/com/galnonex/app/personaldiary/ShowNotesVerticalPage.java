package com.galnonex.app.personaldiary;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnonex.app.personaldiary.bean.BeanChowder;
import com.galnonex.app.personaldiary.db.ChowderDao;
import com.galnonex.app.personaldiary.mywidgets.GalleryViewPager;
import com.galnonex.app.personaldiary.mywidgets.TouchImageView;
import com.galnonex.app.personaldiary.utils.ImgLoaderMgr;
import com.tencent.stat.EasyActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the first pictures of the given diaries, with the current diary's text below.
 * Extras: "ids" (long[]), "select" (start page), "title".
 */
public class ShowNotesVerticalPage extends EasyActivity {

	private List<BeanChowder> data;
	private GalleryViewPager pager;
	private TextView content, current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_notes_vertical_layout);
		findViewById(R.id.msg_top_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		String title = getIntent().getStringExtra("title");
		if (title != null) {
			((TextView) findViewById(R.id.msg_top_title)).setText(title);
		}
		content = (TextView) findViewById(R.id.notes_content);
		current = (TextView) findViewById(R.id.pic_current_number_show);
		long[] ids = getIntent().getLongArrayExtra("ids");
		data = ids == null || ids.length == 0 ? new ArrayList<BeanChowder>()
				: ChowderDao.getInstance(this).getChowderByIds(ids);
		((TextView) findViewById(R.id.pic_total_number_show)).setText(String.valueOf(data.size()));
		pager = (GalleryViewPager) findViewById(R.id.show_pic_container);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return data.size();
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				TouchImageView iv = new TouchImageView(ShowNotesVerticalPage.this);
				container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				ImgLoaderMgr.getInstance(ShowNotesVerticalPage.this).displayBig(ShowNotesVerticalPage.this, iv,
						picture(data.get(position)), null);
				return iv;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public void setPrimaryItem(ViewGroup container, int position, Object object) {
				pager.mCurrentView = (TouchImageView) object;
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				show(position);
			}
		});
		int select = Math.max(0, Math.min(getIntent().getIntExtra("select", 0), data.size() - 1));
		pager.setCurrentItem(select, false);
		show(select);
	}

	/** The first local picture where its file exists, else the first network one. */
	private static String picture(BeanChowder bean) {
		if (bean.iconLocal != null && bean.iconLocal.size() > 0 && new File(bean.iconLocal.get(0)).exists()) {
			return "file://" + bean.iconLocal.get(0);
		}
		return bean.iconNet != null && bean.iconNet.size() > 0 ? bean.iconNet.get(0) : null;
	}

	private void show(int position) {
		if (position < data.size()) {
			content.setText(data.get(position).notes);
			current.setText(String.valueOf(position + 1));
		}
	}
}
