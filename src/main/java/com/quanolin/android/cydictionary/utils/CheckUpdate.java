/*
 * Checks a remote service for a newer zk database and installs it, and fetches any missing sound
 * and image files listed in local tables. Version lookups parse a JSON envelope whose content is a
 * list of version records, and only the first record is used. checkIsNeedUpdateZk compares that
 * record with the stored version. downLoadZk then replaces the database and reports the outcome
 * through a Handler message code. Failures are logged and become null results or an error message
 * instead of exceptions.
 */
package com.quanolin.android.cydictionary.utils;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanolin.android.cydictionary.GlobalParams;
import com.quanolin.android.cydictionary.db.CalligraphyDao;
import com.quanolin.android.cydictionary.db.ChaoYinDao;
import com.quanolin.android.cydictionary.db.SlideDao;
import com.quanolin.android.cydictionary.db.VersionDao;
import com.quanolin.android.cydictionary.listeners.CydictionaryData;
import com.quanolin.android.cydictionary.model.AppverInfo;
import com.quanolin.android.cydictionary.model.CalligraphyInfo;
import com.quanolin.android.cydictionary.model.CommonJsonResult;
import com.quanolin.android.cydictionary.model.SlideInfo;
import com.quanolin.android.cydictionary.model.VersionInfo;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

public class CheckUpdate {
	private Context context;

	public CheckUpdate(Context context) {

		this.context = context;
	}

	/**
	 * Fetches the version list for the android app and returns its first entry; a network error,
	 * bad JSON or an empty list is caught and gives null.
	 */
	public AppverInfo getUpdateInfo() {
		AppverInfo app = null;
		try {
			Gson gson = new Gson();
			Type type = new TypeToken<CommonJsonResult>() {
			}.getType();
			String resp = NetWorkHelper
					.getNetWorkText("http://www.dict-service.example/mashx/appver.ashx?app=android");
			CommonJsonResult result = gson.fromJson(resp, type);
			if (result != null) {
				type = new TypeToken<List<AppverInfo>>() {
				}.getType();

				List<AppverInfo> list = gson.fromJson(result.getContent(), type);
				app = list.get(0);
			}
		} catch (Exception ex) {
			showLog(ex.toString());
		}
		return app;
	}

	/**
	 * Same flow as getUpdateInfo, but for the zk database version record.
	 */
	public AppverInfo zkVerInfo() {
		AppverInfo app = null;
		try {
			Gson gson = new Gson();
			Type type = new TypeToken<CommonJsonResult>() {
			}.getType();
			String resp = NetWorkHelper
					.getNetWorkText("http://www.dict-service.example/mashx/appver.ashx?app=zk");
			CommonJsonResult result = gson.fromJson(resp, type);
			if (result != null) {
				type = new TypeToken<List<AppverInfo>>() {
				}.getType();

				List<AppverInfo> list = gson.fromJson(result.getContent(), type);
				app = list.get(0);
			}
		} catch (Exception ex) {
			showLog(ex.toString());
		}
		return app;
	}

	public AppverInfo checkIsNeedUpdateZk() {
		VersionDao versiondao = new VersionDao(context);
		String cInfo = versiondao.getVersion("zk");
		// A missing stored version counts as 0, so any server version above 0 is offered as an
		// update.
		if (cInfo == null || cInfo.equals("")) {
			cInfo = "0";
		}
		AppverInfo vInfo = zkVerInfo();
		if (vInfo != null) {
			showLog(cInfo + "  " + vInfo.getSversion());

			// Both versions are compared as integers: a stored "3" and a server "5" return the
			// server record, while an equal or lower server version returns null. Both must be
			// integer text here.
			if (Integer.parseInt(cInfo) < Integer.parseInt(vInfo.getSversion())) {
				return vInfo;
			} else {
				return null;
			}
		} else {
			return null;
		}

	}

