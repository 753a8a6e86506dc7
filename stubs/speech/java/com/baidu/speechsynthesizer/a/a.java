/*
 * Stand-in for the speech SDK's configuration class (the SDK is not served by any registry):
 * only what the request dispatcher (c.a) calls. a() gives the request parameters: "cod" chooses the
 * text's encoding (0 GB18030, 1 Big5, else UTF-8); "pdt" present means no token is sent.
 */
package com.baidu.speechsynthesizer.a;

import java.util.Map;

public class a {
	private final Map<String, String> params;

	public a(Map<String, String> params) {
		this.params = params;
	}

	public Map<String, String> a() {
		return params;
	}
}
