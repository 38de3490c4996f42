// Stand-in for the XQ CPA task server, which can't be had: a small working server on 127.0.0.1.
// GET list (type 0: every task, 1: the tasks the user took; page from 1, pageSize), GET detail
// (adId; "taken" tells whether this user took it) and POST take (adId). The user is the appSign
// parameter. Replies are JSON {status, msg, data}, status 0 on success. The tasks come from the
// data file cpa_ads.json beside it; taken tasks are kept in memory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CpaServer {
    public static final String PATH = "/api/";
    private static String base;

    private final Map<String, JsonObject> ads = new HashMap<>();
    private final List<String> order = new ArrayList<>();
    private final Map<String, Set<String>> taken = new HashMap<>();

    CpaServer() throws IOException {
        try (InputStream in = CpaServer.class.getResourceAsStream("cpa_ads.json")) {
            for (JsonElement e : JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray()) {
                JsonObject ad = e.getAsJsonObject();
                ads.put(ad.get("adId").getAsString(), ad);
                order.add(ad.get("adId").getAsString());
            }
        }
    }

    public static synchronized String start() {
        if (base == null) {
            try {
                CpaServer cpa = new CpaServer();
                HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                http.createContext(PATH, cpa::serve);
                http.start();
                base = "http://127.0.0.1:" + http.getAddress().getPort() + PATH;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return base;
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        JsonObject reply = answer(ex.getRequestURI().getPath().substring(PATH.length()), params);
        if (reply == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The reply for one call, or null for a path that is not served. */
    private synchronized JsonObject answer(String path, Map<String, String> params) {
        if (!path.equals("list") && !path.equals("detail") && !path.equals("take")) return null;
        String user = params.getOrDefault("appSign", "");
        if (user.isEmpty()) return reply(1, "appSign不能为空", null);
        Set<String> mine = taken.computeIfAbsent(user, k -> new LinkedHashSet<>());
        if (path.equals("list")) {
            List<String> ids = "1".equals(params.get("type")) ? new ArrayList<>(mine) : order;
            int size = Integer.parseInt(params.getOrDefault("pageSize", "20"));
            int from = Math.min(ids.size(), (Integer.parseInt(params.getOrDefault("page", "1")) - 1) * size);
            JsonArray data = new JsonArray();
            for (String id : ids.subList(from, Math.min(ids.size(), from + size))) data.add(ads.get(id));
            return reply(0, "ok", data);
        }
        JsonObject ad = ads.get(params.getOrDefault("adId", ""));
        if (ad == null) return reply(2, "任务不存在", null);
        if (path.equals("take")) {
            mine.add(ad.get("adId").getAsString());
            return reply(0, "领取成功", ad);
        }
        JsonObject detail = ad.deepCopy();
        detail.addProperty("taken", mine.contains(ad.get("adId").getAsString()));
        return reply(0, "ok", detail);
    }

    private static JsonObject reply(int status, String msg, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("msg", msg);
        r.add("data", data);
        return r;
    }
}
