/*
 * Sends asynchronous OkHttp requests: postJson serializes a map into a JSON body and posts it,
 * while get issues a plain GET. Both attach a "token" header and hand the response or failure to
 * the caller's Callback. Each call builds a new client with a 2-second connect timeout.
 */
package com.kc.openset.net;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class HttpUtil {

    public static void postJson(String url, Map<String,Object> map, Callback callback) {
    	OkHttpClient client = new OkHttpClient.Builder()
    			.connectTimeout(2L, TimeUnit.SECONDS)
    			.build();
    	
    	// The map is converted with org.json's JSONObject and sent as text with media type
    	// application/json.
    	JSONObject jsonObject =new JSONObject(map);
    	
    	RequestBody json = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
    	
        Request request = new Request.Builder()
                .url(url)
                .post(json)
                .addHeader("token", "YOUR_API_TOKEN")
                .build();

        // enqueue returns at once, and callback runs later on an OkHttp worker thread, not the
        // caller's.
        client.newCall(request).enqueue(callback);
    }

    public static void get(String url, Callback callback) {
    	OkHttpClient client = new OkHttpClient.Builder()
    			.connectTimeout(2L, TimeUnit.SECONDS)
    			.build();
    	
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token", "YOUR_API_TOKEN")
                .get()
                .build();

        client.newCall(request).enqueue(callback);
    }
}
