package com.quanolin.android.cydictionary.adapter;

import android.content.Context;

import com.quanolin.android.cydictionary.model.ArticelInfo;

import java.util.List;

/**
 * 文章标题列表
 */
public class ArticelAdapter extends TextListAdapter<ArticelInfo> {

	public ArticelAdapter(Context context, List<ArticelInfo> list) {
		super(context, list);
	}

	@Override
	protected CharSequence text(ArticelInfo item) {
		return item.getStitle();
	}
}
