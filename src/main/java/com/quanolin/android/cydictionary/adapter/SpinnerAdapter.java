package com.quanolin.android.cydictionary.adapter;

import android.content.Context;

import java.util.List;

/**
 * 下拉选择的选项，每格一个
 */
public class SpinnerAdapter extends TextListAdapter<String> {

	public SpinnerAdapter(Context context, List<String> list) {
		super(context, list);
	}

	@Override
	protected CharSequence text(String item) {
		return item;
	}
}
