/*
 * Callback pair: one UserBean on success, or a failure code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.UserBean;

public interface ILoginModule {

    void onSuccess(UserBean data);

    void onFail(int code, String msg);
}
