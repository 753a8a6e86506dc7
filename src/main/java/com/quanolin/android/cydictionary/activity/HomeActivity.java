/*
 * Home screen of the dictionary app: it wires the menu views to dictionary, settings, login and
 * union screens, fills a ViewPager with slide images read from the local image cache, and rotates
 * a one-line ad title strip. A background thread in AutoLogin checks the saved user and a
 * trial-expiry flag, while a java.util.Timer ticks the ad strip. Neither touches views directly;
 * both post what codes to the main-thread handler, which does every view update. onCreate must run
 * initButton before the first LOAD_ADV message is handled, because Reminder reads the strip view
 * that initButton looks up.
 */
package com.quanolin.android.cydictionary.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanolin.android.cydictionary.GlobalParams;
import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.adapter.HomeSlideAdapter;
import com.quanolin.android.cydictionary.db.AddvertiseDao;
import com.quanolin.android.cydictionary.db.DBdao;
import com.quanolin.android.cydictionary.db.LoginUserDao;
import com.quanolin.android.cydictionary.db.SlideDao;
import com.quanolin.android.cydictionary.db.TParamsSmallDao;
import com.quanolin.android.cydictionary.model.AddvertiseInfo;
import com.quanolin.android.cydictionary.model.LoginUser;
import com.quanolin.android.cydictionary.model.SlideInfo;
import com.quanolin.android.cydictionary.utils.BdLocationUtil;
import com.quanolin.android.cydictionary.utils.CheckNetwork;
import com.quanolin.android.cydictionary.utils.JudgeUsernameAndPassword;
import com.quanolin.android.cydictionary.utils.MD5;
import com.quanolin.android.cydictionary.utils.NetWorkHelper;
import com.quanolin.android.cydictionary.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is the single click listener for every menu icon, label and panel, and onClick
 * dispatches by view id.
 */
