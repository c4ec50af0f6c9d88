// Stand-in for the app's API server, which cannot be had here: the JDK's HTTP server on
// 127.0.0.1, JSON in the shapes of the app's beans, state in memory seeded from data.json. Each
// endpoint answers from the request and the state. The app reaches it through the system property
// yuanpei.api (see RxJavaDataImp). Run alone: ApiServer [port] (default 8686).
package io.dcloud.yuanpei.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {
    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, Handler> routes = new HashMap<>();
    /** The seed data, changed as requests come. */
    final JsonObject db;
    /** token -> user */
    final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    /** phone -> the last SMS code sent to it */
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    interface Handler {
        Object handle(Req req);
    }

    /** A request: its path, its parameters (query, form or JSON body) and its user, if any. */
    static class Req {
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        JsonObject user;

        Req(String path) {
            this.path = path;
        }

        String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        int getInt(String name, int otherwise) {
            try {
                return Integer.parseInt(get(name));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }
    }

    public ApiServer(int port) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("data.json")) {
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement user : db.getAsJsonArray("users")) {
            JsonObject u = user.getAsJsonObject();
            u.addProperty("pass", md5(u.get("password").getAsString()));
        }
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The origin to give the app as yuanpei.api. */
    public String origin() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
        System.out.println("API server on " + server.origin());
    }

    // ---- endpoints ----

    private void routes() {
        // 版本检查
        routes.put("/ver/android", req -> obj("info", db.get("version")));
        // 售后服务热线: msg is JSON text
        routes.put("/login/get", req -> obj("err", 0, "msg", gson.toJson(obj("Phone", db.get("servicePhone")))));
        // 手机号是否已注册
        routes.put("/loginnew/ck_phone", req -> answer(0, user(req.get("phone")) != null ? "手机号已存在" : "手机号不存在"));
        // 发送短信验证码: the code goes to the server's log instead of a phone
        routes.put("/login/sms", req -> {
            String phone = req.get("phone");
            if (!phone.matches("1\\d{10}")) {
                return answer(1, "手机号格式不正确");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(phone, code);
            System.out.println("[server] 短信验证码 " + code + " 已发送至 " + phone);
            return answer(0, "验证码已发送");
        });
        // 登录: type 1 with the MD5 of the password, type 2 with the SMS code
        routes.put("/loginnew/login", req -> {
            JsonObject user = user(req.get("phone"));
            if (user == null) {
                return answer(1, "该账号未注册，请先注册");
            }
            if (req.getInt("type", 1) == 2) {
                if (req.get("veri_code").isEmpty() || !req.get("veri_code").equals(smsCodes.get(req.get("phone")))) {
                    return answer(1, "验证码错误");
                }
                smsCodes.remove(req.get("phone"));
            } else if (!user.get("pass").getAsString().equalsIgnoreCase(req.get("pass"))) {
                return answer(1, "账号或密码错误");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, user);
            return login(user, token);
        });
        // 学生信息: the login answer again, for the stored token
        routes.put("/person/stu_info", req -> login(req.user, req.params.get("Authorization")));
        // 忘记密码 (type 1), 注册 (type 2)
        routes.put("/loginnew/forget_pass", req -> {
            boolean register = req.getInt("type", 1) == 2;
            JsonObject user = user(req.get("phone"));
            if (register && user != null) {
                return answer(1, "该手机号已注册");
            } else if (!register && user == null) {
                return answer(1, "该账号未注册，请先注册");
            }
            if (req.get("code").isEmpty() || !req.get("code").equals(smsCodes.get(req.get("phone")))) {
                return answer(1, "验证码错误");
            }
            if (req.get("pass").isEmpty() || !req.get("pass").equals(req.get("pass1"))) {
                return answer(1, "两次输入的密码不一致");
            }
            smsCodes.remove(req.get("phone"));
            if (register) {
                JsonArray users = db.getAsJsonArray("users");
                user = gson.toJsonTree(obj("stu_id", users.size() + 1, "stu_phone", req.get("phone"),
                        "stu_name", "", "is_stu", 2, "is_select", req.get("like_pid").isEmpty() ? 1 : 2,
                        "is_help", 0, "like_pid", req.get("like_pid"), "count_order", 0, "fagliv", 0,
                        "projList", new JsonArray())).getAsJsonObject();
                users.add(user);
            }
            user.addProperty("pass", req.get("pass"));
            return answer(0, register ? "注册成功" : "密码修改成功");
        });
        // 全部大类列表
        routes.put("/loginnew/p_list", req -> obj("err", 0, "msg", "", "data", db.get("projects")));
        // 更新感兴趣的学科
        routes.put("/person/up_like_pid", req -> {
            req.user.addProperty("like_pid", req.get("like_pid"));
            req.user.addProperty("is_select", 2);
            return answer(0, "保存成功");
        });
    }

    /** The paths that a user's token must come with. */
    private boolean needsUser(String path) {
        return path.startsWith("/person/");
    }

    private JsonObject user(String phone) {
        for (JsonElement user : db.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("stu_phone").getAsString().equals(phone)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject project(int id) {
        for (JsonElement p : db.getAsJsonArray("projects")) {
            if (p.getAsJsonObject().get("p_id").getAsInt() == id) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    /** The login answer (YPLoginClass). */
    private Object login(JsonObject user, String token) {
        JsonArray pList = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("projList")) {
            JsonObject p = project(id.getAsInt());
            if (p != null) {
                pList.add(gson.toJsonTree(obj("id", p.get("p_id"), "name", p.get("p_name"), "num", 0)));
            }
        }
        Map<String, Object> data = obj("token", token, "is_stu", user.get("is_stu"),
                "is_select", user.get("is_select"), "is_help", user.get("is_help"),
                "like_pid", user.get("like_pid"), "count_order", user.get("count_order"),
                "fagliv", user.get("fagliv"), "projList", user.get("projList"),
                "user", obj("stu_id", user.get("stu_id"), "stu_phone", user.get("stu_phone")),
                "p_list", pList, "agree_id_app_list", new JsonArray());
        return obj("err", 0, "msg", "登录成功", "error_code", 0, "data", data);
    }

    private static Map<String, Object> answer(int err, String msg) {
        return obj("err", err, "msg", msg, "data", "");
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        Req req = new Req(exchange.getRequestURI().getPath());
        parse(exchange.getRequestURI().getRawQuery(), req.params);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (type.startsWith("application/json")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8))
                    .getAsJsonObject().entrySet()) {
                req.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        if (token != null) {
            req.params.put("Authorization", token);
            req.user = tokens.get(token);
        }
        Handler handler = routes.get(req.path);
        Object answer;
        int status = 200;
        synchronized (this) {
            if (handler == null) {
                status = 404;
                answer = answer(1, "no such path: " + req.path);
                System.out.println("[server] 404 " + req.path);
            } else if (needsUser(req.path) && req.user == null) {
                // 账号在其他设备登录或 token 无效
                answer = obj("err", 1, "error_code", -5, "msg", "-5");
            } else {
                answer = handler.handle(req);
            }
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
