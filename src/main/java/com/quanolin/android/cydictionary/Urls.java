/*
 * Holds the request addresses for union, calligraphy, idiom and advertisement lists.
 */
package com.quanolin.android.cydictionary;

public class Urls {
	public static final String MAIN_URL = "http://www.app-backend.example/ashx/";
	public static final String UNION_TYPE_URL = "http://www.app-backend.example/ashx/getuniontypes.ashx";
	public static final String UNION_AREA_URL = "http://www.app-backend.example/ashx/getunionareas.ashx";
	public static final String UNION_CALLIGRAPHY = "http://www.app-backend.example/ashx/getcalligraphy.ashx";
	public static final String UNION_URL = "http://www.app-backend.example/ashx/getunions.ashx";
	public static final String UNION_INFO_URL = "http://www.app-backend.example/ashx/union.aspx";
	public static final String WORD_IDIOM_TYPES = "http://www.app-backend.example/ashx/getidioms.ashx";
	public static final String WORD_IDIOM_COUNT = "http://www.app-backend.example/ashx/getidiomcount.ashx";
	public static final String WORD_IDIOM_INFO = "http://www.app-backend.example/ashx/getidiominfo.ashx";
	/**
	 * Only this entry is built from MAIN_URL. The others repeat the same base as literals, so
	 * changing MAIN_URL moves only this one.
	 */
	public static final String ADV_LIST=MAIN_URL+"getadvs.ashx";
}
