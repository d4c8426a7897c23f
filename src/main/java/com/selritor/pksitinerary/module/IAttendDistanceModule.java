/*
 * Reports a distance as a String, or a failure code and message.
 */
package com.selritor.pksitinerary.module;

public interface IAttendDistanceModule {

    void getDistanceSuccess(String distanceValue);

    void getDistanceFail(int code, String msg);
}
