/*
 * Reads SIM, network and device identity values from the system TelephonyManager, either once into
 * fields at construction or freshly as one labeled text block in getInfo. Both paths need
 * READ_PHONE_STATE; without it the fields keep their defaults (null strings, zero ints) and
 * getInfo returns null.
 */
package com.selritor.pksitinerary.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

public class CTelephonyManager {
    /**
     * Snapshot filled by the constructor; none is refreshed later, so the getters and toString
     * report values as of construction.
     */
    private String DeviceId,SimCountryIso,SimSerialNumber,NetworkOperator,
                   NetworkOperatorName,Line1Number,NetworkCountryIso,SimOperator;
    private int    PhoneType,NetworkType,DataState;
    private TelephonyManager tm=null;
    public  String getDeviceId()
    {
        return DeviceId;
    }
    public  String getSimCountryIso()
    {
        return SimCountryIso ;
    }
    public  String getLine1Number()
    { return  Line1Number; }
    public  String getNetworkCountryIso()
    {  return NetworkCountryIso; }
    public  String getNetworkOperatorName()
    {
        return NetworkOperatorName;
    }
    public  String getNetworkOperator()
    {
        return NetworkOperator;
    }
    public  String getSimSerialNumber()
    {
        return SimSerialNumber;
    }
    public  int getNetworkType()
    {
        return NetworkType;
    }
    public  int getPhoneType()
    {
        return PhoneType;
    }
    public  int getDataState()
    {
        return DataState;
    }
    public  String getSimOperator()
    {
        return SimOperator;
    }
    /**
     * On a missing permission it returns before any read. Any exception from a getter lands in the
     * catch, leaving that field and all later ones at their defaults while earlier ones keep what
     * they read.
     */
    public CTelephonyManager (Context context)
    {
        TelephonyManager tm ;

        try
        {
            tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED)
            {
                return  ;
            }
            this.DeviceId         = tm.getDeviceId();
            this.SimCountryIso    = tm.getSimCountryIso();
            this.SimSerialNumber  = tm.getSimSerialNumber();
            this.NetworkOperator  = tm.getNetworkOperator();

            this.NetworkOperatorName = tm.getNetworkOperatorName();
            this.PhoneType           = tm.getPhoneType();
            this.Line1Number         = tm.getLine1Number();
            this.NetworkCountryIso   = tm.getNetworkCountryIso();

            this.NetworkType         = tm.getNetworkType();
            this.DataState           = tm.getDataState();
            this.SimOperator         = tm.getSimOperator();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Queries TelephonyManager afresh on every call rather than using the stored fields. Unlike
     * the constructor, it has no catch, so an exception from any getter reaches the caller. The
     * result starts with a newline and puts each value on its own labeled line; the ints appear as
     * their raw numeric codes.
     */
    public String getInfo(Context context)
    {
        String data = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        data="\n裝置號碼: "+tm.getDeviceId();
        data+="\nsim卡供應商國家代碼: "+tm.getSimCountryIso();
        data+="\nsim卡: "+tm.getSimSerialNumber();
        data+="\n網路商代號: "+tm.getNetworkOperator();
        data+="\n網路商名稱: "+tm.getNetworkOperatorName();
        data+="\n手機型號: "+tm.getPhoneType();
        data+="\n手機號碼: "+tm.getLine1Number();
        data+="\n長途區號: "+tm.getNetworkCountryIso();
        data+="\n網路類型: "+tm.getNetworkType();
        data+="\n連線狀態: "+tm.getDataState();
        data+="\nMCC + MNC: "+tm.getSimOperator();
        return data;
    }

    /**
     * Prints the stored snapshot, so fields skipped for lack of permission show as null or 0.
     */
    @Override
    public String toString() {
        return "CTelephonyManager{" +
                "DeviceId='" + DeviceId + '\'' +
                ", SimCountryIso='" + SimCountryIso + '\'' +
                ", SimSerialNumber='" + SimSerialNumber + '\'' +
                ", NetworkOperator='" + NetworkOperator + '\'' +
                ", NetworkOperatorName='" + NetworkOperatorName + '\'' +
                ", PhoneType=" + PhoneType +
                ", Line1Number='" + Line1Number + '\'' +
                ", NetworkCountryIso='" + NetworkCountryIso + '\'' +
                ", NetworkType=" + NetworkType +
                ", DataState=" + DataState +
                ", SimOperator='" + SimOperator + '\'' +
                '}';
    }
}
