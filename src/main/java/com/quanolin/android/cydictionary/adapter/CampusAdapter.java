package com.quanolin.android.cydictionary.adapter;

import android.content.Context;

import com.quanolin.android.cydictionary.model.ArticeltypeInfo;

import java.util.List;

/**
 * 文章类别
 */
public class CampusAdapter extends TextListAdapter<ArticeltypeInfo> {

	public CampusAdapter(Context context, List<ArticeltypeInfo> list) {
		super(context, list);
	}

	@Override
	protected CharSequence text(ArticeltypeInfo item) {
		return item.getStype_name();
	}
}
