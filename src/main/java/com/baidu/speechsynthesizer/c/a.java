package com.baidu.speechsynthesizer.c;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.baidu.speechsynthesizer.publicutility.SpeechError;
import com.baidu.speechsynthesizer.publicutility.SpeechLogger;
import com.baidu.speechsynthesizer.utility.e;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public class a {
	private a_2 f;

	private Context a_3;

	private Handler e_2, d;

	private ArrayList<b> i;

	private com.baidu.speechsynthesizer.b.a g;

	private Set<Integer> h;

	private com.baidu.speechsynthesizer.a.a b_2;

	private String c;

	public a(Context context, com.baidu.speechsynthesizer.a.a config,
			com.baidu.speechsynthesizer.b.a dataProvider, Handler resultHandler) {

		this.a_3 = context;
		this.b_2 = config;
		this.d = resultHandler;
		this.g = dataProvider;

		a();
	}

	@SuppressLint("NewApi")
	public void a() {
		this.c = "";
		if (this.h == null) {
			this.h = new TreeSet<Integer>();
		} else {
			this.h.clear();
		}

		if (this.i == null) {
			this.i = new ArrayList<b>();
		} else {
			this.c();
			this.i.clear();
		}
	}

	public void a(String text) {
		this.c = text;
	}

	public void b() {
		if (this.f == null) {
			this.f = new a_2("RequestDispatcherThread");
			this.f.start();
		} else {
			this.e_2.sendEmptyMessage(1);
		}
	}

	public void c() {
		for (b worker : this.i) {
			worker.a();
		}
	}

	private HttpEntity a(int idx, String sn) {

		UrlEncodedFormEntity entity = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("sn", sn));
		params.add(new BasicNameValuePair("idx", String.valueOf(idx)));

		// "cod" selects the text encoding: 0 = GB18030, 1 = Big5, otherwise UTF-8
		String cod = (String) this.b_2.a().get("cod");
		String cs = "utf-8";
		if (cod.equals("0")) {
			cs = "gb18030";
		} else if (cod.equals("1")) {
			cs = "big5";
		}

		// only the first request carries the text and the full parameter set
		if (idx == 1) {
			try {
				params.add(new BasicNameValuePair("tex", URLEncoder.encode(this.c, cs)));
			} catch (UnsupportedEncodingException e) {
				this.d.sendMessage(this.d.obtainMessage(1001,
						new SpeechError(4502)));
				e.printStackTrace();

				return entity;
			}
			params.add(new BasicNameValuePair("ctp", "10"));
			params.add(new BasicNameValuePair("cuid", com.baidu.speechsynthesizer.utility.b.a(this.a_3)));
			params.add(new BasicNameValuePair("ver", "A1.1.1-13041+"));

			params.addAll(this.a(this.b_2.a()));
		}

		StringBuffer buffer = new StringBuffer();
		if (SpeechLogger.getLogLevel() >= 1) {
			for (NameValuePair param : params) {
				buffer.append(param.getName()).append("=").append(param.getValue()).append(",");
			}
		}
		SpeechLogger.logI("request params: " + buffer);

		try {
			entity = new UrlEncodedFormEntity(params, cs);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return entity;
	}

	private List<NameValuePair> a(Map<String, String> configs) {

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		// a token is only sent when no product id is configured
		if (!configs.containsKey("pdt")) {
			params.add(new BasicNameValuePair("tok", e.a(this.a_3).a()));
		}

		for (String key : configs.keySet()) {
			params.add(new BasicNameValuePair(key, configs.get(key)));
		}

		return params;
	}

	private class a_2 extends HandlerThread {

		public a_2(String name) {
			super(name);
		}

		protected void onLooperPrepared() {
			super.onLooperPrepared();

			e_2 = new Handler(getLooper()) {
				@SuppressLint("NewApi")
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case 1:
						Integer index = g.a(h);
						HttpEntity entity = a(index, g.b());
						if (entity != null) {
							b worker = new b(a_3, index, entity, e_2);
							worker.start();
							i.add(worker);
							h.add(index);
						}
						break;
					case 2:
						com.baidu.speechsynthesizer.b.b data = (com.baidu.speechsynthesizer.b.b) msg.obj;
						if (data.c != 0) {
							d.sendMessage(d.obtainMessage(1001,
									new SpeechError(data.c + 4000, data.d)));
							SpeechLogger.logI("get response, err_no: " + data.c + ", error_msg: " + data.d);
						} else {
							h.remove(Math.abs(data.b));
							g.a(data);
							SpeechLogger.logI("get response, sn: " + data.a + ", idx: " + data.b + ", err_no: " + data.c);
						}
						break;
					case 3:
						h.remove(msg.obj);
						d.sendMessage(d.obtainMessage(1002,
								new SpeechError(msg.arg1)));
						break;
					}
				}
			};

			g.a(e_2);
			e_2.sendEmptyMessage(1);
		}
	}
}
