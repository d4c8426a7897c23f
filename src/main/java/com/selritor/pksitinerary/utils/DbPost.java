/*
 * Posts a JSON body on a background thread: the first parameter is the full URL, the second the
 * JSON text; the response body is returned as text.
 */
package com.selritor.pksitinerary.utils;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DbPost extends AsyncTask<String, Void, String> {
    HttpURLConnection connection=null;
    StringBuilder response = new StringBuilder();
    @Override
    protected String doInBackground(String... mSql) {
        try
        {
            connection = (HttpURLConnection) new URL(mSql[0]).openConnection();
            connection.setRequestProperty("Content-Type","application/json; charset=UTF-8");
            connection.setRequestProperty("Accept","application/json");
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            OutputStream out = connection.getOutputStream();

            DataOutputStream printout=new DataOutputStream(out);
            String content = mSql[1];
            //註解:印出送出的JSON字串(用於Debug)
            Log.d("json訊息", content);
            // getBytes uses the platform default charset, UTF-8 on Android, which matches the
            // Content-Type header.
            printout.write(content.getBytes());
            printout.flush();
            printout.close();
            out.close();
            // For an HTTP error status getInputStream throws, so the catch runs and the error body
            // is not read; the result is then empty.
            InputStream in = connection.getInputStream();
            //InputStreamReader: byte 轉換成字串
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(in));

            String line;
            while ((line = reader.readLine()) != null)
            {
                response.append(line);
                // Lines are joined with carriage returns, and the last line also ends with one.
                response.append('\r');
            }
            reader.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Disconnect runs on success and failure alike.
            if (connection!=null){connection.disconnect(); }
        }
        Log.d("response",response.toString()); //註解:印出接收到的字串，用以判斷哪邊出錯
        return response.toString();
    }
}
