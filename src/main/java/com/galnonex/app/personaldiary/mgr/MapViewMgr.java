/*
 * Wraps a Baidu MapView so that a list of diary entries appears as numbered markers joined by a
 * blue line, and a tapped marker opens a popup card for its entry. The constructor sets up the
 * map, creates the marker overlay and inflates one popup view, which is reused for every tap.
 * setData rebuilds every overlay from the list. Tapping a marker fills the popup from the entry at
 * the same position and shows a bitmap snapshot of it. Tapping the popup hides it and passes the
 * stored position to the item-click listener. The host must forward pause, resume, destroy, save
 * and restore to this object.
 */
package com.galnonex.app.personaldiary.mgr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.Geometry;
import com.baidu.mapapi.map.Graphic;
import com.baidu.mapapi.map.GraphicsOverlay;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.map.Symbol;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.galnonex.app.personaldiary.R;
import com.galnonex.app.personaldiary.bean.BeanChowder;
import com.galnonex.app.personaldiary.mywidgets.MultiImageView;
import com.galnonex.app.personaldiary.utils.BMapUtil;
import com.galnonex.app.personaldiary.utils.DTUtils;

import java.io.File;
import java.util.List;

/**
 * 对百度mapview的一次封装
 * 默认使用了myOverlay解决和管理显示图片的问题
 * 
 */
public class MapViewMgr {
	
	private MapView mMapView = null;
	private BMapManager mBMapManager = null;
	private Context context;
	private MyOverlay myOverlay;
	private MapController mMapController;
	private List<BeanChowder> data;
	private DiaryItem mCurItem;
	AdapterView.OnItemClickListener onItemClickListener;
	
	//pop布局
	private MultiImageView img;
	private TextView voice,address,time,content;
	private View popView = null;
	private PopupOverlay pop = null;
	
	/**
	 *  构造函数
	 */
	public MapViewMgr(MapView mView,BMapManager mBMapManager,Context context){
		mMapView = mView;
		this.mBMapManager = mBMapManager;
		this.context = context;
		initMapView();
		// The overlay must be built before any DiaryItem exists, because its constructor loads
		// bmp, which markerBitmap draws every numbered marker on.
		myOverlay = new MyOverlay(context.getResources().getDrawable(R.drawable.iconmarka), mMapView);
		
		popView = LayoutInflater.from(context).inflate(R.layout.pop_diary_item, null);
		img = (MultiImageView) popView.findViewById(R.id.n_notes_image);
		voice = (TextView) popView.findViewById(R.id.n_notes_voice);
		address = (TextView) popView.findViewById(R.id.n_notes_address);
		time = (TextView) popView.findViewById(R.id.n_notes_time_hour);
		content = (TextView) popView.findViewById(R.id.n_notes_content);
		
		//初始化弹出框lp，设置宽度
		int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.7);
		ViewGroup.LayoutParams lp = img.getLayoutParams();
		// On a 1080-pixel-wide screen the image is 756 by 425 pixels. The popup's minimum width is
		// set to the same value, so the card is never narrower than its image.
		lp.width = width;
		lp.height = (int) (width * 9f / 16f);//按照16:9显示图片
		img.setDimen(lp.width, lp.height);
		img.setLayoutParams(lp);
		img.setEnabled(false);
		popView.setMinimumWidth(lp.width);
		
