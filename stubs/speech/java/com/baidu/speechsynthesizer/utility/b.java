/* Stand-in for the speech SDK's device helper: a(Context) gives the device id. */
package com.baidu.speechsynthesizer.utility;

import android.content.Context;
import android.provider.Settings;

public class b {
	public static String a(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
