/*
 * Runs the settings screen: three toggles (offline-data cache clearing, sound, vibration), checks
 * for dictionary-data and app updates, and buttons that open info pages, the store, a chat link, a
 * support page and a code screen. Each toggle's state lives in a boolean field and is saved to its
 * own SharedPreferences file. Clicks pass an int code to Threads, which posts it from a worker
 * thread to the handler. The handler then changes the views, audio and vibrator on the main
 * thread. Both update checks do their network work on worker threads and report back to the same
 * handler through further codes.
 */
package com.quanolin.android.cydictionary.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.model.AppverInfo;
import com.quanolin.android.cydictionary.utils.CheckNetwork;
import com.quanolin.android.cydictionary.utils.CheckUpdate;
import com.quanolin.android.cydictionary.utils.DataSuggest;
import com.quanolin.android.cydictionary.utils.UpdateManager;

/**
 * 设置界面
 * 功能: 用户设置选项(包括:清除缓存开关,声音开关,震动开关,数据更新,应用更新,关于我们,联系我们,客服,技术支持,使用帮助等)
 * 说明: 1.缓存,声音,震动 初始值默认是 ---> false,true,false
 * 2.数据更新使用CheckUpdate工具类,功能是更新本地数据的版本(不是APP的版本)
 * 3.APP版本更新使用UpdateManager工具类
 * 4.本地版本号使用getPackageInfo()方法获取
 */
