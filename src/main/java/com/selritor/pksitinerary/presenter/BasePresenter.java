/*
 * Shared base for the presenters, giving them empty logging hooks and the integer error codes they
 * pass to their module callbacks.
 */
package com.selritor.pksitinerary.presenter;

public class BasePresenter {

    private static final String TAG = "BasePresenter";

    // Logging hooks; intentionally empty.
    protected void logRequestParams(String logMessage){
    }

    protected void logMessage(String logMessage) {
    }

    public static final int ERROR_NOT = 0,ERROR_TOKEN = 1,ERROR_PASS = 2,ERROR_DEVICE = 3,ERROR_OTHER = 4,ERROR_NO_DATA = 5;
}
