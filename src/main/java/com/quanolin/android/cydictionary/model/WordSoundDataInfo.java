/*
 * Pairs two Strings, spinyin and spinyin_syllable, for one sound entry. The no-argument
 * constructor leaves both null, the two-argument one sets them in that order, and setters
 * overwrite them unchecked.
 */
package com.quanolin.android.cydictionary.model;

public class WordSoundDataInfo {
	private String spinyin;
	private String spinyin_syllable;
	
	
	
	
	public WordSoundDataInfo() {
		super();
	}

	public WordSoundDataInfo(String spinyin, String spinyin_syllable) {
		super();
		this.spinyin = spinyin;
		this.spinyin_syllable = spinyin_syllable;
	}

	public String getSpinyin() {
		return spinyin;
	}

	public void setSpinyin(String spinyin) {
		this.spinyin = spinyin;
	}

	public String getSpinyin_syllable() {
		return spinyin_syllable;
	}

	public void setSpinyin_syllable(String spinyin_syllable) {
		this.spinyin_syllable = spinyin_syllable;
	}

	
	

}
