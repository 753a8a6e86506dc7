/*
 * Stand-in for the speech SDK's worker thread and, behind it, the speech service, which is not
 * rebuilt and is never reached over a network: it reads the form of its request and answers the
 * dispatcher's handler as the service would (what 2): the request's serial number and its index as
 * the last packet, or an error number when the first request's text is empty.
 */
package com.baidu.speechsynthesizer.c;

import android.content.Context;
import android.os.Handler;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class b extends Thread {
	/** The service's error number for an empty text. */
	public static final int EMPTY_TEXT = 501;

	private final int index;
	private final HttpEntity entity;
	private final Handler handler;
	private volatile boolean cancelled;

	public b(Context context, int index, HttpEntity entity, Handler handler) {
		this.index = index;
		this.entity = entity;
		this.handler = handler;
	}

	public void a() {
		cancelled = true;
	}

	@Override
	public void run() {
		com.baidu.speechsynthesizer.b.b answer = new com.baidu.speechsynthesizer.b.b();
		try {
			Charset cs = Charset.forName(EntityUtils.getContentCharSet(entity));
			Map<String, String> form = new HashMap<String, String>();
			for (NameValuePair p : URLEncodedUtils.parse(EntityUtils.toString(entity), cs)) {
				form.put(p.getName(), p.getValue());
			}
			answer.a = form.get("sn");
			answer.b = -Integer.parseInt(form.get("idx"));
			if (index == 1 && URLDecoder.decode(form.get("tex"), cs.name()).isEmpty()) {
				answer.c = EMPTY_TEXT;
				answer.d = "text is empty";
			}
		} catch (IOException e) {
			answer.c = 502;
			answer.d = e.toString();
		}
		if (!cancelled) {
			handler.sendMessage(handler.obtainMessage(2, answer));
		}
	}
}
