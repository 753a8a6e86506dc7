/*
 * Holds two strings, set either by the two-argument constructor or by setters; the no-argument
 * constructor leaves both null.
 */
package com.quanolin.android.cydictionary.model;

/**
 * 读音查询信息类
 * 
 */
public class SoundConditionInfo {
	private String sname;
	private String szhcn;
	public SoundConditionInfo (){
		
	}
	/**
	 * Arguments are stored unchanged, null included.
	 */
	public SoundConditionInfo(String sname, String szhcn) {
		this.sname = sname;
		this.szhcn = szhcn;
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
	

}
