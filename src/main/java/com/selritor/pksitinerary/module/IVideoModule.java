/*
 * Callback pair: a VideoBean list on success, or a failure code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.VideoBean;

import java.util.List;

public interface IVideoModule {

    void getVideoDataSuccess(List<VideoBean> data);

    void getVideoDataFail(int code, String msg);
}
