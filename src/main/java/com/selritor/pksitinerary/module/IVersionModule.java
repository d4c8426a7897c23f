/*
 * Callback pair: a VersionBean list on success, or a failure code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.VersionBean;

import java.util.List;

public interface IVersionModule {

    void getVerDataSuccess(List<VersionBean> data);

    void getVerDataFail(int code, String msg);
}
