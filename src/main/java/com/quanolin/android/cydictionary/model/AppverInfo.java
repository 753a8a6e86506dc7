package com.quanolin.android.cydictionary.model;

/**
 * 应用及字库版本信息类
 * 
 */
public class AppverInfo {
	private String sversion;
	private String sremark;

	public String getSversion() {
		return sversion;
	}

	public void setSversion(String sversion) {
		this.sversion = sversion;
	}

	public String getSremark() {
		return sremark;
	}

	public void setSremark(String sremark) {
		this.sremark = sremark;
	}

}
