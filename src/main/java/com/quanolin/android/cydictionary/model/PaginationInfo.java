package com.quanolin.android.cydictionary.model;

/**
 * 分页信息类
 * 
 */
public class PaginationInfo {
	private int page;
	private int pagecount;

	public PaginationInfo(int page, int pagecount) {
		this.page = page;
		this.pagecount = pagecount;
	}

	public int getPage() {
		return page;
	}

	public int getPagecount() {
		return pagecount;
	}

}
