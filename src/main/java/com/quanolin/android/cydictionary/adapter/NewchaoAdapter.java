package com.quanolin.android.cydictionary.adapter;

import android.content.Context;

import com.quanolin.android.cydictionary.utils.DesUtil;

import java.util.List;

/**
 * 查字结果：每格一个字。项是加密的字，显示时解密，getItem 原样返回（作为 simplified 传给详情页）
 */
public class NewchaoAdapter extends TextListAdapter<String> {

	public NewchaoAdapter(Context context, List<String> list) {
		super(context, list);
	}

	@Override
	protected CharSequence text(String item) {
		return DesUtil.decrypt(item);
	}
}
