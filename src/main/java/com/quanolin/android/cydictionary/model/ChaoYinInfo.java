package com.quanolin.android.cydictionary.model;

/**
 * 潮音信息类
 * 
 */
public class ChaoYinInfo {
	private int pkid;
	private String stype;
	private String sname;
	private String spinyin;
	private String spinyin_initial;
	private String spinyin_vowel;
	private String spinyin_syllable;
	private String ssound;
	private String sext1;
	private String sext2;
	private String sext3;

	public int getPkid() {
		return pkid;
	}

	public void setPkid(int pkid) {
		this.pkid = pkid;
	}

	public String getStype() {
		return stype;
	}

	public void setStype(String stype) {
		this.stype = stype;
	}

	public String getSname() {
		return sname;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	public String getSpinyin() {
		return spinyin;
	}

	public void setSpinyin(String spinyin) {
		this.spinyin = spinyin;
	}

	public String getSpinyin_initial() {
		return spinyin_initial;
	}

	public void setSpinyin_initial(String spinyin_initial) {
		this.spinyin_initial = spinyin_initial;
	}

	public String getSpinyin_vowel() {
		return spinyin_vowel;
	}

	public void setSpinyin_vowel(String spinyin_vowel) {
		this.spinyin_vowel = spinyin_vowel;
	}

	public String getSpinyin_syllable() {
		return spinyin_syllable;
	}

	public void setSpinyin_syllable(String spinyin_syllable) {
		this.spinyin_syllable = spinyin_syllable;
	}

	public String getSsound() {
		return ssound;
	}

	public void setSsound(String ssound) {
		this.ssound = ssound;
	}

	public String getSext1() {
		return sext1;
	}

	public void setSext1(String sext1) {
		this.sext1 = sext1;
	}

	public String getSext2() {
		return sext2;
	}

	public void setSext2(String sext2) {
		this.sext2 = sext2;
	}

	public String getSext3() {
		return sext3;
	}

	public void setSext3(String sext3) {
		this.sext3 = sext3;
	}

}
