/*
 * Static helpers that download JSON from a caller-supplied URL with NetWorkHelper.getNetWorkText
 * and unwrap the CommonJsonResult envelope through fromJson. When success equals "Y", each helper
 * converts the envelope content with GsonUtil into a list of one model type. getDataEntry follows
 * the same path but returns the envelope message instead of the content. Each method returns null
 * when the download yields null, when the flag is not "Y", or when anything throws. Exceptions are
 * logged under a per-method tag and never rethrown. The class keeps no state between calls, so the
 * methods can be called in any order.
 */
package com.quanolin.android.cydictionary.listeners;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.quanolin.android.cydictionary.model.AddvertiseInfo;
import com.quanolin.android.cydictionary.model.ArticelInfo;
import com.quanolin.android.cydictionary.model.ArticeltypeInfo;
import com.quanolin.android.cydictionary.model.CommonJsonResult;
import com.quanolin.android.cydictionary.model.IdiomsInfo;
import com.quanolin.android.cydictionary.model.RadicalInfo;
import com.quanolin.android.cydictionary.model.SoundInfo;
import com.quanolin.android.cydictionary.model.VersionInfo;
import com.quanolin.android.cydictionary.model.VowelrelationInfo;
import com.quanolin.android.cydictionary.model.WordInfo;
import com.quanolin.android.cydictionary.model.WordsoundInfo;
import com.quanolin.android.cydictionary.utils.GsonUtil;
import com.quanolin.android.cydictionary.utils.NetWorkHelper;

import java.util.List;

public class CydictionaryData {
	/**
	 * Suffix appended to each method's log tag, for example "Radical" + TAG, so a logged failure
	 * points to the table that was being fetched.
	 */
	private static String TAG = "获取数据操作";

	/**
	 * 获取部首表数据
	 */
	public static List<RadicalInfo> getRadicalData(String url) {
		List<RadicalInfo> list = null;
		try {
			String str = NetWorkHelper.getNetWorkText(url);
			// A null download skips parsing and leaves list null without raising an exception.
			if (str != null) {
				CommonJsonResult cjr = fromJson(str);

				// fromJson returns null when parsing fails, so cjr.getSuccess() then throws
				// NullPointerException, and the catch below yields null.
				if (cjr.getSuccess().equals("Y")) {
					// The anonymous TypeToken passes the full List<RadicalInfo> type rather than
					// an erased List, so the elements can be built as RadicalInfo.
					list = GsonUtil.fromJson(cjr.getContent(),
							new TypeToken<List<RadicalInfo>>() {
							}.getType());
				}
			}
		} catch (Exception ex) {
			Log.v("Radical" + TAG, ex.toString());
		}
		return list;
	}

	/**
	 * 获取声母表数据
	 */
	public static List<SoundInfo> getSoundData(String url) {
		List<SoundInfo> list = null;
		try {
			String str = NetWorkHelper.getNetWorkText(url);
			if (str != null) {
				CommonJsonResult cjr = fromJson(str);

				if (cjr.getSuccess().equals("Y")) {
					// Same flow as getRadicalData. Only the element type and the log prefix
					// differ.
					list = GsonUtil.fromJson(cjr.getContent(),
							new TypeToken<List<SoundInfo>>() {
							}.getType());
				}
			}
		} catch (Exception ex) {
			Log.v("Sound" + TAG, ex.toString());
		}
		return list;
	}

	/**
	 * 获取汉字表数据
	 */
	public static List<WordInfo> getWordData(String url) {
		List<WordInfo> list = null;
		try {
			String str = NetWorkHelper.getNetWorkText(url);
			if (str != null) {
				CommonJsonResult cjr = fromJson(str);

				if (cjr.getSuccess().equals("Y")) {
					list = GsonUtil.fromJson(cjr.getContent(),
							new TypeToken<List<WordInfo>>() {
							}.getType());
				}
			}
		} catch (Exception ex) {
			Log.v("Word" + TAG, ex.toString());
		}
		return list;
	}

	/**
	 * 获取数据入口
	 */
	public static String getDataEntry(String url) {
		String msg = null;
		try {
			String str = NetWorkHelper.getNetWorkText(url);
			if (str != null) {
				CommonJsonResult cjr = fromJson(str);
				if (cjr.getSuccess().equals("Y")) {
					// Returns the envelope message and ignores its content, so a successful reply
					// with a null message still returns null.
					msg = cjr.getMsg();
				}
			}
		} catch (Exception ex) {
			// Failures here are logged under the same "Word" prefix as getWordData.
			Log.v("Word" + TAG, ex.toString());
		}
		return msg;
	}

	/**
	 * 获取字音表数据
	 */
	public static List<WordsoundInfo> getWordsoundData(String url) {
		List<WordsoundInfo> list = null;
		try {
			String str = NetWorkHelper.getNetWorkText(url);
			if (str != null) {
				CommonJsonResult cjr = fromJson(str);

				if (cjr.getSuccess().equals("Y")) {
					list = GsonUtil.fromJson(cjr.getContent(),
							new TypeToken<List<WordsoundInfo>>() {
							}.getType());
				}
			}
		} catch (Exception ex) {
			Log.v("Wordsound" + TAG, ex.toString());
		}
		return list;
	}

