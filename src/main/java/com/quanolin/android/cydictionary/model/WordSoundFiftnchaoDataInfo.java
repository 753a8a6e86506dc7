/*
 * Holds three Strings: the same spinyin and spinyin_syllable that WordSoundDataInfo has, plus
 * szhcn. The three-argument constructor assigns them by position, so swapping two arguments
 * compiles but stores the values under the wrong getters. Setters overwrite unchecked.
 */
package com.quanolin.android.cydictionary.model;

public class WordSoundFiftnchaoDataInfo {
	private String szhcn;
	private String spinyin;
	private String spinyin_syllable;

	public WordSoundFiftnchaoDataInfo() {
		super();
	}

	public WordSoundFiftnchaoDataInfo(String szhcn, String spinyin,
			String spinyin_syllable) {
		super();
		this.szhcn = szhcn;
		this.spinyin = spinyin;
		this.spinyin_syllable = spinyin_syllable;
	}

	public String getSzhcn() {
		return szhcn;
	}

	public void setSzhcn(String szhcn) {
		this.szhcn = szhcn;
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
