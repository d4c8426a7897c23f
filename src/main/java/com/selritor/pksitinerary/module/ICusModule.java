/*
 * Delivers ITypeVH lists through four success callbacks, plain or select, each with a pull
 * variant, and one failure callback.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.adapter.factory.ITypeVH;

import java.util.List;

public interface ICusModule {

    /**
     * Has the same erasure as ICusDayModule's getCusDataSuccess, so one class cannot implement
     * both interfaces.
     */
    void getCusDataSuccess(List<ITypeVH> data);

    void getCusDataPullSuccess(List<ITypeVH> data);

    void getCusDataSelectSuccess(List<ITypeVH> data);

    void getCusDataSelectPullSuccess(List<ITypeVH> data);

    void getCusDataFail(int code, String msg);
}
