/*
 * Holds two strings, set at construction or afterwards through setters; the no-argument
 * constructor leaves both null.
 */
package com.quanolin.android.cydictionary.model;

/**
 * 成语详解信息类
 * 
 */
public class IdiomsExplanationInfo {
	private String sword;
	private String sbrief;
	public IdiomsExplanationInfo (){
		
	}
	/**
	 * Assigns the arguments as given, with no null or empty checks.
	 */
	public IdiomsExplanationInfo(String sword,String sbrief){
		this.sword = sword;
		this.sbrief = sbrief;
	}
	public String getSword() {
		return sword;
	}
	public void setSword(String sword) {
		this.sword = sword;
	}
	public String getSbrief() {
		return sbrief;
	}
	public void setSbrief(String sbrief) {
		this.sbrief = sbrief;
	}

}
