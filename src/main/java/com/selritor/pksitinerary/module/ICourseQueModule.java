/*
 * Callback pair: a CourseQueBean list on success, or a failure code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.CourseQueBean;

import java.util.List;

public interface ICourseQueModule {

    void getQueDataSuccess(List<CourseQueBean> courseQueBeans);

    void getQueFail(int code, String msg);
}
