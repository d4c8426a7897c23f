/*
 * Runs an HTTP GET on a background thread for the path given as the first parameter, resolved
 * through UrlHelp.route, and returns the body text.
 */
package com.selritor.pksitinerary.utils;

import android.os.AsyncTask;
import android.util.Log;

import com.selritor.pksitinerary.network.UrlHelp;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class DbGet extends AsyncTask<String, Void, String> {
    private URL url=null;
    private BufferedReader reader=null;
    private StringBuilder stringBuilder;
    private HttpURLConnection connection=null;
    @Override
    protected String doInBackground(String... params)
    {
        try
        {
            url=new URL(UrlHelp.route(params[0]));
            connection = (HttpURLConnection) url.openConnection();//開啟連線
            connection.setRequestMethod("GET");//設定開啟連線方式為GET
            // Connect timeout is 100 s; no read timeout is set.
            connection.setConnectTimeout(100000);
            connection.connect();//設定連線狀態
            reader=new BufferedReader(new InputStreamReader(connection.getInputStream())); //取得來自網站的資料並將其讀入BufferedReader
            stringBuilder =new StringBuilder();
            String line;
            //readLine代表讀入資料
            while ((line = reader.readLine()) != null) {
                // Each line gets a trailing newline, so the body ends with one.
                stringBuilder .append(line + "\n");
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Null only if the failure came before the builder was created; a failure while reading
        // returns the lines read so far.
        if (stringBuilder  == null) {
            return "";
        }
        Log.d("-----",stringBuilder.toString());
        return stringBuilder.toString(); //回傳
    }
}
