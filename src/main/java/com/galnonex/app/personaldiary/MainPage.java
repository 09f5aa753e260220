/*
 * Shows the home screen, whose menu handlers open writing, history, settings, a bundled web game,
 * sharing and an ad wall. On create it adds a banner ad and checks for updates. On the first
 * resume with network it asks for a location after one second. CoreService's LocationComplete
 * broadcast reaches a receiver that is active only between onResume and onPause. That receiver
 * posts message 1, which adds a default first diary on a worker thread when the store is empty.
 * Leaving needs two back presses within two seconds, and finish() only acts after the back key
 * sets finishByMe: it then stops CoreService, clears the image cache and exits the process one
 * second later.
 */
package com.galnonex.app.personaldiary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.galnonex.app.personaldiary.bean.BeanChowder;
import com.galnonex.app.personaldiary.constants.Actions;
import com.galnonex.app.personaldiary.db.ChowderDao;
import com.galnonex.app.personaldiary.db.DB;
import com.galnonex.app.personaldiary.utils.ImgLoaderMgr;
import com.galnonex.app.personaldiary.utils.MLog;
import com.galnonex.app.personaldiary.utils.NetTypeUtils;
import com.galnonex.app.personaldiary.utils.Parsers;
import com.galnonex.app.personaldiary.utils.PreUtils;
import com.galnonex.app.personaldiary.utils.ShareTool;
import com.galnonex.app.personaldiary.utils.Utils;
import com.tencent.stat.EasyActivity;
import com.tencent.stat.StatService;
import com.brarofen.ads.sdk.Ads;
import com.xiaomi.market.sdk.XiaomiUpdateAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MainPage extends  EasyActivity {
	
	ViewGroup parent;
	/**
	 * Stays true when there is no network, so the next onResume tries the location request again.
	 */
	boolean firstEntry = true;
	/**
	 * Set by the back key and cleared on every resume; while it is false the finish() override
	 * does nothing.
	 */
	boolean finishByMe = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_page);
		firstEntry = true;
		
		parent = (ViewGroup) findViewById(R.id.ads_container);
		// The banner is added only when the container has no child yet.
		if (parent.getChildCount() < 1) {
			Ads.showBannerAd(this, parent, "YOUR_BANNER_AD_ID");
		}
		
		XiaomiUpdateAgent.update(this);	// 升级
	}
	
	public void writeDiary(View view) {
		Intent intent = new Intent(this, ChowderWritePage.class);
		startActivity(intent);
	}
	public void historyDiary(View view) {
		Intent intent = new Intent(this, ChowderPage.class);
		startActivity(intent);
	}
	public void settings(View view) {
		Intent intent = new Intent(this, SettingPage.class);
		startActivity(intent);
	}
	
	public void more(View view) {
		Ads.showAppWall(this, "YOUR_APP_WALL_AD_ID");
		StatService.trackCustomEvent(this, "for_app_list", "");
	}
	
	public void share(View view) {
		ShareTool.share(MainPage.this, "分享一个好玩的app给你:全能日记  ^_^");
	}
	
	public void game(View view) {
		Intent intent = new Intent(this, WebPageGame.class);
		intent.putExtra("into_web_url", "file:///android_asset/2048/index.html");
		startActivity(intent);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the registration in onResume, so LocationComplete is handled only while this
		// page is in front.
		unregisterMyBroadcast();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		finishByMe = false;
		registerMyBroadcast();
		
		if (firstEntry) {
			// 请求定位
			if (NetTypeUtils.hasNetWork(getApplicationContext())) {
				/*1. 第一次进入时，请求天气
				 * 2. 保存定位信息
				 * 3. 如果是第一次安装，内容为空，则添加一个默认的日记 
				 * */
				firstEntry = false;
				// The location request is posted one second (1000 ms) later on the main-thread
				// handler.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						Utils.requestLocation(getApplicationContext());
					}
				}, 1000L);
			}
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finishByMe = true;
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void finish() {
		if (finishByMe) {
			Intent intent = new Intent(this, CoreService.class);
			stopService(intent);
			try {
				// Any exception here is swallowed so that a cache failure cannot block the exit
				// steps that follow.
				ImgLoaderMgr.getInstance(getApplicationContext()).getMemoryCache().clear();
			} catch (Exception e) {
			}
			super.finish();
			System.gc();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Runs 1000 ms after finishing and ends the whole process, including anything
					// still queued.
					System.exit(0);
				}
			}, 1000);
		}
	}
	
	@Override
	public void finishActivity(int requestCode) {
		super.finishActivity(requestCode);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 添加我的第一篇日记  - 默认
				// The size check runs on the main thread, and the file copy and database write run
				// on a new thread.
				if (ChowderDao.getInstance(getApplicationContext())
						.getAllChowder().size() <= 0) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							addAFirstDiary();
						}
					}).start();
				}
				break;
			case R.id.submit_data_to_server_bean_succeeded: // 广告
				if ("XiaoMi".equals(WelcomePage.getMetaDataValue(getApplicationContext(), "InstallChannel"))) {
					// For the one install channel checked, the banner is skipped while
					// isShowInTime returns true.
					if (isShowInTime()) { // 4天内
						return;
					}
				}
				
				ViewGroup parent = (ViewGroup) findViewById(R.id.ads_container);
				Ads.showBannerAd(MainPage.this, parent,
						"YOUR_BANNER_AD_ID");
				break;
			default:
				break;
			}
		};
	};
	
	private boolean isShowInTime() {
		Log.i("TAG", "" + System.currentTimeMillis());
		// 345600000 ms is 4 × 86400000, or four days, so this is true only within four days after
		// the fixed millisecond constant.
		return System.currentTimeMillis() - 1400236630540L < 345600000L;
	}
	
	/**
	 * Copies an asset to external storage as pdiary/icon/<current millis>.jpg in 8 KB chunks and
	 * returns the absolute path, or null if any step throws; both streams are closed by
	 * try-with-resources.
	 */
	private String copyFile(String filename) {
		AssetManager assets = getAssets();
		try (InputStream in = assets.open(filename)) {
			final File file = new File(
					Environment.getExternalStorageDirectory(),
					"/pdiary/icon/" + System.currentTimeMillis() + ".jpg");
			File parentFile = file.getParentFile();
			if (!parentFile.exists()) {
				// mkdirs creates the whole missing directory chain on first use.
				parentFile.mkdirs();
			}
			
			try (OutputStream out = new FileOutputStream(file)) {
				byte[] b = new byte[1024 * 8];
				int rl = 0;
				while ((rl = in.read(b)) != -1) {
					out.write(b, 0, rl);
				}
				out.flush();
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			MLog.i("tag", e.getMessage());
		}
		return null;
	}

	/**
	 * Builds a type-5 diary entry with the saved address and position, the current time, state
	 * SEND_SUCCESS, -1 scenery and route ids and the copied default image, then stores it through
	 * ChowderDao.
	 */
	private void addAFirstDiary() {
		String content = "主人，快来写篇日记吧~";
		boolean notInput = false;

		if (!notInput) { // 写入了数据
			BeanChowder bean = new BeanChowder();

			bean.type = 5;

			// 位置信息
			bean.address = PreUtils.getInstance().getPositionInfo(getApplication());
			GeoPoint geo = PreUtils.getInstance().getPosition(getApplication());
			if (geo != null) {
				// These are the microdegree values that CoreService saved; when no position is
				// saved, latitude and longitude keep their defaults.
				bean.latitude = geo.getLatitudeE6();
				bean.longitude = geo.getLongitudeE6();
			}
			// 基本信息
			bean.time = System.currentTimeMillis();
			bean.notes = content;
			bean.state = DB.SEND_SUCCESS;
			
			bean.sceneryId = -1L;
			bean.routeId = -1L;
			// pic
			List<String> icon = new ArrayList<String>();
			String localIcon = copyFile("default_diary.png");
			icon.add(localIcon);
			bean.iconLocal = icon;
			
			bean.myUid = "";// 设置默认值
			bean.creatorUid = bean.myUid;
			bean.name = "";
			// 图片
			if (bean.iconLocal != null && bean.iconLocal.size() > 0) {
				for(String sp : bean.iconLocal) {
					// 复制失败时路径为 null
					if (sp == null) {
						continue;
					}
					File file = new File(sp);
					if (file.exists()) {
						// Each copied image file that exists is passed to Parsers.formatFile
						// before the entry is saved.
						Parsers.formatFile(file);
					}
				}
			}
			
			boolean format = true;
			
			if (format) { // 格式成功
				// 保存日记信息
				ChowderDao.getInstance(getApplication()).addAChowder(bean);
			}
		}
	}
	
	private void registerMyBroadcast() {
		IntentFilter filterSoft = new IntentFilter();
		filterSoft.addAction(Actions.LocationComplete);
		registerReceiver(receiver, filterSoft);
	}
	
	private void unregisterMyBroadcast() {
		unregisterReceiver(receiver);
	}
	
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context content, Intent intent) {
			String action = intent.getAction();
			if (Actions.LocationComplete.equals(action)) {
				handler.sendEmptyMessage(1); // 添加
			}
		}
	};
	/**
	 * The time of the last back press that showed the exit toast; 0 until the first press.
	 */
	private long firstTime = 0L;
	@Override
	public void onBackPressed() {
		// The first press (more than 2000 ms since firstTime) only shows the toast and records the
		// time; for example, a second press 1500 ms later runs the default back handling.
		if (System.currentTimeMillis() - firstTime > 2000) {
			Toast.makeText(getApplicationContext(), "再按一次退出\"全能日记\"~", Toast.LENGTH_SHORT).show();
			firstTime = System.currentTimeMillis();
		} else {
			super.onBackPressed();
		}
	}
}