public class HomeActivity extends CommonActivity implements
		View.OnClickListener {
	/**
	 * Set in onCreate, so other code can reach the running home screen through this static field.
	 */
	public static Activity instance = null;
	private LinearLayout ll_campus, // 校园联盟
			ll_alliance, // 一村一品
			ll_chaoshan, // 潮汕联盟
			ll_kanji, // 侃迹
			ll_fanminglu, // 梵明录
			ll_mingren, // 名人
			ll_quanmei, // 全美潮人
			ll_addvertise; // 广告条

	private ImageView iv_login,iv_mysets,
			iv_kjidiom, // 酷甲音大词典
			iv_xinhua, // 新华字典
			iv_fiftnchao, // 十五音
			iv_newchao;// 钦定潮汕音字典

	private TextView tv_kjidiom,// 酷甲音大词典
			tv_xinhua, // 新华字典
			tv_fiftnchao, // 十五音
			tv_newchao, // 钦定潮汕音字典
			tv_addvertise; // 广告条

	/**
	 * Read only in onDestroy, to decide whether to call DBdao.delete().
	 */
	private SharedPreferences Cache_sp;
	private ViewPager vp_img;
	private Timer timer;
	/**
	 * The first back press sets this to true; EXIT_APP resets it 2000 ms later, so only a second
	 * press inside that window ends the process.
	 */
	private boolean isExit = false;
	private final String networkenable = "请在网络环境下查看该模块的内容！";
	public TParamsSmallDao sDao;
	private String str_return = "";
	/** 更新Title */
	private String title = "更新";
	/** 更新内容 */
	private String message = "是否更新";
	/** 按钮 */
	private String button1string = "返回";
	private String button2string = "确定";
	/** 更新Url */
	private String updateUrl = "";

	/**
	 * What codes for the handler's switch; each value must stay distinct or two cases would
	 * collide.
	 */
	private final int UPDATE_MSG = 1;// 更新
	private final int LOGIN_MSG = 2;// 验证
	private final int LOGIN_TIMEOUT_MSG = 3;// 超时
	private final int LOGIN_ING = 4;// 验证中
	private final int LOGIN_OVER = 5;// 验证结束

	private final int ADDVERTISE = 6;// 广告条
	private final int LOAD_ADV = 7;// 广告条
	private Dialog loginDialog;
	private BdLocationUtil BdUtil;
	private final int EXIT_APP = 10;
	private final int OVER_TRY = 11;
	private LinearLayout imageCircleView;
	/**
	 * Runs parallel to imgview_list: the dot at index i marks slide i, and the page listener
	 * indexes both by position.
	 */
	private List<ImageView> imageCircleViews = new ArrayList<ImageView>();
	public SlideDao slideDao;
	private final int LOAD_SLIDE = 12;
	private final int SHOW_ADV = 13;
	/**
	 * Id of the ad title last shown by SHOW_ADV, sent to AdvDetailActivity on tap; it stays 0
	 * until the first SHOW_ADV arrives.
	 */
	private int addvertiseId;
	private TextView tv_login;
	private TextView tv_mysets;
	
	/**
	 * Rows from slideDao in display order; OnClickTopActivity picks one by pageIndex, so it must
	 * match the order of imgview_list.
	 */
	private List<SlideInfo> infoList = new ArrayList<SlideInfo>();
	
	/** 首页广告栏页面集合 */
	private List<ImageView> imgview_list = new ArrayList<ImageView>();
	/** 首页广告栏当前显示页面下标 */
	private int pageIndex;
	/**
	 * Type "1" ads loaded by Reminder; null until then, and RemindTask and showAdv index into it.
	 */
	private List<AddvertiseInfo> list=null;
	/**
	 * Unbounded rotation counter. Timer ticks and downward swipes raise it and upward swipes lower
	 * it, so it can go negative, and readers reduce it with a double modulo.
	 */
	private int addvertisenum=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// sDao and slideDao are built before AutoLogin and initButton because the login thread
		// saves through sDao and loadSlide reads slideDao.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		instance = this;
		// 初始化参数
		sDao = TParamsSmallDao.getDao(this);
		slideDao=new SlideDao(HomeActivity.this);
		AutoLogin();
		
		// 启动百度定位
		BdUtil = BdLocationUtil.getNewInstance(this);
		BdUtil.startLocationServer();
		initButton();
		// Hiding the strip first lets Reminder's not-visible guard pass when LOAD_ADV arrives.
		ll_addvertise.setVisibility(View.GONE);
		// LOAD_ADV is posted at 100 ms and again at 10 s. Reminder does nothing once the strip is
		// visible, so the second post only acts as a retry if the first found no network or no
		// ads.
		handler.sendEmptyMessageDelayed(LOAD_ADV, 100);
		// 轮播广告条
		handler.sendEmptyMessageDelayed(LOAD_ADV, 10000);
	}

	/**
	 * Looks up each menu view and attaches this activity as listener; the ad strip, ViewPager and
	 * dot container are found before setGestureListener and loadSlide, which use them.
	 */
	private void initButton() {
		ll_campus = (LinearLayout) findViewById(R.id.campus_ll); // 校园联盟
		ll_campus.setOnClickListener(this);
		ll_alliance = (LinearLayout) findViewById(R.id.alliance_ll); // 一村一品
		ll_alliance.setOnClickListener(this);
		ll_chaoshan = (LinearLayout) findViewById(R.id.chaoshan_ll); // 潮汕联盟
		ll_chaoshan.setOnClickListener(this);
		ll_kanji = (LinearLayout) findViewById(R.id.kanji_ll); // 侃迹
		ll_kanji.setOnClickListener(this);
		ll_fanminglu = (LinearLayout) findViewById(R.id.fanminglu_ll); // 梵明录
		ll_fanminglu.setOnClickListener(this);
		ll_mingren = (LinearLayout) findViewById(R.id.mingren_ll); // 名人
		ll_mingren.setOnClickListener(this);
		ll_quanmei = (LinearLayout) findViewById(R.id.quanmei_ll); // 全美潮人
		ll_quanmei.setOnClickListener(this);

		tv_kjidiom = (TextView) findViewById(R.id.kjidiom_tv);// 酷甲音大词典
		tv_kjidiom.setOnClickListener(this);

		iv_kjidiom = (ImageView) findViewById(R.id.kjidiom_iv);// 酷甲音大词典
		iv_kjidiom.setOnClickListener(this);

		tv_xinhua = (TextView) findViewById(R.id.xinhua_tv);// 新华字典
		tv_xinhua.setOnClickListener(this);

		iv_xinhua = (ImageView) findViewById(R.id.xinhua_iv);// 新华字典
		iv_xinhua.setOnClickListener(this);

		tv_fiftnchao = (TextView) findViewById(R.id.fiftnchao_tv);// 十五音
		tv_fiftnchao.setOnClickListener(this);

		iv_fiftnchao = (ImageView) findViewById(R.id.fiftnchao_iv);// 十五音
		iv_fiftnchao.setOnClickListener(this);

		tv_newchao = (TextView) findViewById(R.id.newchao_tv); // 钦定潮汕音字典
		tv_newchao.setOnClickListener(this);

		iv_newchao = (ImageView) findViewById(R.id.newchao_iv); // 钦定潮汕音字典
		iv_newchao.setOnClickListener(this);

		iv_login = (ImageView) findViewById(R.id.login_iv);
		iv_login.setOnClickListener(this);

		iv_mysets = (ImageView) findViewById(R.id.mysets_iv);
		iv_mysets.setOnClickListener(this);

		tv_addvertise = (TextView) findViewById(R.id.addvertise_tv); // 广告条
		tv_addvertise.setOnClickListener(this);
		
		ll_addvertise = (LinearLayout) findViewById(R.id.addvertise_ll); // 广告条
		setGestureListener();

		// 首页广告栏初始化控件
		imageCircleView = (LinearLayout) findViewById(R.id.home_index_activity_switch_ll);
		vp_img = (ViewPager) findViewById(R.id.home_advert_vp);

		// 首页广告栏宽高比约16:7
		ViewGroup.LayoutParams params = vp_img.getLayoutParams();
		params.width = ScreenUtils.getScreenWidth(this);
		// Integer division keeps roughly a 16:7 ratio plus 20 px. For a width of 1080, 1080/16 is
		// 67, times 7 gives 469, plus 20 gives 489.
		params.height = params.width / 16 * 7 + 20;
		vp_img.setLayoutParams(params);
		vp_img.setOnPageChangeListener(new OnAdvertViewPagerPageChangeListener());

		// Must follow the lookup of vp_img and imageCircleView, because the LOAD_SLIDE message it
		// posts attaches views to both.
		loadSlide();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addvertise_tv: // 广告条
			Intent intent = new Intent(HomeActivity.this, AdvDetailActivity.class);
			// Sends the id of whichever title the strip last displayed, not necessarily the one
			// visible when the rotation moves on.
			intent.putExtra("advid", addvertiseId);
			startActivity(intent);
			break;
		case R.id.login_iv:
			login();
			break;
		case R.id.mysets_iv:// 设置
			openNewActivity(MysettingsActivity.class);
			break;
		case R.id.kjidiom_iv:// 酷甲音大词典
			openNewActivity(KjidiomActivity.class);
			break;
		case R.id.kjidiom_tv:// 酷甲音大词典
			openNewActivity(KjidiomActivity.class);
			break;
		case R.id.xinhua_iv:// 新华字典
			openNewActivity(XinhuaBihuaActivity.class);
			break;
		case R.id.xinhua_tv:// 新华字典
			openNewActivity(XinhuaBihuaActivity.class);
			break;
		case R.id.fiftnchao_iv:// 十五音
			openNewActivity(FiftnchaoActivity.class);
			break;
		case R.id.fiftnchao_tv:// 十五音
			openNewActivity(FiftnchaoActivity.class);
			break;
		case R.id.newchao_iv:// 钦定潮汕音字典
			openNewActivity(NewchaoActivity.class);
			break;
		case R.id.newchao_tv:// 钦定潮汕音字典
			openNewActivity(NewchaoActivity.class);
			break;
		case R.id.chaoshan_ll:// 潮汕联盟
			if (NetWorkHelper.isNetworkAvailable(HomeActivity.this)) {
				openUnionActivity(UnionActivity.class, 1);
			} else {
				Toast.makeText(HomeActivity.this, networkenable,
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.campus_ll:// 校园联盟
			if (NetWorkHelper.isNetworkAvailable(HomeActivity.this)) {
				openUnionActivity(UnionActivity.class, 2);
			} else {
				Toast.makeText(HomeActivity.this, networkenable,
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.alliance_ll:// 一村一品
			if (NetWorkHelper.isNetworkAvailable(HomeActivity.this)) {
				openUnionActivity(UnionActivity.class, 3);
			} else {
				Toast.makeText(HomeActivity.this, networkenable,
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.kanji_ll:// 侃迹
			if (NetWorkHelper.isNetworkAvailable(HomeActivity.this)) {
				openUnionActivity(UnionActivity.class, 4);
			} else {
				Toast.makeText(HomeActivity.this, networkenable,
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.fanminglu_ll:// 梵明录
			if (NetWorkHelper.isNetworkAvailable(HomeActivity.this)) {
				openUnionActivity(UnionActivity.class, 5);
			} else {
				Toast.makeText(HomeActivity.this, networkenable,
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.quanmei_ll:// 全美潮人
			if (NetWorkHelper.isNetworkAvailable(HomeActivity.this)) {
				openUnionActivity(UnionActivity.class, 6);
			} else {
				Toast.makeText(HomeActivity.this, networkenable,
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.mingren_ll:// 名人
			openNewActivity(CalligraphyActivity.class);
			break;
		case R.id.mysets_tv:// 设置
			openNewActivity(MysettingsActivity.class);
			break;
		case R.id.login_tv:// 登录
			login();
			break;
			
		default:
			break;
		}
	}
	/**
	 * For each SlideInfo it builds a full-size ImageView decoded from GlobalParams.DIR_IMG plus
	 * the stored file name, and an indicator dot whose first entry starts selected.
	 * BitmapFactory.decodeFile returns null for a missing or undecodable file, leaving that page
	 * blank. Any exception is shown as a toast and logged.
	 */
	private void loadSlide(){
		try {
			infoList = slideDao.getAll();
			for(int i=0;i<infoList.size();i++){
				final SlideInfo item=infoList.get(i);
				// 首页广告轮播图片
				ImageView iv = new ImageView(HomeActivity.this);
				
				// Every slide shares one listener type that resolves the tapped slide through
				// pageIndex rather than capturing this item.
				iv.setOnClickListener(new OnClickTopActivity());
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				
				// 从本地缓存读取图片
				iv.setImageBitmap(BitmapFactory.decodeFile(GlobalParams.DIR_IMG+item.getSpic()));
				// 添加到广告轮播切换页面
				imgview_list.add(iv);

				// 首页广告轮播指示小圆点
				int point = (int) getResources().getDimension(
						R.dimen.common_vp_point_size);
				ImageView siv = new ImageView(HomeActivity.this);
				siv.setLayoutParams(new ViewGroup.LayoutParams(point, point));
				siv.setScaleType(ImageView.ScaleType.CENTER);
				if (i == 0) {// 第一个圆点默认选中
					siv.setImageResource(R.drawable.icon_home_adv_circled);
				} else {// 其余默认不选中
					siv.setImageResource(R.drawable.icon_home_adv_circle);
				}
				// 添加到轮播指示切换点
				imageCircleViews.add(siv);
			}
			// The adapter and dots are attached in the LOAD_SLIDE handler case after the
			// collections are complete.
			handler.sendEmptyMessage(LOAD_SLIDE);
		
		} catch (Exception e) {
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
			Log.v("首页-广告", e.toString());
		}
	}
	/**
	 * GlobalParams.IS_LOGIN, which the AutoLogin thread may set, decides between the user-info
	 * screen and the login screen.
	 */
	private void login(){
		if(GlobalParams.IS_LOGIN){
			openNewActivity(UserMsgActivity.class);
		} else {
			openNewActivity(LoginActivity.class);
		}
	}
	public void AutoLogin() {
		// Runs off the main thread so the network calls don't block the UI. It does nothing
		// without a network, and any exception is swallowed, leaving the global login flags as
		// they were.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					if (NetWorkHelper.isNetworkAvailable(HomeActivity.this)) {
						LoginUserDao lud = new LoginUserDao(HomeActivity.this);
						List<LoginUser> list = lud.query();
						if (list != null && list.size() > 0 ) {
						// Only the first stored LoginUser is checked, with its password passed
						// through MD5.createPassword and lower-cased.
						JudgeUsernameAndPassword j = new JudgeUsernameAndPassword(
								list.get(0).getName(), MD5.createPassword(
										list.get(0).getPwd()).toLowerCase());
						Boolean r = j.getURLReturn();
						if (r) {
							
								GlobalParams.IS_LOGIN = true;
								GlobalParams.LOGIN_SUSER_NAME = list.get(0).getName();
							} else{

								// A failed check clears the login flags, then fetches the expiry
								// flag; the reply is stored under "isOver" in sDao whatever its
								// value.
								GlobalParams.IS_LOGIN = false;
								GlobalParams.LOGIN_SUSER_NAME = "";
								String req = NetWorkHelper.getNetWorkText("http://www.dictionary.example/mashx/checkOverDate.ashx");
								// Y 表示已过期
								if(req.equals("Y")){
									// Posted to the handler because the trial-over toast has to be
									// shown on the main thread.
									handler.sendEmptyMessage(OVER_TRY);
								}
								sDao.save("isOver", req);
							} 
						} else{
							// Same clearing and expiry lookup as a failed check, for when no saved
							// user exists.
							GlobalParams.IS_LOGIN = false;
							GlobalParams.LOGIN_SUSER_NAME = "";
							//判断是否过期
							String req = NetWorkHelper.getNetWorkText("http://www.dictionary.example/mashx/checkOverDate.ashx");
							// Y 表示已过期
							if(req.equals("Y")){
								handler.sendEmptyMessage(OVER_TRY);
							}
							sDao.save("isOver", req);
						}
					}
				} catch (Exception e) {

				}
				
			}
		}).start();
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer stops RemindTask from posting SHOW_ADV to a destroyed activity.
		if (timer != null) {
			timer.cancel();
		}
		Cache_sp = getSharedPreferences("cache_config", MODE_PRIVATE);
		boolean Status = Cache_sp.getBoolean("Cache_Status", false);
		// Only when the cache_config preference Cache_Status is true does closing the home screen
		// call DBdao.delete().
		if (Status) {
			DBdao dao = new DBdao(this);
			dao.delete();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed and routed to the two-press exit; other keys return false
		// without reaching the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return true;
		}

		return false;
	}

	private void exit() {
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			handler.sendEmptyMessageDelayed(EXIT_APP, 2000);
		} else {
			// Ends the whole app process, not just this activity, so no lifecycle callbacks such
			// as onDestroy are guaranteed to run.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
	
	/** 有网络时加载广告条并开始轮播 */
	public void Reminder() {
		try {
			// Once the strip is visible, later LOAD_ADV messages skip setup, so only one Timer is
			// ever started here.
			if(ll_addvertise.getVisibility()!=View.VISIBLE){
			if (new CheckNetwork(HomeActivity.this).check()) {
				ll_addvertise.setVisibility(View.VISIBLE);
				AddvertiseDao d = new AddvertiseDao(HomeActivity.this);
				list = d.getTitleByType("1");
				if (list != null && list.size() > 0) {
					timer = new Timer();
					// The first tick fires immediately, then every 3000 ms on the Timer's own
					// thread.
					timer.schedule(new RemindTask(), 0, 3000);
				} else {
					ll_addvertise.setVisibility(View.GONE);
				}
			} else {
				ll_addvertise.setVisibility(View.GONE);
			}
			}
		} catch (Exception e) {
			// Any failure while checking the network or loading ads hides the strip.
			ll_addvertise.setVisibility(View.GONE);
		}
		
	}

	/** 轮播滚动广告条 */
	class RemindTask extends TimerTask {
		/**
		 * Reads the current item, then increments the counter. With 3 ads and a counter of -4, -4
		 * % 3 is -1, plus 3 is 2, and 2 % 3 gives index 2, so negative counts still land in range.
		 */
		@Override
		public void run() {
			AddvertiseInfo info=list.get((addvertisenum % list.size() + list.size())
					% list.size());
			String title = info.getStitle();
			int id=info.getId();
			addvertisenum++;
			Message msg = new Message();
			msg.what = SHOW_ADV;
			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			bundle.putInt("id",id );
			msg.setData(bundle);
			// The text change is posted as SHOW_ADV, because a TimerTask runs off the main thread.
			handler.sendMessage(msg);
		}
	}
	/**
	 * ACTION_DOWN records the start point, ACTION_MOVE the latest point, and ACTION_UP compares
	 * the vertical travel. More than 25 px down advances the title, more than 25 px up steps back,
	 * and anything shorter is ignored.
	 */
	private void setGestureListener() {
		ll_addvertise.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mPosX = event.getX();
					mPosY = event.getY();
					break;
				case MotionEvent.ACTION_UP:
					if (mCurPosY - mPosY > 0
					&& (Math.abs(mCurPosY - mPosY) > 25)) {
						//向下滑动
						addvertisenum++;
						showAdv();
					}  else if (mCurPosY - mPosY < 0
					&& (Math.abs(mCurPosY - mPosY) > 25)) {
						//向上滑动
						addvertisenum--;
						showAdv();
					}
					break;
				case MotionEvent.ACTION_MOVE:
					mCurPosX = event.getX();
					mCurPosY = event.getY();
					break;
				}
				return true;
			}
		});
	}
	/**
	 * Touch coordinates kept between events of one gesture; the ACTION_UP comparison uses only the
	 * Y values.
	 */
	float mPosX = 0, mPosY = 0, mCurPosX = 0, mCurPosY = 0;
	/**
	 * Unlike RemindTask, the counter has already been moved by the caller, and the title is read
	 * at its new value. Posting SHOW_ADV keeps swipe updates in order with timer ticks.
	 */
	private void showAdv() {
		AddvertiseInfo info=list.get((addvertisenum % list.size() + list.size())
				% list.size());
		String title = info.getStitle();
		int id=info.getId();
		Message msg = new Message();
		msg.what = SHOW_ADV;
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putInt("id",id );
		msg.setData(bundle);
		handler.sendMessage(msg);
	}

	private class OnAdvertViewPagerPageChangeListener implements
			ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Resets the previous dot, records the new position in pageIndex, then highlights it;
			// exceptions such as an empty dot list are ignored.
			try {
				imageCircleViews.get(pageIndex).setImageResource(
						R.drawable.icon_home_adv_circle);
				pageIndex = position;
				imageCircleViews.get(position).setImageResource(
						R.drawable.icon_home_adv_circled);
			} catch (Exception e) {
			}

		}

		@Override
		public void onPageSelected(int position) {

		}
	}
	private class OnClickTopActivity implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			// Uses pageIndex, which the page listener updates while scrolling, to map the tap back
			// to its SlideInfo.
			SlideInfo item=infoList.get(pageIndex);
			
			Intent intent=new Intent();
			// For the "文章" type, scomment must parse as an int article id for UnionDetailActivity;
			// any other type treats scomment as a URL opened with the slide title.
			if(item.getStype().equals("文章")){
				intent.setClass(HomeActivity.this, UnionDetailActivity.class);
				intent.putExtra("id", Integer.parseInt(item.getScomment()));
				
			} else {
				intent.setClass(HomeActivity.this, OpenUrlActivity.class);
				intent.putExtra("url", item.getScomment());
				intent.putExtra("title", item.getStitle());
			}
			startActivity(intent);
		}

	}
	/**
	 * Built at field initialisation on the main thread, so every message from the login thread,
	 * the timer and touch code runs here on the UI thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case LOGIN_MSG:
				openNewActivity(LoginActivity.class);
				break;
			case LOGIN_TIMEOUT_MSG:

				Toast.makeText(HomeActivity.this, R.string.login_timeout_err,
						Toast.LENGTH_SHORT).show();
				openNewActivity(LoginActivity.class);
				break;
			case LOGIN_ING:
				// LOGIN_OVER dismisses the dialog this creates, so it expects LOGIN_ING to have
				// been handled first.
				loginDialog = new Dialog(HomeActivity.this, R.style.TRANSDIALOG);

				loginDialog.setContentView(R.layout.login_dialog);
				loginDialog.getWindow().setBackgroundDrawableResource(
						R.color.common_fullytrans);
				loginDialog.show();
				break;

			case LOGIN_OVER:
				loginDialog.dismiss();
				break;

			case LOAD_ADV:
				Reminder();
				break;
			case EXIT_APP:
				isExit = false;
				break;
			case OVER_TRY:
				Toast.makeText(HomeActivity.this, "您的App已经超过了试用期,每天只能查询三次,请在设置中联系客服，购买正版", Toast.LENGTH_LONG).show();
				break;
			case LOAD_SLIDE:
				//首页广告栏
				try {
					// Attaches the slide views and adds each dot to the indicator row; a failure
					// is shown as a long toast.
					vp_img.setAdapter(new HomeSlideAdapter(HomeActivity.this, imgview_list));
					for (int i = 0; i < imageCircleViews.size(); i++) {
						imageCircleView.addView(imageCircleViews.get(i));
					}
				} catch (Exception e) {
					Toast.makeText(HomeActivity.this, e.toString(), Toast.LENGTH_LONG).show();
				}
				
				break;
			case SHOW_ADV:
				Bundle bundle = msg.getData();
				String title = bundle.getString("title");
				// Remembers which ad is displayed so a tap on the title opens the matching detail
				// screen.
				addvertiseId=bundle.getInt("id");
				tv_addvertise.setText(title);
				break;
			}
		}
	};
}
