/*
 * Callback pair: a SnapshotBean list on success, or a failure code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.SnapshotBean;

import java.util.List;

public interface ISnapshotModule {

    void getSnapshotDataSuccess(List<SnapshotBean> data);

    void getSnapshotDataFail(int code, String msg);
}
