/*
 * Runs a stroke-based character lookup screen with three filters: radical, radical stroke count
 * and total stroke count, each picked from a popup grid. Each pick stores its value in a string
 * field. getValue then chooses a WordDao query by which fields are non-empty, and Content posts
 * the result list to the handler. The handler shows the count, fills the result grid and opens
 * WordDetailActivity for a tapped character. Picking a radical stroke count also reloads the
 * radical choices, and each popup dims the window until its dismiss listener restores it.
 */
package com.quanolin.android.cydictionary.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.adapter.NewchaoAdapter;
import com.quanolin.android.cydictionary.adapter.SpinnerAdapter;
import com.quanolin.android.cydictionary.db.RadicalDao;
import com.quanolin.android.cydictionary.db.WordDao;
import com.quanolin.android.cydictionary.model.WordConditionInfo;
import com.quanolin.android.cydictionary.utils.DataSuggest;

import java.util.ArrayList;
import java.util.List;

/**
 * 按照笔画查询
 */
public class XinhuaBihuaActivity extends CommonActivity implements View.OnClickListener {

	/**
	 * title按钮
	 */
	private TextView tv_xhpinyin;

	/**
	 * 笔画查询结果布局
	 */
	private GridView gv_srchreasult;
	/**
	 * Spinner下拉列表
	 */
	private Spinner spi_xhbh_radicals, spi_xhbh_radstroke, spi_xhbh_allstroke;
	/**
	 * Filter values; the empty string means the filter is not set, and getValue checks every field
	 * against "".
	 */
	private String radicals = "";
	private String radstroke = "";
	private String allstroke = "";

	/**
	 * 查询结果集
	 */
	private List<String> resultslist;

	private TextView tv_Quantity, tv_radicals, tv_radstroke, tv_allstroke;

	private List<String> radicalItems, radstrokeItems, allstrokeItems;

