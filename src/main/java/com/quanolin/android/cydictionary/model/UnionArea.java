/*
 * A plain mutable holder of seven values, four ints and three strings, with one getter and setter
 * each and no logic.
 */
package com.quanolin.android.cydictionary.model;

/**
 * 入会地区信息类
 * 
 */
public class UnionArea {
	private int narea_id;
	private String sarea_name;
	/**
	 * nparent_id and nlevel are plain ints that read 0 until set; nothing here links records
	 * through them or checks that they agree.
	 */
	private int nparent_id;
	private int nlevel;
	private int norder;
	/**
	 * The two time values are kept as unparsed strings, so their format is whatever the caller
	 * supplies.
	 */
	private String dcreate_time;
	private String dmodi_time;

	public int getNarea_id() {
		return narea_id;
	}

	public void setNarea_id(int narea_id) {
		this.narea_id = narea_id;
	}

	public String getSarea_name() {
		return sarea_name;
	}

	public void setSarea_name(String sarea_name) {
		this.sarea_name = sarea_name;
	}

	public int getNparent_id() {
		return nparent_id;
	}

	public void setNparent_id(int nparent_id) {
		this.nparent_id = nparent_id;
	}

	public int getNlevel() {
		return nlevel;
	}

	public void setNlevel(int nlevel) {
		this.nlevel = nlevel;
	}

	public int getNorder() {
		return norder;
	}

	public void setNorder(int norder) {
		this.norder = norder;
	}

	public String getDcreate_time() {
		return dcreate_time;
	}

	public void setDcreate_time(String dcreate_time) {
		this.dcreate_time = dcreate_time;
	}

	public String getDmodi_time() {
		return dmodi_time;
	}

	public void setDmodi_time(String dmodi_time) {
		this.dmodi_time = dmodi_time;
	}
	
}
