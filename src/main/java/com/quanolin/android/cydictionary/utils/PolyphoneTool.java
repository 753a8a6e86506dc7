/*
 * Builds lists of PolyphoneInfo records for the string given at construction, one list per sound
 * scheme. Each public method asks WordsoundDao for that string's readings under a fixed scheme key
 * and copies each reading's initial, vowel, syllable and related fields into a PolyphoneInfo. It
 * then asks WordsoundDao for stored values sharing that reading, passes up to ten of them through
 * DesUtil.decrypt and joins them into one string. Two SoundDao lookups, one for the initial and
 * one for the vowel, are concatenated into another field. The methods share only the two
 * constructor fields and can be called in any order.
 */
package com.quanolin.android.cydictionary.utils;

import android.content.Context;

import com.quanolin.android.cydictionary.db.SoundDao;
import com.quanolin.android.cydictionary.db.WordsoundDao;
import com.quanolin.android.cydictionary.model.PolyphoneInfo;
import com.quanolin.android.cydictionary.model.WordsoundInfo;

import java.util.ArrayList;
import java.util.List;

public class PolyphoneTool {
	/**
	 * Lookup key passed to getSoundData by all three methods; nothing reassigns it after
	 * construction.
	 */
	private String polyphone;
	/**
	 * Used only to build new DAOs inside each method call.
	 */
	private Context context;
	

	public PolyphoneTool(Context context, String polyphone) {
		this.polyphone = polyphone;
		this.context = context;			
	}

	/**
	 * 取得汉字多音字集合
	 */
	public List<PolyphoneInfo> getPolyphone() {
		// New DAOs are created on every call, so nothing is cached between calls.
		WordsoundDao wordsoundDao = new WordsoundDao(context);
		List<WordsoundInfo> list = wordsoundDao
				.getSoundData("\u6c49\u5b57\u62fc\u97f3", polyphone);
		SoundDao soundDao = new SoundDao(context);
		List<PolyphoneInfo> polyphonelist = new ArrayList<PolyphoneInfo>();
		// An empty reading list gives an empty returned list.
		for (WordsoundInfo wordsoundInfo : list) {
			PolyphoneInfo polyphoneinfo = new PolyphoneInfo();
			// Here the sound is initial plus vowel only, e.g. "x" + "y" gives "xy"; the other two
			// methods also append the syllable.
			polyphoneinfo.setSound(wordsoundInfo.getSpinyin_initial()+ wordsoundInfo.getSpinyin_vowel());
			polyphoneinfo.setInitial(wordsoundInfo.getSpinyin_initial());
			polyphoneinfo.setVowel(wordsoundInfo.getSpinyin_vowel());
			polyphoneinfo.setSyllable(wordsoundInfo.getSpinyin_syllable());
			polyphoneinfo.setSpinyin(wordsoundInfo.getSpinyin());
			polyphoneinfo.setSsound(wordsoundInfo.getSsound());
			polyphoneinfo.setStype("\u6c49\u5b57\u62fc\u97f3");
			// Looked up by all three reading parts plus the same scheme key used for getSoundData.
			List<String> pyList = wordsoundDao.getValue(
					wordsoundInfo.getSpinyin_initial(),
					wordsoundInfo.getSpinyin_vowel(),
					wordsoundInfo.getSpinyin_syllable(),
					"\u6c49\u5b57\u62fc\u97f3");
			String poly = "";
			// A null or empty result leaves poly as "", which is still stored on the record.
			if (pyList != null && pyList.size() > 0) {
				// Both branches cap output at ten values: with 4 values all 4 are decrypted, each
				// followed by one space, so a trailing space remains; with 15 only indices 0 to 9
				// are used.
				if (pyList.size()< 10) {
					for (String py : pyList) {
						poly += DesUtil.decrypt(py);
						poly +=" ";
					}
				} else {
					// at most the first 10 entries
					int pysize=10;
					for (int i = 0; i <pysize; i++) {
						poly += DesUtil.decrypt(pyList.get(i))+" ";
					}
				}
			}
			polyphoneinfo.setPolyphone(poly);
			// Joins two separate lookups, one keyed by the initial and one by the vowel, each with
			// its own category string.
			polyphoneinfo.setSpinyin_cn(soundDao.getSzhcn(
					wordsoundInfo.getSpinyin_initial(), "\u6c49\u5b57\u58f0\u6bcd")
					+ soundDao.getSzhcn(wordsoundInfo.getSpinyin_vowel(),
							"\u6c49\u5b57\u97f5\u6bcd"));
			polyphonelist.add(polyphoneinfo);
		}

		return polyphonelist;
	}
	
