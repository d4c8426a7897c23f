/*
 * Plan results arrive either as one PlanBean or as a PlanArrayBean list, with one shared failure
 * callback taking a code and message.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.module.bean.PlanArrayBean;
import com.selritor.pksitinerary.module.bean.PlanBean;

import java.util.List;

public interface IPlanPresenter {

    void getPlanDataSuccess(PlanBean planBean);

    void getPlanArrayDataSuccess(List<PlanArrayBean> array);

    void getPlanDataFail(int code, String msg);
}
