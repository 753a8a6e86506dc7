package com.quanolin.android.cydictionary.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

/**
 * 朗读：通过系统的 TextToSpeech 读出文字
 */
public class ReadTool implements TextToSpeech.OnInitListener {
	private Context context;
	private String text;
	private TextToSpeech tts;

	public ReadTool(Context context, String text) {
		this.context = context;
		this.text = text;
	}

	public void Read() {
		tts = new TextToSpeech(context, this);
	}

	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "ReadTool");
		}
	}
}
