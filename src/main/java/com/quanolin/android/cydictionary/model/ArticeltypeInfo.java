/*
 * A plain mutable holder of six values, four ints and two strings, exposed through matching getter
 * and setter pairs with no checks and no derived values.
 */
package com.quanolin.android.cydictionary.model;

/**
 * 文章类别信息类
 * 
 */
public class ArticeltypeInfo {
	private int pkid;
	private String stype_name;
	private int norder;
	private String scolor;
	/**
	 * parentid and levels are plain ints that read 0 until set; no code here ties one record to
	 * another through them.
	 */
	private int parentid;
	private int levels;

	public int getPkid() {
		return pkid;
	}

	public void setPkid(int pkid) {
		this.pkid = pkid;
	}

	public String getStype_name() {
		return stype_name;
	}

	public void setStype_name(String stype_name) {
		this.stype_name = stype_name;
	}

	public int getNorder() {
		return norder;
	}

	public void setNorder(int norder) {
		this.norder = norder;
	}

	public String getScolor() {
		return scolor;
	}

	public void setScolor(String scolor) {
		this.scolor = scolor;
	}

	public int getParentid() {
		return parentid;
	}

	public void setParentid(int parentid) {
		this.parentid = parentid;
	}

	public int getLevels() {
		return levels;
	}

	public void setLevels(int levels) {
		this.levels = levels;
	}
	
}
