/*
 * Callback pair: a ContactBean list on success, or a failure code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.ContactBean;

import java.util.List;

public interface IContactModule {

    void getContactSuccess(List<ContactBean> contactBeans);

    void getContactFail(int code, String msg);
}
