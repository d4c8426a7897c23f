/*
 * Delivers AttendBean results tagged with a month number, or a failure code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.AttendBean;

import java.util.List;

public interface IAttendModule {

    void getAttendSuccess(int month_num, List<AttendBean> dataBeans);

    void getAttendFail(int code, String msg);
}
