// Stand-in for the app's backend, which cannot be had here: a small HTTP server (JDK HttpServer + Gson)
// on 127.0.0.1 that answers the app's requests from stubs/server-data.json (users, their farmers, the
// Android version record, the web pages) and from the request. The SMS that carries a verify code is
// stood in by this console, which prints the code. Run: java -cp <classes>:<gson jar> stubserver.StandInServer [port]
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class StandInServer {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String API = "/iloanWebService_B/";
    private static final String MOBILE = "iloanMobile/";

    private final JsonObject data;
    private final Map<String, String> tokens = new HashMap<String, String>();     // token -> mobile
    private final Map<String, String> codes = new HashMap<String, String>();      // mobile/verifyType -> unused code
    private final Map<String, String> lastCodes = new HashMap<String, String>();  // mobile -> last code issued
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService pool;

    private StandInServer(JsonObject data) {
        this.data = data;
    }

    /** Loads the data file (system property "standin.data") and serves it on 127.0.0.1; port 0 = any free port. */
    public static StandInServer start(int port) throws IOException {
        String path = System.getProperty("standin.data", "stubs/server-data.json");
        Reader reader = new InputStreamReader(new FileInputStream(path), UTF8);
        StandInServer s;
        try {
            s = new StandInServer(JsonParser.parseReader(reader).getAsJsonObject());
        } finally {
            reader.close();
        }
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            }
        });
        s.server.setExecutor(s.pool);
        final StandInServer self = s;
        s.server.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                self.handle(exchange);
            }
        });
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The live data; edits show in the next answers. */
    public JsonObject data() {
        return data;
    }

    /** The last verify code issued for that mobile, or null. */
    public synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stand-in server at " + s.baseUrl() + " (app base " + s.baseUrl() + API.substring(0, API.length() - 1) + ")");
    }

    /** One answer: HTTP status, content type, body, and the app-level code for the log line. */
    private static class Reply {
        final int status;
        final String type;
        final byte[] body;
        final String code;

        Reply(int status, String type, byte[] body, String code) {
            this.status = status;
            this.type = type;
            this.body = body;
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<String, String>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            if ("POST".equals(method)) parseForm(new String(readAll(ex.getRequestBody()), UTF8), p);
            Reply reply = null;
            synchronized (this) {
                if ("POST".equals(method) && path.startsWith(API)) {
                    JsonObject answer = api(path.substring(API.length()), p);
                    if (answer != null) {
                        reply = new Reply(200, "application/json;charset=utf-8", answer.toString().getBytes(UTF8), answer.get("code").getAsString());
                    }
                } else if ("GET".equals(method) && path.startsWith("/" + MOBILE)) {
                    reply = get(path.substring(1), p);
                }
            }
            if (reply == null) reply = new Reply(404, "text/plain;charset=utf-8", "not found".getBytes(UTF8), null);
            System.out.println("[stand-in] " + method + " " + path + " -> " + reply.status + (reply.code != null ? " code " + reply.code : "")
                    + " (" + reply.body.length + " bytes)");
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, reply.body.length);
            OutputStream out = ex.getResponseBody();
            out.write(reply.body);
            out.close();
        } finally {
            ex.close();
        }
    }

    // ---- form POSTs under /iloanWebService_B/ ----

    private JsonObject api(String op, Map<String, String> p) {
        if ("loginApi/checkUserLogin".equals(op)) {
            JsonObject user = user(p.get("userName"));
            if (user == null || !str(user, "password").equals(p.get("passWord"))) return answer("1001", "用户名或密码错误", null);
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, str(user, "mobile"));
            JsonObject result = new JsonObject();
            result.addProperty("token", token);
            return answer("0000", "登录成功", result);
        }
        if ("versionApi/checkVersion".equals(op)) {
            JsonObject version = data.getAsJsonObject("version").deepCopy();
            String link = str(version, "android_download_link");
            if (!link.isEmpty()) version.addProperty("android_download_link", baseUrl() + "/" + link);
            return answer("0000", "成功", version);
        }
        if ("indexApi/tenantAccountInfo".equals(op)) return homeList(p);
        if ("verifyCodeApi/getPhoneVerifyCode".equals(op)) {
            String mobile = p.get("mobile"), type = p.get("verifyType");
            if (user(mobile) == null) return answer("9100", "该手机号未注册", null);
            if (!"07".equals(type) && !"08".equals(type)) return answer("9102", "验证码类型错误", null);
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(mobile + "/" + type, code);
            lastCodes.put(mobile, code);
            System.out.println("[SMS to " + mobile + "] 验证码 " + code + " (type " + type + ")");
            return answer("0000", "验证码已发送", null);
        }
        if ("pwdApi/resetPwd".equals(op)) {
            String mobile = p.get("mobile"), newPwd = p.get("newPwd");
            String type = "1".equals(p.get("type")) ? "07" : "2".equals(p.get("type")) ? "08" : "";
            String key = mobile + "/" + type, code = p.get("verifyCode");
            JsonObject user = user(mobile);
            if (user == null || code == null || !code.equals(codes.get(key))) return answer("9101", "验证码错误", null);
            if (newPwd == null || newPwd.isEmpty()) return answer("9102", "请输入新密码", null);
            codes.remove(key);
            user.addProperty("password", newPwd);
            return answer("0000", "修改成功", null);
        }
        return null;
    }

    /** Page firstIdx of maxCount rows of the token's farmers, filtered by status ("" = all), with the user's flags. */
    private JsonObject homeList(Map<String, String> p) {
        JsonObject user = userOfToken(p.get("token"));
        if (user == null) return answer("9998", "登录已过期，请重新登录", null);
        int page, max;
        try {
            page = Integer.parseInt(p.get("firstIdx"));
            max = Integer.parseInt(p.get("maxCount"));
        } catch (NumberFormatException e) {
            return answer("9999", "参数错误", null);
        }
        String status = p.containsKey("status") ? p.get("status") : "";
        JsonArray rows = new JsonArray();
        int matched = 0;
        for (JsonElement e : user.getAsJsonArray("farmers")) {
            JsonObject farmer = e.getAsJsonObject();
            if (!status.isEmpty() && !status.equals(str(farmer, "STATUS"))) continue;
            if (matched++ >= page * max && rows.size() < max) rows.add(row(user, farmer));
        }
        JsonObject result = new JsonObject();
        result.add("retModelList", rows);
        for (String flag : new String[]{"GATE_SURVEY_FLG", "PROSPECTING_INTENTION_FLG", "DATA_COLLECTION_FLG", "DOOR_INSTALLATION_FLG"}) {
            result.addProperty(flag, str(user, flag));
        }
        return answer("0000", "成功", result);
    }

    /** A farmer as the app reads it: the stored fields plus the agent's phone and the status name. */
    private JsonObject row(JsonObject user, JsonObject farmer) {
        JsonObject row = farmer.deepCopy();
        row.addProperty("AGENT_PHONE", str(user, "mobile"));
        row.addProperty("STATUS_VALUE", str(data.getAsJsonObject("statusNames"), str(farmer, "STATUS")));
        return row;
    }

    // ---- GETs under /iloanMobile/ ----

    private Reply get(String path, Map<String, String> p) {
        String link = str(data.getAsJsonObject("version"), "android_download_link");
        if (!link.isEmpty() && path.equals(link)) {
            String name = link.substring(link.lastIndexOf('/') + 1);
            return new Reply(200, "application/vnd.android.package-archive", filler(name + "\n", 4096), null);
        }
        if (path.equals(str(data, "video"))) return new Reply(200, "video/mp4", filler("stand-in video\n", 2048), null);
        String page = path.substring(MOBILE.length());
        JsonObject pages = data.getAsJsonObject("pages");
        if (!pages.has(page)) return null;
        String title = pages.get(page).getAsString();
        JsonObject user = userOfToken(p.get("token"));
        boolean open = data.getAsJsonArray("publicPages").contains(new JsonPrimitive(page));
        if (user == null && !open) return html("请先登录", "<p>请先登录</p>");
        StringBuilder body = new StringBuilder();
        if ("farmer.html".equals(page)) {
            JsonObject farmer = null;
            for (JsonElement e : user.getAsJsonArray("farmers")) {
                if (str(e.getAsJsonObject(), "AGENT_FARMER_ID").equals(p.get("AGENT_FARMER_ID"))) farmer = e.getAsJsonObject();
            }
            if (farmer == null) return html(title, "<p>未找到该农户</p>");
            body.append("<table>");
            for (Map.Entry<String, JsonElement> field : row(user, farmer).entrySet()) {
                body.append("<tr><th>").append(esc(field.getKey())).append("</th><td id=\"").append(esc(field.getKey()))
                        .append("\">").append(esc(field.getValue().getAsString())).append("</td></tr>");
            }
            body.append("</table>");
        } else {
            body.append("<p>").append(esc(title)).append(user != null ? "：" + esc(str(user, "name")) : "").append("</p>");
            // The app's JavaScript interface "app" opens the My tab of its main screen.
            if ("my.html".equals(page)) body.append("<p><a id=\"my\" href=\"javascript:app.openTab(3)\">个人中心</a></p>");
        }
        return html(title, body.toString());
    }

    private static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
        return new Reply(200, "text/html;charset=utf-8", page.getBytes(UTF8), null);
    }

    /** Generated file content: the text repeated to size bytes. */
    private static byte[] filler(String text, int size) {
        byte[] unit = text.getBytes(UTF8), out = new byte[size];
        for (int i = 0; i < size; i++) out[i] = unit[i % unit.length];
        return out;
    }

    // ---- helpers ----

    private JsonObject user(String mobile) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (str(e.getAsJsonObject(), "mobile").equals(mobile)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject userOfToken(String token) {
        return token == null ? null : user(tokens.get(token));
    }

    private static JsonObject answer(String code, String message, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (result != null) o.add("result", result);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) into.put(URLDecoder.decode(pair, "UTF-8"), "");
            else into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
