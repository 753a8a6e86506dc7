package com.quanolin.android.cydictionary.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.quanolin.android.cydictionary.GlobalParams;

import java.io.File;

/**
 * 应用更新提示：确定则下载新版本并打开安装程序，返回则关闭提示并通知调用者（what 4）
 */
public class UpdateManager {
	/** 检查应用版本结束，与 MainActivity 的 UPDATE_APP_CHECK_OVER 相同 */
	private static final int UPDATE_APP_CHECK_OVER = 4;

	private Context context;
	private String url;
	private Handler handler;

	public UpdateManager(Context context, String url, Handler handler) {
		this.context = context;
		this.url = url;
		this.handler = handler;
	}

	public void checkUpdateInfo() {
		new AlertDialog.Builder(context).setTitle("更新").setMessage("是否更新")
				.setNegativeButton("返回", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (handler != null) {
							handler.sendEmptyMessage(UPDATE_APP_CHECK_OVER);
						}
					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						new Thread(download).start();
					}
				}).setCancelable(false).show();
	}

	private Runnable download = new Runnable() {
		@Override
		public void run() {
			final File apk = new File(GlobalParams.DIR, Uri.parse(url).getLastPathSegment());
			if (NetWorkHelper.downLoad(url, apk.getPath())) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
				});
			}
		}
	};
}
