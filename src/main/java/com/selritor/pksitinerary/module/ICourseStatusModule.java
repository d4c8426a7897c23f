/*
 * Callback pair delivering a CourseStatusBean list for an upload result, or a failure code and
 * message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.CourseStatusBean;

import java.util.List;

public interface ICourseStatusModule {

    void getUploadCourseSuccess(List<CourseStatusBean> courseStatusBeans);

    void getUploadCourseFail(int code, String msg);
}