		//当在MyOverlay中被点击弹出框该逻辑响应当前弹出框的点击事件
		PopupClickListener popListener = new PopupClickListener() {
			@Override
			public void onClickedPopup(int index) {
				// The popup is a snapshot bitmap, so a click on it can only be turned into one
				// event for the whole card. The tag holds the data index that onTap stored. The
				// parent and view passed on are null, and the id is -1.
				pop.hidePop();
				if(onItemClickListener != null) {
					onItemClickListener.onItemClick(null, null, (Integer)popView.getTag(R.id.n_notes_image), -1);
				}
			}
		};
		pop = new PopupOverlay(mMapView, popListener);
	}
	
	/**
	 * 初始化地图属性
	 */
	private void initMapView() {
		mMapController = mMapView.getController();
		mMapController.enableClick(true);// 启用地图点击
		mMapController.setZoom(14);// 缩放比例 
		mMapView.setBuiltInZoomControls(true);// 显示默认的缩放按钮
	}
	
	/**
	 * 控制显示隐藏
	 * @param show 控制显示隐藏mapview
	 */
	public void show(boolean show){
		// Showing only sets the visibility when the map is not already visible. Hiding always sets
		// GONE.
		if(show){
			if(mMapView.getVisibility()!=View.VISIBLE){
				mMapView.setVisibility(View.VISIBLE);
			}
		}else{
			mMapView.setVisibility(View.GONE);
		}
	}
	
	/*
	 * 判断当前地图是否显示
	 */
	public boolean isShowing(){
		return mMapView.getVisibility()==View.VISIBLE;
	}
	/**
	 * 更新Marker地址 
	 */
	public void setData(List<BeanChowder> data){
		this.data = data;
		update();
	}
	
	private void update(){
		// Every marker and every map overlay is removed first, so repeated calls never stack old
		// markers. A null or empty list leaves a blank map.
		myOverlay.removeAll();
		mMapView.getOverlays().clear();
		if(data==null||data.size()<=0){
			mMapView.refresh();
			return;
		}
		int i=0;
		for(BeanChowder bean : data){
			// Coordinates are cast straight to int for GeoPoint, so any fractional part is
			// dropped.
			GeoPoint point = new GeoPoint((int)bean.latitude,(int)bean.longitude);
			// Items are added in list order, so overlay index k matches data.get(k), which onTap
			// relies on. The snippet is the 1-based position, for example "1" for the first entry,
			// and it is drawn on that entry's marker.
			DiaryItem item = new DiaryItem(point, "", (++i)+"");
			myOverlay.addItem(item);
		}
		GraphicsOverlay graphicsOverlay = new GraphicsOverlay(mMapView);
		// drawLine reads its points back from myOverlay, so it must run after all the items are
		// added.
		graphicsOverlay.setData(drawLine());
		mMapView.getOverlays().add(graphicsOverlay);
		mMapView.getOverlays().add(myOverlay);
		// The list is known to be non-empty at this point, so item 0 exists.
		mMapController.animateTo(myOverlay.getItem(0).getPoint());
		mMapView.refresh();
		
		// After 500 ms the map zooms so that the latitude and longitude span of all markers fits
		// on screen.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mMapController.zoomToSpan(myOverlay.getLatSpanE6(),
						myOverlay.getLonSpanE6());
			}
		}, 500);
		
		// A listener whose callbacks are all empty is registered again on every update.
		mMapView.regMapViewListener(mBMapManager, new MKMapViewListener() {
			@Override
			public void onMapMoveFinish() {
				
			}
			@Override
			public void onMapLoadFinish() {
				
			}
			@Override
			public void onMapAnimationFinish() {
				
			}
			@Override
			public void onGetCurrentMap(Bitmap arg0) {
				
			}
			@Override
			public void onClickMapPoi(MapPoi arg0) {
				
			}
		});
	}
	
	/**
	 * Builds a polyline through the marker points in list order, drawn in opaque blue with width
	 * 2.
	 */
	private Graphic drawLine() {
		Geometry lineGeometry = new Geometry();
		GeoPoint[] d = new GeoPoint[myOverlay.size()];
		for (int i = 0; i < d.length; i++){
			d[i] = myOverlay.getItem(i).getPoint();
		}
		lineGeometry.setPolyLine(d);
		Symbol lineSymbol = new Symbol();
		Symbol.Color lineColor = lineSymbol.new Color();
		lineColor.red = 0;
		lineColor.green = 0;
		lineColor.blue = 255;
		lineColor.alpha = 255;
		lineSymbol.setLineSymbol(lineColor, 2);
		Graphic lineGraphic = new Graphic(lineGeometry, lineSymbol);
		return lineGraphic;
	}
	
	public void onPause(){
		mMapView.onPause();
	}
	
	public void onResume(){
		mMapView.onResume();
	}
	
	public void onDestroy(){
		mMapView.destroy();
	}
	
	private Bitmap bmp = null;
	/**
	 * Copies the marker icon into a new ARGB bitmap and stamps the text on it in red at 20 px. x
	 * centres the text horizontally. y offsets the baseline from half the icon width by
	 * -(ascent+descent)/2. Ascent is negative, so with ascent -18 and descent 5 on a 40-px icon
	 * the baseline lands at 20+9-2.5=26.5, which centres the glyphs around y=20.
	 */
	private Bitmap markerBitmap(String i){
		Bitmap newb = Bitmap.createBitmap( bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888 );
		Canvas canvasTmp = new Canvas( newb );
		canvasTmp.drawColor(Color.TRANSPARENT);//清除画布
		Paint p = new Paint();
		String text = "";
		p.setColor(Color.RED);
		p.setTextSize(20f);
		p.setAntiAlias(true);// 设置画笔的锯齿效果
        canvasTmp.drawBitmap(bmp, 0, 0 , p);
        text = i + "";
        canvasTmp.drawText(text, bmp.getWidth()/2-p.measureText(text)/2, bmp.getWidth()/2-p.ascent()/2-p.descent()/2, p);
        canvasTmp.save( Canvas.ALL_SAVE_FLAG );
        canvasTmp.restore();
        return newb;
	}
	
	/**
	 * 覆盖物
	 */
	class DiaryItem extends OverlayItem {
		public DiaryItem(GeoPoint point, String title, String snippet) {
			super(point, title, snippet);
			// Each item gets its own marker bitmap with its number, in place of the overlay's
			// default icon.
			setMarker(new BitmapDrawable(markerBitmap(snippet)));
		}
	}
	
	/**
	 * 标注
	 */
	class MyOverlay extends ItemizedOverlay<DiaryItem> {
		public MyOverlay(Drawable defaultMarker, MapView mapView) {
			super(defaultMarker, mapView);
			// bmp is shared: markerBitmap draws on it, and its height is the vertical offset used
			// when showing the popup.
			bmp = BitmapFactory.decodeResource(context.getResources(),R.drawable.iconmarka);
		}
		@Override
		public boolean onTap(final int index) {
			DiaryItem item = getItem(index);
			mCurItem = item;
			if(index <= data.size() - 1){
				final BeanChowder bean = data.get(index);
				if(bean!=null){
					setViewData(bean,new Runnable() {
						@Override
						public void run() {
							GeoPoint point = new GeoPoint((int)bean.latitude,(int)bean.longitude);
							popView.setTag(R.id.n_notes_image, index);
							pop.hidePop();
							pop.showPopup(BMapUtil.getBitmapFromView(popView), point,bmp.getHeight());
						}
					});
					GeoPoint point = new GeoPoint((int)bean.latitude,(int)bean.longitude);
					popView.setTag(R.id.n_notes_image, index);
					pop.showPopup(BMapUtil.getBitmapFromView(popView), point,bmp.getHeight());
					return true;
				}
			}
			return false;
		}
		@Override
		public boolean onTap(GeoPoint pt, MapView mMapView) {
			if(pop!=null){
				pop.hidePop();
			}
			return false;
		}
		private void setViewData(final BeanChowder bean,Runnable allLoad) {
			// The completion callback is set before setIcons, so it is in place when the loading
			// reports completion.
			img.setAllLoadComplete(allLoad);
			img.setIcons(bean.iconLocal, null);
			//1.补充文字
			if(TextUtils.isEmpty(bean.notes)){
				content.setVisibility(View.GONE);
			}else{
				content.setVisibility(View.VISIBLE);
				content.setText(bean.notes);
			}
			//2.补充声音
			if(!TextUtils.isEmpty(bean.audioLocal)&&new File(bean.audioLocal).exists()){
				// The play control appears only when the audio path is set and the file exists.
				voice.setVisibility(View.VISIBLE);
				voice.setText(bean.audioLength);
				voice.setOnClickListener(new View.OnClickListener() {
			        @Override
			        public void onClick(View v) {
			        	Intent intent = new Intent();
						Uri uri = Uri.fromFile(new File(bean.audioLocal));  
						intent.setDataAndType(uri, "audio/*");  
						intent.setAction(Intent.ACTION_VIEW);
						// The new-task flag lets startActivity work even when the stored context
						// is not an activity.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
			        }
			    });
			}else{
				voice.setVisibility(View.GONE);
				// The views are reused between taps, so the click handler is cleared here.
				// Otherwise the previous entry's audio would still play.
				voice.setOnClickListener(null);
			}
			//3.补充地址
			address.setText(bean.address);
			//4.补充时间
			time.setText(""+DTUtils.getFormatedSecond(bean.time));
		};
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
	
	public void onSave(Bundle save){
		// Both state calls do nothing when there is no map view.
		if(mMapView!=null){
			mMapView.onSaveInstanceState(save);
		}
	}
	
	public void onRestore(Bundle res){
		if(mMapView!=null){
			mMapView.onRestoreInstanceState(res);
		}
	}
}
