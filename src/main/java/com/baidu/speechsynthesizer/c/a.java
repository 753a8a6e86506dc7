/*
 * Sends text to a remote service in numbered requests, using a HandlerThread whose handler is the
 * single point where requests are started and replies are handled. Callers set the text with
 * a(String) and call b(). The first b() starts the thread, which queues message 1 once its looper
 * is ready; later calls queue message 1 directly. Message 1 builds a form body for the next index
 * and starts an instance of b for it. Messages 2 and 3 come back to the same handler and are
 * forwarded to resultHandler as codes 1001 or 1002. The indexes in flight are tracked in
 * pendingIndexes.
 */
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

/**
 * Holds its state across runs; a() resets it between texts.
 */
public class a {
	private RequestDispatcherThread dispatcherThread;

	private Context context;

	private Handler requestHandler, resultHandler;

	private ArrayList<b> workers;

	private com.baidu.speechsynthesizer.b.a dataProvider;

	/**
	 * TreeSet keeps the in-flight indexes sorted and free of duplicates; dataProvider.a(Set)
	 * receives it when choosing the next index.
	 */
	private Set<Integer> pendingIndexes;

	private com.baidu.speechsynthesizer.a.a config;

	private String text;

	public a(Context context, com.baidu.speechsynthesizer.a.a config,
			com.baidu.speechsynthesizer.b.a dataProvider, Handler resultHandler) {

		this.context = context;
		this.config = config;
		this.resultHandler = resultHandler;
		this.dataProvider = dataProvider;

		a();
	}

	@SuppressLint("NewApi")
	public void a() {
		this.text = "";
		if (this.pendingIndexes == null) {
			this.pendingIndexes = new TreeSet<Integer>();
		} else {
			this.pendingIndexes.clear();
		}

		if (this.workers == null) {
			this.workers = new ArrayList<b>();
		} else {
			this.c();
			this.workers.clear();
		}
	}

	public void a(String text) {
		this.text = text;
	}

	public void b() {
		if (this.dispatcherThread == null) {
			this.dispatcherThread = new RequestDispatcherThread("RequestDispatcherThread");
			this.dispatcherThread.start();
		} else {
			// Reuses the running thread and its handler instead of starting a second dispatcher.
			this.requestHandler.sendEmptyMessage(1);
		}
	}

	public void c() {
		for (b worker : this.workers) {
			worker.a();
		}
	}

	/**
	 * Returns null on an encoding failure; message 1 then starts no instance of b for that index.
	 */
	private HttpEntity createEntity(int idx, String sn) {

		UrlEncodedFormEntity entity = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("sn", sn));
		params.add(new BasicNameValuePair("idx", String.valueOf(idx)));

		// "cod" selects the text encoding: 0 = GB18030, 1 = Big5, otherwise UTF-8
		String cod = this.config.a().get("cod");
		String cs = "utf-8";
		// For example, cod "1" gives big5, and any value other than "0" or "1" keeps utf-8. The
		// same charset encodes the text and the whole form body.
		if (cod.equals("0")) {
			cs = "gb18030";
		} else if (cod.equals("1")) {
			cs = "big5";
		}

		// only the first request carries the text and the full parameter set
		if (idx == 1) {
			try {
				params.add(new BasicNameValuePair("tex", URLEncoder.encode(this.text, cs)));
			} catch (UnsupportedEncodingException e) {
				// Reports error 4502 to resultHandler before returning null.
				this.resultHandler.sendMessage(this.resultHandler.obtainMessage(1001,
						new SpeechError(4502)));
				e.printStackTrace();

				return entity;
			}
			params.add(new BasicNameValuePair("ctp", "10"));
			params.add(new BasicNameValuePair("cuid", com.baidu.speechsynthesizer.utility.b.a(this.context)));
			params.add(new BasicNameValuePair("ver", "A1.1.1-13041+"));

			params.addAll(this.configParams(this.config.a()));
		}

		StringBuffer buffer = new StringBuffer();
		// The pairs are joined only at log level 1 or higher; below that, an empty list is logged.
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

	private List<NameValuePair> configParams(Map<String, String> configs) {

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		// a token is only sent when no product id is configured
		if (!configs.containsKey("pdt")) {
			params.add(new BasicNameValuePair("tok", e.a(this.context).a()));
		}

		for (String key : configs.keySet()) {
			params.add(new BasicNameValuePair(key, configs.get(key)));
		}

		return params;
	}

	private class RequestDispatcherThread extends HandlerThread {

		public RequestDispatcherThread(String name) {
			super(name);
		}

		protected void onLooperPrepared() {
			super.onLooperPrepared();

			requestHandler = new Handler(getLooper()) {
				@SuppressLint("NewApi")
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case 1:
						// dataProvider picks the index with the in-flight set in view. The index
						// is added to that set only after its instance of b has started.
						Integer index = dataProvider.a(pendingIndexes);
						HttpEntity entity = createEntity(index, dataProvider.b());
						if (entity != null) {
							b worker = new b(context, index, entity, requestHandler);
							worker.start();
							workers.add(worker);
							pendingIndexes.add(index);
						}
						break;
					case 2:
						com.baidu.speechsynthesizer.b.b data = (com.baidu.speechsynthesizer.b.b) msg.obj;
						// A nonzero code is reported with 4000 added, so 2 becomes
						// SpeechError(4002). On this path the index stays in pendingIndexes.
						if (data.c != 0) {
							resultHandler.sendMessage(resultHandler.obtainMessage(1001,
									new SpeechError(data.c + 4000, data.d)));
							SpeechLogger.logI("get response, err_no: " + data.c + ", error_msg: " + data.d);
						} else {
							// Uses the absolute value, so a reply with idx -3 clears pending index
							// 3.
							pendingIndexes.remove(Math.abs(data.b));
							dataProvider.a(data);
							SpeechLogger.logI("get response, sn: " + data.a + ", idx: " + data.b + ", err_no: " + data.c);
						}
						break;
					case 3:
						// msg.obj is removed as the pending index, and arg1 becomes the error code
						// sent as 1002.
						pendingIndexes.remove(msg.obj);
						resultHandler.sendMessage(resultHandler.obtainMessage(1002,
								new SpeechError(msg.arg1)));
						break;
					}
				}
			};

			// The handler is passed to dataProvider before the first request is queued.
			dataProvider.a(requestHandler);
			requestHandler.sendEmptyMessage(1);
		}
	}
}
