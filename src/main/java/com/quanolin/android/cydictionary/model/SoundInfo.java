package com.quanolin.android.cydictionary.model;

/**
 * 声母韵母及其字词信息类
 * 
 */
public class SoundInfo {
	private int pkid;
	private String stype;
	private String sname;
	private String szhcn;
	private int norder;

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

	public String getSzhcn() {
		return szhcn;
	}

	public void setSzhcn(String szhcn) {
		this.szhcn = szhcn;
	}

	public int getNorder() {
		return norder;
	}

	public void setNorder(int norder) {
		this.norder = norder;
	}

}
