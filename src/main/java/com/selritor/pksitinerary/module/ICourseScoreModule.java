/*
 * Callback pair delivering a CourseScoreBean list on success, or a failure code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.CourseScoreBean;

import java.util.List;

public interface ICourseScoreModule {

    void getScoreSuccess(List<CourseScoreBean> courseScoreBeans);

    void getScoreFail(int code, String msg);
}
