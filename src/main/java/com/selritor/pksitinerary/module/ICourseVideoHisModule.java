/*
 * Callback pair delivering a CourseVideoHisBean list of history entries, or a failure code and
 * message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.CourseVideoHisBean;

import java.util.List;

public interface ICourseVideoHisModule {

    void getVideoHistorySuccess(List<CourseVideoHisBean> videoHisBeans);

    void getVideoHistoryFail(int code, String msg);
}
