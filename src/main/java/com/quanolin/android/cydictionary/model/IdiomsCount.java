package com.quanolin.android.cydictionary.model;

/**
 * 词语数量类
 * 
 */
public class IdiomsCount {
	private int counts;

	public int getCounts() {
		return counts;
	}

	public void setCounts(int counts) {
		this.counts = counts;
	}

}
