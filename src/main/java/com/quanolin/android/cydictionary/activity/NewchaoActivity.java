/*
 * Lets the user pick an initial and a final from popup grids, then lists the matching dictionary
 * entries. getSoundSQLData fills four index-aligned lists from SoundDao: the sname and szhcn
 * values for initials and for finals, each list starting with a blank entry. Each of the four
 * labels opens a grid over one of these lists. A pick updates both labels of its pair and the
 * Initials or Vowel field, then calls settvnc. Once both fields are non-empty, settvnc queries
 * FiftnchaoTool and shows the rows in the list view. While a popup is open the window is dimmed to
 * 0.6 alpha, and poponDismissListener restores it.
 */
package com.quanolin.android.cydictionary.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.adapter.FintnchaoReasultAdapter;
import com.quanolin.android.cydictionary.adapter.SpinnerAdapter;
import com.quanolin.android.cydictionary.db.SoundDao;
import com.quanolin.android.cydictionary.model.FiftnchaoDataInfo;
import com.quanolin.android.cydictionary.model.SoundConditionInfo;
import com.quanolin.android.cydictionary.utils.DataSuggest;
import com.quanolin.android.cydictionary.utils.FiftnchaoTool;

import java.util.ArrayList;
import java.util.List;

public class NewchaoActivity extends CommonActivity implements View.OnClickListener {
	
	private TextView tv_nc;
	private LinearLayout ll_ctxti;
	private TextView tv_ctxti;
	private GridView gv_srchreasult;
	private TextView tv_nc_cn;
	private Spinner spi_nc_initial,spi_nc_initial_cn;
	private Spinner spi_nc_vowel,spi_nc_vowel_cn;
	private Spinner spi_nc_syllable,spi_nc_syllable_cn;
	
	/**
	 * An empty string means nothing is chosen. Picking the blank first grid cell resets a field to
	 * "", which stops settvnc from querying.
	 */
	private String Initials="";
	private String Vowel="";
	
	private String Initials_szhcn="";
	private String Vowel_szhcn="";
	
