/*
 * Shows one article, looked up by the articelId extra, and renders its HTML content into a
 * TextView. showContent reads the row through ArticelDao and passes its content to Html.fromHtml
 * with imgGetter. imgGetter maps each image source to a file under GlobalParams.DIR and calls
 * downLoadPic, which starts a background download when the file is missing and the network is up.
 * imgGetter then loads the drawable from that local path.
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
import java.net.URL;
import java.util.List;

/**
 * 资料的详细文章
 */
public class CmndetailActivity extends CommonActivity {
	private TextView tv_title;
	private TextView tv_content;
	private int articelId = 0;  //字典表id
	private List<ArticelInfo> list;//字典表查询结果数组
	private Spanned htmlspanned;//表示解析后的文本


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cmndetail);
		inButton();
		// Falls back to id 1 when the extra is absent.
		articelId = this.getIntent().getIntExtra("articelId", 1);//得到字典表的id，显示内容
		showContent();
	}

	private void inButton() {
		tv_title = (TextView) this.findViewById(R.id.cmndetail_tv_title);
		tv_content = (TextView) this.findViewById(R.id.cmndetail_tv_content);
	}

	private void showContent() {
		Log.v("提示", articelId + "");
		ArticelDao ad = new ArticelDao(this);//实例化字典表   加载配置文件
		list = ad.queryAll("_pkid=?", new String[] { articelId + "" });//查询字典表中pkid为articelId即用户点击list的地方
		// An unknown id leaves the title and content unchanged; with several matches, only the
		// first row is shown.
		if (!list.isEmpty()) {
			tv_title.setText(list.get(0).getStitle());
			//解析字符
			CharSequence charSequence = Html.fromHtml(list.get(0).getScontent(), imgGetter,
					null);
			tv_content.setText(charSequence);//显示内容  解析就在这
		}

	}

	
	private void sethtml() {
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			tv_content.setText(htmlspanned);
		}
	};

	//解析内容字符串   含图片解析和网络加载
	Html.ImageGetter imgGetter = new Html.ImageGetter() {
		@Override
		public Drawable getDrawable(String source) {
			// 取drawable
			source = "http://www.site.example/" + source;
			Log.i("RG", "source---?>>>" + source);
			
			downLoadPic(source);//下载图片到指定地址
			source=GlobalParams.DIR + source;//地址
			URL url;
			//关于URL地址的链接。 主要部分有：协议，主机名，端口，路径以及查询部分。
			Drawable drawable = null;
			try {
				url = new File(source).toURI().toURL();//创建一个URL对象
				Log.i("RG", "url---?>>>" + url);
				// createFromPath reads the local copy and returns null if nothing can be decoded
				// there; setBounds then throws, and the catch makes this image return null.
				drawable = Drawable.createFromPath(source);
				//两步为返回Drawable从路径或单位设置边界，
				// 如果你发现高度或宽度的图像丢失,在Html.ImageGetter返回前        调用setBounds
				// 图像的原始绑定值= new Rect（0,0,drawable.getIntrinsicWidth()，drawable.getIntrinsicHeight ()） ;
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			Log.i("RG", "url---?>>>" + url);
			return drawable;
		}
	};

	/**
	 * 下载图片
	 * 
	 * @param picUrl
	 */
	private void downLoadPic(String picUrl) {
		String path = GlobalParams.DIR + picUrl;//路径
		File f = new File(path);
		// Skips the download when a regular file already exists at the path, so an image already
		// on disk is not fetched again.
		if (!f.exists() || !f.isFile()) {//若文件不存在或文件不是文件时(即未下载时)。 
			if (NetWorkHelper.isNetworkAvailable(this)) {
				
				final String s = picUrl;
				//创建一个线程从网络下载
				//方式是：创建一个实现Runnable接口的匿名内部类:new Runnable(){void run(){}}
				//并将该类的实例化对象作为Thread类的构造函数的参数:new Thread(){匿名内部类的实例化对象}
				new Thread(new Runnable() {
					@Override
					public void run() {//从网络下载操作
						// Runs off the main thread and writes to the same path that getDrawable
						// reads.
						NetWorkHelper.downLoad(s, GlobalParams.DIR + s);
					}
				}).start();//thread类中start()函数就是运行上面的run()方法
			}
		}
	}

}
