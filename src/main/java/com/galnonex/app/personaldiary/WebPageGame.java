package com.galnonex.app.personaldiary;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.stat.EasyActivity;

/**
 * 在WebView中打开 into_web_url 指向的网页(2048游戏)
 */
public class WebPageGame extends EasyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_layout_);
		final View loading = findViewById(R.id.web_loadding_container);
		loading.setVisibility(View.VISIBLE);
		WebView webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				loading.setVisibility(View.GONE);
			}
		});
		webView.loadUrl(getIntent().getStringExtra("into_web_url"));
	}
}
