/*
 * Success delivers either one ProductBean list or four ProductBean lists at once, and failure
 * carries a code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.ProductBean;

import java.util.List;

public interface IProductModule {

    void getProDataSuccess(List<ProductBean> data);

    /**
     * All four lists are ProductBean, so only argument order tells them apart.
     */
    void getProItemDataSuccess(List<ProductBean> data, List<ProductBean> records, List<ProductBean> guest, List<ProductBean> directors);

    void getProDataFail(int code, String msg);
}
