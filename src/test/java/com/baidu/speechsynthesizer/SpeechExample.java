package com.baidu.speechsynthesizer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.speechsynthesizer.b.b;
import com.baidu.speechsynthesizer.publicutility.SpeechError;
import com.baidu.speechsynthesizer.publicutility.SpeechLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

/**
 * Example: a request dispatcher sends a text to the speech service (its stand-in) in two requests.
 * Run it with: mvn -B test -Dtest=SpeechExample
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechExample {
	@Test
	public void speak() throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		config.put("cod", "2");
		com.baidu.speechsynthesizer.b.a provider = new com.baidu.speechsynthesizer.b.a(2);
		Handler results = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				System.out.println("error " + msg.what + ": " + ((SpeechError) msg.obj).code);
			}
		};
		com.baidu.speechsynthesizer.c.a dispatcher = new com.baidu.speechsynthesizer.c.a(
				RuntimeEnvironment.getApplication(), new com.baidu.speechsynthesizer.a.a(config), provider, results);
		dispatcher.a("潮汕字典");
		dispatcher.b();
		for (int i = 0; i < 200 && provider.answers.size() < 2; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(SpeechLogger.TAG)) {
			System.out.println("log: " + item.msg);
		}
		for (b answer : provider.answers) {
			System.out.println("came back: sn=" + answer.a + " idx=" + answer.b + " err_no=" + answer.c);
		}
	}
}
