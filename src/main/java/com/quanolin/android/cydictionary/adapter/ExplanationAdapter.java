package com.quanolin.android.cydictionary.adapter;

import android.content.Context;

import com.quanolin.android.cydictionary.model.IdiomsExplanationInfo;

import java.util.List;

/**
 * 同义词、反义词：词和它的解释
 */
public class ExplanationAdapter extends TextListAdapter<IdiomsExplanationInfo> {

	public ExplanationAdapter(Context context, List<IdiomsExplanationInfo> list) {
		super(context, list);
	}

	@Override
	protected CharSequence text(IdiomsExplanationInfo item) {
		return item.getSword() + "\n" + item.getSbrief();
	}
}