	private ArrayAdapter<String> radicalAdapter, radstrokeAdapter, allstrokeAdapter;
	private NewchaoAdapter na;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xinhua_bihua);

		initButton();

		// The radical picker has the id tv_2 and the radical-stroke picker the id tv_1.
		tv_radicals = (TextView) findViewById(R.id.tv_2);
		tv_radstroke = (TextView) findViewById(R.id.tv_1);
		tv_allstroke = (TextView) findViewById(R.id.tv_3);
		tv_radicals.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showradicalgridview();
			}
		});

		tv_radstroke.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showradstrokegridview();
			}
		});
		tv_allstroke.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showallstrokegridview();
			}
		});

		// Each list starts with an empty entry, so choosing index 0 in a popup clears that filter.
		radicalItems = new ArrayList<String>();
		radstrokeItems = new ArrayList<String>();
		allstrokeItems = new ArrayList<String>();
		WordDao wd = new WordDao(this);
		RadicalDao rd = new RadicalDao(this);
		List<String> ls = wd.ConditionData();
		List<WordConditionInfo> wc = rd.ConditionData();
		radstrokeItems.add("");
		allstrokeItems.add("");
		radicalItems.add(0, "");
		// Radical stroke choices run from 1 to 19 and total stroke choices from 1 to 49, as
		// strings.
		for (int i = 1; i < 20; i++) {
			radstrokeItems.add(i + "");
		}
		for (int i = 1; i < 50; i++) {
			allstrokeItems.add(i + "");
		}

		// Radical names are added only when both the word query and the radical query return rows;
		// otherwise the list holds just the blank entry and a prompt is shown.
		if (wc != null && wc.size() > 0 && ls != null && ls.size() > 0) {
			for (WordConditionInfo r : wc) {
				radicalItems.add(r.getSradical_name());
			}
		} else {
			new DataSuggest(this)
					.Prompt("获取字典数据失败，请检查当前网络状态.");
		}

	}

	private void initButton() {
		tv_xhpinyin=(TextView)findViewById(R.id.xhpinyin_tv);
		tv_xhpinyin.setOnClickListener(this);
		tv_Quantity = (TextView) findViewById(R.id.Quantity_tv);
		gv_srchreasult = (GridView) findViewById(R.id.common_srchreasult_body_main_gv);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xhpinyin_tv:
			// Finishing after the switch keeps only the pinyin screen on the back stack.
			openNewActivity(XinhuaPinyinActivity.class);
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * The new thread only posts the list as message 0; the handler applies it to the views.
	 */
	private void Content(final List<String> list) {
		new Thread() {
			@Override
			public void run() {
				handler.sendMessage(handler.obtainMessage(0, list));
			}
		}.start();
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			final List<String> list = (List<String>) msg.obj;
			tv_Quantity.setText(list.size() + "");
			// A fresh adapter is built for every result list, replacing the previous grid
			// contents.
			na = new NewchaoAdapter(XinhuaBihuaActivity.this, list);
			gv_srchreasult.setAdapter(na);
			if (list != null && list.size() > 0) {
				gv_srchreasult
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								Intent intent = new Intent(
										XinhuaBihuaActivity.this,
										WordDetailActivity.class);
								// The tapped entry is trimmed and passed as the "simplified"
								// extra.
								intent.putExtra("simplified", list.get(position)
										.trim());
								startActivity(intent);
							}
						});
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * 部首
	 */
	public void showradicalgridview() {
		// 加载弹出框的布局
		View v = LayoutInflater.from(this).inflate(R.layout.showgridview, null);

		// Focus and outside-touch are set after construction, and all three popups share this
		// setup. Only this popup allows outside touches, set to true below.
		PopupWindow pw = new PopupWindow(v, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, false);
		// 查找控件
		GridView gv = (GridView) v.findViewById(R.id.gv);

		SpinnerAdapter sa = new SpinnerAdapter(XinhuaBihuaActivity.this,
				radicalItems);
		gv.setAdapter(sa);

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The label, the filter field and the query are all updated from the same index,
				// so the shown radical matches the query.
				tv_radicals.setText(radicalItems.get(position));
				pw.dismiss();
				radicals = radicalItems.get(position);
				getValue();
				Content(resultslist);
			}
		});
		// 设置 popupwindow 外部可点击
		pw.setOutsideTouchable(true);

		// 设置可以获取焦点
		pw.setFocusable(true);
		// 取得背景
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 给显示框加上背景
		pw.setBackgroundDrawable(dw);
		// 显示相对位置
		pw.showAtLocation(tv_xhpinyin, Gravity.CENTER, 0, 0);
		// Dims the activity window to 60% while the popup is open; poponDismissListener resets it
		// to 1.
		backgroundAlpha(0.6f);
		pw.setOnDismissListener(new poponDismissListener());
	}

	/**
	 * 部首笔画数
	 */
	public void showradstrokegridview() {
		// 加载弹出框的布局
		View v = LayoutInflater.from(this).inflate(R.layout.showgridview, null);

		PopupWindow pw = new PopupWindow(v, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, false);
		// 查找控件
		GridView gv = (GridView) v.findViewById(R.id.gv);

		SpinnerAdapter sa = new SpinnerAdapter(XinhuaBihuaActivity.this,
				radstrokeItems);
		gv.setAdapter(sa);

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				tv_radstroke.setText(radstrokeItems.get(position));
				pw.dismiss();
				radstroke = radstrokeItems.get(position);
				// Choosing a radical stroke count narrows the radical choices to radicals with
				// that count, or restores all radicals when blank. The next radical popup reads
				// this new list, but an already chosen radical stays in the radicals field and on
				// its label.
				RadicalDao rd = new RadicalDao(XinhuaBihuaActivity.this);
				if (radstroke.equals("")) {
					radicalItems = rd.ConditionAllData();
					radicalItems.add(0, "");
				} else {
					radicalItems = rd.ConditionData(radstroke);
					radicalItems.add(0, "");
				}
				// Blank is put back at index 0 in both branches, so the radical popup can still
				// clear its filter.
				radicalAdapter = new ArrayAdapter<String>(XinhuaBihuaActivity.this,
						R.layout.dropdown, radicalItems);
				getValue();
				Content(resultslist);
			}
		});
		// 设置 popupwindow 外部不可点击
		pw.setOutsideTouchable(false);

		// 设置可以获取焦点
		pw.setFocusable(true);
		// 取得背景
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 给显示框加上背景
		pw.setBackgroundDrawable(dw);
		// 显示相对位置
		pw.showAtLocation(tv_xhpinyin, Gravity.CENTER, 0, 0);
		backgroundAlpha(0.6f);
		pw.setOnDismissListener(new poponDismissListener());
	}

	/**
	 * 总笔画数
	 */
	public void showallstrokegridview() {
		// 加载弹出框的布局
		View v = LayoutInflater.from(this).inflate(R.layout.showgridview, null);

		PopupWindow pw = new PopupWindow(v, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, false);
		// 查找控件
		GridView gv = (GridView) v.findViewById(R.id.gv);

		SpinnerAdapter sa = new SpinnerAdapter(XinhuaBihuaActivity.this,
				allstrokeItems);
		gv.setAdapter(sa);

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				tv_allstroke.setText(allstrokeItems.get(position));
				pw.dismiss();
				allstroke = allstrokeItems.get(position);
				getValue();
				Content(resultslist);
			}
		});
		// 设置 popupwindow 外部不可点击
		pw.setOutsideTouchable(false);

		// 设置可以获取焦点
		pw.setFocusable(true);
		// 取得背景
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 给显示框加上背景
		pw.setBackgroundDrawable(dw);
		// 显示相对位置
		pw.showAtLocation(tv_xhpinyin, Gravity.CENTER, 0, 0);
		backgroundAlpha(0.6f);
		pw.setOnDismissListener(new poponDismissListener());
	}

	/**
	 * Maps the eight set/unset combinations of the three filters to a query. For example, radicals
	 * set, radstroke "" and allstroke "12" calls sradicalNzhcnstrokeGetValue(radicals, "12").
	 */
	private void getValue() {
		WordDao wd = new WordDao(this);
		if (!radicals.equals("") && radstroke.equals("") && allstroke.equals("")) {
			resultslist = wd.sradicalgetValue(radicals);
		} else if (radicals.equals("") && !radstroke.equals("")
				&& allstroke.equals("")) {
			resultslist = wd.nradicalstrokeGetValue(radstroke);
		} else if (radicals.equals("") && radstroke.equals("")
				&& !allstroke.equals("")) {
			resultslist = wd.nzhcnstrokGetValue(allstroke);
		} else if (!radicals.equals("") && !radstroke.equals("")
				&& allstroke.equals("")) {
			// With a radical and its stroke count both set, only the radical is queried, the same
			// as the radical-only case.
			resultslist = wd.sradicalgetValue(radicals);
		} else if (!radicals.equals("") && radstroke.equals("")
				&& !allstroke.equals("")) {
			resultslist = wd.sradicalNzhcnstrokeGetValue(radicals, allstroke);
		} else if (radicals.equals("") && !radstroke.equals("")
				&& !allstroke.equals("")) {
			resultslist = wd.nradicalstrokeNzhcnstrokegetValue(radstroke,
					allstroke);
		} else if (!radicals.equals("") && !radstroke.equals("")
				&& !allstroke.equals("")) {
			resultslist = wd.getValue(radicals, radstroke, allstroke);
		} else if (radicals.equals("") && radstroke.equals("")
				&& allstroke.equals("")) {
			// No filter set gives an empty list, so the count shows 0 and the grid is cleared.
			resultslist = new ArrayList<String>();
		}
	}

	/**
	 * 添加黑色半透明背景
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Window alpha applies to the whole activity window, from 0.0 (transparent) to 1.0
		// (opaque).
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}

	/**
	 * 弹出的popWin关闭的事件，主要是为了将背景透明度改回来
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			// Runs for every way a popup closes, whether by a grid tap or by a touch outside it.
			backgroundAlpha(1f);
		}

	}

}
