/*
 * Lets the user look up Teochew fifteen-sound entries by picking an initial and a final. onCreate
 * loads both lists through SoundDao into the shared initialItems and vowelItems, which back both
 * the popup grids and the ArrayAdapters used to read a picked index. Each pick stores its value in
 * Initials or Vowel and calls getValue, which runs FiftnchaoTool and fills the result ListView
 * once both are set. While a popup is open, the window is dimmed, and its dismiss listener
 * restores full brightness.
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.adapter.FintnchaoReasultAdapter;
import com.quanolin.android.cydictionary.adapter.NewchaoAdapter;
import com.quanolin.android.cydictionary.adapter.SpinnerAdapter;
import com.quanolin.android.cydictionary.db.ArticelDao;
import com.quanolin.android.cydictionary.db.SoundDao;
import com.quanolin.android.cydictionary.db.WordsoundDao;
import com.quanolin.android.cydictionary.model.ArticelInfo;
import com.quanolin.android.cydictionary.model.FiftnchaoDataInfo;
import com.quanolin.android.cydictionary.utils.DataSuggest;
import com.quanolin.android.cydictionary.utils.FiftnchaoTool;

import java.util.ArrayList;
import java.util.List;

public class FiftnchaoActivity extends CommonActivity implements
		View.OnClickListener {

	private TextView tv_help, tv_fiftnchao_Initials, tv_fiftnchao_Sound,
			tv_Quantity;
	private GridView gv_srchreasult;
	private NewchaoAdapter newchaoAdapter;
	/**
	 * An empty Initials or Vowel means "not chosen yet"; getValue searches only when neither is
	 * empty.
	 */
	private String Initials = "", Vowel = "", sound_norder = "", stype = "潮语十五音";
	private ListView lv_srchreasult;
	private ArrayAdapter<String> initialAdapter, vowelAdapter,
			syllableAdapter;
	private Spinner spi_fc_initial_cn, spi_fc_vowel_cn, spi_fc_syllable_cn;
	private String[] syllableNamesCn;
	private TextView tv_fiftn_initial,tv_fiftn_vowel;
	/**
	 * Index 0 of initialItems and vowelItems holds an empty entry, so the grids offer a blank
	 * choice ahead of the real ones.
	 */
	private List<String> initialItems, vowelItems, syllableItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fiftnchao);

		initButton();

		initialItems = new ArrayList<String>();
		vowelItems = new ArrayList<String>();
		syllableItems = new ArrayList<String>();
		// The blank entries go in before any loaded data, so a picked grid index still maps to the
		// same string after the lists are filled.
		initialItems.add(0, "");
		vowelItems.add(0, "");

		// 获取字典数据
		SoundDao sdao = new SoundDao(this);// 获取潮语十五音
		WordsoundDao wsdao = new WordsoundDao(this);
		List<String> initialsList = sdao.FiftnchaoData("十五音声母");
		List<String> vowelList = sdao.FiftnchaoData("十五音韵母");
		// Both lists must be non-empty, or neither is filled, leaving only the blank entries and
		// showing the failure prompt.
		if (initialsList != null && initialsList.size() > 0 && vowelList != null
				&& vowelList.size() > 0) {
			for (String initial : initialsList) {
				initialItems.add(initial);
			}
			for (String vowel : vowelList) {
				vowelItems.add(vowel);
			}
		} else {
			DataSuggest data = new DataSuggest(this);
			data.Prompt("获取字典数据失败，请检查当前网络状态.");
		}
		// These adapters wrap the same lists the grids show, so the popups read the tapped string
		// through them by position.
		initialAdapter = new ArrayAdapter<String>(this,
				R.layout.dropdown, initialItems);
		vowelAdapter = new ArrayAdapter<String>(this,
				R.layout.dropdown, vowelItems);
		
		tv_fiftn_initial.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				showinitialgridview();				
			}
			
		});
		
		tv_fiftn_vowel.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showvowelgridview();
				
			}
		});

		tv_help.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any exception from the lookup or the activity start is caught and ignored, so
				// the tap then does nothing.
				try {
					ArticelDao dao = new ArticelDao(FiftnchaoActivity.this);
					List<ArticelInfo> list = dao.titlequeryAll("十五音帮助");
					if (list != null && list.size() > 0) {
						Intent intent = new Intent();
						intent.setClass(FiftnchaoActivity.this,
								CmndetailActivity.class);
						// Only the first article with that title is opened, passed by its pkid as
						// the "articelId" extra.
						intent.putExtra("articelId", list.get(0).getPkid());
						startActivity(intent);
					} else {
						Toast.makeText(FiftnchaoActivity.this, "系统暂时没有提供十五音帮助",
								Toast.LENGTH_LONG).show();
					}

				} catch (Exception e) {
				}
			}
		});

	}

	/**
	 * Must run after setContentView and before onCreate attaches listeners, because findViewById
	 * needs the inflated layout.
	 */
	private void initButton() {

		tv_help = (TextView) findViewById(R.id.fiftnchao_help_tv);
		tv_Quantity = (TextView) findViewById(R.id.Quantity_tv);
		lv_srchreasult = (ListView) findViewById(R.id.fiftnchao_srchreasult_lv);
		
		tv_fiftn_initial = (TextView) findViewById(R.id.fiftn_tv_initial);
		tv_fiftn_vowel = (TextView) findViewById(R.id.fiftn_tv_vowel);

	}

	/**
	 * Does nothing; every view here gets its own anonymous listener instead.
	 */
	@Override
	public void onClick(View v) {

	}

	/**
	 * Receives a result list in msg.obj, shows its size and fills the grid through NewchaoAdapter.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(final Message msg) {
			@SuppressWarnings("unchecked")
			final List<String> list = (List<String>) msg.obj;
			tv_fiftnchao_Sound.setText(Initials + Vowel + sound_norder);
			tv_Quantity.setText(list.size() + "");
			newchaoAdapter = new NewchaoAdapter(FiftnchaoActivity.this, list);
			gv_srchreasult.setAdapter(newchaoAdapter);

			// 设置事件监听
			if (list != null && list.size() > 0) {
				// The item listener is attached only for a non-empty list; a tap opens
				// WordDetailActivity for that entry.
				gv_srchreasult
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								Intent intent = new Intent(
										FiftnchaoActivity.this,
										WordDetailActivity.class);
								// The entry is trimmed before being sent as "simplified", so
								// surrounding spaces never reach the detail screen.
								intent.putExtra("simplified", list
										.get(position).trim());
								startActivity(intent);
							}
						});
			}
			super.handleMessage(msg);
		}
	};

	@SuppressWarnings("unused")
	private void Content(final List<String> list) {
		// Posts the list from a worker thread to the handler, which was created on the activity's
		// thread, so the view updates run there.
		new Thread() {
			public void run() {
				handler.sendMessage(handler.obtainMessage(0, list));
			}
		}.start();
	}

	/**
	 * Shows the initials as a grid in a centered popup; a tap records the choice, closes the popup
	 * and tries a search.
	 */
	private void showinitialgridview() {// 显示下拉视图

		LayoutInflater mLayoutInflater = LayoutInflater.from(this);
		View v = mLayoutInflater.inflate(R.layout.showgridview, null);// 加载视图
		final PopupWindow pw = new PopupWindow(v,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, false);
		GridView gv = (GridView) v.findViewById(R.id.gv);
		final SpinnerAdapter sa = new SpinnerAdapter(
				FiftnchaoActivity.this, initialItems);
		final ArrayAdapter<String> adapter = initialAdapter;
		gv.setAdapter(sa);

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index,
					long id) {
				// With items ["", a, b], index 0 sets the label and Initials to "", so getValue
				// skips the search and keeps any earlier results.
				tv_fiftn_initial.setText(adapter.getItem(index));
				pw.dismiss();
				Initials = adapter.getItem(index);
				getValue();

			}
		});

		pw.setOutsideTouchable(false);
		pw.setFocusable(true);
		// A fully transparent background lets only the grid's own layout show inside the popup.
		ColorDrawable dw = new ColorDrawable(0x00);
		pw.setBackgroundDrawable(dw);
		pw.showAtLocation(tv_fiftn_initial, Gravity.CENTER, 0, 0);

		// Dims the activity to 0.6 alpha; poponDismissListener resets it to 1 whenever the popup
		// closes.
		backgroundAlpha(0.6f); // 设置屏幕透明度
		pw.setOnDismissListener(new poponDismissListener());// 设置屏幕透明度恢复
	}
	
	/**
	 * Same flow as showinitialgridview, but over vowelItems, storing the pick in Vowel.
	 */
	private void showvowelgridview() {// 显示下拉视图

		LayoutInflater mLayoutInflater = LayoutInflater.from(this);
		View v = mLayoutInflater.inflate(R.layout.showgridview, null);// 加载视图
		final PopupWindow pw = new PopupWindow(v,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, false);
		GridView gv = (GridView) v.findViewById(R.id.gv);
		final SpinnerAdapter sa = new SpinnerAdapter(
				FiftnchaoActivity.this, vowelItems);
		final ArrayAdapter<String> adapter = vowelAdapter;
		gv.setAdapter(sa);

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index,
					long id) {
				tv_fiftn_vowel.setText(adapter.getItem(index));
				pw.dismiss();
				Vowel = adapter.getItem(index);
				getValue();

			}
		});

		pw.setOutsideTouchable(false);
		pw.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x00);
		pw.setBackgroundDrawable(dw);
		// The anchor only supplies the window, so with Gravity.CENTER this popup appears in the
		// same centered spot.
		pw.showAtLocation(tv_fiftn_initial, Gravity.CENTER, 0, 0);

		backgroundAlpha(0.6f); // 设置屏幕透明度
		pw.setOnDismissListener(new poponDismissListener());// 设置屏幕透明度恢复
	}
	
	/**
	 * Each call builds a fresh FiftnchaoTool and adapter, replacing the ListView's previous
	 * results.
	 */
	private void getValue() {// 按声母和韵母查找

		if (!Initials.equals("") && !Vowel.equals("")) {
			FiftnchaoTool ft = new FiftnchaoTool(FiftnchaoActivity.this,
					Initials, Vowel);
			List<FiftnchaoDataInfo> list = ft.getFiftnchao();
			FintnchaoReasultAdapter fadapter = new FintnchaoReasultAdapter(
					FiftnchaoActivity.this, list, "潮语十五音");
			lv_srchreasult.setAdapter(fadapter);
		}
	}

	class poponDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			// Undoes the 0.6 dimming applied when either popup was shown.
			backgroundAlpha(1f);

		}

	}

	// 设置窗口透明度
	public void backgroundAlpha(float bgAlpha) {
		// Changing lp alone has no effect; setAttributes must be called to apply the new alpha to
		// the window.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}

}
