/*
 * Callback pair: a CourseBean list on success, or a failure code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.CourseBean;

import java.util.List;

public interface ICourseModule {

    void getDataSuccess(List<CourseBean> dataBeans);

    void getDataFail(int code, String msg);
}
