/*
 * Holds app-wide constants and shared mutable state. It defines the local storage folders, the
 * backend request addresses with their query suffixes, and static fields for login and location
 * that other classes read and write.
 */
package com.quanolin.android.cydictionary;

import android.os.Environment;

public class GlobalParams {
	
	public final static String DATA_MSG = "data";
	
	public final static String DATA_ZK = "zk";
	
	/**
	 * Evaluated once when the class loads, as a hidden folder directly under external storage.
	 */
	public final static String DIR = Environment.getExternalStorageDirectory()
			+ "/.cyzd";

	/**
	 * Both subfolders end with a separator, so callers can append a file name directly.
	 */
	public final static String DIR_SOUND = DIR + "/sound/";
	public final static String DIR_IMG = DIR + "/images/";

	/**
	 * These statics are mutable and shared by the whole process. Null, false, empty and zero stand
	 * for "no login" and "no location yet".
	 */
	public static String TOKEN = null;
	public static boolean IS_LOGIN = false;
	public static String LOGIN_SUSER_NAME = "";
	public static double LOCATION_LONGITUDE = 0,LOCATION_LATITUDE = 0;
	public static String LOCATION_COUNTRY = null,LOCATION_PROVINCE = null,LOCATION_CITY = null,LOCATION_ADDRESS = null;
	
	public final static String MAIN_HOST_URL = "http://www.app-backend.example/";
	/**
	 * Unlike MAIN_HOST_URL, this has no trailing slash. AdvDetailActivity passes it as the host
	 * for image downloads, with the image source appended.
	 */
	public final static String MAIN_HOST_URL2 = "http://www.app-backend.example";
	public final static String MAIN_URL = "http://www.app-backend.example/mashx/";
	public final static String LOGIN_URL = "logininfo.ashx";
	public final static String VERSION_URL = "http://www.app-backend.example/mashx/versioninfo.ashx";
	public final static String UPDATE_URL = "http://www.app-backend.example/mashx/appver.ashx?app=android";
	public final static String VERSION_ZK_URL = "http://www.app-backend.example/mashx/appver.ashx?app=zk";
	public final static String ADDVERTISE_URL = "http://www.app-backend.example/mashx/addvertise.ashx";
	/**
	 * Each *_SVER suffix begins with "?" and is meant to be appended to the URL constant just
	 * above it.
	 */
	public final static String ADDVERTISE_SVER = "?pkid=-1";
	public final static String ARTICELTYPE_URL = "http://www.app-backend.example/mashx/articeltypeinfo.ashx";
	public final static String ARTICELTYPE_SVER = "?sver=-1";
	public final static String ARTICEL_URL = "http://www.app-backend.example/mashx/articelinfo.ashx";
	public final static String ARTICEL_SVER = "?sver=-1";
	public final static String RADICAL_URL = "http://www.app-backend.example/mashx/radicalinfo.ashx";
	public final static String RADICAL_SVER = "?sver=-1";
	public final static String VOWELRELATION_URL = "http://www.app-backend.example/mashx/vowelrelationinfo.ashx";
	public final static String VOWELRELATION_SVER = "?sver=-1";
	public final static String SOUND_URL = "http://www.app-backend.example/mashx/soundinfo.ashx";
	public final static String SOUND_SVER = "?sver=-1";
	public final static String WORD_NAME = "t_wd_word";
	/**
	 * Built from MAIN_HOST_URL and the table name, ending in "pagecount=" so the caller appends
	 * the count. The same pattern repeats for the idioms and word-sound tables.
	 */
	public final static String WORD_TABLEPAGE_COUNT = MAIN_HOST_URL
			+ "mashx/tablepage.ashx?tablename="+WORD_NAME+"&pagecount=";
	public final static String WORD_URL = "http://www.app-backend.example/mashx/wordinfo.ashx";
	/**
	 * Ends with an empty "rad=" parameter, so the caller must append its value.
	 */
	public final static String WORD_SVER = "?sver=-1&rad=";
	public final static String IDIOMS_NAME = "t_wd_idioms";
	public final static String IDIOMS_TABLEPAGE_COUNT = MAIN_HOST_URL
			+ "mashx/tablepage.ashx?tablename="+IDIOMS_NAME+"&pagecount=";
	public final static String IDIOMS_URL = "http://www.app-backend.example/mashx/idiomsinfo.ashx";
	public final static String IDIOMS_SVER = "?sver=-1";
	public final static String WORDSOUND_NAME = "t_wd_wordsound";
	public final static String WORDSOUND_TABLEPAGE_COUNT = MAIN_HOST_URL
			+ "mashx/tablepage.ashx?tablename="+WORDSOUND_NAME+"&pagecount=";
	public final static String WORDSOUND_URL = "http://www.app-backend.example/mashx/wordsoundinfo.ashx";
	public final static String WORDSOUND_SVER = "?sver=-1";

	/**
	 * These are generic pieces, joined in order: URL, NAME plus a table name, PAGECOUNT plus a
	 * number, then PAGE plus a page number.
	 */
	public final static String TABLEPAGE_URL = "http://www.app-backend.example/mashx/tablepage.ashx";
	public final static String TABLEPAGE_NAME = "?tablename=";
	public final static String TABLEPAGE_PAGECOUNT = "&pagecount=";
	public final static String TABLEPAGE_PAGE = "&page=";
	
	/**
	 * Built from MAIN_URL, so it follows any change to that base. The literal URLs above do not.
	 */
	public final static String PHONE_LOGIN_MSG = MAIN_URL + "phonelogin.ashx";
}
