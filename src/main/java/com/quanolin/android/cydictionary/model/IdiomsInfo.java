/*
 * A plain mutable holder of twelve values, three ints and nine strings, each with one getter and
 * setter that only assign or return. Ints default to 0 and strings to null until set, and nothing
 * here keeps any two fields consistent with each other.
 */
package com.quanolin.android.cydictionary.model;

public class IdiomsInfo {
	private int pkid;
	private String stype;
	/**
	 * nzhcn_id and szhcn are set separately, so the number and the string can disagree unless
	 * callers set both together.
	 */
	private int nzhcn_id;
	private String szhcn;
	private String sword;
	private String sbrief;
	private String sexplain;
	private int norder;
	/**
	 * styc, sjyc and sfyc are three separate strings with identical accessors, so swapping them by
	 * mistake would compile and run without any error.
	 */
	private String styc;
	private String sjyc;
	private String sfyc;
	private String senglish;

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

	public String getSword() {
		return sword;
	}

	public void setSword(String sword) {
		this.sword = sword;
	}

	public String getSbrief() {
		return sbrief;
	}

	public void setSbrief(String sbrief) {
		this.sbrief = sbrief;
	}

	public String getSexplain() {
		return sexplain;
	}

	public void setSexplain(String sexplain) {
		this.sexplain = sexplain;
	}

	public int getNorder() {
		return norder;
	}

	public void setNorder(int norder) {
		this.norder = norder;
	}

	public String getStyc() {
		return styc;
	}

	public void setStyc(String styc) {
		this.styc = styc;
	}

	public String getSjyc() {
		return sjyc;
	}

	public void setSjyc(String sjyc) {
		this.sjyc = sjyc;
	}

	public String getSfyc() {
		return sfyc;
	}

	public void setSfyc(String sfyc) {
		this.sfyc = sfyc;
	}

	public String getSenglish() {
		return senglish;
	}

	public void setSenglish(String senglish) {
		this.senglish = senglish;
	}

}
