package com.quanolin.android.cydictionary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quanolin.android.cydictionary.db.DBZKHelper;
import com.quanolin.android.cydictionary.db.TParamsSmallDao;
import com.quanolin.android.cydictionary.utils.CheckUpdate;

import java.io.File;

import standin.Backend;

/** The host's part for tests and the start: the stand-in backend, the device's folders. */
public class Host {
	private static Backend backend;

	/** Starts the stand-in backend once and points the proxy setting at it. */
	public static synchronized Backend backend() throws Exception {
		if (backend == null) {
			backend = new Backend();
			backend.start();
		}
		return backend;
	}

	/** A device as new: no dictionary, no cached parameters, nobody logged in. */
	public static void resetDevice() throws Exception {
		backend().setVersion("android", "1");
		File[] old = new File(DBZKHelper.DB_DIR).listFiles();
		if (old != null) {
			for (File f : old) {
				f.delete();
			}
		}
		TParamsSmallDao.sdao = null;
		GlobalParams.IS_LOGIN = false;
		GlobalParams.LOGIN_SUSER_NAME = "";
	}

	/** Downloads the dictionary as the splash screen does. */
	public static void installDictionary(Context context) {
		CheckUpdate cu = new CheckUpdate(context);
		cu.downLoadZk(new Handler(Looper.getMainLooper()), cu.checkIsNeedUpdateZk());
	}
}
