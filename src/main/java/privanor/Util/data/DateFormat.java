/*
 * Converts between epoch-millisecond times, Date objects and date strings in fixed
 * SimpleDateFormat patterns, and derives relative-time labels, day intervals and consecutive-day
 * streaks. Most formatters put a new pattern into the shared static simpleDateFormat, and the
 * long-taking ones also set the shared static date, before formatting. Parsing fails in two
 * different ways: string2Long returns 0, while the string2date family returns null.
 * getLianxuDayNum first sorts its list in place through dateSort, whose comparator relies on
 * string2Long.
 */
package privanor.Util.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import privanor.Bean.Speech;
import privanor.Util.view.LogUtil;

public class DateFormat {
	/**
	 * Each long-taking formatter overwrites this just before use, so its value only means
	 * something inside that call.
	 */
	static Date date;
	/**
	 * Each call replaces this with a new pattern, so no method can rely on the pattern a previous
	 * call left behind.
	 */
	static SimpleDateFormat simpleDateFormat;

	// 解析失败时返回 0
	public static Long string2Long(String date) {
		// Any exception leaves this at 0, so isInTimeInterval, isEarlyerThanToday and the
		// descending sort treat an unparseable string as the earliest possible time.
		Long time = 0l;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// parse reads from the start and ignores trailing text, so "2020-01-05 12:30" yields
			// local midnight of 2020-01-05. Default leniency rolls "2020-13-01" into the next year
			// instead of failing.
			Date d = sdf.parse(date);
			time = d.getTime();
		} catch (Exception e) {
		}
		return time;
	}

	/**
	 * 
	 * @param time
	 *            时间
	 * @return yyyy
	 */
	public static String currentYear(long time) {
		// Like every formatter below, this renders in the default locale and the default time
		// zone, so the same millis can give different strings on machines in different zones.
		simpleDateFormat = new SimpleDateFormat("yyyy");
		date = new Date(time);
		return simpleDateFormat.format(date);
	}

	/**
	 * 
	 * @param time
	 *            时间
	 * @return yyyy年
	 */
	public static String currentYearUnit(long time) {
		simpleDateFormat = new SimpleDateFormat("yyyy年");
		date = new Date(time);
		return simpleDateFormat.format(date);
	}

	/**
	 * 
	 * @param time
	 *            时间
	 * @return MM
	 */
	public static String currentMonth(long time) {
		simpleDateFormat = new SimpleDateFormat("MM");
		date = new Date(time);
		return simpleDateFormat.format(date);
	}

	/**
	 * 
	 * @param time
	 *            时间
	 * @return dd
	 */
	public static String currentDay(long time) {
		simpleDateFormat = new SimpleDateFormat("dd");
		date = new Date(time);
		return simpleDateFormat.format(date);
	}

	/**
	 * 
	 * @param time
	 *            时间
	 * @return MM月dd日
	 */

	public static String monthDay(long time) {
		simpleDateFormat = new SimpleDateFormat("MM月dd日");
		date = new Date(time);
		return simpleDateFormat.format(date);
	}

	/**
	 * 
	 * @param time
	 *            时间
	 * @return MM-dd
	 */
	public static String monthDay_(long time) {
		simpleDateFormat = new SimpleDateFormat("MM-dd");
		date = new Date(time);
		return simpleDateFormat.format(date);
	}

	/**
	 * 
	 * @param time
	 *            时间
	 * @return MM月
	 */
	public static String month(long time) {
		simpleDateFormat = new SimpleDateFormat("MM月");
		date = new Date(time);
		return simpleDateFormat.format(date);
	}

	/**
	 * 
	 * @param time
	 *            时间
	 * @return HH时mm分
	 */
	public static String hourMinute(long time) {
		simpleDateFormat = new SimpleDateFormat("HH时mm分");
		date = new Date(time);
		return simpleDateFormat.format(date);
	}

	/**
	 * 
	 * @param time
	 *            时间
	 * @return HH:mm
	 */
	public static String hourMinute_(long time) {
		simpleDateFormat = new SimpleDateFormat("HH:mm");
		date = new Date(time);
		return simpleDateFormat.format(date);
	}

	/**
	 * 
	 * @param time
	 *            时间
	 * @return HH时mm分ss秒
	 */
	public static String hourMinuteSecond(long time) {
		simpleDateFormat = new SimpleDateFormat("HH时mm分ss秒");
		date = new Date(time);
		return simpleDateFormat.format(date);
	}

	/**
	 * 
	 * @param time
	 *            时间
	 * @return yyyy-MM-dd HH:mm
	 */
	public static String year2Min(long time) {
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		date = new Date(time);
		return simpleDateFormat.format(date);
	}

	/**
	 * 
	 * @param time
	 *            时间
	 * @return yyyy-MM-dd
	 */
	public static String yearMonthDay(long time) {
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		date = new Date(time);
		return simpleDateFormat.format(date);
	}

	/**
	 * 
	 * @param time
	 *            时间
	 * @return yyyy/MM/dd
	 */
	public static String yearMonthDaySlash(long time) {
		simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
		date = new Date(time);
		return simpleDateFormat.format(date);
	}

	/**
	 * 
	 * @param time
	 *            时间
	 * @return yyyy-MM
	 */
	public static String yearMonth(long time) {
		simpleDateFormat = new SimpleDateFormat("yyyy-MM");
		date = new Date(time);
		return simpleDateFormat.format(date);
	}

	/**
	 * 
	 * @param time
	 *            时间
	 * @return MM月dd日 E HH:mm
	 */
	public static String monDayEhourmin(long time) {
		// E writes the day-of-week name in the default locale, so that word changes with the
		// locale.
		simpleDateFormat = new SimpleDateFormat("MM月dd日 E HH:mm");
		date = new Date(time);
		return simpleDateFormat.format(date);
	}

	public static String yearMonDayE(long time) {
		simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 E");
		date = new Date(time);
		return simpleDateFormat.format(date);
	}

	public static String monDayE(long time) {
		simpleDateFormat = new SimpleDateFormat("MM月dd日 E");
		date = new Date(time);
		return simpleDateFormat.format(date);
	}

	/**
	 * 
	 * @param time
	 *            时间
	 * @return MM月dd日 HH:mm
	 */
	public static String monDayHourmin(long time) {
		simpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
		date = new Date(time);
		return simpleDateFormat.format(date);
	}

	/**
	 * 
	 * @param time
	 *            时间
	 * @return mm'ss''SS
	 */
	public static String minSecMilsec(long time) {
		// A doubled quote is an escaped literal quote. '' gives one quote and '''' gives two, so
		// 125340 ms formats as 02'05''340 in a whole-hour-offset zone. SS pads milliseconds to two
		// digits but does not cut them.
		simpleDateFormat = new SimpleDateFormat("mm''ss''''SS");
		date = new Date(time);
		return simpleDateFormat.format(date);
	}

	/**
	 * 
	 * @param time
	 *            时间
	 * @return date
	 */

	public static Date string2date(String time) {
		// On a parse failure this prints the stack trace and returns null, where string2Long would
		// return 0.
		Date date = null;
		try {
			simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			date = simpleDateFormat.parse(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 
	 * @param time
	 *            时间
	 * @return date
	 */

	public static Date string2date_yearMonthDayHour(String time) {
		Date date = null;
		try {
			// The input must carry an hour after the date; "2020-01-05" alone fails and yields
			// null.
			simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH");
			date = simpleDateFormat.parse(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 
	 * @param time
	 *            时间 yyyy-MM-dd HH:mm
	 * @return date
	 */
	public static Date string2date_year2Min(String time) {
		Date date = null;
		try {
			simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			date = simpleDateFormat.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	public static Date long2Date_yearMonDay(long time) {
		Date date = null;
		try {
			// Formatting to yyyy-MM-dd and parsing back drops the time of day. For example,
			// 2020-01-05 15:30 becomes 2020-01-05 00:00 local time.
			String res = yearMonthDay(time);
			simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			date = simpleDateFormat.parse(res);
		} catch (Exception e) {
		}
		return date;
	}

	public static String year2MinByDate(Date date) {
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return simpleDateFormat.format(date);
	}

	/**
	 * isToday and compareYearMonthDay also use this string as their day key.
	 */
	public static String yearMonthDayByDate(Date date) {
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return simpleDateFormat.format(date);
	}

	// 给定日期是否是 今天。
	public static boolean isToday(Date date) {
		boolean res = false;
		try {
			String comDate = null;
			// The check compares yyyy-MM-dd strings rather than millis, so any moment on the
			// current local calendar day counts as today. Any exception while formatting yields
			// false.
			simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			comDate = simpleDateFormat.format(date);
			if (yearMonthDayByDate(new Date()).equals(comDate)) {
				res = true;
			}
		} catch (Exception e) {
		}
		return res;
	}

	/**
	 * ================================================================ 方法介绍：从
	 * 当前时间 开始倒退 的 时间间隔；
	 * ================================================================
	 * 
	 * @return the time from now
	 */
	public static String getTimeFromNow(long time) {
		// mss is the elapsed milliseconds, and each unit is taken modulo the next larger one. For
		// example, 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
		long mss = System.currentTimeMillis() - time;
		long days = mss / (1000 * 60 * 60 * 24);
		long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
		long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
		long seconds = (mss % (1000 * 60)) / 1000;
		String text = "";
		// Only the largest nonzero unit is shown: 90061000 ms reads 1天前 and 3700000 ms reads 1小时前.
		// A future time makes mss negative, and since division truncates toward zero, -5000 gives
		// -5秒前.
		if (days != 0) {
			text = days + "天前";
		} else if (days == 0 && hours != 0) {
			text = hours + "小时前";
		} else if (hours == 0 && minutes != 0) {
			text = minutes + "分钟前";
		} else if (minutes == 0) {
			text = seconds + "秒前";
		} else {
			text = "1分钟前";
		}
		return text;
	}

	/**
	 * DAY_DESC picks descending order in dateSort and DAY picks day units in isInTimeInterval.
	 * Both equal 1, so only the method that receives them tells them apart.
	 */
	public static final int DAY_DESC = 1;
	public static final int DAY = 1;

	/**
	 * 
	 * @param time
	 *            from now
	 * @param num
	 * @param type
	 * @return
	 */
	public static boolean isInTimeInterval(long time, int num, int type) {
		boolean res = false;
		long mss = System.currentTimeMillis() - time;
		// Counts whole elapsed days, truncated. A time 47 hours ago gives 1, which passes for num
		// 2. A future time gives 0 or less, which passes for any positive num.
		long days = mss / (1000 * 60 * 60 * 24);
		// Any type other than DAY skips the switch and returns false.
		switch (type) {
		case DAY:
			if (days < num) {
				res = true;
			}
			break;
		}
		return res;
	}

	/**
	 * from start to end in this interval;
	 * 
	 * @param date1
	 * @param date2
	 * @param select
	 * @return
	 */
	public static boolean isInTimeInterval(String date1, String date2,
			String select) {
		Long time1 = string2Long(date1);
		Long time2 = string2Long(date2);
		Long time3 = string2Long(select);
		// Both bounds are inclusive and compared at day precision. An unparseable argument is
		// compared as 0.
		return time3 >= time1 && time3 <= time2;
	}

	public static boolean isEarlyerThanToday(String select) {
		Long time3 = string2Long(select);
		// 从这和 现在比较需要从时间轴上规整一下；
		Long time2 = string2Long(yearMonthDay(new Date().getTime()));
		return time3 <= time2;
	}

	/**
	 * 只保精确到 yyyy-MM-dd
	 * 
	 * @param date1
	 * @param date2
	 * @return date1 - date2
	 */
	public static long compareYearMonthDay(Date date1, Date date2) {
		// Both dates are cut to local midnight through a string round trip, so the difference is a
		// whole number of days in millis, apart from daylight-saving shifts. For example,
		// 2020-01-06 08:00 minus 2020-01-05 23:00 gives 86400000.
		String date1Str = yearMonthDayByDate(date1);

		String date2Str = yearMonthDayByDate(date2);

		long time1 = string2Long(date1Str);
		long time2 = string2Long(date2Str);
		return time1 - time2;
	}

	public static String secToMinSec(int millis) {
		// Works in whole seconds with integer division. 125900 gives 2分5秒, and 59999 gives 59秒
		// because the minute part is 0.
		int time = millis / 1000;
		int min = time / 60;
		int second = time % 60;
		return min == 0 ? second + "秒" : min + "分" + second + "秒";
	}

	public static int differentDaysByMillisecond(Date date1, Date date2)

	{

		// Counts elapsed 24-hour blocks truncated toward zero, not calendar days. 23:00 to 01:00
		// the next day gives 0, and swapping the arguments makes the count negative.
		return (int) ((date2.getTime() - date1.getTime()) / (1000 * 60 * 60 * 24));

	}

	//获得明天的日期 yyyy-MM-dd 格式
	public static String yearMonDay_Tomorrow() {
		// Shifts the current time by a fixed 86400000 ms, which fits in an int without overflow,
		// and formats it in the default zone.
		return yearMonthDay(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
	}
	//获得昨天的日期 yyyy-MM-dd 格式。
	public static String yearMonDay_Yesterday() {
		return yearMonthDay(System.currentTimeMillis() - 24 * 60 * 60 * 1000);
	}

	// 日期排序
	public static void dateSort(int sortType, ArrayList<String> dayTimeList) {
		// A null list is ignored, and only DAY_DESC sorts; any other sortType leaves the list as
		// it was.
		if (dayTimeList != null) {
			switch (sortType) {
			/**************************** 降序 ****************************/
			case DAY_DESC:
				// Sorts in place, so the caller's own list is reordered.
				Collections.sort(dayTimeList, new Comparator<String>() {
					// 按 long 时间从大到小;
					@Override
					public int compare(String lhs, String rhs) {
						int i = 0;
						try {
							Long time2 = string2Long(rhs);
							Long time1 = string2Long(lhs);
							// Comparing rhs to lhs gives newest first, so [2020-01-03, 2020-01-05,
							// 2020-01-04] becomes [2020-01-05, 2020-01-04, 2020-01-03].
							// Unparseable strings become 0 and end up last.
							i = time2.compareTo(time1);
						} catch (Exception e) {
							LogUtil.log(Speech.methodCatchException("dateSort"));
						}
						return i;
					}
				});
				break;

			}
		}
	}

	/**
	 * 
	 * ================================================================
	 * 
	 * @param dates
	 *            <br>
	 *            方法介绍：yyyy-MM-dd 格式的日期列表，先降序排列，
	 *            再统计从今天（或昨天）往前连续的天数。</br>
	 *            ================================================================
	 *            </p>
	 * @return the lianxu day num;
	 */

	public static int getLianxuDayNum(ArrayList<String> dates) {
		int i = 0;
		try {
			if (dates != null && dates.size() != 0) {
				dateSort(DAY_DESC, dates);
				// Today counts once if it is the newest entry. An entry dated after today sorts
				// ahead of it and stops this match.
				if (dates.get(0)
						.equals(yearMonthDay(System.currentTimeMillis()))) {
					i++;
				}
				// The search starts at yesterday whether or not today matched, so a run that ends
				// yesterday still counts.
				Calendar c = Calendar.getInstance();
				c.add(Calendar.DATE, -1);
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				String date = format.format(c.getTime());// 新的时间
				// A single pass over the descending list, where each match moves the target back
				// one day. With today 2020-01-05 and [01-05, 01-04, 01-03, 01-01], the count is 3,
				// because 01-02 is missing. A repeated date counts once, and entries must be exact
				// zero-padded yyyy-MM-dd strings.
				for (int j = 0; j < dates.size(); j++) {
					if (dates.get(j).equals(date)) {
						i++;
						c.add(Calendar.DATE, -1);
						date = format.format(c.getTime());// 新的时间
					}
				}
			} else {
				i = 0;
			}
		} catch (Exception e) {
			// Any exception sets the count to 0 instead of returning a partial count.
			LogUtil.log(Speech.methodCatchException("getLianxuDayNum"));
			i = 0;
		}
		return i;
	}
}
