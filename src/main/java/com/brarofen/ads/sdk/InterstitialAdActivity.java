/*
 * Shows one app ad full screen from an AppInfo passed as a Parcelable extra, in either a
 * big-picture layout or a widget layout with icon, title, description and install button. The
 * static start method stores the listener and launches the activity. onCreate reads the extras,
 * builds the image loader, fills the views, logs the show and calls onAdPresent, or finishes at
 * once when the ad info is missing. downloadListener turns download progress into the install
 * button label, onClick routes install, close and content clicks, and onDestroy logs a close and
 * calls onAdDismiss.
 */
package com.brarofen.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.brarofen.ads.sdk.fragment.AdWidgetFragment;
import com.brarofen.ads.sdk.loader.AppInfo;
import com.brarofen.ads.sdk.loader.DownloadManager;
import com.brarofen.ads.sdk.loader.Fetcher;
import com.brarofen.ads.sdk.loader.b;
import com.brarofen.ads.sdk.log.LogHelper;
import com.brarofen.ads.sdk.utils.c;
import com.brarofen.ads.sdk.utils.t;
import com.brarofen.ads.sdk.utils.u;
import com.brarofen.ads.sdk.volley.RequestQueue;
import com.brarofen.ads.sdk.volley.toolbox.ImageLoader;
import com.brarofen.ads.sdk.volley.toolbox.NetworkImageView;
import com.brarofen.ads.sdk.volley.toolbox.Volley;

/**
 * A full screen interstitial ad.
 */
public class InterstitialAdActivity extends Activity implements View.OnClickListener {

  /**
   * Static, so every instance reports to the listener from the latest start call, and it stays set
   * after destroy.
   */
  private static AdListener adListener;

  private AppInfo appInfo;
  private RequestQueue requestQueue;
  private ImageLoader imageLoader;

  private String tag ;
  private NetworkImageView iconView;
  private TextView titleView;
  private TextView subTitleView;
  private TextView descriptionView;
  private Button nextButton;
  Button installButton;
  private View closeButton;

  private NetworkImageView bigPictureView;

  private View bigCloseButton;


