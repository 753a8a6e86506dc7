/*
 * Shows the dictionary entry for one Chinese character passed in the intent's "simplified" extra,
 * gated by a daily trial count for users who are not logged in. onCreate checks the trial, binds
 * the views, builds the loading popup and starts two worker threads. One worker loads the
 * simplified and traditional records and the ad lists from local stores; the other, when a network
 * is available, waits for the first and fetches English, phrase and idiom counts. Workers and the
 * two ad timers change no views: they set fields and post message codes to the main-thread
 * handler, which fills views, toggles sections, rotates ad titles and closes the screen when the
 * trial is used up.
 */
package com.quanolin.android.cydictionary.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.quanolin.android.cydictionary.GlobalParams;
import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.adapter.FifChaoyinAdapter;
import com.quanolin.android.cydictionary.adapter.SoundAdapter;
import com.quanolin.android.cydictionary.db.AddvertiseDao;
import com.quanolin.android.cydictionary.db.SoundDao;
import com.quanolin.android.cydictionary.db.TParamsSmallDao;
import com.quanolin.android.cydictionary.db.WordDao;
import com.quanolin.android.cydictionary.http.WordData;
import com.quanolin.android.cydictionary.model.AddvertiseInfo;
import com.quanolin.android.cydictionary.model.IdiomsCount;
import com.quanolin.android.cydictionary.model.PolyphoneInfo;
import com.quanolin.android.cydictionary.model.WordDetailedInfo;
import com.quanolin.android.cydictionary.utils.DateUtil;
import com.quanolin.android.cydictionary.utils.DesUtil;
import com.quanolin.android.cydictionary.utils.NetWorkHelper;
import com.quanolin.android.cydictionary.utils.PolyphoneTool;
import com.quanolin.android.cydictionary.utils.ReadTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description 详细页面
 */
public class DetailActivity extends CommonActivity implements View.OnClickListener {

	/**
	 * Message codes for the handler's switch; each value must stay distinct, since the handler
	 * picks its work only by msg.what.
	 */
	private static final int Controls_Params = 1;
	private static final int Sound_Params = 2;
	private static final int Pinyin_Params = 3;
	private static final int Over_Try = 4;
	private static final int COUNT_Params = 5;
	private static final int SHOW_ADV1 = 6;
	private static final int SHOW_ADV2 = 7;
	private static final int SHOW_ADV3 = 8;
	private static final int SHOW_IDIOMS_COUNT = 9;

	/**
	 * View fields are bound in initButton and written only from the handler or click callbacks on
	 * the main thread.
	 */
	private TextView tv_title;// 标题
	private TextView tv_szhcn;// 简体
	private TextView tv_szhtw;// 繁体
	private TextView tv_sext1;
	private TextView tv_sfive_oen;// 五笔简码
	private TextView tv_nzhtw_stroke;// 繁体笔划
	private TextView tv_sradical;// 部首
	private TextView tv_nradical_stroke;// 部首笔划
	private TextView tv_nzhcn_stroke;// 简体笔划
	private TextView tv_senglish;// 英语
	private TextView tv_explain;// 说明
	private TextView tv_phrases;// 组词
	private TextView tv_idioms;// 成语
	private LinearLayout ll_Sound_list;// 发音列表
	private LinearLayout ll_detail_Sound;// 发音布局
	private ImageView iv_detail_Sound;// 展开发音图标
	private LinearLayout ll_Pinyin_list;// 拼音列表
	private LinearLayout ll_detail_Pinyin;// 拼音布局
	private ImageView iv_detail_Pinyin;// 展开拼音图标

	private ListView lv_detail_body_ori;// 古音的ListView
	private ListView lv_detail_body_newchao;// 新潮的ListView
	private ListView lv_detail_body_fiftnchao;// 15新潮的ListView

	private LinearLayout ll_iciba;
	private ImageView iv_read;// 朗读

	private LinearLayout ll_adv;
	private TextView tv_adv1, tv_adv2, tv_adv3;// 广告

