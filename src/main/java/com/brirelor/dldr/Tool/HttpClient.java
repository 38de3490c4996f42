/*
 * Encodes the map as a urlencoded form body, posts it to ToolsMgr.ServerBase and reads the whole
 * reply as UTF-8 text. Any exception along the way turns into a default ScBase reply, so each call
 * ends in one message to the handler, whether it succeeds or fails.
 */
package com.brirelor.dldr.Tool;

import android.os.Handler;
import android.os.Message;

import com.brirelor.dldr.Tool.User.ScBase;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts one message (msgNum and msgData form fields) to the app server on a new thread and hands
 * the reply's JSON text to the handler as msg.obj, on the handler's (main) thread.
 */
public class HttpClient {
    public static HttpClient Self = new HttpClient();

    public void Send(Map<String, String> map, Handler handler) {
        new Thread(() -> {
            String reply;
            HttpURLConnection connection = null;
            try {
                StringBuilder body = new StringBuilder();
                for (Map.Entry<String, String> e : map.entrySet()) {
                    // Pairs are joined as key=value with '&', and only values are URL-encoded; a
                    // value "a b&c" is sent as "a+b%26c".
                    if (body.length() > 0) body.append('&');
                    body.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
                }
                connection = (HttpURLConnection) new URL(ToolsMgr.ServerBase).openConnection();
                connection.setRequestMethod("POST");
                // With both timeouts at 5000 ms, a silent server fails the call after about five
                // seconds of connecting or five seconds of waiting for data.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes("UTF-8"));
                }
                // getInputStream throws for an HTTP status of 400 or more, which lands in the
                // catch like a network failure.
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    byte[] b = new byte[4096];
                    // read returns -1 at the end of the stream, which ends the loop.
                    for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
                    reply = buf.toString("UTF-8");
                }
            } catch (Exception e) {
                // 网络失败时交给界面一个 Result.Faile 的回复
                reply = new ScBase().ToJson();
            } finally {
                if (connection != null) connection.disconnect();
            }
            // The message is sent after the connection is closed; the handler's looper decides
            // which thread parses the reply.
            Message msg = handler.obtainMessage();
            msg.obj = reply;
            handler.sendMessage(msg);
        }).start();
    }
}
