/*
 * A mutable holder for one record of eight values, two ints and six strings, each read and written
 * only through its own getter and setter pair. No method checks or changes its input, so every
 * value comes back exactly as it was set, null included.
 */
package com.quanolin.android.cydictionary.model;

/**
 * 文章信息类
 * 
 */
public class ArticelInfo {
	private int pkid;
	private String stitle;
	private String scontent;
	private String sauthor;
	/**
	 * The three stype_name fields are independent strings; nothing here links them to each other
	 * or to nlast_type, and any that are never set stay null.
	 */
	private String stype_name1;
	private String stype_name2;
	private String stype_name3;
	private int nlast_type;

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

	public String getScontent() {
		return scontent;
	}

	public void setScontent(String scontent) {
		this.scontent = scontent;
	}

	public String getSauthor() {
		return sauthor;
	}

	public void setSauthor(String sauthor) {
		this.sauthor = sauthor;
	}

	public String getStype_name1() {
		return stype_name1;
	}

	public void setStype_name1(String stype_name1) {
		this.stype_name1 = stype_name1;
	}

	public String getStype_name2() {
		return stype_name2;
	}

	public void setStype_name2(String stype_name2) {
		this.stype_name2 = stype_name2;
	}

	public String getStype_name3() {
		return stype_name3;
	}

	public void setStype_name3(String stype_name3) {
		this.stype_name3 = stype_name3;
	}

	public int getNlast_type() {
		return nlast_type;
	}

	public void setNlast_type(int nlast_type) {
		this.nlast_type = nlast_type;
	}

	
}
