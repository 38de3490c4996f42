/*
 * Calls the CPA task service. The list, detail and take methods each pass name and value pairs to
 * one shared helper. The helper adds the app sign, sends reads as GET and take as POST, and parses
 * the whole reply body as one JSON object.
 */
package com.elririo.sdk.net.api;

import com.elririo.sdk.Call;
import com.elririo.sdk.XQApiConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * CPA接口. The base URL is the system property xq.cpa.base; the user is XQApiConfig.appSign.
 * Every reply is JSON with status (0 = ok), msg and data.
 */
public class CpaApi {

    /**
     * Used only when the xq.cpa.base property is unset; the path is appended directly, so a base
     * given through the property needs its trailing slash.
     */
    private static final String DEFAULT_BASE = "http://cpa.example/api/";

    /**
     * type 0 任务列表, 1 参与记录; page starts at 1.
     */
    public static Call<JSONObject> getCpaList(Integer type, Integer page, Integer pageSize) {
        // A null Integer goes through String.valueOf and is sent as the text null.
        return request("list", false, "type", type, "page", page, "pageSize", pageSize);
    }

    public static Call<JSONObject> getCpaDetail(String adId) {
        return request("detail", false, "adId", adId);
    }

    //领取任务
    public static Call<JSONObject> takeCpaAd(String adId) {
        return request("take", true, "adId", adId);
    }

    private static Call<JSONObject> request(String path, boolean post, Object... params) {
        return new Call<>(() -> {
            StringBuilder query = new StringBuilder("appSign=")
                    .append(URLEncoder.encode(XQApiConfig.appSign == null ? "" : XQApiConfig.appSign, "UTF-8"));
            // params must alternate name and value; an odd count throws
            // ArrayIndexOutOfBoundsException on the last name. Names are appended unencoded,
            // values encoded.
            for (int i = 0; i < params.length; i += 2) {
                query.append('&').append(params[i]).append('=').append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
            }
            String url = System.getProperty("xq.cpa.base", DEFAULT_BASE) + path;
            // For GET the query rides on the URL; for POST the URL stays bare and the same query
            // is written below as the form body.
            HttpURLConnection connection = (HttpURLConnection) new URL(post ? url : url + "?" + query).openConnection();
            try {
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                if (post) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(query.toString().getBytes("UTF-8"));
                    }
                }
                // An HTTP error status makes getInputStream throw an IOException, so no JSON is
                // parsed and the exception leaves the lambda.
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    byte[] b = new byte[4096];
                    // read returns -1 at end of stream, so the loop collects the whole body before
                    // it is decoded as UTF-8.
                    for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
                    return new JSONObject(buf.toString("UTF-8"));
                }
            } finally {
                connection.disconnect();
            }
        });
    }
}
