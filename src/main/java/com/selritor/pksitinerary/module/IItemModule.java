/*
 * Callback pair: an ItemBean list on success, or a failure code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.ItemBean;

import java.util.List;

public interface IItemModule {

    void getItemDataSuccess(List<ItemBean> data);

    void getItemDataFail(int code, String msg);
}
