/*
 * Holds one sound row as plain mutable fields: two int ids, an int order, and Strings for stype,
 * szhcn, spinyin, spinyin_syllable, spinyin_initial, spinyin_vowel and ssound. No constructor is
 * declared, so the implicit one leaves Strings null and ints 0 until setters run. Getters and
 * setters only read and write.
 */
package com.quanolin.android.cydictionary.model;

public class WordsoundInfo {
	private int pkid;
	private String stype;	
	private int nzhcn_id;
	private String szhcn;
	private String spinyin;
	private String spinyin_syllable;
	/**
	 * spinyin_initial and spinyin_vowel are kept apart from spinyin, and nothing here splits or
	 * joins them.
	 */
	private String spinyin_initial;
	private String spinyin_vowel;
	
	/**
	 * norder takes any int unchecked, and an unset value reads as 0.
	 */
	private int norder;
	private String ssound;
	
	
	
	
	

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
	public int getNzhcn_id() {
		return nzhcn_id;
	}
	public void setNzhcn_id(int nzhcn_id) {
		this.nzhcn_id = nzhcn_id;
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
	public int getNorder() {
		return norder;
	}
	public void setNorder(int norder) {
		this.norder = norder;
	}
	public String getSsound() {
		return ssound;
	}
	public void setSsound(String ssound) {
		this.ssound = ssound;
	}
	
	
	
	
	
	
	

}
