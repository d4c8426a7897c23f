/*
 * Reports a send outcome: one AttendBean on success, else a code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.AttendBean;

public interface IAttendSaveModule {

    void sendDataFail(int code, String msg);

    void sendDataSuccess(AttendBean attendBean);
}
