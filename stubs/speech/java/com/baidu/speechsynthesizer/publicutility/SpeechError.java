/* Stand-in for the speech SDK's error value: an error code and its description. */
package com.baidu.speechsynthesizer.publicutility;

public class SpeechError {
	public final int code;
	public final String description;

	public SpeechError(int code) {
		this(code, null);
	}

	public SpeechError(int code, String description) {
		this.code = code;
		this.description = description;
	}
}
