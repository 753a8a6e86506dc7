package com.quanolin.android.cydictionary.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * 数据更新时显示的透明界面，更新完成后由 DictionaryDataUpdate 关闭
 */
public class TransparentActivity extends Activity {
	public static Activity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}
}
