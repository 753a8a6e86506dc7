/*
 * Builds an eight-row table for one initial and vowel pair. For each index from 1 to 8 it asks
 * WordsoundDao for matching characters from one named dictionary source and keeps at most five.
 * The two public methods differ only in the source label they pass. Both replace the shared flist
 * field with a fresh list and return it.
 */
package com.quanolin.android.cydictionary.utils;

import android.content.Context;

import com.quanolin.android.cydictionary.db.WordsoundDao;
import com.quanolin.android.cydictionary.model.FiftnchaoDataInfo;

import java.util.ArrayList;
import java.util.List;

public class FiftnchaoTool {
	
	private Context context;
	private String initials, vowel;
	private List<FiftnchaoDataInfo> flist;

	public FiftnchaoTool(Context context, String initials, String vowel) {
		this.initials = initials;
		this.vowel = vowel;
		this.context = context;
	}

	// 获取潮语十五音表
	public List<FiftnchaoDataInfo> getFiftnchao() {
		WordsoundDao wd = new WordsoundDao(context);
		flist = new ArrayList<FiftnchaoDataInfo>();
		for (int i = 1; i < 9; i++) {
			List<String> list = wd.getValue(initials, vowel, i + "", "潮语十五音");
			List<String> zhcn = new ArrayList<String>();
			// Caps each row at five entries: seven results keep the first five, three keep all
			// three, and an empty result still gives a row with an empty list.
			if (list.size() > 5) {
				for(int a=0;a<5;a++){
					zhcn.add(list.get(a));
				}
			} else {
				for(int a=0;a<list.size();a++){
					zhcn.add(list.get(a));
				}
			}
			FiftnchaoDataInfo fi = new FiftnchaoDataInfo();
			fi.setSpinyin_syllable(i+"");
			fi.setInitial(initials);
			fi.setVowel(vowel);
			fi.setSzhcn(zhcn);
			flist.add(fi);

		}
		return flist;
	}

	// 获取新潮汕字典表
	public List<FiftnchaoDataInfo> getNewchao() {
		WordsoundDao wd = new WordsoundDao(context);
		flist = new ArrayList<FiftnchaoDataInfo>();
		for (int i = 1; i < 9; i++) {
			List<String> list = wd.getValue(initials, vowel, i + "", "新潮汕字典");
			List<String> zhcn = new ArrayList<String>();
			if (list.size() > 5) {
				for(int a=0;a<5;a++){
					zhcn.add(list.get(a));
				}
			} else {
				for(int a=0;a<list.size();a++){
					zhcn.add(list.get(a));
				}
			}
			FiftnchaoDataInfo fi = new FiftnchaoDataInfo();
			fi.setSpinyin_syllable(i+"");
			fi.setInitial(initials);
			fi.setVowel(vowel);
			fi.setSzhcn(zhcn);
			flist.add(fi);

		}
		return flist;
	}

}
