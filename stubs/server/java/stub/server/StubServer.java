/*
 * Stand-in for the app's backend (not the real server): a small HTTP server on this machine that
 * answers the paths the app calls, from in-memory state seeded by the JSON files in
 * stubs/server/data. The host part of a URL is ignored (every host is the same site); repeated
 * slashes in a path are collapsed. Replies are {"success":..,"code":..,"msg":..,"data"/"list":..}.
 */
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StubServer {

    /** Answers one endpoint from the request's params and the state. */
    interface Handler {
        JSONObject handle(Request request);
    }

    /** A parsed request: params from the query and the body, uploaded files, the logged-in user. */
    static class Request {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        JSONObject user;

        String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }
    }

    final HttpServer http;
    final Map<String, Handler> handlers = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final JSONObject users;
    final JSONObject areas;
    final JSONArray pushes;
    final JSONArray comments = new JSONArray();
    final MediaHandlers media;
    final LoginHandlers login;
    /** Uploaded files by the path of the URL they were given. */
    final Map<String, byte[]> uploads = new HashMap<>();

    StubServer(int port) throws IOException {
        users = load("users.json");
        areas = load("areas.json");
        pushes = JSON.parseArray(text("pushes.json"));
        handlers.put("getGroupPushPage", this::groupPushes);
        handlers.put("getCounty", r -> list(filter(areas.getJSONArray("counties"), "city_id", r.get("city_id")), r));
        handlers.put("getTown", r -> list(filter(areas.getJSONArray("towns"), "county_id", r.get("county_id")), r));
        handlers.put("loginByPhone", this::login);
        handlers.put("updateUser", this::updateUser);
        handlers.put("myInfo", r -> r.user == null ? fail("102", "请先登录") : ok(myInfo(r.user)));
        handlers.put("changUserHead", this::changeHead);
        handlers.put("updateUserInfo", this::updateChatInfo);
        handlers.put("uploadPic", r -> r.files.containsKey("file") ? ok(store(r.files.get("file"))) : fail("103", "没有图片"));
        handlers.put("addComment", this::addComment);
        media = new MediaHandlers(this);
        new CityHandlers(this);
        new AccountHandlers(this);
        new VideoHandlers(this);
        login = new LoginHandlers(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on the port (0: a free one) of this machine. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /** The address to give the app as its "net.host" setting. */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.address());
    }

    static JSONObject load(String name) {
        return JSON.parseObject(text(name));
    }

    static String text(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream("/server/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    void serve(HttpExchange exchange) throws IOException {
        JSONObject reply;
        try {
            Request request = parse(exchange);
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            if (path.endsWith("/lcc.zip")) {
                byte[] zip = LoginHandlers.lccZip();
                exchange.sendResponseHeaders(200, zip.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(zip);
                }
                return;
            }
            Handler handler = handlers.get(path.substring(path.lastIndexOf('/') + 1));
            synchronized (this) {
                String userId = sessions.get(exchange.getRequestHeaders().getFirst("token"));
                request.user = userId == null ? null : users.getJSONObject(userId);
                reply = handler == null ? null : handler.handle(request);
            }
            if (reply == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
        } catch (RuntimeException e) {
            reply = fail("500", String.valueOf(e));
        }
        byte[] body = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        form(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            multipart(body, "--" + type.substring(type.indexOf("boundary=") + 9), request);
        } else {
            form(new String(body, StandardCharsets.UTF_8), request.params);
        }
        return request;
    }

    static void form(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    static void multipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                request.files.put(name.group(1), bytes);
            } else {
                request.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    static JSONObject ok() {
        JSONObject reply = new JSONObject();
        reply.put("success", true);
        reply.put("code", "100");
        reply.put("msg", "");
        return reply;
    }

    static JSONObject ok(Object data) {
        JSONObject reply = ok();
        reply.put("data", data);
        return reply;
    }

    static JSONObject fail(String code, String msg) {
        JSONObject reply = new JSONObject();
        reply.put("success", false);
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }

    /** The items whose key equals the value. */
    static JSONArray filter(JSONArray items, String key, String value) {
        JSONArray found = new JSONArray();
        for (int i = 0; i < items.size(); i++) {
            if (value.equals(items.getJSONObject(i).getString(key))) {
                found.add(items.get(i));
            }
        }
        return found;
    }

    /** {"list": the request's page of items}; pages (page from 1, step) only when "page" is given. */
    static JSONObject list(JSONArray items, Request request) {
        JSONObject reply = ok();
        int page = Math.max(1, parseInt(request.get("page"), 1));
        int step = parseInt(request.get("step"), 20);
        if (request.params.containsKey("page") && step > 0) {
            int from = Math.min(items.size(), (page - 1) * step);
            items = new JSONArray(items.subList(from, Math.min(items.size(), from + step)));
        }
        reply.put("list", items);
        return reply;
    }

    static int parseInt(String value, int def) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Phone and code, or the one-tap login's token (the phone it stands for), name a user; the reply holds a session token. */
    JSONObject login(Request request) {
        String byToken = login.phone(request);
        for (String id : users.keySet()) {
            JSONObject user = users.getJSONObject(id);
            boolean byCode = !request.get("phone").isEmpty() && request.get("phone").equals(user.getString("phone"))
                    && request.get("code").equals(user.getString("code"));
            if (byCode || (byToken != null && byToken.equals(user.getString("phone")))) {
                return session(user);
            }
        }
        return fail("101", "手机号或验证码错误");
    }

    /** Logs the user in: the reply's data is the user with a new session token. */
    JSONObject session(JSONObject user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user.getString("user_id"));
        JSONObject data = publicUser(user);
        data.put("token", token);
        return ok(data);
    }

    static JSONObject publicUser(JSONObject user) {
        JSONObject data = (JSONObject) user.clone();
        data.remove("code");
        data.remove("tags");
        data.remove("subscriptions");
        return data;
    }

    /** A group's pushes, newest first, each with its sender and its time as text. */
    JSONObject groupPushes(Request request) {
        JSONArray found = filter(pushes, "groupid", request.get("groupid"));
        found.sort((a, b) -> ((JSONObject) b).getString("time").compareTo(((JSONObject) a).getString("time")));
        JSONArray items = new JSONArray();
        for (int i = 0; i < found.size(); i++) {
            JSONObject item = (JSONObject) found.getJSONObject(i).clone();
            item.put("user", publicUser(users.getJSONObject(item.getString("user_id"))));
            item.put("push_text", timeText(LocalDateTime.parse(item.getString("time"), TIME)));
            items.add(item);
        }
        return list(items, request);
    }

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** 刚刚, N分钟前, N小时前, N天前 within a week, else the date. */
    static String timeText(LocalDateTime time) {
        long minutes = Duration.between(time, LocalDateTime.now()).toMinutes();
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 7 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return time.toLocalDate().toString();
    }

    static JSONObject myInfo(JSONObject user) {
        JSONObject info = publicUser(user);
        JSONArray tags = user.getJSONArray("tags");
        info.put("selected_tag_count", tags == null ? 0 : tags.size());
        return info;
    }

    /** Keeps an uploaded file and answers the URL it is known by. */
    String store(byte[] bytes) {
        String path = "/upload/" + (uploads.size() + 1) + ".jpg";
        uploads.put(path, bytes);
        return "http://app.example" + path;
    }

    /** The uploaded "image" becomes the logged-in user's head; the reply's data is its URL. */
    JSONObject changeHead(Request request) {
        if (request.user == null) {
            return fail("102", "请先登录");
        }
        if (!request.files.containsKey("image")) {
            return fail("103", "没有图片");
        }
        String url = store(request.files.get("image"));
        request.user.put("head", url);
        return ok(url);
    }

    /** The chat service's copy of the user's head picture. */
    JSONObject updateChatInfo(Request request) {
        if (request.user == null) {
            return fail("102", "请先登录");
        }
        request.user.put("chat_icon", request.get("icon_url"));
        return ok();
    }

    /** A comment with the request's fields, by the logged-in user; its text is "content". */
    JSONObject addComment(Request request) {
        if (request.get("content").trim().isEmpty()) {
            return fail("104", "请输入回复内容");
        }
        JSONObject comment = new JSONObject(new java.util.LinkedHashMap<>(request.params));
        comment.put("id", String.valueOf(comments.size() + 1));
        comment.put("user", request.user == null ? null : publicUser(request.user));
        comments.add(comment);
        return ok(comment);
    }

    /** Sets the given fields on the logged-in user. */
    JSONObject updateUser(Request request) {
        if (request.user == null) {
            return fail("102", "请先登录");
        }
        for (Map.Entry<String, String> e : request.params.entrySet()) {
            if (!e.getKey().equals("user_id") && !e.getKey().equals("code")) {
                request.user.put(e.getKey(), e.getValue());
            }
        }
        JSONArray town = filter(areas.getJSONArray("towns"), "town_id", request.get("town_id"));
        if (!town.isEmpty()) {
            request.user.put("town_name", town.getJSONObject(0).getString("name"));
        }
        return ok(publicUser(request.user));
    }
}