	/**
	 * 取得汉字多音字集合
	 */
	public List<PolyphoneInfo> getNewchaoPolyphone() {
		WordsoundDao wordsoundDao = new WordsoundDao(context);
		List<WordsoundInfo> list = wordsoundDao
				.getSoundData("\u65b0\u6f6e\u6c55\u5b57\u5178", polyphone);
		SoundDao soundDao = new SoundDao(context);
		List<PolyphoneInfo> polyphonelist = new ArrayList<PolyphoneInfo>();
		for (WordsoundInfo wordsoundInfo : list) {
			PolyphoneInfo polyphoneinfo = new PolyphoneInfo();
			// The syllable is appended here, so "x", "y", "z" give "xyz".
			polyphoneinfo.setSound(wordsoundInfo.getSpinyin_initial()+ wordsoundInfo.getSpinyin_vowel()+ wordsoundInfo.getSpinyin_syllable());
			polyphoneinfo.setSyllable(wordsoundInfo.getSpinyin_syllable());
			polyphoneinfo.setInitial(wordsoundInfo.getSpinyin_initial());
			polyphoneinfo.setVowel(wordsoundInfo.getSpinyin_vowel());
			polyphoneinfo.setSpinyin(wordsoundInfo.getSpinyin());
			polyphoneinfo.setSsound(wordsoundInfo.getSsound());
			polyphoneinfo.setStype("\u65b0\u6f6e\u6c55\u5b57\u5178");
			List<String> pyList = wordsoundDao.getValue(
					wordsoundInfo.getSpinyin_initial(),
					wordsoundInfo.getSpinyin_vowel(),
					wordsoundInfo.getSpinyin_syllable(),
					"\u65b0\u6f6e\u6c55\u5b57\u5178");
			String poly = "";
			if (pyList != null && pyList.size() > 0) {
				if (pyList.size()< 10) {
					for (String py : pyList) {
						poly += DesUtil.decrypt(py);
						// Values are separated by two spaces here, versus one in getPolyphone.
						poly +="  ";
					}
				} else {
					// at most the first 10 entries
					int pysize=10;
					for (int i = 0; i <pysize; i++) {
						poly += DesUtil.decrypt(pyList.get(i))+"  ";
					}
				}
			}
			polyphoneinfo.setPolyphone(poly);
			// Uses category strings that differ from those passed in getPolyphone.
			polyphoneinfo.setSpinyin_cn(soundDao.getSzhcn(
					wordsoundInfo.getSpinyin_initial(), "\u6f6e\u97f3\u58f0\u6bcd")
					+ soundDao.getSzhcn(wordsoundInfo.getSpinyin_vowel(),
							"\u6f6e\u97f3\u97f5\u6bcd"));
			polyphonelist.add(polyphoneinfo);
		}
		return polyphonelist;
	}

	/**
	 * 取得汉字多音字集合
	 */
	public List<PolyphoneInfo> getFiftnPolyphone() {
		WordsoundDao wordsoundDao = new WordsoundDao(context);
		List<WordsoundInfo> list = wordsoundDao
				.getSoundData("\u6f6e\u8bed\u5341\u4e94\u97f3", polyphone);
		SoundDao soundDao = new SoundDao(context);
		List<PolyphoneInfo> polyphonelist = new ArrayList<PolyphoneInfo>();
		for (WordsoundInfo wordsoundInfo : list) {
			PolyphoneInfo polyphoneinfo = new PolyphoneInfo();
			// Same sound layout as getNewchaoPolyphone: initial, vowel, then syllable.
			polyphoneinfo.setSound(wordsoundInfo.getSpinyin_initial()+ wordsoundInfo.getSpinyin_vowel()+ wordsoundInfo.getSpinyin_syllable());
			polyphoneinfo.setSyllable(wordsoundInfo.getSpinyin_syllable());
			polyphoneinfo.setInitial(wordsoundInfo.getSpinyin_initial());
			polyphoneinfo.setVowel(wordsoundInfo.getSpinyin_vowel());
			polyphoneinfo.setSpinyin(wordsoundInfo.getSpinyin());
			polyphoneinfo.setSsound(wordsoundInfo.getSsound());
			polyphoneinfo.setStype("\u6f6e\u8bed\u5341\u4e94\u97f3");
			List<String> pyList = wordsoundDao.getValue(
					wordsoundInfo.getSpinyin_initial(),
					wordsoundInfo.getSpinyin_vowel(),
					wordsoundInfo.getSpinyin_syllable(),
					"\u6f6e\u8bed\u5341\u4e94\u97f3");
			String poly = "";
			if (pyList != null && pyList.size() > 0) {
				if (pyList.size()< 10) {
					for (String py : pyList) {
						poly += DesUtil.decrypt(py);
						poly +="  ";
					}
				} else {
					// at most the first 10 entries
					int pysize=10;
					for (int i = 0; i <pysize; i++) {
						poly += DesUtil.decrypt(pyList.get(i))+"  ";
					}
				}
			}
			polyphoneinfo.setPolyphone(poly);
			// Both lookups here pass the same string that was used as the scheme key for
			// getSoundData and getValue.
			polyphoneinfo.setSpinyin_cn(soundDao.getSzhcn(
					wordsoundInfo.getSpinyin_initial(), "\u6f6e\u8bed\u5341\u4e94\u97f3")
					+ soundDao.getSzhcn(wordsoundInfo.getSpinyin_vowel(),
							"\u6f6e\u8bed\u5341\u4e94\u97f3"));
			polyphonelist.add(polyphoneinfo);
		}
		// Records keep the order returned by getSoundData.
		return polyphonelist;
	}

	
}