	private String sound_norder="";
	private String word_norder="";
	private ArrayAdapter<String> initialAdapter;
	private ArrayAdapter<String> initialAdapterCn;
	private ArrayAdapter<String> vowelAdapter;
	private ArrayAdapter<String> vowelAdapterCn;
	private ArrayAdapter<String> syllableAdapter;
	private ArrayAdapter<String> syllableAdapterCn;
	private ListView lv_srchreasult;
	private TextView tv_search_result;
	/**
	 * Passed unchanged to FintnchaoReasultAdapter for every result list.
	 */
	private String stype = "新潮汕字典";
	private TextView tv_newchao_initial;
	private TextView tv_newchao_initial_cn;
	private TextView tv_newchao_vowel;
	private TextView tv_newchao_vowel_cn;
	private List<String> initialItems;
	private List<String> initialItemsCn;
	private List<String> syllableItems;
	private List<String> syllableItemsCn;
	private List<String> vowelItems;
	private List<String> vowelItemsCn;
	private List<String> list;
	private String[] syllableNamesCn;
	private String[] initialNamesCn;
	private String[] syllableNames;
	private String[] initialNames;
	private String[] vowelNames;
	private String[] vowelNamesCn;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newchao);
		// Must run before the listeners below, because it binds the four label views they attach
		// to; otherwise setOnClickListener would throw a NullPointerException.
		initButton();
		// Fills the item lists the popups read. If loading fails, the lists stay empty and the
		// grids open with no cells.
		getSoundSQLData();
		tv_newchao_initial.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				initialshowgridview();
			}
		});
		tv_newchao_initial_cn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initialcnshowgridview();
			}
		});
		tv_newchao_vowel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vowelshowgridview();
			}
		});
        tv_newchao_vowel_cn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vowelcnshowgridview();
			}
		});

	}
	
	/**
	 * Popup grid of initials. A pick sets both label forms from the same index, so initialItems and
	 * initialItemsCn must stay index-aligned.
	 */
	private void initialshowgridview() {
		 View v = LayoutInflater.from(NewchaoActivity.this).inflate(R.layout.showgridview, null);
		 // Created non-focusable. setFocusable(true) below makes it take focus so key and touch
		 // input go to the popup.
		 final PopupWindow pw = new PopupWindow(v,WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT ,false);
		 GridView gv = (GridView)v.findViewById(R.id.gv);
		 SpinnerAdapter sa = new SpinnerAdapter(this,initialItems);
	     gv.setAdapter(sa);
	     gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// The same position indexes both lists. For example, position 0 is the blank entry
				// added in getSoundSQLData, so it clears Initials.
				tv_newchao_initial.setText(initialItems.get(position));
				tv_newchao_initial_cn.setText(initialItemsCn.get(position));
				Initials = initialItems.get(position);
				Initials_szhcn = initialItemsCn.get(position);
				pw.dismiss();
				// Runs after every pick, so only the second of the initial and vowel picks
				// triggers a lookup; the first pick alone shows nothing.
				settvnc();
			}
	        	
		});
	     pw.setOutsideTouchable(false);
	     pw.setFocusable(true);//设置键盘
	     
	     // A fully transparent drawable, so only the grid layout's own appearance is visible.
	     ColorDrawable dw = new ColorDrawable(0x00000000); 
	     pw.setBackgroundDrawable(dw);
	     
	     // With Gravity.CENTER and zero offsets the popup is centred in the window; the anchor
	     // view only supplies the window token.
	     pw.showAtLocation(tv_newchao_initial, Gravity.CENTER, 0, 0);
	     backgroundAlpha(0.6f);//设置屏幕透明度
	     // Set after showing; this is fine because dismissal can only happen later, on the UI
	     // thread.
	     pw.setOnDismissListener(new poponDismissListener());
		
	}
	/**
	 * Same flow as the initial popup, but for vowels, using vowelItems and vowelItemsCn.
	 */
	private void vowelshowgridview() {
		 View v = LayoutInflater.from(NewchaoActivity.this).inflate(R.layout.showgridview, null);
		 final PopupWindow pw = new PopupWindow(v,WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT ,false);
		 GridView gv = (GridView)v.findViewById(R.id.gv);
		 SpinnerAdapter sa = new SpinnerAdapter(this,vowelItems);
	     gv.setAdapter(sa);
	     gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				tv_newchao_vowel.setText(vowelItems.get(position));
				tv_newchao_vowel_cn.setText(vowelItemsCn.get(position));
				Vowel = vowelItems.get(position);
				Vowel_szhcn = vowelItemsCn.get(position);
				pw.dismiss();
				settvnc();

			}
	        	
		});
	     pw.setOutsideTouchable(false);
	     pw.setFocusable(true);
	     ColorDrawable dw = new ColorDrawable(0x00000000); 
	     pw.setBackgroundDrawable(dw);
	     // Anchored on the initial label as well; only the window token matters with centre
	     // gravity.
	     pw.showAtLocation(tv_newchao_initial, Gravity.CENTER, 0, 0);
	     backgroundAlpha(0.6f);
	     pw.setOnDismissListener(new poponDismissListener());
		
	}
	private void initialcnshowgridview() {
		 View v = LayoutInflater.from(NewchaoActivity.this).inflate(R.layout.showgridview, null);
		 final PopupWindow pw = new PopupWindow(v,WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT ,false);
		 GridView gv = (GridView)v.findViewById(R.id.gv);
		 SpinnerAdapter sa = new SpinnerAdapter(this,initialItemsCn);
	     gv.setAdapter(sa);
	     gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The index from the Cn grid is applied to both lists, which relies on the same
				// alignment.
				tv_newchao_initial_cn.setText(initialItemsCn.get(position));
				tv_newchao_initial.setText(initialItems.get(position));
				Initials = initialItems.get(position);
				// Dismissing before Initials_szhcn is stored is harmless, because the dismiss
				// listener only resets window alpha.
				pw.dismiss();
				Initials_szhcn = initialItemsCn.get(position);
				settvnc();

			}
	        	
		});
	     pw.setOutsideTouchable(false);
	     pw.setFocusable(true);
	     ColorDrawable dw = new ColorDrawable(0x00000000); 
	     pw.setBackgroundDrawable(dw);
	     pw.showAtLocation(tv_newchao_initial, Gravity.CENTER, 0, 0);
	     backgroundAlpha(0.6f);
	     pw.setOnDismissListener(new poponDismissListener());
		
	}
	private void vowelcnshowgridview() {
		 View v = LayoutInflater.from(NewchaoActivity.this).inflate(R.layout.showgridview, null);
		 final PopupWindow pw = new PopupWindow(v,WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT ,false);
		 GridView gv = (GridView)v.findViewById(R.id.gv);
		 SpinnerAdapter sa = new SpinnerAdapter(this,vowelItemsCn);
	     gv.setAdapter(sa);
	     gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				tv_newchao_vowel_cn.setText(vowelItemsCn.get(position));
				tv_newchao_vowel.setText(vowelItems.get(position));
				Vowel = vowelItems.get(position);
				pw.dismiss();
				Vowel_szhcn = vowelItemsCn.get(position);
				settvnc();
			}
		});
	     pw.setOutsideTouchable(false);
	     pw.setFocusable(true);
	     ColorDrawable dw = new ColorDrawable(0x00000000); 
	     pw.setBackgroundDrawable(dw);
	     pw.showAtLocation(tv_newchao_initial, Gravity.CENTER, 0, 0);
	     backgroundAlpha(0.6f);
	     pw.setOnDismissListener(new poponDismissListener());
		
	}
	/**
	 * Restores full opacity after any of the four popups closes, undoing the 0.6 dim applied when
	 * it opened.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener{

		@Override
		public void onDismiss() {
			backgroundAlpha(1);
		}
	}

	private void initButton() {
		
		// Only these six views are looked up here; the popup handlers and settvnc depend on them.
		tv_search_result = (TextView) findViewById(R.id.Quantity_tv);
		lv_srchreasult = (ListView) findViewById(R.id.common_srchreasult_body_main_lv);
		tv_newchao_initial = (TextView) findViewById(R.id.newchao_initial_tv);
		tv_newchao_initial_cn = (TextView) findViewById(R.id.newchao_initial_cn_tv);
		tv_newchao_vowel = (TextView) findViewById(R.id.newchao_vowel_tv);
		tv_newchao_vowel_cn = (TextView) findViewById(R.id.newchao_vowel_cn_tv);
		 
		
	}

	@Override
	public void onClick(View v) {
		// Both the row layout and its text view pass WordDetailActivity to openNewActivity; any
		// other id is ignored.
		switch (v.getId()) {
		case R.id.ctxti_ll:	
			openNewActivity(WordDetailActivity.class);
			break;
		case R.id.ctxti_tv:	
			openNewActivity(WordDetailActivity.class);
			break;
		default:
			break;
		}
	}
	
	private void getSoundSQLData() {
		SoundDao sd = new SoundDao(this);
		// The two condition strings select the initial and final rows. Each row supplies a
		// getSname and a getSzhcn value.
		List<SoundConditionInfo> ilist = sd.ConditionData("潮音声母");
		List<SoundConditionInfo> vlist = sd.ConditionData("潮音韵母");
		initialItems = new ArrayList<String>();
		initialItemsCn = new ArrayList<String>();
		vowelItems = new ArrayList<String>();
		vowelItemsCn = new ArrayList<String>();
		// If either query returns nothing, the user gets a prompt and all four lists stay empty.
		// The popups then show no cells, so settvnc never gets a value.
		if (ilist.size()==0||vlist.size()==0) {
			DataSuggest ds = new DataSuggest(this);
			ds.Prompt("获取字典数据失败，请检查当前网络状态.");
		}else{
			// Appends in parallel, so position i in initialItems and initialItemsCn comes from the
			// same row; the popups rely on this.
			for (int i = 0; i < ilist.size(); i++) {
				initialItems.add(ilist.get(i).getSname());
				initialItemsCn.add(ilist.get(i).getSzhcn());
			}
			for (int i = 0; i < vlist.size(); i++) {
				vowelItems.add(vlist.get(i).getSname());
				vowelItemsCn.add(vlist.get(i).getSzhcn());
			}
			// Putting a blank at index 0 in all four lists keeps them aligned. For example, with 3
			// initials the list becomes ["", a, b, c], length 4, and position 2 maps to b in both
			// forms.
			initialItems.add(0, "");
			initialItemsCn.add(0, "");
			vowelItems.add(0, "");
			vowelItemsCn.add(0, "");
		}
		
	}
	//根据选取声母韵母显示结果
	private void settvnc() {
		// Queries only when both fields are non-empty; otherwise the list view keeps whatever
		// adapter it already had.
		if (!(Initials.equals("")||Vowel.equals(""))) {

			// Only the sname values feed the lookup; the szhcn values are used just for the label
			// text.
			FiftnchaoTool ft = new FiftnchaoTool(this, Initials, Vowel);
			List<FiftnchaoDataInfo> list = ft.getNewchao();
			FintnchaoReasultAdapter fadapter = new FintnchaoReasultAdapter(this, list,stype);
			// A new adapter replaces the previous results on each successful pick.
			lv_srchreasult.setAdapter(fadapter);
	     }
	}
	
	/**
	 * 设置屏幕透明度0.0-1.0 1表示完全不透明
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha) {
	    // Changing alpha on the returned params has no visible effect until setAttributes applies
	    // them back to the window.
	    WindowManager.LayoutParams lp = getWindow().getAttributes();
	    lp.alpha = bgAlpha;
	    getWindow().setAttributes(lp);
	}
}
