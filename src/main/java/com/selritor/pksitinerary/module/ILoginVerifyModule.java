/*
 * Callback pair: one LoginVerifyBean on success, or a failure code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.LoginVerifyBean;

public interface ILoginVerifyModule {

    void onLoginVerifySuccess(LoginVerifyBean data);

    void onLoginVerifyFail(int code, String msg);
}
