/*
 * A plain mutable holder of thirteen values, three ints and ten strings, each with one getter and
 * setter that only assign or return. The ten svowel_name fields share one type and identical
 * accessors, yet the class treats them as unrelated slots rather than as an indexable collection.
 */
package com.quanolin.android.cydictionary.model;

/**
 * 韵母对应信息类
 * 
 */
public class VowelrelationInfo {
	private int pkid;
	private int nvowel_id;
	/**
	 * svowel_name is distinct from svowel_name0; setting one does not affect the other.
	 */
	private String svowel_name;
	/**
	 * svowel_name0 through svowel_name8 are nine separate fields, not an array, so code that wants
	 * the n-th one must pick the accessor by hand, for example n = 3 maps to getSvowel_name3;
	 * adding a tenth means a new field plus two methods.
	 */
	private String svowel_name0;
	private String svowel_name1;
	private String svowel_name2;
	private String svowel_name3;
	private String svowel_name4;
	private String svowel_name5;
	private String svowel_name6;
	private String svowel_name7;
	private String svowel_name8;
	/**
	 * norder is an int that reads 0 until set.
	 */
	private int norder;

	public int getPkid() {
		return pkid;
	}

	public void setPkid(int pkid) {
		this.pkid = pkid;
	}

	public int getNvowel_id() {
		return nvowel_id;
	}

	public void setNvowel_id(int nvowel_id) {
		this.nvowel_id = nvowel_id;
	}

	public String getSvowel_name() {
		return svowel_name;
	}

	public void setSvowel_name(String svowel_name) {
		this.svowel_name = svowel_name;
	}

	public String getSvowel_name0() {
		return svowel_name0;
	}

	public void setSvowel_name0(String svowel_name0) {
		this.svowel_name0 = svowel_name0;
	}

	public String getSvowel_name1() {
		return svowel_name1;
	}

	public void setSvowel_name1(String svowel_name1) {
		this.svowel_name1 = svowel_name1;
	}

	public String getSvowel_name2() {
		return svowel_name2;
	}

	public void setSvowel_name2(String svowel_name2) {
		this.svowel_name2 = svowel_name2;
	}

	public String getSvowel_name3() {
		return svowel_name3;
	}

	public void setSvowel_name3(String svowel_name3) {
		this.svowel_name3 = svowel_name3;
	}

	public String getSvowel_name4() {
		return svowel_name4;
	}

	public void setSvowel_name4(String svowel_name4) {
		this.svowel_name4 = svowel_name4;
	}

	public String getSvowel_name5() {
		return svowel_name5;
	}

	public void setSvowel_name5(String svowel_name5) {
		this.svowel_name5 = svowel_name5;
	}

	public String getSvowel_name6() {
		return svowel_name6;
	}

	public void setSvowel_name6(String svowel_name6) {
		this.svowel_name6 = svowel_name6;
	}

	public String getSvowel_name7() {
		return svowel_name7;
	}

	public void setSvowel_name7(String svowel_name7) {
		this.svowel_name7 = svowel_name7;
	}

	public String getSvowel_name8() {
		return svowel_name8;
	}

	public void setSvowel_name8(String svowel_name8) {
		this.svowel_name8 = svowel_name8;
	}

	public int getNorder() {
		return norder;
	}

	public void setNorder(int norder) {
		this.norder = norder;
	}

}
