/*
 * Shows an online dictionary page for the word passed in the "simplified" intent extra: onCreate
 * binds the WebView, reads the extra, then showWebView builds the page address from it and loads
 * it.
 */
package com.quanolin.android.cydictionary.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quanolin.android.cydictionary.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class IcibaActivity extends CommonActivity{
	private String iciba_url = "http://wap.iciba.com/cword/";
	private WebView wb_iciba;
	
	private  String simplified;
	
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_iciba);
		
		inview();
		
		simplified = getIntent().getStringExtra("simplified");
		
		showWebView();
	}
	 
	 private void inview(){
		wb_iciba = (WebView) findViewById(R.id.iciba_webview);
	 }
	 
	 private void showWebView(){
		 try {
			// UTF-8 percent-encoding lets Chinese text be appended to the address as a path
			// segment, e.g. 你 becomes %E4%BD%A0.
			String encodedWord = URLEncoder.encode(simplified, "utf-8");
			wb_iciba.loadUrl(iciba_url+encodedWord);
			wb_iciba.setWebViewClient(new WebViewClient());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	 }
 
}
