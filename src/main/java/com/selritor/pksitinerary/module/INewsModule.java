/*
 * Success arrives either as a whole NewsBean or as its nested DataBean list, and failure carries a
 * code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.NewsBean;

import java.util.List;

public interface INewsModule {

    void getNewsDataSuccess(NewsBean data);

    void getNewsDataBeanSuccess(List<NewsBean.DataBean> data);

    void getNewsDataFail(int code, String msg);
}
