/*
 * Stand-in for the forum's web server, which can't be had here: a small HTTP server on this machine
 * that answers the app's requests from the data it is given (stubs/data/forum.json for the start):
 * users, their @ and reply notices, their permissions per board, boards' topics and image files.
 * Every answer but an image needs a known userId; replies are JSON with rs 1, or rs 0 and an
 * errcode.
 */
package com.brasanix.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ForumServer implements HttpHandler {

    private final HttpServer server;
    private final JSONObject data;
    private final File dataDir;
    private final String imageUrl;
    private final Map<String, String> signDays = new HashMap<String, String>();

    /**
     * Serves dataFile (and the images beside it) at baseUrl, such as http://127.0.0.1:18765/.
     */
    public ForumServer(String baseUrl, File dataFile) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), "UTF-8"));
        dataDir = dataFile.getParentFile();
        imageUrl = baseUrl + "image/";
        URI uri = URI.create(baseUrl);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", this);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        String action = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        String type = "application/json";
        if (action.startsWith("image/")) {
            File file = new File(dataDir, new File(action).getName());
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = Files.readAllBytes(file.toPath());
            type = "image/png";
        } else {
            JSONObject reply;
            try {
                reply = answer(action, query(exchange.getRequestURI().getRawQuery()));
            } catch (Exception e) {
                reply = error("bad_request");
            }
            body = reply.toString().getBytes("UTF-8");
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private JSONObject answer(String action, Map<String, String> query) throws JSONException {
        String userId = query.get("userId");
        if (userId == null || !data.getJSONObject("users").has(userId)) {
            return error("not_login");
        }
        if (action.equals("notice/at")) {
            return page(data.getJSONObject("atNotices").optJSONArray(userId), query);
        } else if (action.equals("notice/reply")) {
            return page(data.getJSONObject("replyNotices").optJSONArray(userId), query);
        } else if (action.equals("info/topics")) {
            return page(data.getJSONObject("topics").optJSONArray(query.get("boardId")), query);
        } else if (action.equals("perm")) {
            JSONObject perm = data.getJSONObject("perms").optJSONObject(userId);
            return ok().put("perm", perm == null ? new JSONObject() : perm);
        } else if (action.equals("user/sign")) {
            String today = LocalDate.now().toString();
            return today.equals(signDays.put(userId, today)) ? error("sign_repeated") : ok();
        } else if (action.equals("info/share")) {
            String topicId = query.get("topicId");
            return hasTopic(Long.parseLong(topicId)) ? ok().put("url", imageUrl + "share_" + topicId + ".png")
                    : error("topic_not_found");
        }
        return error("unknown_action");
    }

    /**
     * One page of a list, with the image base URL filled in, and whether a next page follows.
     */
    private JSONObject page(JSONArray all, Map<String, String> query) throws JSONException {
        int size = Integer.parseInt(query.get("pageSize"));
        int from = (Integer.parseInt(query.get("page")) - 1) * size;
        int count = all == null ? 0 : all.length();
        JSONArray list = new JSONArray();
        for (int i = Math.max(from, 0); i < Math.min(count, from + size); i++) {
            JSONObject item = new JSONObject(all.getJSONObject(i).toString());
            item.put("iconUrl", imageUrl).put("baseUrl", imageUrl);
            JSONArray contents = item.optJSONArray("replyContentList");
            for (int j = 0; contents != null && j < contents.length(); j++) {
                contents.getJSONObject(j).put("baseUrl", imageUrl);
            }
            list.put(item);
        }
        return ok().put("list", list).put("hasNext", from + size < count ? 1 : 0);
    }

    private boolean hasTopic(long topicId) throws JSONException {
        JSONObject boards = data.getJSONObject("topics");
        for (Iterator<String> keys = boards.keys(); keys.hasNext(); ) {
            JSONArray topics = boards.getJSONArray(keys.next());
            for (int i = 0; i < topics.length(); i++) {
                if (topics.getJSONObject(i).getLong("topicId") == topicId) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("rs", 1);
    }

    private static JSONObject error(String errcode) {
        try {
            return new JSONObject().put("rs", 0).put("errcode", errcode);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
