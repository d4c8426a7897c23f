/*
 * Passes up a clicked view's id and tag, an int cno, and an HYSBottomBar instance.
 */
package com.selritor.pksitinerary.module;

import com.selritor.pksitinerary.widget.HYSBottomBar;

public interface IViewModel {

    void getViewClick(int viewId, String tag);

    void getCno(int cno);

    void getBottomBar(HYSBottomBar bottomBar);
}
