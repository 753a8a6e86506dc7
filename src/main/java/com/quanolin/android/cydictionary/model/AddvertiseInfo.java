package com.quanolin.android.cydictionary.model;

/**
 * 广告信息类
 * 
 */
public class AddvertiseInfo {
	private int id;
	private String stitle;
	private String scontent;
	private int nartice_id;
	private String surl;
	private String dpubTime;
	private String dstartTime;
	private String dendTime;
	private String ext1;
	private String ext2;
	private String shomepage;
	private String sqq;
	private String staobao;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public int getNartice_id() {
		return nartice_id;
	}

	public void setNartice_id(int nartice_id) {
		this.nartice_id = nartice_id;
	}

	public String getSurl() {
		return surl;
	}

	public void setSurl(String surl) {
		this.surl = surl;
	}

	public String getDpubTime() {
		return dpubTime;
	}

	public void setDpubTime(String dpubTime) {
		this.dpubTime = dpubTime;
	}

	public String getDstartTime() {
		return dstartTime;
	}

	public void setDstartTime(String dstartTime) {
		this.dstartTime = dstartTime;
	}

	public String getDendTime() {
		return dendTime;
	}

	public void setDendTime(String dendTime) {
		this.dendTime = dendTime;
	}

	public String getExt1() {
		return ext1;
	}

	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}

	public String getExt2() {
		return ext2;
	}

	public void setExt2(String ext2) {
		this.ext2 = ext2;
	}

	public String getShomepage() {
		return shomepage;
	}

	public void setShomepage(String shomepage) {
		this.shomepage = shomepage;
	}

	public String getSqq() {
		return sqq;
	}

	public void setSqq(String sqq) {
		this.sqq = sqq;
	}

	public String getStaobao() {
		return staobao;
	}

	public void setStaobao(String staobao) {
		this.staobao = staobao;
	}

}
