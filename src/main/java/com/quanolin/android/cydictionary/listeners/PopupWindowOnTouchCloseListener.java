package com.quanolin.android.cydictionary.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 点击弹出窗口的背景（未被列表等子控件处理的触摸）时关闭窗口
 */
public class PopupWindowOnTouchCloseListener implements View.OnTouchListener {
	private PopupWindow pw;

	public PopupWindowOnTouchCloseListener(PopupWindow pw) {
		this.pw = pw;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			pw.dismiss();
		}
		return true;
	}
}
