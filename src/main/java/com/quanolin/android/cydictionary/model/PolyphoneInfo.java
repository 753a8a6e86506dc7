/*
 * A plain mutable holder of nine strings, each with one getter and setter that only assign or
 * return it.
 */
package com.quanolin.android.cydictionary.model;

/**
 * 多音字信息类
 * 
 */
public class PolyphoneInfo {
	private String polyphone;
	private String syllable;
	private String initial;
	private String vowel;
	private String stype;
	private String spinyin;
	private String spinyin_cn;
	/**
	 * ssound is a different field from sound below: getSsound and setSsound touch only ssound, and
	 * getSound and setSound touch only sound, so setting one leaves the other null.
	 */
	private String ssound;

	public String getSound() {
		return sound;
	}

	public void setSound(String sound) {
		this.sound = sound;
	}

	/**
	 * Declared after the methods that use it, which Java permits for fields referenced inside
	 * method bodies; it defaults to null like the other fields.
	 */
	private String sound;

	public String getPolyphone() {
		return polyphone;
	}

	public void setPolyphone(String polyphone) {
		this.polyphone = polyphone;
	}

	public String getSyllable() {
		return syllable;
	}

	public void setSyllable(String syllable) {
		this.syllable = syllable;
	}

	public String getInitial() {
		return initial;
	}

	public void setInitial(String initial) {
		this.initial = initial;
	}

	public String getVowel() {
		return vowel;
	}

	public void setVowel(String vowel) {
		this.vowel = vowel;
	}

	public String getStype() {
		return stype;
	}

	public void setStype(String stype) {
		this.stype = stype;
	}

	public String getSpinyin() {
		return spinyin;
	}

	public void setSpinyin(String spinyin) {
		this.spinyin = spinyin;
	}

	public String getSpinyin_cn() {
		return spinyin_cn;
	}

	public void setSpinyin_cn(String spinyin_cn) {
		this.spinyin_cn = spinyin_cn;
	}

	public String getSsound() {
		return ssound;
	}

	public void setSsound(String ssound) {
		this.ssound = ssound;
	}

}
