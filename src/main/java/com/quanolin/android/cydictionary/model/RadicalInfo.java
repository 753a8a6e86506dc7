/*
 * A plain mutable holder of three ints and one string, read and written through getter and setter
 * pairs without checks.
 */
package com.quanolin.android.cydictionary.model;

/**
 * 部首信息类
 * 
 */
public class RadicalInfo {
	private int pkid;
	private String sradical_name;
	/**
	 * The stroke count is an int here, while WordConditionInfo keeps the value of the same name as
	 * a String.
	 */
	private int nradical_stroke;
	private int norder;

	public int getPkid() {
		return pkid;
	}

	public void setPkid(int pkid) {
		this.pkid = pkid;
	}

	public String getSradical_name() {
		return sradical_name;
	}

	public void setSradical_name(String sradical_name) {
		this.sradical_name = sradical_name;
	}

	public int getNradical_stroke() {
		return nradical_stroke;
	}

	public void setNradical_stroke(int nradical_stroke) {
		this.nradical_stroke = nradical_stroke;
	}

	public int getNorder() {
		return norder;
	}

	public void setNorder(int norder) {
		this.norder = norder;
	}

	
}
