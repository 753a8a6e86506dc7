/*
 * Hides the soft keyboard for the activity's focused view; if nothing has focus or the service is
 * missing, the exception is ignored.
 */
package com.quanolin.android.cydictionary.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class InputUtil {
	public static void hideInput(Activity act) {
		try {
			InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception ex) {
		}
	}
}
