/*
 * A plain mutable holder of six values, three ints and three strings, each read and written
 * through its own getter and setter without validation.
 */
package com.quanolin.android.cydictionary.model;

/**
 * 书法信息类
 * 
 */
public class CalligraphyInfo {
	private int pkid;
	private String stitle;
	private String sauth;
	private String spic;
	private int norder;
	/**
	 * narticel_id is stored as a bare int; nothing here resolves it or checks it against other
	 * data, and it reads 0 until set.
	 */
	private int narticel_id;

	public int getPkid() {
		return pkid;
	}

	public void setPkid(int pkid) {
		this.pkid = pkid;
	}

	public String getStitle() {
		return stitle;
	}

	public void setStitle(String stitle) {
		this.stitle = stitle;
	}

	public String getSauth() {
		return sauth;
	}

	public void setSauth(String sauth) {
		this.sauth = sauth;
	}

	public String getSpic() {
		return spic;
	}

	public void setSpic(String spic) {
		this.spic = spic;
	}

	public int getNorder() {
		return norder;
	}

	public void setNorder(int norder) {
		this.norder = norder;
	}

	public int getNarticel_id() {
		return narticel_id;
	}

	public void setNarticel_id(int narticel_id) {
		this.narticel_id = narticel_id;
	}

	

}
