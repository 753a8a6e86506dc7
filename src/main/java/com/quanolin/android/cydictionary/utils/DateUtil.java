/*
 * Static helpers that format, parse and shift Timestamp and Date values with SimpleDateFormat
 * patterns, using the default time zone and locale.
 */
package com.quanolin.android.cydictionary.utils;

import java.sql.Timestamp;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil
{
	public static String today()
	{
		return now("yyyy-MM-dd");
	}

	public static String now(String formatter)
	{
		SimpleDateFormat format = new SimpleDateFormat(formatter);
		return format.format(new Timestamp(System.currentTimeMillis()));
	}

	public static String getTime(java.util.Date d, String formatter)
	{
		SimpleDateFormat format = new SimpleDateFormat(formatter);
		return format.format(d);
	}

	public static String getTime(Timestamp t, String formatter)
	{
		SimpleDateFormat format = new SimpleDateFormat(formatter);
		return format.format(t);
	}

	/**
	 * Returns null when the text does not match the pattern; the exception is only printed.
	 */
	public static Timestamp getTimeByString(String str, String formatter)
	{
		Format f = new SimpleDateFormat(formatter);
		Timestamp timestamp = null;
		try
		{
			Date date = (Date) f.parseObject(str);
			timestamp = new Timestamp(date.getTime());
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return timestamp;
	}

	/**
	 * 增加或减少天数
	 * @param t
	 * @param num
	 * @return
	 */
	public static Timestamp addDate(Timestamp t, int num)
	{
		Calendar cc = Calendar.getInstance();
		cc.setTime(t);
		cc.add(Calendar.DATE, num);
		// Rebuilds the Timestamp by formatting to whole seconds and parsing it back, so any
		// milliseconds in the input are dropped.
		return Timestamp.valueOf(getTime(cc.getTime(),"yyyy-MM-dd HH:mm:ss"));
	}

	/**
	 * 计算两个日期间差距天数
	 * @param t1
	 * @param t2
	 * @return
	 */
	public static int daysBetween(Timestamp t1, Timestamp t2)
	{
		Calendar cal = Calendar.getInstance();

		// Both times are cut to midnight of their day before subtracting, so the result counts
		// calendar days as t1 minus t2: t1 at 23:00 and t2 at 01:00 the previous day give 1, not
		// 0.
		cal.setTime(getTimeByString(getTime(t1, "yyyy-MM-dd")+" 00:00:00","yyyy-MM-dd HH:mm:ss"));
		long time1 = cal.getTimeInMillis();
		cal.setTime(getTimeByString(getTime(t2, "yyyy-MM-dd")+" 00:00:00","yyyy-MM-dd HH:mm:ss"));
		long time2 = cal.getTimeInMillis();
		long between_days=(time1-time2)/(1000*3600*24);
		return (int)between_days;
	}

	/**判断两个日期的先后性
	 * @param t1
	 * @param t2
	 * @return
	 */
	public static boolean early(String t1, String t2)
	{
		// Both strings must use slashes and a time, as in this pattern.
		Timestamp tt1 = getTimeByString(t1, "yyyy/MM/dd HH:mm:ss");
		Timestamp tt2 = getTimeByString(t2, "yyyy/MM/dd HH:mm:ss");
		return tt1.before(tt2);
	}

	/** 得到某日是礼拜几
	 * @param t
	 * @return
	 */
	public static int getDayOfWeek(Timestamp t)
	{
		Calendar c = Calendar.getInstance();
		c.setTime(t);
		// Uses Calendar numbering, where Sunday is 1 and Saturday is 7.
		return c.get(Calendar.DAY_OF_WEEK);
	}

	/** 取得季节数
	 * @param str
	 * @return
	 */
	public static int getSeason(String str)
	{
		Timestamp t = getTimeByString(str, "yyyy-MM-dd HH:mm:ss");
		return getSeason(t);
	}
	/** 取得季节数
	 * @param t
	 * @return
	 */
	public static int getSeason(Timestamp t)
	{
		int m = t.getMonth() + 2;
		return m / 3;
	}
}
