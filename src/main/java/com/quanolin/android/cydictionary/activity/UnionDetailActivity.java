/*
 * Shows one union article: the title comes from the intent and the body is a server page loaded
 * into a WebView by article id. Three buttons open a QQ chat, the company home page or its Taobao
 * page, using values passed in the intent, and each needs the network. An ImageGetter maps an
 * image source to a file under the local data directory, starts a download when the file is
 * absent, and scales the image to fit the screen width.
 */
package com.quanolin.android.cydictionary.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanolin.android.cydictionary.GlobalParams;
import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.utils.NetWorkHelper;
import com.quanolin.android.cydictionary.utils.ScreenUtils;

import java.io.File;
import java.net.URL;

public class UnionDetailActivity extends CommonActivity implements OnClickListener{
	
	private TextView tv_title;
	private WebView wv_content;
	private int articelId=0;
	
	
	
	private LinearLayout ll_qq,ll_hp,ll_tb;
	
	private String qq,home,tb;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uniondetail);
		inButton();
		// The id defaults to 1 when the extra is missing; it is set before showContent builds the
		// page address from it.
		articelId=getIntent().getIntExtra("id", 1);
		showContent();
	}
	
    private void inButton() {
		
    	tv_title=(TextView) findViewById(R.id.cmndetail_tv_title);  //标题所在的地方
    	wv_content=(WebView) findViewById(R.id.wv);//文章内容
		tv_title.setText(getIntent().getStringExtra("title"));
		
		
		WebSettings settings=wv_content.getSettings();
		// Wide viewport with overview mode fits the page to the screen width, and the
		// single-column layout keeps text within it.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptEnabled(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		wv_content.setVerticalScrollBarEnabled(false);
		wv_content.setVerticalScrollbarOverlay(false);
		wv_content.setHorizontalScrollBarEnabled(false);
		wv_content.setHorizontalScrollbarOverlay(false);
		
		// Each of these may be null; onClick treats null and empty the same and shows a toast
		// instead of opening anything.
		tb=getIntent().getStringExtra("tb");
		qq=getIntent().getStringExtra("qq");
		home=getIntent().getStringExtra("home");
		

		ll_qq = (LinearLayout)findViewById(R.id.uniondetial_bot_qq_ll);
		ll_hp = (LinearLayout)findViewById(R.id.uniondetial_bot_hp_ll);
		ll_tb = (LinearLayout)findViewById(R.id.uniondetial_bot_tb_ll);
		
		ll_hp.setOnClickListener(this);
		ll_qq.setOnClickListener(this);
		ll_tb.setOnClickListener(this);
			
	}
    
    
    private void showContent() {
    	
    	Log.v("提示", articelId+"");
    	wv_content.loadUrl("http://www.dictionary-host.example/ashx/union.aspx?id="+articelId); 
		
	}
	
    
    
    
    
    

	@Override
    public void onClick(View v) {
        // With no network, each of the three buttons only shows a toast.
        if (!NetWorkHelper.isNetworkAvailable(this)) {
            Toast.makeText(this, "没有连接网络", Toast.LENGTH_LONG).show();
            return;
        }
            switch (v.getId()) {

                case R.id.uniondetial_bot_qq_ll:
                	if (qq==null||qq.equals(""))
                		Toast.makeText(this, "该公司尚未提供QQ号码", Toast.LENGTH_SHORT).show();
                	else
                	{
	                	try
	                	{
	                		// If no installed app handles this chat address, startActivity throws
	                		// and the toast asks the user to install QQ.
	                		String url ="mqqwpa://im/chat?chat_type=wpa&uin="+qq;
		                	Log.v("url", url);
	                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	                	}
	                	catch(Exception e)
	                	{
	                		Toast.makeText(this, "调用QQ客户端失败，请安装QQ客户端", Toast.LENGTH_SHORT).show();
	                	}	
                	}
                    break;

                case R.id.uniondetial_bot_hp_ll:
                	if (home==null||home.equals("")) Toast.makeText(this, "该公司尚未提供公司主页地址", Toast.LENGTH_SHORT).show();
                	else
                	{
                		if (!home.startsWith("http://") && !home.startsWith("https://"))
                		{
                			home="http://"+home;
                		}
                		Uri uri = Uri.parse(home);  
                		Intent  it  =  new  Intent(Intent.ACTION_VIEW, uri);  
                		startActivity(it); 
                		
                	}
                	break;
                case R.id.uniondetial_bot_tb_ll:
                	if (tb==null||tb.equals("")) Toast.makeText(this, "该公司尚未提供淘宝主页地址", Toast.LENGTH_SHORT).show();
                	else
                	{
                		if (!tb.startsWith("http://") && !tb.startsWith("https://"))
                		{
                			tb="http://"+tb;
                		}
                		Uri uri = Uri.parse(tb);  
                		Intent  it  =  new  Intent(Intent.ACTION_VIEW, uri);  
                		startActivity(it); 
                		
                	}
                	break;
            }
    }
	
	Html.ImageGetter imgGetter=new Html.ImageGetter()
	{
		@Override
		public Drawable getDrawable(String source) {
			// The relative source is appended to the site root, and the local copy lives at DIR
			// plus that full address.
			String sb="http://www.dictionary-host.example/"+source;
			Log.i("RG", "source---?>>>"+sb);
			// The download runs on its own thread, so this call returns before the file is
			// written.
			downLoadPic(sb);
			String sbb= GlobalParams.DIR+sb;
			URL url;
			Drawable drawable;
			try {
				url = new File(sbb).toURI().toURL();
				Log.i("RG", "url---?>>>"+url);
				drawable= Drawable.createFromPath(sbb);
				int width=ScreenUtils.getScreenWidth(UnionDetailActivity.this);
				int widthP=drawable.getIntrinsicWidth();
				int heightP=drawable.getIntrinsicHeight();
				// Shrink images wider than the screen to the screen width
				if (width<drawable.getIntrinsicWidth()){
					widthP=width;
					heightP=(int)(heightP*((float)width/(float)drawable.getIntrinsicWidth()));
				}
				drawable.setBounds(0, 0,widthP, heightP);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			Log.i("RG", "url---?>>>"+url);
			return drawable;
		}
	};
	
	private void sethtml()
	{
	}
	private void downLoadPic(String source)
	{
		String path= GlobalParams.DIR+source;
		File f=new File(path);
		// Downloads only when the path is missing or is not a plain file, and not at all when
		// offline.
		if (!f.exists()||!f.isFile())
		{
			
			if (!NetWorkHelper.isNetworkAvailable(this))
			{
				return ;
			}
			new Thread(new Runnable()
			{

				@Override
				public void run() {
					NetWorkHelper.downLoad(source, GlobalParams.DIR + source);	
				}
				
			}).start();
		}
	}
}
