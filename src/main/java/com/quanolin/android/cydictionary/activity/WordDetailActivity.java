/*
 * Shows one dictionary entry, with its character forms, strokes, readings per region and
 * related-word counts, and rotates text ads over it. onCreate first checks the daily trial limit.
 * If the limit allows it, a background thread runs the database lookups in initDao, then posts
 * INIT_BUTTON so that initButton, initValue and initAreaPinYin bind the views on the handler's
 * thread. Timers and a second network thread feed the same handler with ad and count updates,
 * sharing index and count fields with it. onClick turns taps into section toggles or intents that
 * pass the current entry to other screens.
 */
package com.quanolin.android.cydictionary.activity;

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
import com.quanolin.android.cydictionary.db.IdiomsDao;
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

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WordDetailActivity extends CommonActivity implements View.OnClickListener{
	private TextView tv_szhcn,tv_szhtw,tv_sext1,tv_sfive_oen,tv_nzhtw_stroke,tv_sradical,tv_nradical_stroke,tv_nzhcn_stroke,
	                 tv_senglish,tv_explain,tv_phrases,tv_idioms,tv_loading,tv_title,tv_shantou_pinyin,tv_chaozhou_pinyin,tv_jieyang_pinyin,
	                 tv_raoping_pinyin,tv_chenghai_pinyin,tv_puning_pinyin,tv_huilai_pinyin,tv_lufeng_pinyin,tv_liuhuang_pinyin,tv_haifeng_pinyin,
	                 tv_adv1,tv_adv2,tv_adv3;
	private ImageView iv_senglish,iv_explain,iv_phrases,iv_idioms,iv_read,iv_detail_Sound,iv_detail_Pinyin;
	private LinearLayout ll_Sound_list,ll_Pinyin_list,ll_detail_Sound,ll_detail_Pinyin,ll_adv,ll_iciba;
	/**
	 * True means the matching detail block is showing; each Sound_Params or Pinyin_Params message
	 * flips the flag and the block's visibility together.
	 */
	private boolean Sound_status=true,Pinyin_status=true;
	private View v_loading;
	private PopupWindow pw_loading;
	private WordDao wd;
	private WordData wdata;
	private IdiomsDao iDao;
	private PolyphoneTool pt;
	private TParamsSmallDao sDao;
	/**
	 * info is the row found for the intent key; cnWord and twWord are the simplified and
	 * traditional rows built from it by initDao, and twWord may stay null.
	 */
	private WordDetailedInfo info,cnWord,twWord;
	private ListView lv_detail_body_ori,lv_detail_body_newchao,lv_detail_body_fiftnchao;
	private String word;
	/**
	 * Reading lists from PolyphoneTool, one per ListView in initAreaPinYin.
	 */
	private List<PolyphoneInfo> list,newchaolist,fiftnchaolist;
	private List<AddvertiseInfo> list_adv1,list_adv2;
	private Timer timer_adv1,timer_adv2;
	/**
	 * Ad positions start at -1, meaning nothing shown yet; current_adv3 is reset to the size of
	 * list_adv2 before it counts down.
	 */
	private int current_adv1=-1,current_adv2=-1,current_adv3=-1;
	private List<IdiomsCount> icounts=null;
	/**
	 * Written by the loadIdiomCounts thread and read by the SHOW_IDIOMS_COUNT handler case; they
	 * stay 0 when there is no network or no usable result.
	 */
	private int englishCount,idiomsCount,phrasesCount;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		wdata=new WordData(this);
		sDao=TParamsSmallDao.getDao(this);
		// When the trial is used up, only the toast appears: no views are bound and no timers
		// start, which is why onDestroy tests timer_adv1 for null.
		if(isOver()){
			Toast.makeText(WordDetailActivity.this, "您今天的使用次数已经使用完毕，请购买正式版本", Toast.LENGTH_LONG).show();
		}else{
			initPw();
			// The loading popup is posted with a 500 ms delay so the activity window can attach
			// before the popup is anchored to tv_title.
			handler.sendEmptyMessageDelayed(INIT_PW, 500);
			word=getIntent().getStringExtra("simplified");
			// Database lookups run off the handler's thread; loadData posts INIT_BUTTON once they
			// finish.
			new Thread(loadData).start();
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
	 * Runs before the lookups start, so the INIT_PW message always finds the popup and its anchor
	 * ready.
	 */
	private void initPw(){
		tv_title=(TextView) findViewById(R.id.title_tv);
		v_loading=getLayoutInflater().inflate(R.layout.common_pw_loading, null);
		pw_loading=new PopupWindow(v_loading,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,false);
		tv_loading = (TextView)v_loading.findViewById(R.id.common_loading_text_tv);
		tv_loading.setText("正在加载中……");
	}
	
	/**
	 * Binds the entry views and routes the clickable ones to onClick; it runs on the handler's
	 * thread only after initDao has filled the data fields.
	 */
	private void initButton(){
		tv_szhcn=(TextView) findViewById(R.id.szhcn_tv);
		tv_szhtw=(TextView) findViewById(R.id.szhtw_tv);
		tv_sext1=(TextView) findViewById(R.id.sext1_tv);
		tv_sfive_oen=(TextView) findViewById(R.id.sfive_oen_tv);
		tv_nzhtw_stroke=(TextView) findViewById(R.id.nzhtw_stroke_tv);
		tv_sradical=(TextView) findViewById(R.id.sradical_tv);
		tv_nradical_stroke=(TextView) findViewById(R.id.nradical_stroke_tv);
		tv_nzhcn_stroke=(TextView) findViewById(R.id.nzhcn_stroke_tv);
		tv_senglish=(TextView) findViewById(R.id.senglish_tv);
			tv_senglish.setOnClickListener(this);
		iv_senglish=(ImageView) findViewById(R.id.senglish_iv);
			iv_senglish.setOnClickListener(this);
		tv_explain=(TextView) findViewById(R.id.explain_tv);
			tv_explain.setOnClickListener(this);
		iv_explain=(ImageView) findViewById(R.id.explain_iv);
			iv_explain.setOnClickListener(this);
		tv_phrases=(TextView) findViewById(R.id.phrases_tv);
			tv_phrases.setOnClickListener(this);
		iv_phrases=(ImageView) findViewById(R.id.phrases_iv);
			iv_phrases.setOnClickListener(this);
		tv_idioms=(TextView) findViewById(R.id.idioms_tv);
			tv_idioms.setOnClickListener(this);
		iv_idioms=(ImageView) findViewById(R.id.idioms_iv);
			iv_idioms.setOnClickListener(this);
		ll_Sound_list=(LinearLayout) findViewById(R.id.Sound_list_ll);
			ll_Sound_list.setOnClickListener(this);
		iv_detail_Sound=(ImageView) findViewById(R.id.detail_Sound_iv);
			iv_detail_Sound.setOnClickListener(this);
		ll_detail_Sound=(LinearLayout) findViewById(R.id.detail_Sound_ll);
		ll_Pinyin_list=(LinearLayout) findViewById(R.id.Pinyin_list_ll);
			ll_Pinyin_list.setOnClickListener(this);
		iv_detail_Pinyin=(ImageView) findViewById(R.id.detail_Pinyin_iv);
			iv_detail_Pinyin.setOnClickListener(this);
		ll_detail_Pinyin=(LinearLayout) findViewById(R.id.detail_Pinyin_ll);
		tv_shantou_pinyin=(TextView) findViewById(R.id.shantou_pinyin_tv);
		tv_chaozhou_pinyin=(TextView) findViewById(R.id.chaozhou_pinyin_tv);
		tv_jieyang_pinyin=(TextView) findViewById(R.id.jieyang_pinyin_tv);
		tv_raoping_pinyin=(TextView) findViewById(R.id.raoping_pinyin_tv);
		tv_chenghai_pinyin=(TextView) findViewById(R.id.chenghai_pinyin_tv);
		tv_puning_pinyin=(TextView) findViewById(R.id.puning_pinyin_tv);
		tv_huilai_pinyin=(TextView) findViewById(R.id.huilai_pinyin_tv);
		tv_lufeng_pinyin=(TextView) findViewById(R.id.lufeng_pinyin_tv);
		tv_liuhuang_pinyin=(TextView) findViewById(R.id.liuhuang_pinyin_tv);
		tv_haifeng_pinyin=(TextView) findViewById(R.id.haifeng_pinyin_tv);
		
		lv_detail_body_ori=(ListView) findViewById(R.id.detail_body_ori_lv);
		lv_detail_body_newchao=(ListView) findViewById(R.id.detail_body_newchao_lv);
		lv_detail_body_fiftnchao=(ListView) findViewById(R.id.detail_body_fiftnchao_lv);
		ll_iciba=(LinearLayout) findViewById(R.id.iciba_ll);
		ll_iciba.setOnClickListener(this);
		
		iv_read=(ImageView) findViewById(R.id.detail_read_iv);
			iv_read.setOnClickListener(this);
			// Touch feedback for the read button: brown while pressed, back to the common tone on
			// release.
			iv_read.setOnTouchListener(new View.OnTouchListener() {
				@Override
			    public boolean onTouch(View v, MotionEvent event)
			    {
				   if (event.getAction() == MotionEvent.ACTION_UP)
				   {
					   Log.d("test", "cansal button ---> cancel");		
					   iv_read.setBackgroundColor(getResources().getColor(R.color.common_tone));
				   }else if (event.getAction() == MotionEvent.ACTION_DOWN)
				   {
					   Log.d("test", "cansal button ---> down");
					   iv_read.setBackgroundColor(getResources().getColor(R.color.common_brown));
				   }
				   // Returning false leaves the event unconsumed, so the click still reaches
				   // onClick and the word is read aloud.
				   return false;
			    }
			});
	}
	/**
	 * Runs on the loadData thread and fills every data field that initValue, initAreaPinYin and
	 * the handler read later.
	 */
	private void initDao(){
		wd = new WordDao(WordDetailActivity.this);
		iDao=new IdiomsDao(this);
		info=wd.DetailedData(word);
		// When getSext2 is "Y", the found row is taken as the traditional form and its simplified
		// row is looked up through getSzhtw; if that lookup returns null, the traditional row
		// stands in for both.
		if(info.getSext2().equals("Y")){
			
			twWord=info;
			cnWord=wd.DetailedData(DesUtil.encrypt(info.getSzhtw()));
			if(cnWord==null)
				cnWord=twWord;
		}else{
			cnWord=info;
			// Otherwise the row is taken as simplified, and the traditional row is found from the
			// DesUtil.decrypt form of the key. twWord may be null here, so later code checks it
			// before use.
			String zhtw=wd.getTraditional(DesUtil.decrypt(word));
			twWord=wd.DetailedData(zhtw);
				
		}
		// Readings always come from the simplified row.
		pt=new PolyphoneTool(WordDetailActivity.this, cnWord.getSzhcn());
		list=pt.getPolyphone();
		newchaolist=pt.getNewchaoPolyphone();
		fiftnchaolist=pt.getFiftnPolyphone();
		AddvertiseDao ad = new AddvertiseDao(this);
		list_adv1=ad.getTitleByType("2");
		list_adv2=ad.getTitleByType("3");
		// tv_adv3 walks list_adv2 from the end, so its countdown starts at the list size.
		current_adv3=list_adv2.size();
	}
	/**
	 * Fills the views from cnWord and twWord and starts the two ad timers. Without a traditional
	 * row, the traditional slot repeats the simplified text and the (繁) five-stroke part is left
	 * out.
	 */
	private void initValue(){
		tv_szhcn.setText(DesUtil.decrypt(cnWord.getSzhcn()));
		tv_szhtw.setText(DesUtil.decrypt((twWord!=null)?twWord.getSzhcn():cnWord.getSzhcn()));
		// The counts arrive later over the network; until SHOW_IDIOMS_COUNT, the labels set below
		// show 0.
		new Thread(loadIdiomCounts).start();
		tv_sext1.setText(cnWord.getSext1());
		tv_sfive_oen.setText(cnWord.getSfive_oen()+"(简) "+((twWord!=null)?(twWord.getSfive_oen()+"(繁)"):""));
		tv_nzhtw_stroke.setText(cnWord.getNzhtw_stroke()+"");
		tv_sradical.setText(cnWord.getSradical());
		tv_nradical_stroke.setText(cnWord.getNradical_stroke());
		tv_nzhcn_stroke.setText(cnWord.getNzhcn_stroke()+"");
		
		tv_senglish.setText("英语("+englishCount+")");
		tv_phrases.setText("相关组词("+phrasesCount+")");
		tv_idioms.setText("相关成语("+idiomsCount+")");
		
		ll_adv=(LinearLayout) findViewById(R.id.addvertise_ll);
		tv_adv1=(TextView) findViewById(R.id.detail_addvertise_tv1);
		tv_adv2=(TextView) findViewById(R.id.detail_addvertise_tv2);
		tv_adv3=(TextView) findViewById(R.id.detail_addvertise_tv3);
		tv_adv1.setOnClickListener(this);
		tv_adv2.setOnClickListener(this);
		tv_adv3.setOnClickListener(this);
		
		
		timer_adv1=new Timer();
		timer_adv2=new Timer();
		
		// Every 4 s after a 1 s delay, advances to the next list_adv1 title. Past the end, the
		// tick only resets to -1 and sends nothing. With two ads the ticks go 0, 1, reset, 0, so
		// the last title stays on screen for one extra tick. An empty list never sends SHOW_ADV1,
		// so ll_adv never becomes visible.
		timer_adv1.schedule(new TimerTask(){

			@Override
			public void run() {
				current_adv1++;
				if(current_adv1>=list_adv1.size()){
					current_adv1=-1;	
				}else{
					handler.sendEmptyMessage(SHOW_ADV1);
				}
				
			}
			
		}, 1000, 4000);
		// Every 10 s, current_adv2 walks list_adv2 forward while current_adv3 walks it backward,
		// and the backward title is posted 1 s after the forward one. With three ads, current_adv3
		// starts at 3 and the ticks show 2, then 1; at 0 it resets to 3 and that tick shows
		// nothing.
		timer_adv2.schedule(new TimerTask(){

			@Override
			public void run() {
				current_adv2++;
				current_adv3--;
				if(current_adv2>=list_adv2.size()){
					current_adv2=-1;			
				}else{
					handler.sendEmptyMessage(SHOW_ADV2);
				}
				if(current_adv3<=0){
					current_adv3=list_adv2.size();
				}
				else{
					handler.sendEmptyMessageDelayed(SHOW_ADV3, 1000);
				}
			}
			
		}, 1000, 10000);
		
	}
	/**
	 * Each list gets its full height set from its adapter before being attached, so all reading
	 * rows are laid out at once.
	 */
	private void initAreaPinYin(){
		SoundAdapter sa=new SoundAdapter(WordDetailActivity.this, list, cnWord.getSzhcn(),1);
		SoundAdapter newchaosa=new SoundAdapter(WordDetailActivity.this, newchaolist, cnWord.getSzhcn(),2);
		FifChaoyinAdapter fifcnchaosa=new FifChaoyinAdapter(WordDetailActivity.this, fiftnchaolist, cnWord.getSzhcn());
		setListViewHeightBasedOnChildren(sa);
		setnewchaoListViewHeightBasedOnChildren(newchaosa);
		setfifcnchaoListViewHeightBasedOnChildren(fifcnchaosa);
		
		lv_detail_body_ori.setAdapter(sa);
		lv_detail_body_newchao.setAdapter(newchaosa);
		lv_detail_body_fiftnchao.setAdapter(fifcnchaosa);
		
		// Fallback reading for the region views: the first new-Chaozhou reading, or "" when that
		// list is empty.
		String chaoshan = "";
		if(!newchaolist.isEmpty())
			chaoshan = newchaolist.get(0).getSpinyin();
		
		SoundDao sd=new SoundDao(WordDetailActivity.this);
		// Each region uses its own column from cnWord when that column is not null, otherwise the
		// fallback. SoundDao.getSoundWord turns the value into the displayed text.
		tv_shantou_pinyin.setText(sd.getSoundWord(cnWord.getScy_shantou()==null?chaoshan:cnWord.getScy_shantou()));
		tv_chaozhou_pinyin.setText(sd.getSoundWord(cnWord.getScy_chaozhou()==null?chaoshan:cnWord.getScy_chaozhou()));
		tv_jieyang_pinyin.setText(sd.getSoundWord(cnWord.getScy_jieyang()==null?chaoshan:cnWord.getScy_jieyang()));
		tv_raoping_pinyin.setText(sd.getSoundWord(cnWord.getScy_raoping()==null?chaoshan:cnWord.getScy_raoping()));
		tv_chenghai_pinyin.setText(sd.getSoundWord(cnWord.getScy_chenghai()==null?chaoshan:cnWord.getScy_chenghai()));
		tv_puning_pinyin.setText(sd.getSoundWord(cnWord.getScy_puning()==null?chaoshan:cnWord.getScy_puning()));
		tv_huilai_pinyin.setText(sd.getSoundWord(cnWord.getScy_huilai()==null?chaoshan:cnWord.getScy_huilai()));
		tv_lufeng_pinyin.setText(sd.getSoundWord(cnWord.getScy_lufeng()==null?chaoshan:cnWord.getScy_lufeng()));
		tv_liuhuang_pinyin.setText(sd.getSoundWord(cnWord.getScy_liuhuang()==null?chaoshan:cnWord.getScy_liuhuang()));
		tv_haifeng_pinyin.setText(sd.getSoundWord(cnWord.getScy_haifeng()==null?chaoshan:cnWord.getScy_haifeng()));
	}
	/**
	 * Message codes for the handler; the SHOW_ADV codes are sent from the timer threads and
	 * SHOW_IDIOMS_COUNT from loadIdiomCounts.
	 */
	private final int INIT_PW=2000;
	private final int INIT_BUTTON=2001;
	private final int INIT_CLOSE=2002;
	private final int Controls_Params=2003;
	private final int Sound_Params=2004;
	private final int Pinyin_Params=2005;
	private final int Over_Try=2006;
	private final int COUNT_Params=2007;
	private final int SHOW_ADV1=2008;
	private final int SHOW_ADV2=2009;
	private final int SHOW_ADV3=2010;
	private final int SHOW_IDIOMS_COUNT=2011;
	
	/**
	 * Delay in milliseconds for section toggles and the count update.
	 */
	private final int INIT_DELAY=100;
	/**
	 * Background step started by onCreate: do the lookups, then hand view binding to the handler.
	 */
	private Runnable loadData=new Runnable(){

		@Override
		public void run() {
			initDao();
			
			handler.sendEmptyMessage(INIT_BUTTON);
		}
		
	};
	
	private Runnable loadIdiomCounts=new Runnable(){

		@Override
		public void run() {
			// Skipped without a network, leaving the counts at 0. A result is used only when it
			// holds exactly three entries: index 0 is English, 1 is phrases and 2 is idioms.
			if (NetWorkHelper.isNetworkAvailable(WordDetailActivity.this)) {
				Log.v("测试","有网络");
				icounts=wdata.GetIdiomsCounts(DesUtil.decrypt(cnWord.getSzhcn()));
				Log.v("测试","数目："+(icounts!=null?icounts.size():0));
				if(icounts!=null&&icounts.size()==3){
					englishCount=icounts.get(0).getCounts();
					idiomsCount=icounts.get(2).getCounts();
					phrasesCount=icounts.get(1).getCounts();
					handler.sendEmptyMessageDelayed(SHOW_IDIOMS_COUNT, INIT_DELAY);
				}
				
			}else{
				Log.v("测试","无网络");
			}
		}
		
	};
	
	/**
	 * Created in a field initializer during construction, so messages run on the thread that built
	 * the activity, where views may be touched.
	 */
	private Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case INIT_PW:
					// Shows the loading popup over the whole screen, centred on the title view's
					// window.
					pw_loading.showAtLocation(tv_title, Gravity.CENTER, 0, 0);
					break;
				case INIT_BUTTON:
					initButton();
					// These three steps follow that order because initValue and initAreaPinYin use
					// the views found by initButton.
					initValue();
					initAreaPinYin();
					// The lookups may finish before the delayed INIT_PW, which must then not show.
					handler.removeMessages(INIT_PW);
					pw_loading.dismiss();
					break;
				case INIT_CLOSE:
					finish();
					break;
				case Sound_Params:
					if(Sound_status){
						iv_detail_Sound.setImageResource(R.drawable.detail_icon_open);
						ll_detail_Sound.setVisibility(View.GONE);
						Sound_status=false;
					}else{
						iv_detail_Sound.setImageResource(R.drawable.detail_icon_close);
						ll_detail_Sound.setVisibility(View.VISIBLE);
						Sound_status=true;
					}
					break;
				case Pinyin_Params:
					if(Pinyin_status){
						iv_detail_Pinyin.setImageResource(R.drawable.detail_icon_open);
						ll_detail_Pinyin.setVisibility(View.GONE);
						Pinyin_status=false;
					}else{
						iv_detail_Pinyin.setImageResource(R.drawable.detail_icon_close);
						ll_detail_Pinyin.setVisibility(View.VISIBLE);
						Pinyin_status=true;
					}
					break;
				// The first ad shown also reveals the ad area.
				case SHOW_ADV1:
					ll_adv.setVisibility(View.VISIBLE);
					AddvertiseInfo info1=list_adv1.get(current_adv1);
					tv_adv1.setText(info1.getStitle());
					break;
				case SHOW_ADV2:
					AddvertiseInfo info2=list_adv2.get(current_adv2);
					tv_adv2.setText(info2.getStitle());
					break;
				// Indexes with the value current_adv3 holds when this delayed message runs, which
				// is one second after it was posted.
				case SHOW_ADV3:
					AddvertiseInfo info3=list_adv2.get(current_adv3);
					tv_adv3.setText(info3.getStitle());
					break;
				case SHOW_IDIOMS_COUNT:
					tv_senglish.setText("英语("+englishCount+")");
					tv_phrases.setText("相关组词("+phrasesCount+")");
					tv_idioms.setText("相关成语("+idiomsCount+")");
					break;
				default:
					super.handleMessage(msg);
					break;
			}
		}
		
	};

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.detail_addvertise_tv1:
				// Ad indexes are -1 between cycles, so a tap is ignored unless the index falls
				// inside its list.
				if(current_adv1>=0&&current_adv1<list_adv1.size()){
				AddvertiseInfo info=list_adv1.get(current_adv1);
				Intent intent = new Intent(WordDetailActivity.this, AdvDetailActivity.class);
				intent.putExtra("advid", info.getId());
				startActivity(intent);
				}
				break;
			case R.id.detail_addvertise_tv2:
				if(current_adv2>=0&&current_adv2<list_adv2.size()){
				AddvertiseInfo info2=list_adv2.get(current_adv2);
				Intent intent2 = new Intent(WordDetailActivity.this, AdvDetailActivity.class);
				intent2.putExtra("advid", info2.getId());
				startActivity(intent2);
				}
				break;
			case R.id.detail_addvertise_tv3:
				if(current_adv3>=0&&current_adv3<list_adv2.size()){
				AddvertiseInfo info3=list_adv2.get(current_adv3);
				Intent intent3 = new Intent(WordDetailActivity.this, AdvDetailActivity.class);
				intent3.putExtra("advid", info3.getId());
				startActivity(intent3);
				}
				break;
			case R.id.Pinyin_list_ll:
			case R.id.detail_Pinyin_iv:
				// Toggles are posted with a short delay instead of being applied inside the click.
				handler.sendEmptyMessageDelayed(Pinyin_Params, INIT_DELAY);
				break;
			case R.id.Sound_list_ll:
			case R.id.detail_Sound_iv:
				handler.sendEmptyMessageDelayed(Sound_Params, INIT_DELAY);
				break;
			case R.id.senglish_tv:
			case R.id.senglish_iv:
				Intent english_iv_intent = new Intent(WordDetailActivity.this,DetailEnglishActivity.class);
				// The English, phrases and idioms screens receive the key as stored, through
				// getSzhcn; the explain, iciba and read actions pass it through DesUtil.decrypt
				// first.
				english_iv_intent.putExtra("simplified",cnWord.getSzhcn());
				startActivity(english_iv_intent);
				break;
			case R.id.explain_tv:
			case R.id.explain_iv:
				Intent iv_intent=new Intent(WordDetailActivity.this, DetailExplainActivity.class);
				iv_intent.putExtra("zhcn", DesUtil.decrypt(cnWord.getSzhcn()));
				// Falls back to the simplified text when there is no traditional row, matching
				// tv_szhtw.
				iv_intent.putExtra("zhtw", DesUtil.decrypt((twWord!=null)?twWord.getSzhcn():cnWord.getSzhcn()));
				iv_intent.putExtra("explain", cnWord.getSexplain());
				startActivity(iv_intent);
				break;
			case R.id.phrases_tv:
			case R.id.phrases_iv:
				Intent phrases_iv_intent = new Intent(WordDetailActivity.this,DetailPhrasesActivity.class);
				phrases_iv_intent.putExtra("simplified",cnWord.getSzhcn());
				phrases_iv_intent.putExtra("stype","词组");
				startActivity(phrases_iv_intent);
				break;
			case R.id.idioms_tv:
			case R.id.idioms_iv:
				Intent idioms_iv_intent = new Intent(WordDetailActivity.this,DetailIdiomsActivity.class);
				idioms_iv_intent.putExtra("simplified",cnWord.getSzhcn());
				idioms_iv_intent.putExtra("stype","成语");
				startActivity(idioms_iv_intent);
				break;
			case R.id.iciba_ll:
				Intent iciba_ll_intent=new Intent(WordDetailActivity.this, IcibaActivity.class);
				iciba_ll_intent.putExtra("simplified", DesUtil.decrypt(cnWord.getSzhcn()));
				startActivity(iciba_ll_intent);
				break;
			case R.id.detail_read_iv:
				ReadTool rt = new ReadTool(WordDetailActivity.this,DesUtil.decrypt(cnWord.getSzhcn()));
				rt.Read();
				break;
		}
		
	}
	/**
	 * Checks the daily trial limit for users who are not logged in, and only when the stored
	 * isOver value is "Y"; otherwise it always returns false. On a new day the date is stored and
	 * try_times is reset to 1. The same day, 1 becomes 2 and 2 becomes 3, and each of these opens
	 * is allowed. At 3, the fourth open that day returns true, which means the screen does not
	 * load.
	 */
	private boolean isOver(){
		boolean isOver=false;
		if(!GlobalParams.IS_LOGIN){
			if(sDao.getValue("isOver").equals("Y")){
				String lastTime=sDao.getValue("last_user_time");
				if(lastTime.equals(DateUtil.today())){
					String t=sDao.getValue("try_times");
					int tt=Integer.parseInt(t);
					if(tt<3){
						tt++;
						sDao.save("try_times", tt+"");
					}else
						isOver=true;
				}else{
					sDao.save("last_user_time", DateUtil.today());
					sDao.save("try_times", "1");
				}
			}
		}
		
		return isOver;
	}
	/**
	 * Sizes the ListView to the total height of all its rows. Each row is built with getView and
	 * measured with measure(0, 0), which gives no size limit in either direction. Dividers add one
	 * fewer than the number of rows: three 40 px rows with a 1 px divider give 122. An empty
	 * adapter gives 0.
	 */
	public void setListViewHeightBasedOnChildren(SoundAdapter soundadapter) {
        int totalHeight = 0;
        for (int i = 0, len = soundadapter.getCount(); i < len; i++) { // soundadapter.getCount()返回数据项的数目
            View listItem = soundadapter.getView(i, null, lv_detail_body_ori);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = lv_detail_body_ori.getLayoutParams();
        params.height = totalHeight + (lv_detail_body_ori.getDividerHeight() * Math.max(soundadapter.getCount() - 1, 0));
        // getDividerHeight()获取子项间分隔符占用的高度
        lv_detail_body_ori.setLayoutParams(params); }
	/**
	 * Same sizing as setListViewHeightBasedOnChildren, applied to the new-Chaozhou list.
	 */
	public void setnewchaoListViewHeightBasedOnChildren(SoundAdapter soundadapter) {
        int totalHeight = 0;
        for (int i = 0, len = soundadapter.getCount(); i < len; i++) { // soundadapter.getCount()返回数据项的数目
            View listItem = soundadapter.getView(i, null, lv_detail_body_newchao);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = lv_detail_body_newchao.getLayoutParams();
        params.height = totalHeight + (lv_detail_body_newchao.getDividerHeight() * Math.max(soundadapter.getCount() - 1, 0));
        // getDividerHeight()获取子项间分隔符占用的高度
        lv_detail_body_newchao.setLayoutParams(params); }
	/**
	 * Same sizing again, for the list driven by FifChaoyinAdapter.
	 */
	public void setfifcnchaoListViewHeightBasedOnChildren(FifChaoyinAdapter soundadapter) {
        int totalHeight = 0;
        for (int i = 0, len = soundadapter.getCount(); i < len; i++) { // soundadapter.getCount()返回数据项的数目
            View listItem = soundadapter.getView(i, null, lv_detail_body_fiftnchao);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = lv_detail_body_fiftnchao.getLayoutParams();
        params.height = totalHeight + (lv_detail_body_fiftnchao.getDividerHeight() * Math.max(soundadapter.getCount() - 1, 0));
        // getDividerHeight()获取子项间分隔符占用的高度
        lv_detail_body_fiftnchao.setLayoutParams(params); }
}
