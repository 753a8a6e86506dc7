/*
 * Splash screen that checks for an app update, then for a data update, then opens HomeActivity.
 * The steps chain through the handler. INIT runs init, which goes home after 2 s when there is no
 * network, or otherwise checks the app version on a worker thread. That check posts UPDATE_APP,
 * which hands the download address to UpdateManager, or UPDATE_APP_CHECK_OVER, which starts
 * checkZkUpdate on another thread. checkZkUpdate ends by posting OPEN_HOME.
 */
package com.quanolin.android.cydictionary.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.model.AppverInfo;
import com.quanolin.android.cydictionary.utils.CheckUpdate;
import com.quanolin.android.cydictionary.utils.NetWorkHelper;
import com.quanolin.android.cydictionary.utils.UpdateManager;

/*加载界面*/
public class MainActivity extends Activity{
	private final int INIT=1;/*初始化*/
	private final int NETWORK_UNCONNECT=2;/*网络不同*/
	private final int UPDATE_APP=3;/*更新应用*/
	private final int UPDATE_APP_CHECK_OVER=4;/*检查应用版本结束，尝试下载字库*/
	private final int UPDATE_START=5;/*字库开始更新*/
	private final int UPDATE_END=6;/*字库结束更新*/
	private final int OPEN_HOME=7; 

	private CheckUpdate cu;
	
	private TextView tv_msg;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);
		tv_msg = (TextView) findViewById(R.id.main_update_msg);
		
		cu = new CheckUpdate(getApplicationContext());
		
		handler.sendEmptyMessageDelayed(INIT,200);
	}
	
	private void init(){
		//没有网络
		if(!NetWorkHelper.isNetworkAvailable(getApplicationContext())){
			Toast.makeText(this, "没有网络连接", Toast.LENGTH_LONG).show();
			handler.sendEmptyMessageDelayed(OPEN_HOME, 2000);
			
		}else{
			new Thread(new Runnable() {
				@Override
				public void run() {
					/*apk更新*/
					checkAppUpdate();
				}
			}).start();
		}
	}
	
	/*检查app版本信息*/
	public void checkAppUpdate(){
		Log.v("提示", "a");
		
		PackageInfo pi = null;
		try {
			pi= getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		AppverInfo appInfo = cu.getUpdateInfo();
		if(appInfo!=null){
			// sversion is parsed as an integer and compared with the installed versionCode. For
			// example, a server value of "5" against installed 4 posts UPDATE_APP, while "4" or
			// lower goes straight to UPDATE_APP_CHECK_OVER.
			if(Integer.parseInt(appInfo.getSversion())>pi.versionCode){
				Message msg = new Message();
				// The remark field is appended to the site address as a path.
				msg.obj = "http://www.dictionary.example/"+appInfo.getSremark();
				msg.what = UPDATE_APP;
				handler.sendMessage(msg);
			}else{
				handler.sendEmptyMessage(UPDATE_APP_CHECK_OVER);
			}
		}else{
			handler.sendEmptyMessage(UPDATE_APP_CHECK_OVER);
		}
	}
	
	
	/**
	 * Created on the main thread, so every case runs there, including the UI updates posted from
	 * the worker threads.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case INIT:
				init();
				break;
			case UPDATE_APP:
				UpdateManager um = new UpdateManager(MainActivity.this, msg.obj.toString(), handler);
				um.checkUpdateInfo();
				break;
			case UPDATE_APP_CHECK_OVER:
				Log.v("提示", "结束检查更新");
				new Thread(new Runnable() {	
					@Override
					public void run() {
						checkZkUpdate();
					}
				}).start();
				
				break;
			case UPDATE_START:
				Log.v("提示", "字库需要更新");
				tv_msg.setText("字库正在更新中，请稍等片刻……");
				break;
			case UPDATE_END:
				break;
			case OPEN_HOME:
				Intent intent =new Intent();
				intent.setClass(MainActivity.this, HomeActivity.class);
				startActivity(intent);
				finish();
				break;
			}
		}
	};
	
	/**
	 * Runs on a worker thread. Every path ends in OPEN_HOME, at once when there is no update or
	 * when any exception is thrown.
	 */
	private void checkZkUpdate(){
		try {
			/*检查更新*/
			AppverInfo info = cu.checkIsNeedUpdateZk();
			/*需要更新*/
			if(info!=null){
				//				开始更新字库
				handler.sendEmptyMessageDelayed(UPDATE_START,100);
				//				下载字库zip,并解压
				cu.downLoadZk(handler, info);
				//下载幻灯片
				cu.downSlide(this);
				
				// Posted only after downLoadZk and downSlide return, then delayed a further 5 s.
				handler.sendEmptyMessageDelayed(OPEN_HOME, 5000);
			}else{
				showLog("没有可更新字库");
				handler.sendEmptyMessage(OPEN_HOME);
			}
		} catch (Exception e) {
			handler.sendEmptyMessage(OPEN_HOME);
		}
	}
	
	private void showLog(String text){
		Log.v("APPLICATION", text);
	}
}
