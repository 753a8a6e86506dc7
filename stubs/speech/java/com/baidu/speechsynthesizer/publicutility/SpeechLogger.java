/* Stand-in for the speech SDK's logger: logs at info level to the platform log, tag SpeechLogger. */
package com.baidu.speechsynthesizer.publicutility;

import android.util.Log;

public class SpeechLogger {
	public static final String TAG = "SpeechLogger";

	public static int getLogLevel() {
		return 1;
	}

	public static void logI(String msg) {
		Log.i(TAG, msg);
	}
}
