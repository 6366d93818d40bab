/*
 * Formats, parses and compares java.util.Date values using shared SimpleDateFormat fields,
 * epoch-millisecond arithmetic and Calendar fields in the default time zone. The to* formatting
 * helpers return an empty string for a null date, while the parsing helpers either throw
 * ParseException or, in strToDateLong, return null. giveUpHours cuts a date to local midnight with
 * a format-then-parse round trip, and both the TOMORROW/YESTERDAY fields and getHours build on it.
 * timesOfTwo and minutesOfTwo build the same minute total from year, day-of-year, hour and minute
 * fields, and daysBetweenYears supplies the whole-year part.
 */
package com.garrora.universalthingssystem.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

	/**
	 * Shared formatter instances used by the to* helpers, giveUpHours, getday and getmoth; HH is
	 * the 24-hour clock and EEEE is the full weekday name in the default locale.
	 */
	public static SimpleDateFormat ss= new SimpleDateFormat("ss");
	public static SimpleDateFormat mm= new SimpleDateFormat("mm");
	public static SimpleDateFormat mmss= new SimpleDateFormat("mm:ss");
	public static SimpleDateFormat hh= new SimpleDateFormat("HH");

	public static SimpleDateFormat hhmm = new SimpleDateFormat("HH时mm分");
	public static SimpleDateFormat hhmm2 = new SimpleDateFormat("HH:mm");
	public static SimpleDateFormat hhmmss = new SimpleDateFormat("HH:mm:ss");

	public static SimpleDateFormat mmdd = new SimpleDateFormat("MM-dd");
	public static SimpleDateFormat MM = new SimpleDateFormat("MM");
	public static SimpleDateFormat dd = new SimpleDateFormat("dd");

	public static SimpleDateFormat mmdd2 = new SimpleDateFormat("MM月dd日");
	public static SimpleDateFormat mmddhhmm = new SimpleDateFormat("MM月dd日 HH:mm");
	public static SimpleDateFormat mmddhhmmss = new SimpleDateFormat("MM-dd HH:mm:ss");

	public static SimpleDateFormat yyyymm2 = new SimpleDateFormat("yyyy年MM月");
	public static SimpleDateFormat yyyymmdd = new SimpleDateFormat("yyyy-MM-dd");
	public static SimpleDateFormat yyyymmdd2 = new SimpleDateFormat("yyyy.MM.dd");
	public static SimpleDateFormat yyyymmddhhmmss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static SimpleDateFormat yyyymmddhhmm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	public static SimpleDateFormat yyyymmddhhmmss2 = new SimpleDateFormat("yyyyMMddHHmmss");

	public static SimpleDateFormat mmddhhmm2 = new SimpleDateFormat("MM-dd HH:mm");
	public static SimpleDateFormat eeee = new SimpleDateFormat("EEEE");

	/**
	 * n个小时的毫秒数
	 */
	public static final long HAFT_DAY_MILLISECOND = 1000 * 60 * 60 * 24 / 2;
	/**
	 * All four products fit in int before widening to long, since a full day is 86,400,000 ms.
	 */
	public static final long DAY_MILLISECOND = 1000 * 60 * 60 * 24;
	public static final long HOURS_MILLISECOND = 1000 * 60 * 60;
	public static final long MINUTES_MILLISECOND = 1000 * 60;

	/**
	 * Both fields are set once at class load to local midnight of the next and previous day; they
	 * are not refreshed later, and stay null if giveUpHours throws.
	 */
	public static Date TOMORROW;

	public static Date YESTERDAY;

	static {
		try {
			TOMORROW = DateUtil.giveUpHours(new Date(new Date().getTime()
					+ DateUtil.DAY_MILLISECOND));
			YESTERDAY = DateUtil.giveUpHours(new Date(new Date().getTime()
					- DateUtil.DAY_MILLISECOND));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Subtracts whole-day counts since the epoch rather than dividing the difference, so day
	 * boundaries fall at UTC midnight; for example, 19000.5 days minus 18999.9 days gives 19000 −
	 * 18999 = 1.
	 */
	public static long Subtraction(Date date1, Date date2) {
		return date1.getTime() / DAY_MILLISECOND - date2.getTime()
				/ DAY_MILLISECOND;
	}

	public static String toyyyyMMdd(Date date) {
		if (date == null)
			return "";
		return yyyymmdd.format(date);
	}

	public static String toyyyyMMdd2(Date date) {
		if (date == null)
			return "";
		return yyyymmdd2.format(date);
	}

	public static String toMMddHHmmss(Date date) {
		if (date == null)
			return "";
		return mmddhhmmss.format(date);
	}

	public static String toMM(Date date) {
		if (date == null)
			return "";
		return MM.format(date);
	}

	public static String toHHmmss(Date date) {
		if (date == null)
			return "";
		return hhmmss.format(date);
	}

	public static String todd(Date date) {
		if (date == null)
			return "";
		return dd.format(date);
	}

	public static String toMMddHHmm(Date date) {
		if (date == null)
			return "";
		return mmddhhmm2.format(date);
	}

	public static String toyyyyMMddHHmmss(Date date) {
		if (date == null)
			return "";
		return yyyymmddhhmmss.format(date);
	}

	public static String toyyyyMMddHHmm(Date date) {
		if (date == null)
			return "";
		return yyyymmddhhmm.format(date);
	}

	public static Date toyyyyMMddHHmmss(String date) throws ParseException {
		return yyyymmddhhmmss.parse(date);
	}

	public static String toMMdd(Date date) {
		if (date == null)
			return "";
		return mmdd.format(date);
	}

	public static String toMMdd2(Date date) {
		if (date == null)
			return "";
		return mmdd2.format(date);
	}

	public static String toHHmm(Date date) {
		if (date == null)
			return "";
		return hhmm.format(date);
	}

	public static String toHHmm2(Date date) {
		if (date == null)
			return "";
		return hhmm2.format(date);
	}

	/**
	 * Minutes since the epoch, truncated by integer division.
	 */
	public static long ToMinuteCount(Date date) {
		return date.getTime() / MINUTES_MILLISECOND;
	}

	/**
	 * Despite its name, returns whole hours since the epoch.
	 */
	public static long toDate(Date date) {
		return date.getTime() / HOURS_MILLISECOND;
	}

	/**
	 * 日期格式字符串转换成日期 格式为：yyyy-MM-dd HH:mm:ss
	 */
	public static Date strToDateLong(String strDate) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The ParsePosition overload returns null instead of throwing when the text does not
		// match, and it ignores any text after the parsed part.
		ParsePosition pos = new ParsePosition(0);
		Date strtodate = formatter.parse(strDate, pos);
		return strtodate;
	}

	/**
	 * 日期格式转成字符串
	 */
	public static String dateToStrLong(Date dateDate) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dateString = formatter.format(dateDate);
		return dateString;
	}

	/**
	 * 时间设置
	 */
	public static Date toDate(int hour, int min) {
		// Keeps today's date from the current Calendar and replaces only the time; a lenient
		// Calendar rolls an hour of 25 over into the next day.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, min);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	/**
	 * 日期去掉小时,只保留日期
	 *
	 * @param date
	 *            要处理的日期
	 * @return 只保留日期部分的日期
	 * @throws ParseException
	 */
	public static Date giveUpHours(Date date) throws ParseException {
		// Formatting to yyyy-MM-dd drops the time, and parsing the result back yields midnight of
		// that day in the default time zone.
		return yyyymmdd.parse(yyyymmdd.format(date));
	}

	/**
	 * 得到天的个数
	 *
	 * @param date
	 * @return
	 */
	public static long getDayCount(Date date) {
		return date.getTime() / DAY_MILLISECOND;
	}

	public static long getHours(Date date) {
		try {
			// Milliseconds elapsed since local midnight; for 14:30 this is 52,200,000. A parse
			// failure falls through to 0.
			return date.getTime()- giveUpHours(date).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 距本月第一天的毫秒数
	 *
	 * @return
	 */
	public static long getMouthFirstDay() {
		// Counts only whole days before today, with no time of day; on the 5th it returns 4 ×
		// 86,400,000 = 345,600,000.
		Calendar cal = Calendar.getInstance();
		int a = cal.get(Calendar.DAY_OF_MONTH) - 1;
		return a * DAY_MILLISECOND;
	}

	/**
	 * 加一天
	 *
	 * @param date
	 * @return
	 */
	public static Date plusOneDay(Date date) {
		return new Date(date.getTime() + DAY_MILLISECOND);
	}

	/**
	 * 减一天
	 *
	 * @param date
	 * @return
	 */
	public static Date minusOneDay(Date date) {
		return new Date(date.getTime() - DAY_MILLISECOND);
	}

	/**
	 * 计算时间差
	 *
	 * @param start
	 * @param end
	 * @return
	 */
	public static String getFlightDate(String start, String end) {
		float re = 0.0f;
		String result = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date0 = sdf.parse(start);
			// Hours as a float; if either string fails to parse, the catch leaves re at 0, and the
			// result becomes "0".
			re = (sdf.parse(end).getTime() - date0.getTime()) / (float) (1000 * 60 * 60);

		} catch (Exception e) {
		}
		String resultData = String.valueOf(re);
		// Cuts the value to one decimal place without rounding and then drops a trailing ".0":
		// 1.26 gives "1.2" and 2.0 gives "2".
		resultData = resultData.substring(0, resultData.indexOf('.') + 2);
		String end1 = resultData.substring(resultData.length() - 2);
		if (end1.equals(".0")) {
			result = resultData.substring(0, resultData.length() - 2);
		} else {
			result = resultData;
		}
		return result;
	}

	/**
	 * 计算时间
	 *
	 * @param start
	 * @param end
	 * @return
	 */
	public static String getFlightDate(Date start, Date end) {
		float re = 0.0f;
		String result = "";
		try {
			// Same truncation as the String version; a null argument is caught, so re stays 0 and
			// the result is "0".
			re = (end.getTime() - start.getTime()) / (float) (1000 * 60 * 60);

		} catch (Exception e) {
		}
		// String.valueOf of a float always has a '.' followed by at least one digit, so the
		// substrings below do not throw.
		String resultData = String.valueOf(re);
		resultData = resultData.substring(0, resultData.indexOf('.') + 2);
		String end1 = resultData.substring(resultData.length() - 2);
		if (end1.equals(".0")) {
			result = resultData.substring(0, resultData.length() - 2);
		} else {
			result = resultData;
		}
		return result;
	}

	/**
	 * Adds one minute per loop pass, so the time is linear in point; a point of zero or less
	 * returns the same Date instance.
	 */
	public static Date plusMinute(Date date, int point) {
		Date aDate = date;
		for (int i = 0; i < point; i++) {
			aDate = new Date(aDate.getTime() + 60 * 1000);
		}
		return aDate;
	}
	// 取当前时间并添加一秒
	public static Date getCurrentTime(int hour) {
		// Returns the current time one second ahead; the result does not depend on the hour
		// argument.
		Calendar cla = Calendar.getInstance();
		cla.add(Calendar.SECOND, 1);
		return cla.getTime();
	}

	/**
	 * Compares only day-of-year positions, so the years of the two dates are not compared; March 1
	 * (day 60) to March 3 (day 62) in a common year gives 2.
	 */
	public static int daysOfTwo(Date date1, Date date2) {
		Calendar aCalendar = Calendar.getInstance();
		aCalendar.setTime(date1);
		int day1 = aCalendar.get(Calendar.DAY_OF_YEAR);
		aCalendar.setTime(date2);
		int day2 = aCalendar.get(Calendar.DAY_OF_YEAR);
		return day2 - day1;
	}

	/*
	 * 计算两个时间相差天数、小时数、分钟数
	 */
	public static String timesOfTwo(Date date1,Date date2){
		String timeString = "";
		Calendar aCalendar = Calendar.getInstance();
		aCalendar.setTime(date1);
		int years1 = aCalendar.get(Calendar.YEAR);
		int day1 = aCalendar.get(Calendar.DAY_OF_YEAR);
		int hour1 = aCalendar.get(Calendar.HOUR_OF_DAY);
		int minute1 = aCalendar.get(Calendar.MINUTE);
		aCalendar.setTime(date2);
		int day2 = aCalendar.get(Calendar.DAY_OF_YEAR);
		int years2 = aCalendar.get(Calendar.YEAR);
		int hour2= aCalendar.get(Calendar.HOUR_OF_DAY);
		int minute2 = aCalendar.get(Calendar.MINUTE);
		// Year differences count the actual days of each year. For 1 day 2 h 5 min, danum is 1445, which
		// formats as "1天2小时5分钟".
		int danum = (daysBetweenYears(years1, years2) * 24 * 60) + ((day2 - day1) * 24 * 60) + ((hour2 - hour1) * 60) + (minute2 - minute1);
		// Seconds are ignored. Days are emitted only at 1440 minutes or more and hours only at 60
		// or more, and minutes are always appended when the total is non-negative. A negative
		// total (date2 before date1) yields an empty string.
		if (danum / 60 >= 24) {
			timeString += danum / 24 / 60 + "天";
			danum = danum % 1440;
		}
		if (danum >= 60) {
			timeString += danum / 60 + "小时";
			danum = danum % 60;
		}
		if (danum >= 0) {
			timeString += danum + "分钟";
		}
		return timeString;
	}

	/*
	 * 计算两个时间相差的分钟数（天数、小时数折算成分钟）
	 */
	public static int minutesOfTwo(Date date1,Date date2){
		// Takes the same minute total as timesOfTwo and rebuilds it from its day, hour and minute
		// parts.
		int minutesTime = 0;
		Calendar aCalendar = Calendar.getInstance();
		aCalendar.setTime(date1);
		int years1 = aCalendar.get(Calendar.YEAR);
		int day1 = aCalendar.get(Calendar.DAY_OF_YEAR);
		int hour1 = aCalendar.get(Calendar.HOUR_OF_DAY);
		int minute1 = aCalendar.get(Calendar.MINUTE);
		aCalendar.setTime(date2);
		int day2 = aCalendar.get(Calendar.DAY_OF_YEAR);
		int years2 = aCalendar.get(Calendar.YEAR);
		int hour2= aCalendar.get(Calendar.HOUR_OF_DAY);
		int minute2 = aCalendar.get(Calendar.MINUTE);
		int danum = (daysBetweenYears(years1, years2) * 24 * 60) + ((day2 - day1) * 24 * 60) + ((hour2 - hour1) * 60) + (minute2 - minute1);
		// For 1445 minutes: 1 × 1440 is added, 5 is left, and the hour branch is skipped, giving
		// 1445 again. A negative total passes every branch and returns 0.
		if (danum / 60 >= 24) {
			minutesTime += danum / 24 / 60 * 1440;
			danum = danum % 1440;
		}
		if (danum >= 60) {
			minutesTime += danum / 60 * 60;
			danum = danum % 60;
		}
		if (danum > 0) {
			minutesTime +=  danum ;
		}
		return minutesTime;
	}

	/**
	 * Returns the signed number of days in the whole years from the earlier year up to, but not
	 * including, the later one.
	 */
	private static int daysBetweenYears(int years1, int years2) {
		Calendar cal = Calendar.getInstance();
		int days = 0;
		// Uses each year's actual length; a span of one leap year and one common year gives 366 +
		// 365 = 731.
		for (int y = Math.min(years1, years2); y < Math.max(years1, years2); y++) {
			cal.clear();
			cal.set(y, Calendar.JANUARY, 1);
			days += cal.getActualMaximum(Calendar.DAY_OF_YEAR);
		}
		// Negative when date2 falls in an earlier year, so the total in the callers still measures
		// date2 − date1.
		return years2 >= years1 ? days : -days;
	}

	//比较时间
	public static boolean compareTwoDays(Date date1, Date date2) {
		Boolean day = false;
		// Compares full millisecond timestamps, not calendar days; equal instants count as true.
		if (date1.getTime() >= date2.getTime()) {
			day = true;
		} else {
			day= false;
		}
		return day;
	}



	/**
	 * Reports only the largest non-zero unit of the time left until date; past dates give negative
	 * numbers.
	 */
	public static String rTime(Date date) {
		long dateTime = date.getTime();
		Date now = new Date();
		long timeLong = dateTime - now.getTime();
		// Integer division truncates toward zero, so 26 hours ahead gives d = 1 and returns "1天",
		// while 90 minutes gives d = 0, h = 1 and returns "1小时".
		long d = timeLong / (1000 * 60 * 60 * 24);
		long h = (timeLong - d * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
		long m = (timeLong - d * (1000 * 60 * 60 * 24) - h * (1000 * 60 * 60)) / (1000 * 60);
		if (d != 0) {
			return d + "天";
		}
		if (h != 0) {
			return h + "小时";
		}
		return m + "分钟";
	}

	/**
	 * Day of month as 1–31, read by formatting with dd and parsing the digits.
	 */
	public static Integer getday(Date date) {
		return Integer.parseInt(dd.format(date));
	}

	/**
	 * Month as 1–12, since the MM pattern is one-based unlike Calendar.MONTH.
	 */
	public static Integer getmoth(Date date) {
		return Integer.parseInt(MM.format(date));
	}

	/**
	 * Both dates are read in the default time zone; a matching year and day-of-year means the same
	 * local calendar day regardless of time.
	 */
	public static boolean isSameDay(Date date1, Date date2) {
		Calendar calendar1 = Calendar.getInstance();
		calendar1.setTime(date1);

		int y1 = calendar1.get(Calendar.YEAR);
		int d1 = calendar1.get(Calendar.DAY_OF_YEAR);

		Calendar calendar2 = Calendar.getInstance();
		calendar2.setTime(date2);
		int y2 = calendar2.get(Calendar.YEAR);
		int d2 = calendar2.get(Calendar.DAY_OF_YEAR);

		return y1 == y2 && d1 == d2;
	}

}
