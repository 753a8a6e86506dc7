/*
 * Shows one stored advertisement, with three buttons that open its contact links. The id comes
 * from the intent, AddvertiseDao loads the record, and the title is set at once. The HTML body is
 * parsed on a background thread, where imgGetter reads each inline image from the local cache
 * folder and downloads a missing one first. A main-thread handler then puts the parsed text on
 * screen.
 */
package com.quanolin.android.cydictionary.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanolin.android.cydictionary.GlobalParams;
import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.db.AddvertiseDao;
import com.quanolin.android.cydictionary.model.AddvertiseInfo;
import com.quanolin.android.cydictionary.utils.NetWorkHelper;

import java.io.File;
import java.io.IOException;
import java.net.URL;

public class AdvDetailActivity extends CommonActivity implements
		View.OnClickListener {
	private TextView tv_title, tv_content;
	private int advId = 0;
	private Spanned htmlspanned;
	private AddvertiseInfo ai;
	private LinearLayout ll_qq, ll_hp, ll_tb;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adv_detail);
		inButton();
		// Falls back to id 1 when the "advid" extra is missing.
		advId = getIntent().getIntExtra("advid", (int) 1);
		showContent();
	}

	private void inButton() {
		tv_title = (TextView) findViewById(R.id.cmndetail_tv_title);
		tv_content = (TextView) findViewById(R.id.cmndetail_tv_content);

		ll_qq = (LinearLayout) findViewById(R.id.uniondetial_bot_qq_ll);
		ll_hp = (LinearLayout) findViewById(R.id.uniondetial_bot_hp_ll);
		ll_tb = (LinearLayout) findViewById(R.id.uniondetial_bot_tb_ll);

		ll_hp.setOnClickListener(this);
		ll_qq.setOnClickListener(this);
		ll_tb.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// With no network, all three buttons only show a toast.
		if (!NetWorkHelper.isNetworkAvailable(this)) {
			Toast.makeText(AdvDetailActivity.this, "没有连接网络", Toast.LENGTH_LONG)
					.show();
		} else {
			switch (v.getId()) {
			case R.id.uniondetial_bot_qq_ll:
				if (ai.getSqq() != null && !ai.getSqq().equals("")) {
					// startActivity throws when no app handles the chat link's scheme; the catch
					// turns that into a toast.
					try {
						String url = "mqqwpa://im/chat?chat_type=wpa&uin="
								+ ai.getSqq();
						Log.v("url", url);
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse(url)));
					} catch (Exception e) {
						Toast.makeText(AdvDetailActivity.this, "调用QQ客户端失败，请安装QQ客户端", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(AdvDetailActivity.this, "该公司尚未提供QQ号码",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.uniondetial_bot_hp_ll:

				if (ai.getShomepage() != null && !ai.getShomepage().equals("")) {
					if (!ai.getShomepage().startsWith("http://") && !ai.getShomepage().startsWith("https://")) {
						ai.setShomepage("http://" + ai.getShomepage());
					}
					Uri uri = Uri.parse(ai.getShomepage());
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(it);
				} else {
					Toast.makeText(AdvDetailActivity.this, "该公司尚未提供公司主页地址",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.uniondetial_bot_tb_ll:

				if (ai.getStaobao() != null && !ai.getStaobao().equals("")) {
					if (!ai.getStaobao().startsWith("http://") && !ai.getStaobao().startsWith("https://")) {
						ai.setStaobao("http://" + ai.getStaobao());
					}
					Uri uri = Uri.parse(ai.getStaobao());
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(it);
				} else {
					Toast.makeText(AdvDetailActivity.this, "该公司尚未提供淘宝主页地址",
							Toast.LENGTH_SHORT).show();
				}
				break;

			default:
				break;
			}
		}
	}

	private void showContent() {
		AddvertiseDao ad = new AddvertiseDao(this);
		ai = ad.getAll(advId);
		Log.v("id", advId + "");
		if (!ai.equals(null)) {
			tv_title.setText(ai.getStitle());
			sethtml();
		}
	}

	private void sethtml() {

		// Html.fromHtml runs off the UI thread because imgGetter may block on downloads.
		// htmlspanned carries the result to the handler, and message 0 is sent only after it is
		// set.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String html = ai.getScontent();

				htmlspanned = Html.fromHtml(html, imgGetter, null);
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	/**
	 * Created with no Looper at field initialisation, so it runs on the activity's main thread,
	 * where the TextView may be changed. It ignores msg.what.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			tv_content.setText(htmlspanned);
		}
	};

	// loads inline images of the ad content from the local cache directory
	Html.ImageGetter imgGetter = new Html.ImageGetter() {
		@Override
		public Drawable getDrawable(String source) {
			Drawable drawable = null;
			Log.i("RG", "source---?>>>" + source);
			// The source is appended directly to DIR, so "/images/a.png" maps to DIR +
			// "/images/a.png".
			String filePath = GlobalParams.DIR + source;
			// A source that resolves outside DIR, such as one with "/../", gets no image and no
			// download.
			if (!isInCacheDir(filePath)) {
				return null;
			}
			// Blocks this background thread until any missing file is fetched, so the read below
			// sees it.
			downLoadPic(source);

			URL url;
			try {
				// url is used only for the log lines.
				url = new File(filePath).toURI().toURL();
				Log.i("RG", "url---?>>>" + url);
				// If the file is missing or can't be decoded, createFromPath returns null.
				// setBounds then throws, and the catch turns that into a null image.
				drawable = Drawable.createFromPath(filePath);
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
	 * Canonical paths resolve ".." and symbolic links before the comparison. Requiring base +
	 * separator as a prefix rejects DIR itself and sibling folders such as ".cyzd2". A failure to
	 * resolve counts as outside.
	 */
	private boolean isInCacheDir(String filePath) {
		try {
			String base = new File(GlobalParams.DIR).getCanonicalPath();
			String target = new File(filePath).getCanonicalPath();
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	private void downLoadPic(String source) {
		String filePath = GlobalParams.DIR + source;
		// The check repeats here so this method keeps the rule when called alone.
		if (!isInCacheDir(filePath)) {
			return;
		}
		File f = new File(filePath);
		if (f.exists() && f.isFile()) {
			return;
		} else {
			// With no network nothing is fetched, and getDrawable then returns null for that
			// image.
			if (NetWorkHelper.isNetworkAvailable(this)) {
				// sethtml 的线程调用图片获取器，在此下载完再读文件
				NetWorkHelper.downLoadPicture(GlobalParams.MAIN_HOST_URL2, source,
						GlobalParams.DIR);
			}
		}
	}
}