	/**
	 * 获取成语表数据
	 */
	public static List<IdiomsInfo> getIdiomsData(String url) {
		List<IdiomsInfo> list = null;
		try {
			String str = NetWorkHelper.getNetWorkText(url);
			if (str != null) {
				CommonJsonResult cjr = fromJson(str);

				if (cjr.getSuccess().equals("Y")) {
					// Same envelope handling as the other list loaders, with IdiomsInfo as the
					// element type.
					list = GsonUtil.fromJson(cjr.getContent(),
							new TypeToken<List<IdiomsInfo>>() {
							}.getType());
				}
			}
		} catch (Exception ex) {
			Log.v("Idioms" + TAG, ex.toString());
		}
		return list;
	}

	/**
	 * 获取介音表数据
	 */
	public static List<VowelrelationInfo> getVowelrelationData(String url) {
		List<VowelrelationInfo> list = null;
		try {
			String str = NetWorkHelper.getNetWorkText(url);
			if (str != null) {
				CommonJsonResult cjr = fromJson(str);

				if (cjr.getSuccess().equals("Y")) {
					list = GsonUtil.fromJson(cjr.getContent(),
							new TypeToken<List<VowelrelationInfo>>() {
							}.getType());
				}
			}
		} catch (Exception ex) {
			Log.v("Vowelrelation" + TAG, ex.toString());
		}
		return list;
	}

	/**
	 * 获取资讯分类表数据
	 */
	public static List<ArticeltypeInfo> getArticeltypeData(String url) {
		List<ArticeltypeInfo> list = null;
		try {
			String str = NetWorkHelper.getNetWorkText(url);
			if (str != null) {
				CommonJsonResult cjr = fromJson(str);
				if (cjr.getSuccess().equals("Y")) {
					list = GsonUtil.fromJson(cjr.getContent(),
							new TypeToken<List<ArticeltypeInfo>>() {
							}.getType());
				}
			}
		} catch (Exception ex) {
			Log.v("Articeltype" + TAG, ex.toString());
		}
		return list;
	}

	/**
	 * 获取资讯表数据
	 */
	public static List<ArticelInfo> getArticelData(String url) {
		List<ArticelInfo> list = null;
		try {
			String str = NetWorkHelper.getNetWorkText(url);
			if (str != null) {
				CommonJsonResult cjr = fromJson(str);
				if (cjr.getSuccess().equals("Y")) {
					// Same flow again. A "Y" reply whose content is an empty array yields an empty
					// list rather than null.
					list = GsonUtil.fromJson(cjr.getContent(),
							new TypeToken<List<ArticelInfo>>() {
							}.getType());
				}
			}
		} catch (Exception ex) {
			Log.v("Articel" + TAG, ex.toString());
		}
		return list;
	}

	/**
	 * 获取广告位表数据
	 */
	public static List<AddvertiseInfo> getAddvertiseData(String url) {
		List<AddvertiseInfo> list = null;
		try {
			String str = NetWorkHelper.getNetWorkText(url);
			if (str != null) {
				CommonJsonResult cjr = fromJson(str);
				if (cjr.getSuccess().equals("Y")) {
					list = GsonUtil.fromJson(cjr.getContent(),
							new TypeToken<List<AddvertiseInfo>>() {
							}.getType());
				}
			}
		} catch (Exception ex) {
			Log.v("Addvertise" + TAG, ex.toString());
		}
		return list;
	}

	/**
	 * 获取版本表数据
	 */
	public static List<VersionInfo> getVersionData(String url) {
		List<VersionInfo> list = null;
		try {
			String str = NetWorkHelper.getNetWorkText(url);
			if (str != null) {
				CommonJsonResult cjr = fromJson(str);
				if (cjr.getSuccess().equals("Y")) {
					// Same flow for version rows. Callers must tell a null result (failure or
					// non-"Y") apart from an empty list.
					list = GsonUtil.fromJson(cjr.getContent(),
							new TypeToken<List<VersionInfo>>() {
							}.getType());
				}
			}
		} catch (Exception ex) {
			Log.v("Version" + TAG, ex.toString());
		}
		return list;
	}

	/**
	 * 传入String返回CommonJsonResult对象
	 */
	public static <T> T fromJson(String json) {
		// T is inferred from the caller's assignment, and every call site in this class assigns
		// the result to CommonJsonResult.
		T t = null;
		try {
			// The cast to T is unchecked and erased at runtime, so it cannot fail inside this
			// method. A mismatched T would only fail at the caller's assignment.
			t = (T) GsonUtil.fromJson(json, CommonJsonResult.class);
		} catch (Exception ex) {
			// Parse failures are logged and null is returned, so every caller must handle a null
			// envelope.
			Log.v("fromJson" + TAG, ex.toString());
		}
		return t;
	}
}
