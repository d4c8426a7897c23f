/*
 * Content and file results arrive as PaperContBean and PaperFileBean lists through separate
 * success callbacks.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.PaperContBean;
import com.selritor.pksitinerary.module.bean.PaperFileBean;

import java.util.List;

public interface IPaperDetailModule {

    void getPaperContSuccess(List<PaperContBean> paperContBeans);

    void getPaperFileSuccess(List<PaperFileBean> paperFileBeans);

    /**
     * A single failure callback serves both the content and the file results, so the code and
     * message must tell them apart.
     */
    void getPaperContOrFileFail(int code, String msg);
}