	public void downLoadZk(Handler handler, AppverInfo info) {
		final String localZipPath = "/data/data/com.quanolin.android.cydictionary/databases/";
		final String localZipFileName = "zk.zip";
		File f;

		try {
			f = new File(localZipPath + localZipFileName);
			// A zip left by an earlier run is removed before downloading.
			if (f.exists()) {
				f.delete();
			}
			NetWorkHelper.downLoad(
					"http://www.dict-service.example/" + info.getSremark(), localZipPath
							+ localZipFileName);

			// 解压
			File zipFile = new File(localZipPath + localZipFileName);
			Zip.upZipFile(zipFile, "/data/data/com.quanolin.android.cydictionary/databases/", "zk.db");
			// 更新版本库
			updateVersion();
			// The version is recorded only after the unzip succeeds, so a failed download keeps
			// the old version and the next check offers the update again; message 5 reports
			// success.
			handler.sendEmptyMessage(5);
		} catch (Exception e) {
			Log.v("下载数据库失败", e.toString());
			// 8: 请求服务器异常 (MysettingsActivity.Request_Params)
			handler.sendEmptyMessage(8);
		}

	}

	/**
	 * Fetches the zk version data again and tags each record with type zk. It replaces the stored
	 * rows when a zk version already exists and inserts them otherwise. A null or empty list
	 * changes nothing.
	 */
	private void updateVersion() {
		List<VersionInfo> versionList = CydictionaryData
				.getVersionData("http://www.dict-service.example/mashx/appver.ashx?app=zk");
		if (versionList != null && versionList.size() > 0) {
			for (VersionInfo info : versionList) {
				info.setStype("zk");
			}
			VersionDao versiondao = new VersionDao(context);
			if (!versiondao.getVersion("zk").equals("")) {
				versiondao.replace(versionList);
			} else {
				versiondao.insert(versionList);
			}
		} else {
			return;
		}

	}

	/**
	 * Downloads each sound file named in the local table into the sound folder and skips files
	 * already present; each file has its own try, so one failure does not stop the rest.
	 */
	public void downSound(Context context) {
		ChaoYinDao dao = new ChaoYinDao(context);
		List<String> list = dao.getAllSound();
		for (int i = 0; i < list.size(); i++) {
			try {

				String fileName = list.get(i);

				File f = new File(GlobalParams.DIR_SOUND + fileName);
				Log.v("下载音频文件", GlobalParams.DIR_SOUND + fileName);
				if (!f.exists()) {

					NetWorkHelper.downLoad("http://www.dict-service.example/" + fileName,
							GlobalParams.DIR_SOUND + fileName);

				}
			} catch (Exception e) {
				Log.v("下载音频文件异常", e.toString());
			}

		}
	}

	/**
	 * Same skip-if-present download as downSound, for the picture of each slide record, saved
	 * under the image folder.
	 */
	public void downSlide(Context context) {
		SlideDao dao = new SlideDao(context);
		List<SlideInfo> list = dao.getAll();
		for (int i = 0; i < list.size(); i++) {
			try {

				String fileName = list.get(i).getSpic();

				File f = new File(GlobalParams.DIR_IMG + fileName);
				Log.v("下载图片文件", GlobalParams.DIR_IMG + fileName);
				if (!f.exists()) {

					NetWorkHelper.downLoad("http://www.dict-service.example/" + fileName,
							GlobalParams.DIR_IMG + fileName);

				}
			} catch (Exception e) {
				Log.v("下载图片文件", e.toString());
			}

		}
	}

	/**
	 * Same as downSlide, for calligraphy records; both share the image folder, so a name used by
	 * both is fetched once.
	 */
	public void downCalligraphy(Context context) {
		CalligraphyDao dao = new CalligraphyDao(context);
		List<CalligraphyInfo> list = dao.getAll();
		for (int i = 0; i < list.size(); i++) {
			try {

				String fileName = list.get(i).getSpic();

				File f = new File(GlobalParams.DIR_IMG + fileName);
				Log.v("下载图片文件", GlobalParams.DIR_IMG + fileName);
				if (!f.exists()) {

					NetWorkHelper.downLoad("http://www.dict-service.example/" + fileName,
							GlobalParams.DIR_IMG + fileName);

				}
			} catch (Exception e) {
				Log.v("下载图片文件", e.toString());
			}

		}
	}

	private static void showLog(String msg) {
		Log.v("APPLICATION", msg);
	}

}
