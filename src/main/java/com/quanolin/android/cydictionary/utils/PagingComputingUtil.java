/*
 * Splits a total record count into chunks: pagecount is the size of each chunk and page is how
 * many whole chunks fit, and both are returned as a PaginationInfo.
 */
package com.quanolin.android.cydictionary.utils;

import com.quanolin.android.cydictionary.model.PaginationInfo;

/**
 * 分页策略算法
 */
public class PagingComputingUtil
{
	int page;
	int pagecount;

	public PagingComputingUtil()
	{
		page = 0;
		pagecount = 1;
	}
	/**
	 * 分页策略算法
	 * @param total
	 * @return PaginationInfo
	 */
	public PaginationInfo Pagination(int total)
	{
		/*判断打包有效数据量*/
		if (total < 5000)
		{
			// Below 5000 everything is one chunk: 3000 gives pagecount 3000 and page 1, while 0
			// gives pagecount 1 and page 0, the 1 avoiding a division by zero.
			pagecount = total > 0 ? total : 1;
			page = total / pagecount;
		}
		else if (total >= 5000 && total < 6000)
		{
			// Halving gives two chunks: 5001 gives pagecount 2500 and page 2, since the leftover
			// record does not form a chunk.
			pagecount = total / 2;
			page = total / pagecount;
		}
		else if (total >= 6000 && total < 7000)
		{
			pagecount = total / 2;
			page = total / pagecount;
		}
		else if (total >= 7000 && total < 8000)
		{
			pagecount = total / 2;
			page = total / pagecount;
		}
		else if (total >= 8000 && total < 9000)
		{
			pagecount = total / 2;
			page = total / pagecount;
		}
		else if (total >= 9000 && total < 10000)
		{
			// Thirds give three chunks: 10000 gives pagecount 3333 and page 3.
			pagecount = total / 3;
			page = total / pagecount;
		}
		else if (total >= 10000 && total < 11000)
		{
			pagecount = total / 3;
			page = total / pagecount;
		}
		else if (total >= 11000 && total < 12000)
		{
			pagecount = total / 3;
			page = total / pagecount;
		}
		else if (total >= 12000 && total < 13000)
		{
			pagecount = total / 3;
			page = total / pagecount;
		}
		else if (total >= 13000 && total < 14000)
		{
			pagecount = total / 3;
			page = total / pagecount;
		}
		else if (total >= 14000 && total < 15000)
		{
			pagecount = total / 3;
			page = total / pagecount;
		}
		else if (total >= 15000 && total < 16000)
		{
			pagecount = total / 4;
			page = total / pagecount;
		}
		else if (total >= 17000 && total < 18000)
		{
			pagecount = total / 4;
			page = total / pagecount;
		}
		else if (total >= 19000 && total < 20000)
		{
			pagecount = total / 5;
			page = total / pagecount;
		}
		else
		{
			// Any total not matched above uses a fixed chunk of 4500: 30000 gives page 6.
			pagecount = 4500;
			page = total / pagecount;
		}
		return new PaginationInfo(page, pagecount);

	}
}
