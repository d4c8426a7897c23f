/*
 * Callback pair in which success carries no data and failure carries a code and message.
 */
package com.selritor.pksitinerary.module;

public interface IUniteIEDModel {

    void onUniteSuccess();

    void onUniteFail(int code, String msg);
}
