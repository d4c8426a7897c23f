package com.selritor.pksitinerary.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.LocationResult;
import com.selritor.pksitinerary.utils.AttendUtil;

/**
 * Receives the background location updates of a running trip (the PendingIntent of
 * AttendUtil.getBackgroundIntent) and appends each fix to pref ATTEND_DATA, which ActAttendInfo
 * listens to.
 */
public class LocationUpdatesBroadcast extends BroadcastReceiver {

    public static final String ACTION_PROCESS_UPDATES = "com.selritor.pksitinerary.action.PROCESS_UPDATES";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored, so only this receiver's own update
        // broadcasts reach ATTEND_DATA.
        if (intent == null || !ACTION_PROCESS_UPDATES.equals(intent.getAction())) return;
        LocationResult result = LocationResult.extractResult(intent);
        // extractResult gives null when the intent carries no result, and an empty batch is not
        // written either.
        if (result != null && result.getLocations().size() > 0) {
            AttendUtil.updateAttendData(context, result.getLocations());
        }
    }
}
