package com.selritor.pksitinerary.module.bean;

/**
 * One point of a trip's route, kept only on the phone: the background location updates append
 * one per fix to the JSON list in pref ATTEND_DATA (AttendUtil.updateAttendData). Distance is the
 * metres from the point before it ("0" for the first point).
 */
public class AttendListBean {

    /**
     * The capitalised field names are the keys in the stored JSON. Renaming one leaves earlier
     * saved points unread.
     */
    private long Time;
    private String Latitude;
    private String Longitude;
    /**
     * A string of metres, "0" for a trip's first point.
     */
    private String Distance;

    public long getTime() {
        return Time;
    }

    public void setTime(long time) {
        Time = time;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }
}
