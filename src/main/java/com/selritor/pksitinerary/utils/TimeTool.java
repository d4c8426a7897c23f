/*
 * Static helpers that read the device clock and reformat date-time strings between "yyyy-MM-dd
 * HH:mm", "yyyyMMdd" and "yyyyMMddHHmm" shapes. They also map a gap between two times to a
 * reminder index (getPoupDToTipIndex) and turn that index back into a reminder timestamp
 * (getPoupTime). Most methods build a fresh Calendar in the default time zone, and two-digit
 * fields are padded by MonDayTo2Number.
 */
package com.selritor.pksitinerary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeTool {

	private TimeTool() {
	}

	public static String getTodayTimeMillis() {
		Calendar mCalendar = Calendar.getInstance();
		mCalendar.setTime(mCalendar.getTime());
		// Returns the current epoch milliseconds as a decimal string.
		return "" + mCalendar.getTimeInMillis();
	}

	public static String getTodayTimeMillis(String day) {
		String mTime = "";
		try {
			Calendar mCalendar = Calendar.getInstance();

			// Parses with the default locale and time zone. Any parse failure is printed and the
			// method returns "".
			mCalendar
					.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(day));

			mTime = "" + mCalendar.getTimeInMillis();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return mTime;
	}

	/**
	 * 日期或時間小於10的補0
	 *
	 * @return 1—>01
	 */
	private static String MonDayTo2Number(int d) {
		String mDD;
		// Pads 0 to 9 with a leading zero, so 7 becomes "07"; larger values are returned as they
		// are.
		if (d < 10)
			mDD = "0" + d;
		else
			mDD = String.valueOf(d);
		return mDD;
	}

	/**
	 * type 0: date part "yyyy-MM-dd", type 1: time part "HH:mm",
	 * otherwise "yyyy-MM-dd HH:mm" with the "T" separator replaced
	 */

	public static String dataBaseToDateDashStr(String t, int type) {
		// Expects "yyyy-MM-ddTHH:mm..." input. Type 1 takes characters 11 to 15, so "...T09:30:00"
		// gives "09:30". Input shorter than 16 characters throws.
		if (type == 0) {
			return t.substring(0, 10);
		}
		if (type == 1) {
			return t.substring(11, 16);
		}

		return t.replace("T", " ").substring(0, 16);

	}

	public static String dateToDateDashStr(String t) {
		// Input must be at least 8 characters in yyyyMMdd form; the dashes are inserted at fixed
		// positions.
		return t.substring(0, 4) + "-" + t.substring(4, 6) + "-"
				+ t.substring(6, 8);
	}

	/**
	 * Adds the given years, months and days to today, formatted as yyyyMMdd
	 */
	public static String getAddDates(int y, int m, int d) {

		Calendar mCalendar = Calendar.getInstance();
		SimpleDateFormat mSdfTimeDefault = new SimpleDateFormat("yyyyMMdd",
				Locale.TAIWAN);

		// Fields are added in the order year, month, day. Calendar caps the day at the length of
		// the new month before the days are added.
		mCalendar.add(Calendar.YEAR, y);
		mCalendar.add(Calendar.MONTH, m);
		mCalendar.add(Calendar.DATE, d);

		return mSdfTimeDefault.format(new Date(mCalendar.getTimeInMillis()));
	}

	/**
	 * @param m 0-based month (Calendar.JANUARY ...)
	 * @return number of days in that month of the current year
	 */
	public static int getDaysOfMonth(int m) {
		// m is 0-based like Calendar.MONTH. Any value outside 0 to 11 returns 0.
		switch (m) {
		case Calendar.JANUARY:
		case Calendar.MARCH:
		case Calendar.MAY:
		case Calendar.JULY:
		case Calendar.AUGUST:
		case Calendar.OCTOBER:
		case Calendar.DECEMBER:
			return 31;
		case Calendar.APRIL:
		case Calendar.JUNE:
		case Calendar.SEPTEMBER:
		case Calendar.NOVEMBER:
			return 30;
		case Calendar.FEBRUARY:
			// The leap-year check uses the current year, not the year the month belongs to.
			return (isLeapYear(Integer.parseInt(getThisY()))) ? 29 : 28;
		default:
			return 0;

		}
	}

	/**
	 * 回當時時間
	 */
	public static String getNowTime(boolean b) {

		Calendar mCalendar = Calendar.getInstance();

		// Uses the 24-hour field, so 9:05 PM gives "21". With b false the result is "2105".
		String h = MonDayTo2Number(mCalendar.get(Calendar.HOUR_OF_DAY));
		String m = MonDayTo2Number(mCalendar.get(Calendar.MINUTE));
		if (b) {
			return h + ":" + m;
		}
		return h + m;
	}

	public static String getPhotoFName() {
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.TAIWAN)
				.format(new Date());
		return timeStamp;
	}

	/**
	 * @return 0:其他 1無 2:5分 3:15 4:30 5:1hr 6:2hr 7:1day 8:2day 9:1week
	 */
	public static int getPoupDToTipIndex(String day, String day2) {
		int i = 0;
		// Removing 'T' and keeping 15 characters leaves "yyyy-MM-ddHH:mm" and drops any seconds.
		// Strings shorter than 15 characters throw, because only ParseException is caught.
		day=day.replace("T", "");
		//時間往尾巴靠,會有秒出來
		day=day.substring(0,15);

		day2=day2.replace("T", "");
		day2=day2.substring(0,15);

		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-ddHH:mm", Locale.TAIWAN);
			Date stratTime = simpleDateFormat.parse(day);
			Date endTime = simpleDateFormat.parse(day2);
			// Positive when day is later than day2. For example, a 30-minute gap gives "30" and
			// index 4. Any gap not listed, and any parse failure, leaves index 0.
			long d = stratTime.getTime() - endTime.getTime();
			switch (String.valueOf(d / (60 * 1000))) {
			case "0":
				i = 1;
				break;
			case "5":
				i = 2;
				break;
			case "15":
				i = 3;
				break;
			case "30":
				i = 4;
				break;
			case "60":
				i = 5;
				break;
			case "120":
				i = 6;
				break;
			case "1440":
				i = 7;
				break;
			case "2880":
				i = 8;
				break;
			case "10080":
				i = 9;
				break;
			default:
				break;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return i;

	}

	public static Long getPoupTime(int index, String day) {

		Calendar d = Calendar.getInstance();
		// day must be "yyyyMMddHHmm"; the month is reduced by 1 because Calendar months are
		// 0-based. Seconds and milliseconds keep the values from the current clock.
		d.set(Integer.parseInt(day.substring(0, 4)),
				Integer.parseInt(day.substring(4, 6)) - 1,
				Integer.parseInt(day.substring(6, 8)),
				Integer.parseInt(day.substring(8, 10)),

				Integer.parseInt(day.substring(10, 12)));

		// Reverses getPoupDToTipIndex by moving back the matching number of minutes; index 9 moves
		// back 10080 minutes (one week). Index 1, and any unlisted index, leave the time
		// unchanged.
		switch (index) {
		case 1:

			break;
		case 2:
			d.add(Calendar.MINUTE, -5);
			break;
		case 3:
			d.add(Calendar.MINUTE, -15);
			break;
		case 4:
			d.add(Calendar.MINUTE, -30);
			break;
		case 5:
			d.add(Calendar.MINUTE, -60);
			break;
		case 6:
			d.add(Calendar.MINUTE, -60 * 2);
			break;
		case 7:
			d.add(Calendar.MINUTE, -60 * 24);
			break;
		case 8:
			d.add(Calendar.MINUTE, -60 * 24 * 2);
			break;
		case 9:
			d.add(Calendar.MINUTE, -60 * 24 * 7);
			break;
		default:
			break;
		}

		return d.getTimeInMillis();

	}

	/**
	 * 回當天日期
	 */
	public static String getThisD() {
		Calendar mCalendar = Calendar.getInstance();

		return MonDayTo2Number(mCalendar.get(Calendar.DATE));
	}

	/**
	 * 回當月
	 */
	public static String getThisM() {
		Calendar mCalendar = Calendar.getInstance();

		// Calendar.MONTH is not incremented here, unlike getThisYMD, so the first month gives
		// "00".
		return MonDayTo2Number(mCalendar.get(Calendar.MONTH));
	}

	/**
	 * 回當年
	 */
	public static String getThisY() {
		Calendar mCalendar = Calendar.getInstance();

		return "" + mCalendar.get(Calendar.YEAR);
	}

	/**
	 * 回當YYYYMMDD日是否有加-@param b
	 */
	public static String getThisYMD(boolean b) {
		Calendar mCalendar = Calendar.getInstance();
		// Without dashes the result is "yyyyMMdd"; with b true it is "yyyy-MM-dd".
		String ymd = mCalendar.get(Calendar.YEAR)
				+ MonDayTo2Number(mCalendar.get(Calendar.MONTH) + 1)
				+ MonDayTo2Number(mCalendar.get(Calendar.DATE));
		if (b) {
			ymd = mCalendar.get(Calendar.YEAR) + "-"
					+ MonDayTo2Number(mCalendar.get(Calendar.MONTH) + 1) + "-"
					+ MonDayTo2Number(mCalendar.get(Calendar.DATE));
		}
		return ymd;
	}

	public static String getThisYMDHm(boolean b) {
		Calendar mCalendar = Calendar.getInstance();
		if (b) {
			mCalendar.setTimeZone(TimeZone.getTimeZone("Asia/Taiepi"));
			mCalendar.add(Calendar.HOUR_OF_DAY, 8);

		}

		// The date comes from a separate getThisYMD(false) call on a new Calendar, so the zone
		// change and 8-hour shift affect only the hour and minute. Minutes are cut to tens, so
		// 14:37 gives "...1430".
		String ymd = TimeTool.getThisYMD(false)
				+ MonDayTo2Number(mCalendar.get(Calendar.HOUR_OF_DAY))
				+ MonDayTo2Number(mCalendar.get(Calendar.MINUTE))
						.substring(0, 1) + "0";
		return ymd;
	}

	public static String getTodayTime() {
		// 获取当前时间
		String today = android.text.format.DateFormat.format(
				"yyyy-MM-dd kk:mm:ss", Calendar.getInstance().getTime()).toString();
		return today;
	}

	/**
	 * 判斷是不是閏年
	 */
	private static boolean isLeapYear(int year) {
		// Gregorian rule: 2000 is a leap year, 1900 is not, and 2024 is.
		return (year % 400 == 0) || (year % 4 == 0) && (year % 100 != 0);
	}

}
