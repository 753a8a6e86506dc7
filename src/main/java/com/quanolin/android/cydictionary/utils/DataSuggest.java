/*
 * Shows a prompt dialog with the given text and a single button that closes it; the class itself
 * listens for that button's click.
 */
package com.quanolin.android.cydictionary.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quanolin.android.cydictionary.R;

public class DataSuggest implements View.OnClickListener {
	private Context context;
	private Dialog selectDialog;

	public DataSuggest(Context context) {
		this.context = context;
	}

	public void Prompt(String content) {
		// Each call builds a new dialog and overwrites the field, so the button dismisses the
		// dialog shown most recently.
		selectDialog = new Dialog(context, R.style.dialog);
		selectDialog.setCancelable(true);
		selectDialog.setContentView(R.layout.slt_cnt_type);
		// 弹框
		TextView tv = (TextView) selectDialog.findViewById(R.id.Prompt_tv);
		Button bt = (Button) selectDialog.findViewById(R.id.Prompt_bt);
		tv.setText(content);
		bt.setOnClickListener(this);
		selectDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Prompt_bt:
			selectDialog.dismiss();
			break;

		default:
			break;
		}

	}

}
