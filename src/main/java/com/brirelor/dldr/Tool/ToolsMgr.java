/*
 * Provides a device identifier and a background lookup of the client IP from the app server, both
 * cached on the shared Self instance. getDeviceId tries the telephony device ID, then the IMEI,
 * then the Android ID, and keeps the first non-empty result in sDeviceID for later readers such as
 * SDKShow. SendGetIP requests the server's GetIp endpoint on a new thread and stores the body text
 * in _Ip, which reads "0" until a request completes.
 */
package com.brirelor.dldr.Tool;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class ToolsMgr {
    /**
     * The app server's base, read by HttpClient too. The system property swbl.base points it
     * elsewhere (runs and tests use the replacement server on this machine).
     */
    public static String ServerBase = System.getProperty("swbl.base", "http://www.app.example:8080/SWBL/SWBLApi/");

    public static ToolsMgr Self = new ToolsMgr();

    /**
     * Built when Self is constructed, which comes after ServerBase is set because of declaration
     * order; later changes to ServerBase do not reach this URL.
     */
    private  String urllink =ServerBase + "GetIp";
    public String _Ip = "0";
    public String sDeviceID = "";

    public String getDeviceId(Context context)
    {
        // The lookup repeats only while the cache holds the initial empty value or the "unknown"
        // fallback, so a failed Android ID read is retried on the next call.
        if(sDeviceID == "" || "unknown".equals(sDeviceID)){


            try
            {
                // Any exception in the telephony calls, such as a missing phone permission, falls
                // through to the Android ID.
                TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                sDeviceID = tm.getDeviceId();

                if ((sDeviceID == null) || (sDeviceID.length() == 0)) {
                    sDeviceID = tm.getImei();
                }
                if ((sDeviceID == null) || sDeviceID.length() < 1) {
                    // A device with neither a telephony ID nor an IMEI ends up with its Android
                    // ID, or "unknown" if that also fails.
                    sDeviceID = getAndroidId(context);
                }
                return sDeviceID;
            } catch (Exception e) {
                sDeviceID = getAndroidId(context);
                return sDeviceID;
            }
        }
        return sDeviceID;
    }

    /**
     * Never returns null: a throwing, null or empty read becomes "unknown".
     */
    public static String getAndroidId(Context context)
    {
        String strAndroidID;
        try {
            strAndroidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            strAndroidID = "unknown";
            e.printStackTrace();
        }
        if ((strAndroidID == null) || (strAndroidID.length() == 0)) {
            strAndroidID = "unknown";
        }
        return strAndroidID;
    }


    /**
     * Returns at once; _Ip is filled in later on the worker thread, and the caller gets no signal
     * when that happens.
     */
    public void SendGetIP(){

        new Thread(()->{
            HttpURLConnection connection = null;
            BufferedReader reader = null;

            try {
                // 创建一个URL对象，并打开连接
                URL url = new URL(urllink);
                connection = (HttpURLConnection) url.openConnection();

                // 设置连接方式为GET
                connection.setRequestMethod("GET");

                // Both limits are 5000 ms, so an unreachable server fails after about five seconds
                // to connect, and a stalled reply fails after five seconds without data.
                connection.setConnectTimeout(5000); // 连接超时时间
                connection.setReadTimeout(5000); // 读取超时时间

                // 获取输入流
                InputStream inputStream = connection.getInputStream();

                // 创建BufferedReader对象来读取输入流
                reader = new BufferedReader(new InputStreamReader(inputStream));

                // 定义一个变量来存储读取的行
                String line;

                // 定义一个StringBuilder来构建整个响应字符串
                StringBuilder response = new StringBuilder();
                // 逐行读取输入流
                while ((line = reader.readLine()) != null) {
                    // readLine drops line breaks, so lines are joined directly: a reply of "ab"
                    // then "cd" becomes "abcd".
                    response.append(line);
                }
                // Reached only after a full read; on any error _Ip keeps its previous value.
                _Ip = response.toString();

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // 关闭连接和流
                if (reader != null) {
                    // Closing the reader also closes the connection's input stream; disconnect
                    // then releases the connection.
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }).start();


    }
}
