/*
 * Callback pair delivering a CourseHisRecordBean list on success, or a failure code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.CourseHisRecordBean;

import java.util.List;

public interface ICourseRecordModule {

    void getRecordDataSuccess(List<CourseHisRecordBean> courseHisRecordBeans);

    void getRecordDataFail(int code, String msg);
}
