/*
 * Runs a background service that answers location and weather request broadcasts. A location
 * request starts a location client; each fix is saved as a microdegree GeoPoint and sent for
 * reverse geocoding. A successful address lookup saves a "city.district.street.number" string,
 * stops the client and signals completion through Utils.locationComplete, while a failed lookup
 * restarts the client until a retry limit is passed. The receiver is registered in onCreate and
 * removed in onDestroy, which also stops the client and destroys the search. Each fix and each
 * weather request post message 1 to a handler that calls getWeather.
 */
package com.galnonex.app.personaldiary;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKGeocoderAddressComponent;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.galnonex.app.personaldiary.constants.Actions;
import com.galnonex.app.personaldiary.utils.MLog;
import com.galnonex.app.personaldiary.utils.PreUtils;
import com.galnonex.app.personaldiary.utils.Utils;

/**
 * 容器服务, 用于定位或获取天气等
 * 
 */
public class CoreService extends Service {

	/**
	 * Created lazily by the first RequestLocation broadcast and null until then, so onDestroy and
	 * the broadcast receiver check it before use.
	 */
	private LocationClient mLocClient;
	/**
	 * Created on the first location fix and reused for every later reverse-geocode.
	 */
	private MKSearch search = null;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		registerMyBroadcast();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterMyBroadcast();
		if (mLocClient != null) {
			mLocClient.stop();
		}
		if (search != null) {
			search.destory();
			search = null;
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}
	
	/**
	 * Turns on GPS, asks for bd09ll coordinates and sets a 500 ms scan span, so fixes keep
	 * arriving until stop() is called.
	 */
	private void initLocation() {
		MyLocationListenner myListener = new MyLocationListenner();
		mLocClient = new LocationClient(getApplication());
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(500);
		mLocClient.setLocOption(option);
		mLocClient.start();
		
		// Resetting the counter gives each new client the full number of geocode retries.
		searchTime = 0;
	}
	
	/**
	 * Counts failed reverse-geocode attempts; it is set back to 0 here and in onGetAddrResult once
	 * the limit is passed.
	 */
	int searchTime;
	
	private void registerMyBroadcast() {
		IntentFilter filterSoft = new IntentFilter();
		filterSoft.addAction(Actions.RequestLocation);
		filterSoft.addAction(Actions.RequestWeather);
		// Registered once in onCreate; unregisterMyBroadcast in onDestroy must pair with it.
		registerReceiver(receiver, filterSoft);
	}
	
	private void unregisterMyBroadcast() {
		unregisterReceiver(receiver);
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null)
				return;
			if (location != null) {
				// Degrees are scaled by 1e6 and truncated to int microdegrees; for example,
				// latitude 39.915123 becomes 39915123.
				GeoPoint point = new GeoPoint(
						(int) (location.getLatitude() * 1e6),
						(int) (location.getLongitude() * 1e6));
				MLog.i("MTAG", "poiont : " + point.getLatitudeE6() + " - " + point.getLongitudeE6());
				// 保存当前地理位置 
				PreUtils.getInstance().savePosition(point, getApplication());
				// init ties the search to the application's map manager and routes its results to
				// MySearch.
				if (search == null) {
					search = new MKSearch();
					search.init(
							((PDApplication)CoreService.this.getApplication()).mBMapManager,
							new CoreService.MySearch());
				}
				// The answer comes back asynchronously in MySearch.onGetAddrResult.
				search.reverseGeocode(point);
				
				// Posted for every fix, so getWeather runs on the handler's thread each time a
				// location arrives.
				handler.sendEmptyMessage(1);
			}
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
	
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				getWeather();
				break;

			default:
				break;
			}
		};
	};
	
	private void getWeather() {
		
	}

	class MySearch implements MKSearchListener {

		@Override
		public void onGetAddrResult(MKAddrInfo mai, int error) {
			MLog.i("MTAG", "MKAddrInfo : " + mai);
			// On successive failures searchTime goes 0→1→2→3→4, restarting the client each time;
			// at the fifth failure 4 > 3, so the counter resets and the client is stopped.
			if (error != 0 || mai == null) { // 匹配失败
				if (searchTime > 3) {
					searchTime = 0;
					if (mLocClient != null) {
						mLocClient.stop();
					}
				} else {
					mLocClient.start();
					searchTime++;
				}
				
				return;
			}
			
			MKGeocoderAddressComponent addressInfo = mai.addressComponents;
			if (addressInfo != null) {
				// String concatenation turns any null component into the text "null" inside the
				// joined address.
				String info = addressInfo.city + "." + addressInfo.district
						+ "." + addressInfo.street + "."
						+ addressInfo.streetNumber;
				PreUtils.getInstance().savePositionInfo(info, getApplication());
				// Stops the 500 ms fixes once an address is known; a later RequestLocation
				// restarts the client.
				if (mLocClient != null) {
					mLocClient.stop();
				}
				Utils.locationComplete(getApplicationContext());
				MLog.i("MTAG", "address info : " + info);
			}
		}

		@Override
		public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {
		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult arg0, int arg1) {
		}

		@Override
		public void onGetPoiDetailSearchResult(int arg0, int arg1) {
		}

		@Override
		public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2) {
		}

		@Override
		public void onGetShareUrlResult(MKShareUrlResult arg0, int arg1,
				int arg2) {
		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {
		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult arg0, int arg1) {
		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult arg0, int arg1) {
		}
	}
	
	/**
	 * RequestLocation builds the client on its first use and restarts it afterwards;
	 * RequestWeather only posts message 1.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context content, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Actions.RequestLocation)) {
				if (mLocClient == null) {
					initLocation();
				} else {
					mLocClient.start();
				}
			} else if (Actions.RequestWeather.equals(action)) {
				handler.sendEmptyMessage(1);
			}
		}
	};

}
