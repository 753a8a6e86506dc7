package com.baidu.speechsynthesizer.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.speechsynthesizer.publicutility.SpeechError;
import com.baidu.speechsynthesizer.publicutility.SpeechLogger;
import com.baidu.speechsynthesizer.utility.b;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The speech request dispatcher, through a.java, against the service's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RequestDispatcherTest {
	private final List<Message> results = new ArrayList<Message>();
	private final Handler resultHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			results.add(Message.obtain(msg));
		}
	};

	private com.baidu.speechsynthesizer.b.a speak(String text, Map<String, String> config, int packets)
			throws InterruptedException {
		com.baidu.speechsynthesizer.b.a provider = new com.baidu.speechsynthesizer.b.a(packets);
		a dispatcher = new a(RuntimeEnvironment.getApplication(), new com.baidu.speechsynthesizer.a.a(config),
				provider, resultHandler);
		dispatcher.a(text);
		dispatcher.b();
		for (int i = 0; i < 200 && provider.answers.size() < packets && results.isEmpty(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		return provider;
	}

	private static List<String> requests() {
		List<String> sent = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(SpeechLogger.TAG)) {
			if (item.msg.startsWith("request params: ")) {
				sent.add(item.msg.substring("request params: ".length()));
			}
		}
		return sent;
	}

	@Test
	public void firstRequestCarriesTextEncodedAsCodAsksLaterOnlySnAndIdx() throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		config.put("cod", "0");
		com.baidu.speechsynthesizer.b.a provider = speak("你好", config, 2);

		String sn = provider.b();
		String cuid = b.a(RuntimeEnvironment.getApplication());
		List<String> sent = requests();
		assertEquals(2, sent.size());
		assertEquals("sn=" + sn + ",idx=1,tex=" + URLEncoder.encode("你好", "gb18030") + ",ctp=10,cuid=" + cuid
				+ ",ver=A1.1.1-13041+,tok=token-" + cuid + ",cod=0,", sent.get(0));
		assertEquals("sn=" + sn + ",idx=2,", sent.get(1));
		assertEquals(-1, provider.answers.get(0).b);
		assertEquals(-2, provider.answers.get(1).b);
		assertEquals(sn, provider.answers.get(1).a);
	}

	@Test
	public void big5AndOtherCodesAndNoTokenWithPdt() throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		config.put("cod", "1");
		config.put("pdt", "7");
		speak("國語", config, 1);
		config.put("cod", "2");
		speak("語", config, 1);

		List<String> sent = requests();
		assertTrue(sent.get(0), sent.get(0).contains(",tex=" + URLEncoder.encode("國語", "big5") + ","));
		assertTrue(sent.get(1), sent.get(1).contains(",tex=" + URLEncoder.encode("語", "utf-8") + ","));
		assertFalse(sent.get(0), sent.get(0).contains("tok="));
	}

	@Test
	public void emptyTextComesBackAsAnError() throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		config.put("cod", "2");
		com.baidu.speechsynthesizer.b.a provider = speak("", config, 1);

		assertTrue(provider.answers.isEmpty());
		assertEquals(1, results.size());
		assertEquals(1001, results.get(0).what);
		assertEquals(com.baidu.speechsynthesizer.c.b.EMPTY_TEXT + 4000, ((SpeechError) results.get(0).obj).code);
	}
}
