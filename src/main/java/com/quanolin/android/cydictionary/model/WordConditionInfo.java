/*
 * Holds two strings set by the constructor or by setters; the empty constructor leaves both null.
 */
package com.quanolin.android.cydictionary.model;

/**
 * 查字信息类
 * 
 */
public class WordConditionInfo {
	private String sradical_name;
	/**
	 * Kept as a String even though RadicalInfo holds the value of the same name as an int, so a
	 * value such as "3" must be parsed before any numeric use.
	 */
	private String nradical_stroke;
	public WordConditionInfo (){
		
	}
	public WordConditionInfo(String sradical_name, String nradical_stroke) {
		this.sradical_name = sradical_name;
		this.nradical_stroke = nradical_stroke;
	}

	public String getSradical_name() {
		return sradical_name;
	}

	public void setSradical_name(String sradical_name) {
		this.sradical_name = sradical_name;
	}

	public String getNradical_stroke() {
		return nradical_stroke;
	}

	public void setNradical_stroke(String nradical_stroke) {
		this.nradical_stroke = nradical_stroke;
	}

}