	private TextView tv_shantou_pinyin;
	private TextView tv_shantou_sound;
	private TextView tv_chaozhou_pinyin;
	private TextView tv_chaozhou_sound;
	private TextView tv_jieyang_pinyin;
	private TextView tv_jieyang_sound;
	private TextView tv_raoping_pinyin;
	private TextView tv_raoping_sound;
	private TextView tv_chenghai_pinyin;
	private TextView tv_chenghai_sound;
	private TextView tv_puning_pinyin;
	private TextView tv_puning_sound;
	private TextView tv_huilai_pinyin;
	private TextView tv_huilai_sound;
	private TextView tv_lufeng_pinyin;
	private TextView tv_lufeng_sound;
	private TextView tv_liuhuang_pinyin;
	private TextView tv_liuhuang_sound;
	private TextView tv_haifeng_pinyin;
	private TextView tv_haifeng_sound;

	private View v_loading;
	private TextView tv_loading;
	private PopupWindow pw_loading;

	/**
	 * True means the section is expanded; the load thread posts one Sound_Params and one
	 * Pinyin_Params, so both sections start collapsed once data arrives.
	 */
	private boolean Sound_status = true;
	private boolean Pinyin_status = true;
	/**
	 * Kept in the same encoded form the local lookups expect; DesUtil.decrypt is applied to it
	 * when the readable character is needed.
	 */
	private String word;// 待查询汉字

	/**
	 * The record found for the key; depending on its sext2 flag it becomes either the traditional
	 * record (twWord) or the simplified one (cnWord).
	 */
	private WordDetailedInfo info;
	private WordDetailedInfo cnWord;
	/**
	 * May stay null when no traditional record exists, so every reader falls back to cnWord.
	 */
	private WordDetailedInfo twWord;

	private ImageView iv_senglish;
	private ImageView iv_explain;
	private ImageView iv_phrases;
	private ImageView iv_idioms;

	private WordDao wd;
	private WordData wdata;

	private TParamsSmallDao sDao;

	private List<AddvertiseInfo> list_adv1 = new ArrayList<AddvertiseInfo>();
	private List<AddvertiseInfo> list_adv2 = new ArrayList<AddvertiseInfo>();

	private Timer timer_adv1, timer_adv2;// 广告计时器
	/**
	 * Indices of the ad title now shown in each ad slot; -1 means no title is selected yet, and
	 * the click handlers check the range before using them.
	 */
	private int current_adv1 = -1;
	private int current_adv2 = -1;
	private int current_adv3 = -1;
	
	/**
	 * Set first from the local record and then overwritten from the network counts when exactly
	 * three are returned.
	 */
	private int englishCount;
	private int idiomsCount;
	private int phrasesCount;
	private List<IdiomsCount> icounts = null;

