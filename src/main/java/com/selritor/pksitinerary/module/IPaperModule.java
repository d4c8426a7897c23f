/*
 * Callback pair: a PaperBean list on success, or a failure code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.PaperBean;

import java.util.List;

public interface IPaperModule {

    void getPaperSuccess(List<PaperBean> dataBeans);

    void getPaperFail(int code, String msg);
}
