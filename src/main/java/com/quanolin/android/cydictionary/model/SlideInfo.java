/*
 * A plain mutable holder of seven values, two ints and five strings, each with a getter and setter
 * that only assign or return.
 */
package com.quanolin.android.cydictionary.model;

/**
 * 幻灯片信息类
 * 
 */
public class SlideInfo {
	private int pkid;
	private String stype;
	private String spic;
	private String stitle;
	private String scomment;
	private int norder;
	/**
	 * visible is a String, not a boolean, so any text can be stored and it is null until set;
	 * nothing here interprets it.
	 */
	private String visible;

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

	public String getSpic() {
		return spic;
	}

	public void setSpic(String spic) {
		this.spic = spic;
	}

	public String getStitle() {
		return stitle;
	}

	public void setStitle(String stitle) {
		this.stitle = stitle;
	}

	public String getScomment() {
		return scomment;
	}

	public void setScomment(String scomment) {
		this.scomment = scomment;
	}

	public int getNorder() {
		return norder;
	}

	public void setNorder(int norder) {
		this.norder = norder;
	}

	public String getVisible() {
		return visible;
	}

	public void setVisible(String visible) {
		this.visible = visible;
	}

}
