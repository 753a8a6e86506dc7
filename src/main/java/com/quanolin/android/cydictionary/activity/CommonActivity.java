/*
 * Base Activity that gives subclasses back navigation and helpers for starting another activity,
 * optionally with extras.
 */
package com.quanolin.android.cydictionary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 基础activity,所有类要继承
 * 
 */
public class CommonActivity extends Activity {
	/**
	 * 返回上一级
	 * 
	 * @param view
	 */
	public void goBack(View view) {
		// Public with a single View parameter, so a layout can bind it through android:onClick.
		finish();
	}

	/**
	 * 跳转到下个页面
	 * 
	 * @param clz
	 */
	public void openNewActivity(Class clz) {
		Intent intent = new Intent();
		intent.setClass(this, clz);
		startActivity(intent);//开始一个名为intent中要开始的intent的activty
	}

	// 在界面跳转时传递type参数
	public void openNewActivity(Class clz, String type, int level, int id) {
		Intent intent = new Intent();
		// 用Bundle携带数据
		Bundle bundle = new Bundle();
		// These are the keys that CampusActivity and ChaoshanActivity read in getActivityIntent.
		bundle.putString("Type", type);
		bundle.putInt("level", level);
		bundle.putInt("Id", id);
		intent.putExtras(bundle);// //发Intent发送数据
		intent.setClass(this, clz);
		startActivity(intent);
	}
	
	//在该类中执行联盟页面跳转
	public void openUnionActivity(Class clz,int type) {
		Intent intent = new Intent();
		// 用Bundle携带数据
		Bundle bundle = new Bundle();
		intent.setClass(this, clz);
		// Uses the lowercase key "type", which is separate from the "Type" string key above.
		bundle.putInt("type", type);
		intent.putExtras(bundle);// //发Intent发送数据
		
		startActivity(intent);
	}
}