	/**
	 * Either closes the screen right away when the daily trial is used up, or binds the views and
	 * starts the background loads; the trial check must come first because it also records this
	 * use.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		Log.v("主页面", "主页面");
		sDao = TParamsSmallDao.getDao(this);
		if (isOver()) {
			Toast.makeText(DetailActivity.this, "您今天的使用次数已经使用完毕，请购买正式版本",
					Toast.LENGTH_LONG).show();
			// The finish is routed through the handler as Over_Try, so the toast is queued before
			// the screen closes.
			handler.sendEmptyMessageAtTime(Over_Try, 1000);
		} else {
			wd = new WordDao(this);
			wdata = new WordData(this);
			// Read before Threads() starts, because the load thread uses it as its lookup key.
			word = getIntent().getStringExtra("simplified");// 取出要查询的汉字
			initButton();
			initPw();
			Threads();
		}
	}

	/** Stops the ad timers, which would otherwise go on posting to this screen. */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer_adv1 != null) {
			timer_adv1.cancel();
			timer_adv2.cancel();
		}
	}

	/**
	 * Counts one use per call for users who are not logged in when the stored "isOver" flag is
	 * "Y", and returns true when today's allowance is spent. The first call on a new day saves
	 * today's date and resets try_times to 1; later calls on the same day raise it while it is
	 * below 3. So calls one to three in a day return false and the fourth returns true. Logged-in
	 * users, or a flag other than "Y", always get false and change nothing.
	 */
	private boolean isOver() {
		if (!GlobalParams.IS_LOGIN) {// 不是登录过的用户
			if (sDao.getValue("isOver").equals("Y")) {// 当前默认为停用
				String lastTime = sDao.getValue("last_user_time");// 最后一次用户的时间
				if (lastTime.equals(DateUtil.today())) {// 最后一次使用的时间和当前时间是同一天，次数累加
					String t = sDao.getValue("try_times");
					// Assumes try_times holds an integer string; parseInt throws on anything else.
					int tt = Integer.parseInt(t);
					if (tt < 3) {
						tt++;
						sDao.save("try_times", tt + "");
					} else {
						return true;
					}
				} else {
					sDao.save("last_user_time", DateUtil.today());
					sDao.save("try_times", "1");
				}
			}
		}
		return false;
	}

	/* 初始化 button调用 */
	private void initButton() {
		// Looks up every view once and wires click targets; the text and image of each collapsible
		// or linked section both route to the same onClick case.
		tv_title = (TextView) findViewById(R.id.title_tv);
		tv_szhcn = (TextView) findViewById(R.id.szhcn_tv);
		tv_szhtw = (TextView) findViewById(R.id.szhtw_tv);
		tv_sext1 = (TextView) findViewById(R.id.sext1_tv);
		tv_sfive_oen = (TextView) findViewById(R.id.sfive_oen_tv);
		tv_nzhtw_stroke = (TextView) findViewById(R.id.nzhtw_stroke_tv);
		tv_sradical = (TextView) findViewById(R.id.sradical_tv);
		tv_nradical_stroke = (TextView) findViewById(R.id.nradical_stroke_tv);
		tv_nzhcn_stroke = (TextView) findViewById(R.id.nzhcn_stroke_tv);

		tv_senglish = (TextView) findViewById(R.id.senglish_tv);
		tv_senglish.setOnClickListener(this);
		iv_senglish = (ImageView) findViewById(R.id.senglish_iv);
		iv_senglish.setOnClickListener(this);
		tv_explain = (TextView) findViewById(R.id.explain_tv);
		tv_explain.setOnClickListener(this);
		iv_explain = (ImageView) findViewById(R.id.explain_iv);
		iv_explain.setOnClickListener(this);
		tv_phrases = (TextView) findViewById(R.id.phrases_tv);
		tv_phrases.setOnClickListener(this);
		iv_phrases = (ImageView) findViewById(R.id.phrases_iv);
		iv_phrases.setOnClickListener(this);
		tv_idioms = (TextView) findViewById(R.id.idioms_tv);
		tv_idioms.setOnClickListener(this);
		iv_idioms = (ImageView) findViewById(R.id.idioms_iv);
		iv_idioms.setOnClickListener(this);

		ll_Sound_list = (LinearLayout) findViewById(R.id.Sound_list_ll);
		ll_Sound_list.setOnClickListener(this);
		iv_detail_Sound = (ImageView) findViewById(R.id.detail_Sound_iv);
		iv_detail_Sound.setOnClickListener(this);
		ll_detail_Sound = (LinearLayout) findViewById(R.id.detail_Sound_ll);

		ll_Pinyin_list = (LinearLayout) findViewById(R.id.Pinyin_list_ll);
		ll_Pinyin_list.setOnClickListener(this);
		iv_detail_Pinyin = (ImageView) findViewById(R.id.detail_Pinyin_iv);
		iv_detail_Pinyin.setOnClickListener(this);
		ll_detail_Pinyin = (LinearLayout) findViewById(R.id.detail_Pinyin_ll);

		tv_shantou_pinyin = (TextView) findViewById(R.id.shantou_pinyin_tv);
		tv_shantou_sound = (TextView) findViewById(R.id.shantou_sound_tv);

		tv_chaozhou_pinyin = (TextView) findViewById(R.id.chaozhou_pinyin_tv);
		tv_chaozhou_sound = (TextView) findViewById(R.id.chaozhou_sound_tv);

		tv_jieyang_pinyin = (TextView) findViewById(R.id.jieyang_pinyin_tv);
		tv_jieyang_sound = (TextView) findViewById(R.id.jieyang_sound_tv);

		tv_raoping_pinyin = (TextView) findViewById(R.id.raoping_pinyin_tv);
		tv_raoping_sound = (TextView) findViewById(R.id.raoping_sound_tv);

		tv_chenghai_pinyin = (TextView) findViewById(R.id.chenghai_pinyin_tv);
		tv_chenghai_sound = (TextView) findViewById(R.id.chenghai_sound_tv);

		tv_puning_pinyin = (TextView) findViewById(R.id.puning_pinyin_tv);
		tv_puning_sound = (TextView) findViewById(R.id.puning_sound_tv);

		tv_huilai_pinyin = (TextView) findViewById(R.id.huilai_pinyin_tv);
		tv_huilai_sound = (TextView) findViewById(R.id.huilai_sound_tv);

		tv_lufeng_pinyin = (TextView) findViewById(R.id.lufeng_pinyin_tv);
		tv_lufeng_sound = (TextView) findViewById(R.id.lufeng_sound_tv);

		tv_liuhuang_pinyin = (TextView) findViewById(R.id.liuhuang_pinyin_tv);
		tv_liuhuang_sound = (TextView) findViewById(R.id.liuhuang_sound_tv);

		tv_haifeng_pinyin = (TextView) findViewById(R.id.haifeng_pinyin_tv);
		tv_haifeng_sound = (TextView) findViewById(R.id.haifeng_sound_tv);

		lv_detail_body_ori = (ListView) findViewById(R.id.detail_body_ori_lv);
		lv_detail_body_newchao = (ListView) findViewById(R.id.detail_body_newchao_lv);
		lv_detail_body_fiftnchao = (ListView) findViewById(R.id.detail_body_fiftnchao_lv);

		ll_iciba = (LinearLayout) findViewById(R.id.iciba_ll);
		ll_iciba.setOnClickListener(this);

		iv_read = (ImageView) findViewById(R.id.detail_read_iv);
		iv_read.setOnClickListener(this);
		// Gives the read button a pressed color while touched and restores it on release;
		// returning false leaves the event unconsumed, so the ImageView's own click handling still
		// fires onClick.
		iv_read.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Log.d("test", "cansal button ---> cancel");
					iv_read.setBackgroundColor(getResources().getColor(
							R.color.common_tone));
				}
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Log.d("test", "cansal button ---> down");
					iv_read.setBackgroundColor(getResources().getColor(
							R.color.common_brown));
				}
				return false;
			}
		});

		ll_adv = (LinearLayout) findViewById(R.id.addvertise_ll);
		// Stays hidden until the first SHOW_ADV1 message makes it visible, so an empty ad list
		// keeps the whole strip hidden.
		ll_adv.setVisibility(View.GONE);
		tv_adv1 = (TextView) findViewById(R.id.detail_addvertise_tv1);
		tv_adv2 = (TextView) findViewById(R.id.detail_addvertise_tv2);
		tv_adv3 = (TextView) findViewById(R.id.detail_addvertise_tv3);
		tv_adv1.setOnClickListener(this);
		tv_adv2.setOnClickListener(this);
		tv_adv3.setOnClickListener(this);
		timer_adv1 = new Timer();
		timer_adv2 = new Timer();
		// Runs on the Timer's own thread and only moves the index, leaving view changes to the
		// handler. With three ads the ticks show indices 0, 1 and 2, then one tick resets to -1
		// with no message, so a title changes every 4 s over a 16 s cycle.
		timer_adv1.schedule(new TimerTask() {
			@Override
			public void run() {
				current_adv1++;
				if (current_adv1 >= list_adv1.size()) {
					current_adv1 = -1;
				} else {
					handler.sendEmptyMessage(SHOW_ADV1);
				}
			}
		}, 1000, 4000);
		// Drives two slots from the second ad list every 10 s: slot 2 counts upward like slot 1,
		// while slot 3 counts downward from the list size. With three ads, slot 3 shows indices 2
		// then 1, and when the count reaches 0 it resets to 3 without posting a message.
		timer_adv2.schedule(new TimerTask() {

			@Override
			public void run() {
				current_adv2++;
				current_adv3--;
				if (current_adv2 >= list_adv2.size()) {
					current_adv2 = -1;
				} else {
					handler.sendEmptyMessage(SHOW_ADV2);
				}

				if (current_adv3 <= 0) {
					current_adv3 = list_adv2.size();
				} else {
					// Delayed by one second so the two slots do not change on the same frame.
					handler.sendEmptyMessageDelayed(SHOW_ADV3, 1000);
				}
			}
		}, 1000, 10000);

	}

	/* 初始化 popupWindow调用 */
	private void initPw() {
		// The popup is created but not shown here; Controls_Params shows it while the views are
		// filled.
		v_loading = getLayoutInflater().inflate(R.layout.common_pw_loading,
				null);
		pw_loading = new PopupWindow(v_loading, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, false);
		tv_loading = (TextView) v_loading
				.findViewById(R.id.common_loading_text_tv);
		tv_loading.setText("正在加载中……");
	}

	/**
	 * Routes clicks to other screens or to handler toggles. The cases that read cnWord rely on the
	 * load thread having finished and set it.
	 */
	@Override
	public void onClick(View v) {
		Intent iv_intent;
		switch (v.getId()) {
		case R.id.detail_addvertise_tv1:
			// The index may be -1 or moved by the timer thread, so the range check keeps get()
			// within bounds before the ad id is passed on.
			if (current_adv1 >= 0 && current_adv1 < list_adv1.size()) {
				AddvertiseInfo info1 = list_adv1.get(current_adv1);
				iv_intent = new Intent(this, AdvDetailActivity.class);
				iv_intent.putExtra("advid", info1.getId());
				startActivity(iv_intent);
			}
			break;
		case R.id.detail_addvertise_tv2:
			if (current_adv2 >= 0 && current_adv2 < list_adv2.size()) {
				AddvertiseInfo info2 = list_adv2.get(current_adv2);
				iv_intent = new Intent(this, AdvDetailActivity.class);
				iv_intent.putExtra("advid", info2.getId());
				startActivity(iv_intent);
			}
			break;
		case R.id.detail_addvertise_tv3:
			if (current_adv3 >= 0 && current_adv3 < list_adv2.size()) {
				AddvertiseInfo info2 = list_adv2.get(current_adv3);
				iv_intent = new Intent(this, AdvDetailActivity.class);
				iv_intent.putExtra("advid", info2.getId());
				startActivity(iv_intent);
			}
			break;
		case R.id.Pinyin_list_ll:
		case R.id.detail_Pinyin_iv:
			// Goes through the same handler code as the initial collapse, so the icon and
			// visibility toggle stay in one place.
			handler.sendEmptyMessageDelayed(Pinyin_Params, 100);
			break;
		case R.id.Sound_list_ll:
		case R.id.detail_Sound_iv:
			handler.sendEmptyMessageDelayed(Sound_Params, 100);
			break;
		case R.id.senglish_tv:
		case R.id.senglish_iv:
			// 英语
			Intent english_iv_intent = new Intent(DetailActivity.this,
					DetailEnglishActivity.class);
			// Passes the still-encoded simplified form, unlike the explanation and iciba cases,
			// which decrypt first.
			english_iv_intent.putExtra("simplified", cnWord.getSzhcn());
			startActivity(english_iv_intent);
			break;
		case R.id.explain_tv:
		case R.id.explain_iv:
			// 说明
			iv_intent = new Intent(DetailActivity.this,
					DetailExplainActivity.class);
			// Sends both readable forms; when no traditional record was found the simplified text
			// is sent in its place.
			iv_intent.putExtra("zhcn", DesUtil.decrypt(cnWord.getSzhcn()));
			iv_intent
					.putExtra(
							"zhtw",
							DesUtil.decrypt(twWord != null ? twWord.getSzhcn()
									: cnWord.getSzhcn()));
			iv_intent.putExtra("explain", cnWord.getSexplain());
			startActivity(iv_intent);
			break;
		case R.id.phrases_tv:
		case R.id.phrases_iv:
			// 组词
			Intent phrases_iv_intent = new Intent(DetailActivity.this,
					DetailPhrasesActivity.class);
			phrases_iv_intent.putExtra("simplified", cnWord.getSzhcn());
			phrases_iv_intent.putExtra("stype", "词组");
			startActivity(phrases_iv_intent);
			break;
		case R.id.idioms_tv:
		case R.id.idioms_iv:
			// 成语
			Intent idioms_iv_intent = new Intent(DetailActivity.this,
					DetailIdiomsActivity.class);
			idioms_iv_intent.putExtra("simplified", cnWord.getSzhcn());
			idioms_iv_intent.putExtra("stype", "成语");
			startActivity(idioms_iv_intent);
			break;
		case R.id.iciba_ll:
			Intent iciba_ll_intent = new Intent(DetailActivity.this,
					IcibaActivity.class);
			iciba_ll_intent.putExtra("simplified",
					DesUtil.decrypt(cnWord.getSzhcn()));
			startActivity(iciba_ll_intent);
			break;
		case R.id.detail_read_iv:
			// Speaks the readable simplified character.
			ReadTool rt = new ReadTool(this, DesUtil.decrypt(cnWord.getSzhcn()));
			rt.Read();
		default:
			break;
		}
	}

	/* 创建多个线程执行 */
	private void Threads() {
		// Loads the records on a worker thread and, only when no exception occurs, posts the
		// messages that fill the screen. If the key has sext2 "Y", the found record is taken as
		// traditional and the simplified record is looked up by its encoded szhtw, falling back to
		// the same record. Otherwise the traditional form is looked up from the decoded key. Any
		// exception, including a null record, ends the thread without posting, so the views stay
		// empty.
		final Thread load = new Thread() {
			@Override
			public void run() {
				try {
					info = wd.DetailedData(word);

					if (info.getSext2().equals("Y")) {
						twWord = info;
						cnWord = wd.DetailedData(DesUtil.encrypt(info
								.getSzhtw()));
						if (cnWord == null) {
							cnWord = twWord;
						}
					} else {
						cnWord = info;
						String zhtw = wd.getTraditional(DesUtil.decrypt(word));
						twWord = wd.DetailedData(zhtw);
					}
					englishCount = cnWord.getNnum_english();
					idiomsCount = cnWord.getNnum_chengyu();
					phrasesCount = cnWord.getNnum_cizu();
					AddvertiseDao ad = new AddvertiseDao(DetailActivity.this);
					list_adv1 = ad.getTitleByType("2");
					list_adv2 = ad.getTitleByType("3");
					// Starts slot 3's countdown from the top of the newly loaded list.
					current_adv3 = list_adv2.size();
					handler.sendEmptyMessage(COUNT_Params);
					// Controls fills the views at once; the two toggles follow at 100 ms and 200
					// ms, so both sections collapse after their content is set.
					handler.sendEmptyMessageDelayed(Controls_Params, 0);
					handler.sendEmptyMessageDelayed(Sound_Params, 100);
					handler.sendEmptyMessageDelayed(Pinyin_Params, 200);
				} catch (Exception e) {
				}
			}

		};
		load.start();
		// Fetches live counts only when the network helper reports a connection; without one the
		// count labels are left unchanged.
		new Thread() {
			@Override
			public void run() {
				Log.v("测试", "执行线程");
				if (NetWorkHelper.isNetworkAvailable(DetailActivity.this)) {
					Log.v("测试", "有网络");
					// Reads cnWord, so it waits for the first thread, which assigns it.
					try {
						load.join();
					} catch (InterruptedException e) {
						return;
					}
					if (cnWord == null) {
						return;
					}
					// The lookup uses the readable simplified character, not the encoded key.
					icounts = wdata
							.GetIdiomsCounts(DesUtil.decrypt(cnWord.getSzhcn()));
					Log.v("测试", "数目：" + (icounts == null ? 0 : icounts.size()));
					// Only a list of exactly three is used, read as English at index 0, phrases at
					// index 1 and idioms at index 2.
					if (icounts != null && icounts.size() == 3) {
						englishCount = icounts.get(0).getCounts();
						idiomsCount = icounts.get(2).getCounts();
						phrasesCount = icounts.get(1).getCounts();
						handler.sendEmptyMessageDelayed(SHOW_IDIOMS_COUNT, 100);
					}
				} else {
					Log.v("测试", "无网络");
				}
			};
		}.start();
	}

	/**
	 * 显示加载popupWindow，各种赋值操作
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// Runs on the main thread and is the only place the data, toggles and ad titles reach the
		// views. Worker threads and timers communicate with the screen solely by posting these
		// codes.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Controls_Params:
				// Anchored to the title view, which must already be attached; the popup is
				// dismissed at the end of this same message.
				pw_loading.showAtLocation(tv_title, Gravity.CENTER, 0, 0);
				// 赋值
				tv_szhcn.setText(DesUtil.decrypt(cnWord.getSzhcn()));
				tv_szhtw.setText(DesUtil
						.decrypt(twWord != null ? twWord.getSzhcn() : cnWord
								.getSzhcn()));

				// The three pronunciation lists come from the simplified form; the two sound lists
				// use adapter types 1 and 2.
				PolyphoneTool pt = new PolyphoneTool(DetailActivity.this,
						cnWord.getSzhcn());
				List<PolyphoneInfo> list = pt.getPolyphone();// 古音数据

				List<PolyphoneInfo> newchaolist = pt.getNewchaoPolyphone();// 新潮音数据
				List<PolyphoneInfo> fiftnchaolist = pt.getFiftnPolyphone();// 15新潮音数据
				SoundAdapter sa = new SoundAdapter(DetailActivity.this, list,
						cnWord.getSzhcn(), 1);// 古音数据适配器
				SoundAdapter newchaosa = new SoundAdapter(DetailActivity.this,
						newchaolist, cnWord.getSzhcn(), 2);// 新潮音数据适配器
				FifChaoyinAdapter fifcnchaosa = new FifChaoyinAdapter(
						DetailActivity.this, fiftnchaolist, cnWord.getSzhcn());// 15新潮音数据适配器
				// Heights are computed from each adapter before it is attached, so every list is
				// sized to show all of its rows.
				setListViewHeightBasedOnChildren(sa);
				setnewchaoListViewHeightBasedOnChildren(newchaosa);
				setfifcnchaoListViewHeightBasedOnChildren(fifcnchaosa);
				lv_detail_body_ori.setAdapter(sa);
				lv_detail_body_newchao.setAdapter(newchaosa);
				lv_detail_body_fiftnchao.setAdapter(fifcnchaosa);
				tv_sext1.setText(cnWord.getSext1());
				tv_sfive_oen
						.setText(cnWord.getSfive_oen()
								+ "(简) "
								+ (twWord != null ? (twWord.getSfive_oen() + "(繁)")
										: ""));
				tv_nzhtw_stroke.setText(cnWord.getNzhtw_stroke() + "");
				tv_sradical.setText(cnWord.getSradical());
				tv_nradical_stroke.setText(cnWord.getNradical_stroke());
				tv_nzhcn_stroke.setText(cnWord.getNzhcn_stroke() + "");
				// 赋值完成

				String chaoshan = "";

				if (!newchaolist.isEmpty()) {
					chaoshan = newchaolist.get(0).getSpinyin();
				}
				SoundDao sd = new SoundDao(DetailActivity.this);
				// Each regional field, or the fallback, is passed through SoundDao before display.
				tv_shantou_pinyin.setText(sd.getSoundWord(cnWord
						.getScy_shantou() == null ? chaoshan : cnWord
						.getScy_shantou()));

				tv_chaozhou_pinyin.setText(sd.getSoundWord(cnWord
						.getScy_chaozhou() == null ? chaoshan : cnWord
						.getScy_chaozhou()));

				tv_jieyang_pinyin.setText(sd.getSoundWord(cnWord
						.getScy_jieyang() == null ? chaoshan : cnWord
						.getScy_jieyang()));

				tv_raoping_pinyin.setText(sd.getSoundWord(cnWord
						.getScy_raoping() == null ? chaoshan : cnWord
						.getScy_raoping()));

				tv_chenghai_pinyin.setText(sd.getSoundWord(cnWord
						.getScy_chenghai() == null ? chaoshan : cnWord
						.getScy_chenghai()));

				tv_puning_pinyin.setText(sd.getSoundWord(cnWord
						.getScy_puning() == null ? chaoshan : cnWord
						.getScy_puning()));

				tv_huilai_pinyin.setText(sd.getSoundWord(cnWord
						.getScy_huilai() == null ? chaoshan : cnWord
						.getScy_huilai()));

				tv_lufeng_pinyin.setText(sd.getSoundWord(cnWord
						.getScy_lufeng() == null ? chaoshan : cnWord
						.getScy_lufeng()));

				tv_liuhuang_pinyin.setText(sd.getSoundWord(cnWord
						.getScy_liuhuang() == null ? chaoshan : cnWord
						.getScy_liuhuang()));

				tv_haifeng_pinyin.setText(sd.getSoundWord(cnWord
						.getScy_haifeng() == null ? chaoshan : cnWord
						.getScy_haifeng()));

				pw_loading.dismiss();

				break;
			case Sound_Params:
				// Flips between collapsed (GONE, open icon) and expanded (VISIBLE, close icon) and
				// records the new state for the next toggle.
				if (Sound_status) {
					iv_detail_Sound.setImageResource(R.drawable.detail_icon_open);
					ll_detail_Sound.setVisibility(View.GONE);
					Sound_status = false;
				} else {
					iv_detail_Sound
							.setImageResource(R.drawable.detail_icon_close);
					ll_detail_Sound.setVisibility(View.VISIBLE);
					Sound_status = true;
				}
				break;
			case Pinyin_Params:
				if (Pinyin_status) {
					iv_detail_Pinyin.setImageResource(R.drawable.detail_icon_open);
					ll_detail_Pinyin.setVisibility(View.GONE);
					Pinyin_status = false;
				} else {
					iv_detail_Pinyin
							.setImageResource(R.drawable.detail_icon_close);
					ll_detail_Pinyin.setVisibility(View.VISIBLE);
					Pinyin_status = true;
				}
				break;
			case Over_Try:
				finish();
				break;
			case SHOW_ADV1:
				ll_adv.setVisibility(View.VISIBLE);
				// Reads the index at handling time; the timer thread may have moved it since
				// posting.
				AddvertiseInfo info1 = list_adv1.get(current_adv1);
				tv_adv1.setText(info1.getStitle());
				break;
			case SHOW_ADV2:
				AddvertiseInfo info2 = list_adv2.get(current_adv2);
				tv_adv2.setText(info2.getStitle());
				break;
			case SHOW_ADV3:
				// Uses the second ad list, counted downward from its size.
				AddvertiseInfo info3 = list_adv2.get(current_adv3);
				tv_adv3.setText(info3.getStitle());
				break;
			case SHOW_IDIOMS_COUNT:
				Toast.makeText(DetailActivity.this, "统计字数", Toast.LENGTH_LONG).show();
				// These three labels are written only here, so they show counts only after the
				// network fetch succeeds.
				tv_senglish.setText("英语(" + englishCount + ")");
				tv_phrases.setText("相关组词(" + phrasesCount + ")");
				tv_idioms.setText("相关成语(" + idiomsCount + ")");
				break;
			}
			super.handleMessage(msg);
		};
	};

	// 计算ListView之古音
	public void setListViewHeightBasedOnChildren(SoundAdapter soundadapter) {
		// Sums the measured height of a fresh view for every row and adds a divider between each
		// pair. measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
		// For three 40 px rows and a 2 px divider the height is 120 + 2 × 2 = 124; an empty
		// adapter gives 0 because max keeps the divider count from going negative.
		int totalHeight = 0;
		for (int i = 0, len = soundadapter.getCount(); i < len; i++) {
			View listItem = soundadapter.getView(i, null, lv_detail_body_ori);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = lv_detail_body_ori.getLayoutParams();
		params.height = totalHeight
				+ (lv_detail_body_ori.getDividerHeight() * (Math.max(soundadapter
						.getCount() - 1, 0)));
		lv_detail_body_ori.setLayoutParams(params);
	}

	// 计算ListView之新潮音
	public void setnewchaoListViewHeightBasedOnChildren(
			SoundAdapter soundadapter) {
		// Same sizing rule as the old-sound list, applied to the new-chao list: rows plus
		// dividers, with zero for an empty adapter.
		int totalHeight = 0;
		for (int i = 0, len = soundadapter.getCount(); i < len; i++) {
			View listItem = soundadapter.getView(i, null, lv_detail_body_newchao);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = lv_detail_body_newchao
				.getLayoutParams();
		params.height = totalHeight
				+ (lv_detail_body_newchao.getDividerHeight() * (Math.max(soundadapter
						.getCount() - 1, 0)));
		lv_detail_body_newchao.setLayoutParams(params);
	}

	// 计算ListView之15新潮音
	public void setfifcnchaoListViewHeightBasedOnChildren(
			FifChaoyinAdapter soundadapter) {
		// Same sizing rule for the fifteen-tone list, using its own adapter type.
		int totalHeight = 0;
		for (int i = 0, len = soundadapter.getCount(); i < len; i++) {
			View listItem = soundadapter.getView(i, null, lv_detail_body_fiftnchao);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = lv_detail_body_fiftnchao
				.getLayoutParams();
		params.height = totalHeight
				+ (lv_detail_body_fiftnchao.getDividerHeight() * (Math.max(soundadapter
						.getCount() - 1, 0)));
		lv_detail_body_fiftnchao.setLayoutParams(params);
	}

}
