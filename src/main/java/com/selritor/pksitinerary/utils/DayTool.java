/*
 * Answers calendar questions: days in a month, leap years, weekday of a month's first day, a
 * weekday's Chinese character, and today's date parts. The "Now" getters read a Calendar captured
 * when the object is created, so they report that moment, not the time of each call.
 */
package com.selritor.pksitinerary.utils;

import java.util.Calendar;

public class DayTool
{
    private Calendar calendar= Calendar.getInstance();
    private int dayOfMonth=0; //月份天數
    private int dayOfWeek=0;//每月第一天是星期幾
    //*****************************************************************************
    //取得本月天數
    public int getDayOfMonth(boolean leapYear,int month)
    {
        // Months are Calendar's zero-based constants; a value outside 0 to 11 matches no case and
        // returns whatever dayOfMonth held from an earlier call, 0 on a new object.
        switch (month)
        {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:dayOfMonth=31;break;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:dayOfMonth=30; break;
            case Calendar.FEBRUARY:{
                if (leapYear)dayOfMonth=29;
                else         dayOfMonth=28;
            }
        }
        return dayOfMonth;
    }
    //*****************************************************************************
    //取得當年是否閏年
    public boolean isLeapYear(int year)
    {

        // Gregorian rule: 2024 and 2000 are leap years, 1900 is not because it divides by 100 but
        // not 400.
        return year % 400 == 0 || year % 4 == 0 && year % 100 != 0;
    }
    //****************************************************************************
    //取得日
    public int getDayNow()
    {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
    //****************************************************************************
    //取得月 0~11
    public int getMonthNow()
    {
        return calendar.get(Calendar.MONTH);
    }
    //****************************************************************************
    //取得年
    public int getYearNow()
    {
        return calendar.get(Calendar.YEAR);
    }
    //****************************************************************************
    //取得本月第一天星期幾
    public int getFirstDayOfWeek(int year,int month)
    {
        // A fresh Calendar, not the shared one, so this does not shift the Now getters; the result
        // is Calendar.SUNDAY (1) to SATURDAY (7).
        Calendar cal = Calendar.getInstance();
        cal.set(year,month,1);
        dayOfWeek=cal.get(Calendar.DAY_OF_WEEK);
        return dayOfWeek;
    }
    public int getDayOfWeekNow()
    {
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
    //****************************************************************************
    //取得星期幾的中文字
    public String getDayOfWeekStr(int day)
    {
        // Days outside Calendar.SUNDAY to SATURDAY leave the empty string.
        String msg="";
        switch (day)
        {
          case Calendar.SUNDAY:msg="日";break;
          case Calendar.MONDAY:msg="一";break;
          case Calendar.TUESDAY:msg="二";break;
          case Calendar.WEDNESDAY:msg="三";break;
          case Calendar.THURSDAY:msg="四";break;
          case Calendar.FRIDAY:msg="五";break;
          case Calendar.SATURDAY:msg="六";break;
        }
        return msg;
    }
    //****************************************************************************
    //取得timeinmillis
    public long getTimeInMillis()
    {
        return calendar.getTimeInMillis() ;
    }
}
