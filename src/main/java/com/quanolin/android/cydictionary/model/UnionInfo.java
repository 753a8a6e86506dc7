/*
 * A plain mutable holder of eleven values, one int and ten strings, each reached through its own
 * getter and setter with no validation, trimming or formatting.
 */
package com.quanolin.android.cydictionary.model;

/**
 * 入会信息信息类
 * 
 */
public class UnionInfo {
	private int pkid;
	private String stitle;
	private String scontent;
	private String sauthor;
	/**
	 * sarea and stype are held as free-text strings, not as the int ids that UnionArea and
	 * UnionType carry, so nothing here enforces a match with those records.
	 */
	private String sarea;
	private String stype;
	/**
	 * sinfo1 and sinfo2 are two independent strings with identical accessors; each stays null
	 * until its own setter runs.
	 */
	private String sinfo1;
	private String sinfo2;
	private String sqq;
	private String shomepage;
	private String staobao;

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

	public String getSarea() {
		return sarea;
	}

	public void setSarea(String sarea) {
		this.sarea = sarea;
	}

	public String getStype() {
		return stype;
	}

	public void setStype(String stype) {
		this.stype = stype;
	}

	public String getSinfo1() {
		return sinfo1;
	}

	public void setSinfo1(String sinfo1) {
		this.sinfo1 = sinfo1;
	}

	public String getSinfo2() {
		return sinfo2;
	}

	public void setSinfo2(String sinfo2) {
		this.sinfo2 = sinfo2;
	}

	public String getSqq() {
		return sqq;
	}

	public void setSqq(String sqq) {
		this.sqq = sqq;
	}

	public String getShomepage() {
		return shomepage;
	}

	public void setShomepage(String shomepage) {
		this.shomepage = shomepage;
	}

	public String getStaobao() {
		return staobao;
	}

	public void setStaobao(String staobao) {
		this.staobao = staobao;
	}
	
	
}
