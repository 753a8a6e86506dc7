/*
 * Lets the user find dictionary characters by pinyin, chosen as an initial, a final (vowel) and a
 * syllable order, each with a parallel Chinese label. onCreate loads the initial and final lists
 * from SoundDao and the syllable lists from string arrays, then wires two linked spinners and four
 * popup grids. Every choice updates the shared selection fields and calls Threads, which posts a
 * message code back to the handler. On Sound_Params the handler rebuilds the pinyin label and,
 * once all three parts are non-blank, queries WordsoundDao; tapping a result opens
 * WordDetailActivity. On Word_Params it only rebuilds the Chinese label.
 */
package com.quanolin.android.cydictionary.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.adapter.NewchaoAdapter;
import com.quanolin.android.cydictionary.adapter.SpinnerAdapter;
import com.quanolin.android.cydictionary.db.SoundDao;
import com.quanolin.android.cydictionary.db.WordsoundDao;
import com.quanolin.android.cydictionary.model.SoundConditionInfo;
import com.quanolin.android.cydictionary.utils.DataSuggest;

import java.util.ArrayList;
import java.util.List;

public class XinhuaPinyinActivity extends CommonActivity implements
		OnClickListener {

	private Spinner spi_xhpy_initial;
	private Spinner spi_xhpy_vowel;
	private Spinner spi_xhpy_initial_cn;
	private Spinner spi_xhpy_vowel_cn;
	private Spinner spi_xhpy_syllable;
	private Spinner spi_xhpy_syllable_cn;

	/**
	 * Current pinyin parts. The search runs only when all three are non-empty, and the pinyin
	 * label is their plain concatenation in this order.
	 */
	private String Initials = "";
	private String Vowel = "";
	private String sound_norder = "";
	/**
	 * Chinese counterparts of the pinyin parts, used only by the Word_Params label.
	 */
	private String Initials_szhcn = "";
	private String Vowel_szhcn = "";
	private String word_norder = "";
	/**
	 * Fixed type value passed as the fourth argument of every WordsoundDao.getValue call.
	 */
	private String stype = "汉字拼音";

	private List<String> initialItems;
	private List<String> vowelItems;
	private List<String> initialItemsCn;
	private List<String> vowelItemsCn;
	private List<String> syllableItems;
	private List<String> syllableItemsCn;

	private ArrayAdapter<String> initialAdapter;
	private ArrayAdapter<String> vowelAdapter;
	private ArrayAdapter<String> initialAdapterCn;
	private ArrayAdapter<String> vowelAdapterCn;
	private ArrayAdapter<String> syllableAdapter;
	private ArrayAdapter<String> syllableAdapterCn;

	private String[] syllableNames;
	private String[] syllableNamesCn;

	private NewchaoAdapter na;
	private TextView tv_xhbihua;
	private TextView tv_Sound;
	private TextView tv_Word;
	private TextView tv_Quantity;
	private TextView tv_xhpy_initial;
	private TextView tv_xhpy_initial_cn;
	private TextView tv_xhpy_vowel;
	private TextView tv_xhpy_vowel_cn;
	private GridView gv_srchreasult;

	/**
	 * Message codes for the handler; Threads passes them as Message.what.
	 */
	private static final int Sound_Params = 1;
	private static final int Word_Params = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xinhua_pinyin);
		// Must run before the tv_* click listeners below are set, because it assigns those fields.
		initButton();

		// 声母、韵母
		spi_xhpy_syllable = (Spinner) findViewById(R.id.xhpy_syllable_spi);
		initialItems = new ArrayList<String>();
		vowelItems = new ArrayList<String>();
		initialItemsCn = new ArrayList<String>();
		vowelItemsCn = new ArrayList<String>();
		SoundDao dao = new SoundDao(this);
		// Each row supplies a pinyin name and a Chinese label. They are copied into parallel
		// lists, so index k in one list matches index k in the other.
		List<SoundConditionInfo> initialsData = dao.ConditionData("汉字声母");
		List<SoundConditionInfo> vowelData = dao.ConditionData("汉字韵母");
		// If either query is empty or null, the four lists stay empty, the popups show empty grids
		// and the search can never run.
		if (initialsData != null && initialsData.size() > 0
				&& vowelData != null && vowelData.size() > 0) {
			for (SoundConditionInfo sinitials : initialsData) {
				initialItems.add(sinitials.getSname());
				initialItemsCn.add(sinitials.getSzhcn());
			}
			for (SoundConditionInfo svowel : vowelData) {
				vowelItems.add(svowel.getSname());
				vowelItemsCn.add(svowel.getSzhcn());
			}
			// The blank entry at index 0 shifts every database row by one and gives a 'none'
			// choice in each grid. For example, the third initial row sits at position 3. Choosing
			// the blank leaves that part empty, so Sound_Params shows a count of 0.
			initialItems.add(0, "");
			initialItemsCn.add(0, "");
			vowelItems.add(0, "");
			vowelItemsCn.add(0, "");
		} else {
			new DataSuggest(this).Prompt("获取字典数据失败，请检查当前网络状态.");
		}
		// 音韵
		syllableNames = getResources().getStringArray(R.array.xhpy_syllable);
		syllableItems = new ArrayList<String>();
		for (int i = 0; i < syllableNames.length; i++) {
			syllableItems.add(syllableNames[i]);
		}
		syllableAdapter = new ArrayAdapter<String>(this, R.layout.dropdown, syllableItems);
		syllableAdapter.setDropDownViewResource(R.layout.dropdown);
		spi_xhpy_syllable.setAdapter(syllableAdapter);
		// 音韵选择事件
		spi_xhpy_syllable
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						// ArrayList.get returns null only for a stored null, so a null entry in
						// the string array is skipped without touching the labels.
						if (syllableItems.get(position) == null) {
						} else {

							sound_norder = syllableItems.get(position);
							// spi_xhpy_syllable_cn is assigned only further down, but this line
							// runs only when the listener fires, which is after onCreate has set
							// the field. Mirroring by position assumes both string arrays line up
							// index by index.
							spi_xhpy_syllable_cn.setSelection(position);// 和汉字序号联动
							Threads(Sound_Params);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}

				});
		spi_xhpy_syllable_cn = (Spinner) findViewById(R.id.xhpy_syllable_cn_spi);// 和汉字序号联动
		syllableNamesCn = getResources().getStringArray(R.array.xhpy_syllable_cn);
		syllableItemsCn = new ArrayList<String>();
		for (int i = 0; i < syllableNamesCn.length; i++) {
			syllableItemsCn.add(syllableNamesCn[i]);
		}
		syllableAdapterCn = new ArrayAdapter<String>(this, R.layout.dropdown,
				syllableItemsCn);
		syllableAdapterCn.setDropDownViewResource(R.layout.dropdown);
		spi_xhpy_syllable_cn.setAdapter(syllableAdapterCn);
		// 选择事件
		spi_xhpy_syllable_cn
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						if (syllableItemsCn.get(position) == null) {
						} else {

							word_norder = syllableItemsCn.get(position);
							// Calling setSelection with the spinner's current position fires no
							// new event. The mirroring therefore stops after one round instead of
							// bouncing between the two spinners.
							spi_xhpy_syllable.setSelection(position);// 和音节联动
							Threads(Word_Params);
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}

				});

		tv_xhpy_initial.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				initialshowgridview();

			}
		});

		tv_xhpy_initial_cn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				initialcnshowgridview();

			}
		});

		tv_xhpy_vowel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				vowelshowgridview();

			}
		});

		tv_xhpy_vowel_cn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				vowelcnshowgridview();

			}
		});
	}

	// popupwindow
	private void initialshowgridview() {
		// Builds a fresh popup on each tap. Its grid lists the pinyin initials, and the chosen
		// position sets both the pinyin and Chinese values.
		View v = LayoutInflater.from(XinhuaPinyinActivity.this).inflate(
				R.layout.showgridview, null);
		final PopupWindow pw;
		pw = new PopupWindow(v, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, false);
		GridView gv = (GridView) v.findViewById(R.id.gv);
		SpinnerAdapter sa = new SpinnerAdapter(this, initialItems);
		gv.setAdapter(sa);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				tv_xhpy_initial.setText(initialItems.get(position));
				tv_xhpy_initial_cn.setText(initialItemsCn.get(position));
				Initials = initialItems.get(position);
				Initials_szhcn = initialItemsCn.get(position);
				pw.dismiss();
				// Word_Params refreshes the Chinese label. Sound_Params refreshes the pinyin label
				// and reruns the search.
				Threads(Word_Params);
				Threads(Sound_Params);
			}
		});
		pw.setOutsideTouchable(false);
		pw.setFocusable(true);
		// ARGB 0 is fully transparent, so only the grid's own views show over the dimmed activity.
		ColorDrawable dw = new ColorDrawable(0x00);
		pw.setBackgroundDrawable(dw);
		pw.showAtLocation(tv_xhbihua, Gravity.CENTER, 0, 0);
		// Dims the activity window while the popup is open. The dismiss listener set next restores
		// full opacity.
		backgroundAlpha(0.6f);
		pw.setOnDismissListener(new poponDismissListener());
	}

	/**
	 * Shared by all four popups. It undoes the 0.6 dimming whenever any of them closes, however it
	 * is dismissed.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}

	/**
	 * Same flow as initialshowgridview, but for the finals (vowels).
	 */
	private void vowelshowgridview() {
		View v = LayoutInflater.from(XinhuaPinyinActivity.this).inflate(
				R.layout.showgridview, null);
		final PopupWindow pw;
		pw = new PopupWindow(v, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, false);
		GridView gv = (GridView) v.findViewById(R.id.gv);
		SpinnerAdapter sa = new SpinnerAdapter(this, vowelItems);
		gv.setAdapter(sa);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				tv_xhpy_vowel.setText(vowelItems.get(position));
				tv_xhpy_vowel_cn.setText(vowelItemsCn.get(position));
				Vowel = vowelItems.get(position);
				Vowel_szhcn = vowelItemsCn.get(position);
				pw.dismiss();
				Threads(Word_Params);
				Threads(Sound_Params);
			}
		});
		pw.setOutsideTouchable(false);
		pw.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x00);
		pw.setBackgroundDrawable(dw);
		pw.showAtLocation(tv_xhbihua, Gravity.CENTER, 0, 0);
		backgroundAlpha(0.6f);
		pw.setOnDismissListener(new poponDismissListener());
	}

	/**
	 * The grid shows the Chinese initial labels, but the position indexes both parallel lists.
	 * Picking position 2 therefore also sets Initials to initialItems.get(2).
	 */
	private void initialcnshowgridview() {
		View v = LayoutInflater.from(XinhuaPinyinActivity.this).inflate(
				R.layout.showgridview, null);
		final PopupWindow pw;
		pw = new PopupWindow(v, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, false);
		GridView gv = (GridView) v.findViewById(R.id.gv);
		SpinnerAdapter sa = new SpinnerAdapter(this, initialItemsCn);
		gv.setAdapter(sa);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Both popups for initials write the same four values, so the pinyin grid and the
				// Chinese grid stay interchangeable.
				tv_xhpy_initial.setText(initialItems.get(position));
				tv_xhpy_initial_cn.setText(initialItemsCn.get(position));
				Initials = initialItems.get(position);
				Initials_szhcn = initialItemsCn.get(position);
				pw.dismiss();
				Threads(Word_Params);
				Threads(Sound_Params);
			}
		});
		pw.setOutsideTouchable(false);
		pw.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x00);
		pw.setBackgroundDrawable(dw);
		pw.showAtLocation(tv_xhbihua, Gravity.CENTER, 0, 0);
		backgroundAlpha(0.6f);
		pw.setOnDismissListener(new poponDismissListener());
	}

	/**
	 * Chinese-label version of vowelshowgridview; the position selects from both parallel final
	 * lists.
	 */
	private void vowelcnshowgridview() {
		View v = LayoutInflater.from(XinhuaPinyinActivity.this).inflate(
				R.layout.showgridview, null);
		final PopupWindow pw;
		pw = new PopupWindow(v, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, false);
		GridView gv = (GridView) v.findViewById(R.id.gv);
		SpinnerAdapter sa = new SpinnerAdapter(this, vowelItemsCn);
		gv.setAdapter(sa);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				tv_xhpy_vowel.setText(vowelItems.get(position));
				tv_xhpy_vowel_cn.setText(vowelItemsCn.get(position));
				Vowel = vowelItems.get(position);
				Vowel_szhcn = vowelItemsCn.get(position);
				pw.dismiss();
				Threads(Word_Params);
				Threads(Sound_Params);
			}
		});
		pw.setOutsideTouchable(false);
		pw.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x00);
		pw.setBackgroundDrawable(dw);
		pw.showAtLocation(tv_xhbihua, Gravity.CENTER, 0, 0);
		backgroundAlpha(0.6f);
		pw.setOnDismissListener(new poponDismissListener());
	}

	private void initButton() {
		tv_xhbihua = (TextView) findViewById(R.id.xhbihua_tv);
		tv_xhbihua.setOnClickListener(this);
		tv_Sound = (TextView) findViewById(R.id.Sound_tv);
		tv_Word = (TextView) findViewById(R.id.Word_tv);
		tv_Quantity = (TextView) findViewById(R.id.Quantity_tv);
		gv_srchreasult = (GridView) findViewById(R.id.common_srchreasult_body_main_gv);
		tv_xhpy_initial = (TextView) findViewById(R.id.xhpy_initial__tv);
		tv_xhpy_initial_cn = (TextView) findViewById(R.id.xhpy_initial_cn__tv);
		tv_xhpy_vowel = (TextView) findViewById(R.id.xhpy_vowel__tv);
		tv_xhpy_vowel_cn = (TextView) findViewById(R.id.xhpy_vowel_cn__tv);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.xhbihua_tv:
			// Opens the stroke lookup and finishes this activity, so the two lookup screens
			// replace each other rather than stacking.
			openNewActivity(XinhuaBihuaActivity.class);
			this.finish();
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Sound_Params:
				// Shown even when parts are blank, so a partial choice still shows the pieces
				// picked so far.
				tv_Sound.setText(Initials + Vowel + sound_norder);
				// 搜索相应汉字，并显示到结果中
				WordsoundDao wd = new WordsoundDao(XinhuaPinyinActivity.this);
				if (Initials.equals("") || Vowel.equals("")
						|| sound_norder.equals("")) {
					// Any blank part skips the query and shows an empty grid with a count of 0.
					List<String> list = new ArrayList<String>();
					tv_Quantity.setText(String.valueOf(list.size()));
					na = new NewchaoAdapter(XinhuaPinyinActivity.this, list);
					gv_srchreasult.setAdapter(na);
				} else {
					final List<String> list = wd.getValue(Initials, Vowel,
							sound_norder, stype);
					tv_Quantity.setText(String.valueOf(list.size()));
					na = new NewchaoAdapter(XinhuaPinyinActivity.this, list);
					gv_srchreasult.setAdapter(na);
					if (list != null && list.size() > 0) {
						// The click listener is replaced only when results exist. Each listener
						// captures its own final list, so a tap reads from the search that
						// installed it.
						gv_srchreasult
								.setOnItemClickListener(new OnItemClickListener() {
									@Override
									public void onItemClick(
											AdapterView<?> parent, View view,
											int position, long id) {
										Log.v("aa", list.get(position));
										Intent intent = new Intent(
												XinhuaPinyinActivity.this,
												WordDetailActivity.class);
										// The trimmed character text is handed over under the key
										// "simplified" for the detail screen to look up.
										intent.putExtra("simplified", list.get(
												position).trim());
										startActivity(intent);
									}
								});
					}

				}

				break;
			case Word_Params:
				// Chinese-label counterpart of Sound_Params, with no search.
				tv_Word.setText(Initials_szhcn + Vowel_szhcn + word_norder);
				break;

			}
			// Codes other than the two handled here fall through to the default Handler behaviour.
			super.handleMessage(msg);
		}
	};

	/*
	 * * 线程启动
	 */
	private void Threads(final int Params) {
		// Each call starts its own short-lived thread whose only job is to post one message. Two
		// calls made back to back may therefore be delivered in either order. The two message
		// codes update separate labels, so the order does not affect the result.
		new Thread() {
			@Override
			public void run() {
				handler.sendMessage(handler.obtainMessage(Params));
			}
		}.start();
	}

	/**
	 * 设置添加屏幕的背景透明度
	 * 
	 * @param bgAlpha
	 *            屏幕透明度0.0-1.0 1表示完全不透明
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Window alpha applies to the whole activity window. The value is 0.6 while a popup is
		// open and 1 after it closes.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}
}
