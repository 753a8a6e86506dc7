/*
 * Stand-in for the speech SDK's token store; the token service itself is not rebuilt. a(Context)
 * gives the store of this device, a() its token, made from the device id.
 */
package com.baidu.speechsynthesizer.utility;

import android.content.Context;

public class e {
	private final String token;

	private e(String token) {
		this.token = token;
	}

	public static e a(Context context) {
		return new e("token-" + b.a(context));
	}

	public String a() {
		return token;
	}
}
