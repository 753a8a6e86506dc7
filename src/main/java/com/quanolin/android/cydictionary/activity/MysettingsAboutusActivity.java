/*
 * Shows one article, chosen by the "articeltitle" extra, as formatted HTML. getcontent loads the
 * article from ArticelDao, and sethtml parses its HTML on a worker thread. During parsing,
 * imgGetter maps each image to a file under GlobalParams.DIR and first downloads any that are
 * missing. The handler then puts the result into the text view on the main thread.
 */
package com.quanolin.android.cydictionary.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.widget.TextView;

import com.quanolin.android.cydictionary.GlobalParams;
import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.db.ArticelDao;
import com.quanolin.android.cydictionary.model.ArticelInfo;
import com.quanolin.android.cydictionary.utils.NetWorkHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

/*关于我们界面*/
public class MysettingsAboutusActivity extends CommonActivity {
	private TextView content_tv,title_tv;

	private List<ArticelInfo> list;

	private String articeltitle;

	private Spanned htmlspanned;
	
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_mysettings_aboutus);
		
		inButton();
		
		articeltitle = this.getIntent().getStringExtra("articeltitle");
		
		getcontent();
	}
	 
	private void inButton(){
		content_tv = (TextView) findViewById(R.id.cmndetail_tv_content);
		title_tv = (TextView) findViewById(R.id.aboutus_tv_title);
	}


	private  void getcontent(){
		ArticelDao ad = new ArticelDao(this);
		
		// Every article is read here only so that its title can be logged.
		List<ArticelInfo> alist = ad.queryAll("1=1", null);	
		
		for(int i = 0 ; i<alist.size(); i++){
			Log.v("提示", alist.get(i).getStitle());
		}
		
		// The first match for the title supplies both the heading and the body; no match leaves
		// both views as laid out.
		list = ad.titlequeryAll(articeltitle);
		
		if(!list.isEmpty()){
			title_tv.setText(list.get(0).getStitle());
			sethtml();
		}
	}

	private void sethtml(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				String html = list.get(0).getScontent();
				
				// Parsing off the main thread lets imgGetter download images synchronously; the
				// handler reads htmlspanned only after this message is posted.
				htmlspanned = Html.fromHtml(html,imgGetter,null);

				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			content_tv.setText(htmlspanned);
		}
	};

	Html.ImageGetter imgGetter = new Html.ImageGetter() {  

		@Override
		public Drawable getDrawable(String source) { 

			Log.i("RG", "source---?>>>"+source); 		
			if(!isInsideDir(source)){
				return null;
			}
			downLoadPic(source);
			
			String filePath = GlobalParams.DIR+source;
			Drawable drawable = null;
			try {
				// If the file cannot be read, createFromPath gives null and setBounds throws; the
				// catch then returns null for this image.
				drawable = Drawable.createFromPath(filePath);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),  drawable.getIntrinsicHeight());
			} catch (Exception e) {
				e.printStackTrace();
				drawable = null;
			}
			return drawable;  
		}  
	};  
	
	/**
	 * Accepts source only if DIR+source still lies under DIR once both paths are made canonical.
	 * For example, with DIR resolving to /d/app, "img/a.png" passes, while "../x.png" resolves to
	 * /d/x.png and fails. The added separator stops a sibling such as /d/app2 from matching.
	 */
	private static boolean isInsideDir(String source){
		if(source == null){
			return false;
		}
		try {
			String basePath = new File(GlobalParams.DIR).getCanonicalFile().getPath();
			if(!basePath.endsWith(File.separator)){
				basePath = basePath + File.separator;
			}
			String targetPath = new File(GlobalParams.DIR+source).getCanonicalFile().getPath();
			return targetPath.startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}
	
	private void downLoadPic(final String source){
		if(!isInsideDir(source)){
			return;
		}
		String path = GlobalParams.DIR+source;
		File picFile = new File(path);
		// Downloads only when no regular file exists yet and a network is available; otherwise the
		// file on disk is used as it is.
		if(!picFile.exists()||!picFile.isFile()){
			if(NetWorkHelper.isNetworkAvailable(this)){
				// sethtml 的线程调用图片获取器，在此下载完再读文件
				NetWorkHelper.downLoadPicture("http://www.dictionary.example", source, GlobalParams.DIR);
			}
		}
	}
}