  DownloadManager.d downloadListener = new DownloadManager.d() {
    public void onProgressUpdate(final AppInfo appInfo, final float percent) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // Below 100 the raw float gets a percent sign, so 37.5 shows "37.5%"; from 100 up the
          // install label is shown, and the button is disabled only at exactly 100.
          installButton.setText(percent < 100 ? percent + "%" : "立即安装");
          installButton.setEnabled(percent != 100);
        }
      });
    }
  };

  /**
   * Start the InterstitialAdActivity.
   *
   * @param context  context
   * @param appInfo  the ad's app info
   * @param listener ad listener
   */
  public static void start(Context context, String tag, AppInfo appInfo, AdListener listener) {
    adListener = listener;
    Intent intent = new Intent();
    // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context that is not
    // an Activity.
    if (!(context instanceof Activity)) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.setClass(context, InterstitialAdActivity.class);
    intent.putExtra("appInfo", (android.os.Parcelable) appInfo);
    intent.putExtra("tag",tag);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    u.a(this);
    setContentView(u.d("wdj_interstitial_activity_layout"));

    Intent intent = getIntent();
    if (intent != null) {
      appInfo = intent.getParcelableExtra("appInfo");
      tag =intent.getStringExtra("tag");
      Ads.checkTag(tag);
      // Without ad info nothing is shown or logged; control reaches finish below, and onDestroy
      // still calls onAdDismiss.
      if (appInfo != null) {
    	DownloadManager.a().a(this);
    	// The image loader must exist before initViews, because both layouts pass it to
    	// setImageUrl.
    	requestQueue = Volley.newRequestQueue(this);
    	imageLoader = new ImageLoader(
            requestQueue, c.b());
        initViews();
        LogHelper.b(this);
        LogHelper.a(this, appInfo, LogHelper.AdType.interstitial_fullscreen,
            LogHelper.RequestStatus.succeedInShow, null, null);
        if (adListener != null) {
          adListener.onAdPresent();
        }
        return;
      }
    }
    finish();
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (appInfo != null) {
        // The label is reset each time the activity returns to the front and stays until the next
        // progress callback replaces it.
        installButton.setText("立即安装");
        DownloadManager.a().a(appInfo, downloadListener);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (appInfo != null) {
      LogHelper.a(this, appInfo, LogHelper.AdType.interstitial_fullscreen, null, LogHelper.AdAction.close,null);
    }
    if (adListener != null) {
      adListener.onAdDismiss();
    }
  }

  /**
   * All widget views are looked up first so installButton is set in both layouts, which onResume
   * and downloadListener rely on.
   */
  private void initViews() {
    iconView = (NetworkImageView) findViewById(u.c("app_widget_icon"));
    titleView = (TextView) findViewById(u.c("app_widget_title"));
    subTitleView = (TextView) findViewById(u.c("app_widget_sub_title"));
    descriptionView = (TextView) findViewById(u.c("app_widget_description"));
    nextButton = (Button) findViewById(u.c("app_widget_next_button"));
    installButton = (Button) findViewById(u.c("app_widget_install_button"));
    closeButton = findViewById(u.c("app_widget_close_button"));

    findViewById(u.c("app_widget_install_button")).setOnClickListener(this);
    findViewById(u.c("app_widget_close_button")).setOnClickListener(this);
    findViewById(u.c("wdj_app_widget_content_view")).setOnClickListener(this);

    if (!initBigPicture()) {
      findViewById(u.c("wdj_app_widget_content_view")).setVisibility(View.VISIBLE);
      titleView.setText(appInfo.c);
      b.a(subTitleView, appInfo);
      iconView.setImageUrl(appInfo.f, imageLoader);
      // appInfo.g is used when appInfo.h is empty or contains "null" anywhere, so both "null" and
      // "nullable" fall back.
      descriptionView.setText(!TextUtils.isEmpty(appInfo.h) && !appInfo.h.contains("null") ? appInfo.h : appInfo.g);
      installButton.setText("立即安装");
      DownloadManager.a().a(appInfo, downloadListener);
    }
    com.brarofen.ads.sdk.widget.d.a(
        findViewById(u.c("wdj_ad_interstitial_layout")),
        null,
        LogHelper.AdType.interstitial_fullscreen,
        null, null);
  }

  boolean matchesAdUrl(String url) {
    return !TextUtils.isEmpty(url) && Fetcher.AdFormat.compareUrlIgnoreAdFormat(url, appInfo.e);
  }

  /**
   * 全屏显示
   * @return true:返回全屏显示,
   */
  private boolean initBigPicture() {
    // An empty appInfo.c() hides the big layout and returns false so initViews fills the widget
    // layout; otherwise appInfo.c() is loaded as the picture URL and the widget content is hidden.
    if (appInfo == null || TextUtils.isEmpty(appInfo.c())) {
      findViewById(u.c("wdj_big_interstitial_layout")).setVisibility(View.GONE);
      return false;
    } else {
      findViewById(u.c("wdj_app_widget_content_view")).setVisibility(View.GONE);
      findViewById(u.c("wdj_big_interstitial_layout")).setVisibility(View.VISIBLE);
      bigPictureView = (NetworkImageView) findViewById(u.c("wdj_ad_interstitial_big_picture"));
      bigPictureView.setImageUrl(appInfo.c(), imageLoader);
      bigPictureView.setOnClickListener(this);

      bigCloseButton = findViewById(u.c("wdj_big_interstitial_close_button"));
      bigCloseButton.setOnClickListener(this);
      return true;
    }
  }




  /**
   * User interaction: install, close buttons and clicks on the ad content.
   */
  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (u.c("app_widget_install_button") == id) {
        TextView button = (TextView) v;
        if (!DownloadManager.a(button, appInfo)) {
          return;
        }
        // The download starts only when b.a returns false and t.a returns true; a false t.a shows
        // the network error toast instead.
        if (!b.a(this, appInfo)) {
          if (!t.a(this)) {
            Toast.makeText(this, u.a("netop_network_error"), Toast.LENGTH_SHORT).show();
            return;
          }
          // This label holds until the first progress text from downloadListener replaces it.
          button.setText("下载中");
          LogHelper.a(this, appInfo,
              LogHelper.AdType.interstitial_fullscreen, null, LogHelper.AdAction.download,null);
          appInfo.a(iconView);
          DownloadManager.a().b(appInfo, downloadListener);
        }
    } else if (u.c("app_widget_close_button") == id
        || u.c("wdj_big_interstitial_close_button") == id) {
      finish();
    } else {
        // Any other registered view, the content view or the big picture, goes to
        // AdWidgetFragment.a with the fullscreen ad type.
        AdWidgetFragment.a(this, LogHelper.AdType.interstitial_fullscreen, appInfo);
    }
  }
}