public class MysettingsActivity extends CommonActivity implements OnClickListener {
	// 参数
	private static final int Cache_Params = 4;
	/**
	 * Codes 4–6 flip a toggle after a tap. Codes 7 and 8 report the outcome of a data update, and
	 * 9 starts an app-update check against updateUrl.
	 */
	private static final int Sound_Params = 5;
	private static final int Shock_Params = 6;
	private static final int Version_Params = 7;
	private static final int Request_Params = 8;
	private static final int UPDATE_MSG = 9;
	// 初始化按钮样式
	private static final int Cache_SP_Params = 1;
	/**
	 * Codes 1–3 only restore a toggle's look from its saved state, without flipping it. Codes
	 * 10–12 carry app-update results. Every code must differ from the others because one handler
	 * switches on all of them.
	 */
	private static final int Sound_SP_Params = 2;
	private static final int Shock_SP_Params = 3;
	private static final int NETWORK_ERR = 10;
	private static final int NEW_APPVERSION = 11;
	private static final int UPDATE_APP = 12;
	// 全局控件
	private LinearLayout ll_Cache;
	private LinearLayout ll_Sound;
	private LinearLayout ll_Shock;
	private ImageView iv_aboutus, iv_contact, iv_shopp, iv_server, iv_support;
	private TextView tv_aboutus, tv_contact, tv_shopp, tv_server, tv_support;
	private LinearLayout ll_update_data, ll_update_app;
	private LinearLayout ll_aboutus, ll_contact, ll_shopp, ll_server,
			ll_support, ll_help, ll_help2, ll_rdcode, ll_rdcode2;
	// 状态监控
	private boolean Cache_Status = false;
	/**
	 * These defaults apply when no value is saved yet: cache clearing off, sound on, vibration
	 * off.
	 */
	private boolean Sound_Status = true;
	private boolean Shock_Status = false;
	// SharedPreferences
	private SharedPreferences Cache_sp;
	/**
	 * Each toggle uses its own preference file holding a single boolean key.
	 */
	private SharedPreferences Sound_sp;
	private SharedPreferences Shock_sp;
	private CheckUpdate cu;
	private String updateUrl = "";
	/**
	 * The maximum volumes are stored so that turning sound on can set half of each, e.g. a maximum
	 * of 15 gives 7 by integer division.
	 */
	private int SystemVolume = 0; // 系统声音最大值
	private int MusicVolume = 0; // 多媒体声音最大值
	private AudioManager audioManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mysettings);
		// cu must exist before any update button can be tapped, since both update paths call it.
		cu = new CheckUpdate(this);
		initButton();
		// initStatus only queues messages, and the main thread handles them after onCreate
		// returns. audioManager is therefore already set when a saved "sound off" state mutes the
		// streams.
		initStatus();
		// 设置声音（获得声音系统的AudioManager只初始化着一次）
		audioManager = (AudioManager) this.getSystemService(android.content.Context.AUDIO_SERVICE);
		SystemVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
		MusicVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	/**
	 * initButton(初始化UI用控件)
	 */
	private void initButton() { // 初始化控件
		// The icon, text and row of each item are all registered, so a tap anywhere on a row
		// reaches the same onClick case.
		ll_Cache = (LinearLayout) findViewById(R.id.Cache_ll);
		ll_Cache.setOnClickListener(this); // 缓存按钮
		ll_Sound = (LinearLayout) findViewById(R.id.Sound_ll);
		ll_Sound.setOnClickListener(this); // 声音按钮
		ll_Shock = (LinearLayout) findViewById(R.id.Shock_ll);
		ll_Shock.setOnClickListener(this); // 震动按钮
		// 关于我们
		tv_aboutus = (TextView) findViewById(R.id.aboutus_tv);
		tv_aboutus.setOnClickListener(this);
		iv_aboutus = (ImageView) findViewById(R.id.aboutus_iv);
		iv_aboutus.setOnClickListener(this);
		ll_aboutus = (LinearLayout) findViewById(R.id.aboutus_ll);
		ll_aboutus.setOnClickListener(this);
		// 联系我们
		tv_contact = (TextView) findViewById(R.id.contact_tv);
		tv_contact.setOnClickListener(this);
		iv_contact = (ImageView) findViewById(R.id.contact_iv);
		iv_contact.setOnClickListener(this);
		ll_contact = (LinearLayout) findViewById(R.id.contact_ll);
		ll_contact.setOnClickListener(this);
		// 商城
		tv_shopp = (TextView) findViewById(R.id.shopp_tv);
		tv_shopp.setOnClickListener(this);
		iv_shopp = (ImageView) findViewById(R.id.shopp_iv);
		iv_shopp.setOnClickListener(this);
		ll_shopp = (LinearLayout) findViewById(R.id.shopp_ll);
		ll_shopp.setOnClickListener(this);
		// 更新本地数据
		ll_update_data = (LinearLayout) findViewById(R.id.setting_update_data);
		ll_update_data.setOnClickListener(this);
		// 更新APP
		ll_update_app = (LinearLayout) findViewById(R.id.setting_update_app);
		ll_update_app.setOnClickListener(this);
		// 客服服务
		iv_server = (ImageView) findViewById(R.id.contact_service_iv);
		tv_server = (TextView) findViewById(R.id.contact_service_tv);
		ll_server = (LinearLayout) findViewById(R.id.contact_service_ll);
		iv_server.setOnClickListener(this);
		tv_server.setOnClickListener(this);
		ll_server.setOnClickListener(this);
		// 技术支持
		iv_support = (ImageView) findViewById(R.id.support_iv);
		tv_support = (TextView) findViewById(R.id.support_tv);
		ll_support = (LinearLayout) findViewById(R.id.support_ll);
		iv_support.setOnClickListener(this);
		tv_support.setOnClickListener(this);
		ll_support.setOnClickListener(this);
		// 使用帮助
		ll_help = (LinearLayout) findViewById(R.id.setting_help_data);
		ll_help2 = (LinearLayout) findViewById(R.id.help_ll);
		ll_help.setOnClickListener(this);
		ll_help2.setOnClickListener(this);

		ll_rdcode = (LinearLayout) findViewById(R.id.setting_rdcode_data);
		ll_rdcode2 = (LinearLayout) findViewById(R.id.rdcode_ll);
		ll_rdcode.setOnClickListener(this);
		ll_rdcode2.setOnClickListener(this);
	}

	private void initStatus() {
		// 读取保存的状态,再通过线程发消息更新按钮样式
		Cache_sp = getSharedPreferences("cache_config", MODE_PRIVATE);
		Sound_sp = getSharedPreferences("sound_config", MODE_PRIVATE);
		Shock_sp = getSharedPreferences("shock_config", MODE_PRIVATE);
		// The field's current value is passed as the default, so on first launch the declared
		// defaults are kept.
		Cache_Status = Cache_sp.getBoolean("Cache_Status", Cache_Status);
		// Each restyle message makes the handler set the row's gravity: right means on, left means
		// off.
		Threads(Cache_SP_Params); // 更改缓存按钮样式
		Sound_Status = Sound_sp.getBoolean("Sound_Status", Sound_Status);
		Threads(Sound_SP_Params); // 更改声音按钮样式
		Shock_Status = Shock_sp.getBoolean("Shock_Status", Shock_Status);
		Threads(Shock_SP_Params); // 更改震动按钮样式
	}

	/**
	 * 按钮点击事件的监听<br/>
	 * 
	 * @param v
	 *            被点击的控件<br/>
	 * 
	 *            说明: 1.开关按钮使用Threads(Params)方法,在新线程中向handler发送消息
	 */
	@Override
	public void onClick(View v) {
		// One intent serves the about, contact and help cases, which differ only in the
		// "articeltitle" extra. The rdcode case points the same object at RdCodeActivity instead,
		// and other cases leave it unused.
		Intent intent = new Intent(this, MysettingsAboutusActivity.class);
		switch (v.getId()) {
		case R.id.Cache_ll: // 开启保存流量
			// Only a code is sent here; the toggle itself flips later in handleMessage on the main
			// thread.
			Threads(Cache_Params);
			break;
		case R.id.Sound_ll: // 打开声音
			Threads(Sound_Params);
			break;
		case R.id.Shock_ll:// 打开震动
			Threads(Shock_Params);
			break;
		case R.id.setting_update_data:// 更新数据
			UpdatedataMethod();
			break;
		case R.id.setting_update_app: // 新版应用
			UpdateappMethod();
			break;
		case R.id.aboutus_iv:
		case R.id.aboutus_tv:
		case R.id.aboutus_ll:
			intent.putExtra("articeltitle", "关于我们");
			startActivity(intent);
			// 关于我们
			break;
		case R.id.contact_iv:
		case R.id.contact_tv:
		case R.id.contact_ll:
			// 联系我们
			intent.putExtra("articeltitle", "联系我们");
			startActivity(intent);
			break;
		case R.id.shopp_iv:
			// 购物商城
			openNewActivity(BuyonlineActivity.class);
			break;
		case R.id.shopp_tv:
			openNewActivity(BuyonlineActivity.class);
			break;
		case R.id.shopp_ll:
			openNewActivity(BuyonlineActivity.class);
			break;
		case R.id.contact_service_iv:
		case R.id.contact_service_tv:
		case R.id.contact_service_ll:
			// 客服服务
			String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789";
			Log.v("url", url);
			// Opens whatever installed app handles this URI scheme.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			break;
		case R.id.support_iv:
		case R.id.support_tv:
		case R.id.support_ll:
			// 技术支持
			String supportUrl = "http://m.support.example";
			Intent supportIntent = new Intent();
			supportIntent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(supportUrl);
			supportIntent.setData(content_url);
			// Opens the support address with ACTION_VIEW, normally in a browser.
			startActivity(supportIntent);
			break;
		case R.id.setting_help_data:
		case R.id.help_ll:
			// 使用帮助
			intent.putExtra("articeltitle", "App使用帮助");
			startActivity(intent);
			break;
		case R.id.setting_rdcode_data:
		case R.id.rdcode_ll:
			intent.setClass(this, RdCodeActivity.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * 更新词库
	 */
	private void UpdatedataMethod() {
		CheckNetwork cn = new CheckNetwork(this);
		// The network is checked on the calling thread. Only the version check and download run on
		// the worker thread.
		if (cn.check()) { // 检查网络可用性
			Log.v("MysettingsActivity", "网络可用");

			new Thread(new Runnable() {

				public void run() {
					// A null result is treated as "data already current" and shows the
					// Version_Params prompt. Otherwise the version info and the handler are passed
					// to downLoadZk.
					AppverInfo vInfo = cu.checkIsNeedUpdateZk();
					if (vInfo == null) {
						handler.sendEmptyMessage(Version_Params);
					} else {
						cu.downLoadZk(handler, vInfo);
					}
				}
			}).start();// 开启线程
		} else {
			Log.v("MysettingsActivity", "网络不可用");
			DataSuggest ds = new DataSuggest(this);
			ds.Prompt("当前网络不可用,请检查网络状态.");
		}
	}

	// 在新线程中向handler发送消息
	private void Threads(final int Params) {
		// The message goes into the handler's main-thread queue, so the change happens after the
		// caller returns, not during the call.
		new Thread() {
			public void run() {
				handler.sendMessage(handler.obtainMessage(Params));
			}
		}.start();
	}

	/**
	 * 消息处理(设置开关及更新提示)<br/>
	 * 
	 *         说明: 1,自定义开关按钮为缓存,声音,震动,开启时按钮靠右为true,关闭时靠左为false<br/>
	 *         2,关闭声音时将系统声音与多媒体声音设为零,开启时设为最大值的一半
	 *         3,开启缓存按钮时,弹出清除提示框确认
	 */
	@SuppressLint({ "HandlerLeak", "RtlHardcoded" })
	private Handler handler = new Handler() {
		// 创建提示工具类对象
		DataSuggest ds = new DataSuggest(MysettingsActivity.this);

		// The handler is created as a field while the activity is constructed on the main thread,
		// so it is bound to the main looper and every case below runs on the UI thread.
		public void handleMessage(Message msg) {// 处理UI 线程的消息
			Vibrator vibrator = (Vibrator) getSystemService(android.content.Context.VIBRATOR_SERVICE);
			switch (msg.what) {
			case Cache_SP_Params: // 初始化缓存按钮
				// The restore cases only apply the saved state. For "off" they also mute the
				// streams or cancel vibration so the device matches.
				if (Cache_Status) {
					ll_Cache.setGravity(Gravity.RIGHT);
				} else {
					ll_Cache.setGravity(Gravity.LEFT);
				}
				break;
			case Sound_SP_Params: // 初始化声音按钮
				if (Sound_Status) {
					ll_Sound.setGravity(Gravity.RIGHT);
				} else {
					ll_Sound.setGravity(Gravity.LEFT);
					audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0); // 将系统声音设置为零
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0); // 将多媒体声音设置为零
				}
				break;
			case Shock_SP_Params: // 初始化震动按钮
				if (Shock_Status) {
					ll_Shock.setGravity(Gravity.RIGHT);
				} else {
					ll_Shock.setGravity(Gravity.LEFT);
					vibrator.cancel();
				}
				break;
			// -----------------------------
			case Cache_Params: // 打开保存流量
				// Turning cache clearing off takes effect at once. Turning it on waits for
				// confirmation in Prompt's dialog, so the commit below still saves false in that
				// branch.
				if (Cache_Status) {
					ll_Cache.setGravity(Gravity.LEFT);
					Cache_Status = false;
				} else {
					Prompt("开启清除缓存,将会删除保存的离线字典数据包.");
				}
				Editor cache_e = Cache_sp.edit();
				cache_e.putBoolean("Cache_Status", Cache_Status);
				// commit writes synchronously on the main thread, so the new value is saved before
				// the next message is handled.
				cache_e.commit();
				break;
			case Sound_Params:// 打开声音
				if (Sound_Status) {
					ll_Sound.setGravity(Gravity.LEFT);
					Sound_Status = false;
					audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0); // 将系统声音设置为零
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0); // 将多媒体声音设置为零
				} else {
					ll_Sound.setGravity(Gravity.RIGHT);
					Sound_Status = true;
					// Flag 0 sets the volume without showing the system volume UI. A maximum of 7,
					// for example, gives 3.
					audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, SystemVolume / 2, 0); // 将系统声音设置为一半
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, MusicVolume / 2, 0); // 将多媒体声音设置为一半
				}
				Editor sound_e = Sound_sp.edit();
				sound_e.putBoolean("Sound_Status", Sound_Status);
				sound_e.commit();
				break;
			case Shock_Params:// 打开震动
				if (Shock_Status) {
					ll_Shock.setGravity(Gravity.LEFT);
					Shock_Status = false;
					vibrator.cancel();
				} else {
					ll_Shock.setGravity(Gravity.RIGHT);
					Shock_Status = true;
					// A one-second vibration confirms that vibration was turned on.
					vibrator.vibrate(1000);
				}
				Editor shock_e = Shock_sp.edit();
				shock_e.putBoolean("Shock_Status", Shock_Status);
				shock_e.commit();
				break;
			// -----------------------------
			case Version_Params:// 数据版本提示
				ds.Prompt("当前数据版本已是最新.");
				break;
			case Request_Params:// 服务器异常提示
				ds.Prompt("请求服务器异常,请稍后在试.");
				break;
			case UPDATE_MSG:
				// 检查更新
				UpdateManager updateMan = new UpdateManager(MysettingsActivity.this, updateUrl, handler);
				updateMan.checkUpdateInfo();
				break;
			// 网络错误提示
			case NETWORK_ERR:
				ds.Prompt("请求服务器异常,请稍后在试.");
				break;
			// 已是最新版本提示
			case NEW_APPVERSION:
				ds.Prompt("当前APP版本已是最新.");
				break;
			// 更新应用
			case UPDATE_APP:
				// The URL comes from msg.obj, which checkAppUpdate builds before sending
				// UPDATE_APP.
				UpdateManager update = new UpdateManager(MysettingsActivity.this, msg.obj.toString(),
						handler);
				update.checkUpdateInfo();
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 提示<br/>
	 * 注意:用户点击确定时,将缓存按钮移到右侧并保存开启状态
	 * 
	 * @param content
	 *            String,用于提示用户<br/>
	 */
	@SuppressLint("RtlHardcoded")
	public void Prompt(final String content) {// 提示框
		// The confirm button is the only place in this code that sets Cache_Status to true after
		// loading. Cancelling, or dismissing the cancelable dialog, leaves it off.
		final Dialog selectDialog = new Dialog(this, R.style.dialog);
		selectDialog.setCancelable(true);// 是否可以取消
		selectDialog.setContentView(R.layout.slt_cnt_type_cache);
		TextView tv = (TextView) (selectDialog.findViewById(R.id.Prompt_Cache_tv));
		tv.setText(content);
		Button bt_Determine = (Button) (selectDialog.findViewById(R.id.Prompt_Determine_bt));
		Button bt_Cancel = (Button) (selectDialog.findViewById(R.id.Prompt_Cancel_bt));
		// 确定
		bt_Determine.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// The layout change, field and saved preference are updated together so that all
				// three stay in step.
				ll_Cache.setGravity(Gravity.RIGHT);
				Cache_Status = true;
				Editor cache_e = Cache_sp.edit();
				cache_e.putBoolean("Cache_Status", Cache_Status);
				cache_e.commit();
				selectDialog.dismiss();
			}
		});
		// 取消
		bt_Cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				selectDialog.dismiss();
			}
		});
		selectDialog.show();
	}

	/**
	 * 应用更新
	 */
	public void UpdateappMethod() {
		DataSuggest ds = new DataSuggest(this);
		CheckNetwork cn = new CheckNetwork(this);
		// This follows the same pattern as UpdatedataMethod: check the network on the calling
		// thread, then do the server request on a worker thread.
		if (cn.check()) {
			Log.v("Receiver", "网络可用");
			new Thread(new Runnable() {
				@Override
				public void run() {
					checkAppUpdate();
					Log.v("Receiver", "检查用");
				}
			}).start();
		} else {
			Log.v("Receiver", "网络不可用");
			ds.Prompt("当前网络不可用,请检查网络状态.");
		}
	}

	/**
	 * 检查APP是否更新
	 */
	public void checkAppUpdate() {
		// Runs on a worker thread and only sends messages, so every UI change happens in the
		// handler.
		PackageInfo pi = null;
		try {
			pi = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		AppverInfo appInfo = cu.getUpdateInfo();
		if (appInfo != null) {
			Log.v("tishi", appInfo.getSversion() + " " + pi.versionCode);
			// The server version string is parsed and compared with the local versionCode. For
			// example, "12" against 11 sends UPDATE_APP, while "11" against 11 reports the app is
			// up to date.
			if (Integer.parseInt(appInfo.getSversion()) > pi.versionCode) {
				Message msg = new Message();
				// The download URL is a fixed base followed by the server's remark field.
				msg.obj = "http://www.update.example/" + appInfo.getSremark();
				msg.what = UPDATE_APP;
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(NEW_APPVERSION);
			}
		} else {
			// A null response from the server is reported the same way as "already the latest
			// version".
			handler.sendEmptyMessage(NEW_APPVERSION);
		}
	}
}
