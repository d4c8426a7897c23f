package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.SignInBean;
import com.selritor.pksitinerary.module.bean.SignInCheckBean;

import java.util.List;

/**
 * Covers two results, sign-in data and a remote IP, each with its own success and failure
 * callback, plus a status callback.
 */
public interface ISignInModule {

    void getSignInSuccess(List<SignInBean> signInBeans);

    void getSignInFail(int code, String msg);

    void getRemoteIpSuccess(String remoteIp);

    void getRemoteIpFail(int code, String msg);

    /**
     * Carries an int type beside the SignInCheckBean list and has no failure counterpart.
     */
    void getSignInStatus(int type, List<SignInCheckBean> checkDataBeans);
}
