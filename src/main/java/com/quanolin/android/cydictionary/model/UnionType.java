/*
 * A plain mutable holder of seven values, four ints and three strings, laid out like UnionArea
 * field for field except for its id and name fields.
 */
package com.quanolin.android.cydictionary.model;

/**
 * 入会类别信息类
 * 
 */
public class UnionType {
	private int ntype_id;
	private String stype_name;
	/**
	 * nparent_id and nlevel default to 0 and are stored as given; no code here walks or validates
	 * a parent chain.
	 */
	private int nparent_id;
	private int nlevel;
	private int norder;
	/**
	 * Both time values are unparsed strings, stored and returned exactly as set.
	 */
	private String dcreate_time;
	private String dmodi_time;

	public int getNtype_id() {
		return ntype_id;
	}

	public void setNtype_id(int ntype_id) {
		this.ntype_id = ntype_id;
	}

	public String getStype_name() {
		return stype_name;
	}

	public void setStype_name(String stype_name) {
		this.stype_name = stype_name;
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
