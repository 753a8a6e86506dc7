/*
 * Shows a web page named by the launching intent: the "title" extra fills the header text, and the
 * "url" extra is loaded into the WebView.
 */
package com.quanolin.android.cydictionary.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.quanolin.android.cydictionary.R;

public class OpenUrlActivity extends CommonActivity {
	
	private TextView tv_title;
	private WebView wv_url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_openurl);
		
		
		tv_title = (TextView)findViewById(R.id.tv_title);
		wv_url = (WebView)findViewById(R.id.wv_url);
		// Both extras come from the launching intent, so callers must supply them under these
		// exact keys.
		String title = getIntent().getStringExtra("title");//获取标题
		String url = getIntent().getStringExtra("url");//获取网址
		tv_title.setText(title);
		wv_url.loadUrl(url);
	}
}
