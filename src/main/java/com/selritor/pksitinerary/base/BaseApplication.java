/*
 * At process start, before any activity is created, this initialises the ZXing library's display
 * settings and the DisplayTool instance with the application context.
 */
package com.selritor.pksitinerary.base;

import android.app.Application;

import com.selritor.pksitinerary.utils.DisplayTool;

import net.dralavio.rz_xzinglibrary.activity.ZXingLibrary;

public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        //初始化二維碼
        ZXingLibrary.initDisplayOpinion(this);

        //初始化螢幕顯示訊息
        DisplayTool.instance(getApplicationContext());
    }
}
