// Stand-in for the app's API server, which cannot be had here: the JDK's HTTP server on
// 127.0.0.1, JSON in the shapes of the app's beans, state in memory seeded from data.json. Each
// endpoint answers from the request and the state. The app reaches it through the system property
// yuanpei.api (see RxJavaDataImp). Run alone: ApiServer [port] (default 8686).
package io.dcloud.yuanpei.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    private final HttpServer http;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    /** path -> handler; each area's class beside this one adds its routes here. */
    final Map<String, Handler> routes = new HashMap<>();
    /** The seed data, changed as requests come. */
    final JsonObject db;
    /** token -> user */
    final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    /** phone -> the last SMS code sent to it */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    // The e-contract service: its access tokens, its signers (by open_id, the student id) and the
    // contracts uploaded to it.
    private final java.util.Set<String> accessTokens = new java.util.HashSet<>();
    private final Map<String, JsonObject> signers = new HashMap<>();
    private final java.util.List<JsonObject> contracts = new java.util.ArrayList<>();

    interface Handler {
        Object handle(Req req);
    }

    /** A request: its path, its parameters (query, form or JSON body) and its user, if any. */
    static class Req {
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        JsonObject user;
        /** The raw body (a multipart upload is read from it). */
        byte[] body;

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
        new AccountRoutes(this);
        new QuestionBankRoutes(this);
        new CourseRoutes(this);
        new MineRoutes(this);
        new OrderRoutes(this);
        new LiveRoutes(this);
        new HandoutRoutes(this);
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
        // 手机号是否已注册: the words that all three callers match
        routes.put("/loginnew/ck_phone", req -> answer(0, user(req.get("phone")) != null ? "已存在" : "不存在"));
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
        // 登录: type 1 with the MD5 of the password, type 2 with the SMS code; a refusal comes without data
        routes.put("/loginnew/login", req -> {
            JsonObject user = user(req.get("phone"));
            if (user == null) {
                return obj("err", 1, "msg", "该账号未注册，请先注册");
            }
            if (req.getInt("type", 1) == 2) {
                if (req.get("veri_code").isEmpty() || !req.get("veri_code").equals(smsCodes.get(req.get("phone")))) {
                    return obj("err", 1, "msg", "验证码错误");
                }
                smsCodes.remove(req.get("phone"));
            } else if (!user.get("pass").getAsString().equalsIgnoreCase(req.get("pass"))) {
                return obj("err", 1, "msg", "账号或密码错误");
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
                int stuId = 0;
                for (JsonElement u : users) {
                    stuId = Math.max(stuId, u.getAsJsonObject().get("stu_id").getAsInt());
                }
                user = gson.toJsonTree(obj("stu_id", stuId + 1, "stu_phone", req.get("phone"),
                        "stu_name", "", "is_stu", 2, "is_select", req.get("like_pid").isEmpty() ? 1 : 2,
                        "is_help", 0, "like_pid", req.get("like_pid"), "count_order", 0, "fagliv", 0,
                        "projList", new JsonArray(), "agreements", new JsonArray())).getAsJsonObject();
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
        // 签署协议前核对身份: the document to sign, for a pending agreement of the user
        routes.put("/agreement/check_card", req -> {
            JsonObject agreement = agreement(req.user, req.get("agr_id"), null);
            if (agreement == null) {
                return answer(3, "没有待签署的协议");
            }
            if (req.get("name").isEmpty() || req.get("id_card").isEmpty()) {
                return answer(1, "请填写姓名和身份证号");
            }
            return obj("err", 0, "msg", "", "data", origin() + "/agreement/doc?agr_id=" + req.get("agr_id")
                    + "&bill_no=" + agreement.get("bill_no").getAsString());
        });
        routes.put("/agreement/doc", req -> pdf("Agreement " + req.get("agr_id") + ", order " + req.get("bill_no")));
        // 协议已签署: the agreement leaves the user's pending list
        routes.put("/agreement/update", req -> {
            JsonObject agreement = agreement(req.user, req.get("agr_id"), req.get("bill_no"));
            if (agreement == null || req.get("view_pdf_url").isEmpty()) {
                return answer(1, "协议不存在");
            }
            req.user.getAsJsonArray("agreements").remove(agreement);
            return answer(0, "更新成功");
        });

        // ---- the e-contract service (under /fdd), answering {code, msg, data} ----
        routes.put("/fdd/token", req -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            accessTokens.add(token);
            return contract(0, "", obj("access_token", token));
        });
        // 注册签署账号: start 1 when the person still has to be verified, 2 when verified
        routes.put("/fdd/account/register", req -> {
            JsonObject signer = signers.computeIfAbsent(req.get("open_id"), id -> gson.toJsonTree(obj(
                    "customer_id", "C" + id, "transaction_no", "", "verified", false, "cert", false)).getAsJsonObject());
            String trans = signer.get("transaction_no").getAsString();
            return contract(0, "", obj("customer_id", signer.get("customer_id"),
                    "start", signer.get("verified").getAsBoolean() ? 2 : 1, "trans", trans, "ver_url", verifyPage(trans)));
        });
        // 实名认证页面的地址 (URL-encoded) and its transaction number
        routes.put("/fdd/person/auth_url", req -> {
            JsonObject signer = signer("customer_id", req.get("customer_id"));
            if (signer == null) {
                return contract(1, "账号不存在", "");
            }
            String trans = "T" + System.nanoTime();
            signer.addProperty("transaction_no", trans);
            return contract(0, "", obj("url", java.net.URLEncoder.encode(verifyPage(trans), StandardCharsets.UTF_8),
                    "transactionNo", trans));
        });
        // The verification page: a form; sent with a name and an ID number, it verifies the person.
        routes.put("/fdd/person/verify", req -> {
            JsonObject signer = signer("transaction_no", req.get("transaction_no"));
            if (signer == null) {
                return page("认证链接无效");
            }
            if (req.get("name").isEmpty() || !req.get("id_card").matches("\\d{17}[\\dXx]")) {
                return page("<form>姓名 <input name=name> 身份证号 <input name=id_card>"
                        + "<input type=hidden name=transaction_no value=" + req.get("transaction_no") + ">"
                        + "<button>提交认证</button></form>");
            }
            signer.addProperty("verified", true);
            signer.addProperty("person_name", req.get("name"));
            signer.addProperty("id_card", req.get("id_card"));
            return page("认证成功");
        });
        routes.put("/fdd/person/cert_info", req -> {
            JsonObject signer = signer("transaction_no", req.get("transaction_no"));
            if (signer == null || !signer.get("verified").getAsBoolean()) {
                return contract(2, "尚未实名认证", "");
            }
            return contract(0, "", obj("transaction_no", signer.get("transaction_no"),
                    "person_name", signer.get("person_name"), "id_card", signer.get("id_card")));
        });
        // 申请证书: 5 sends the person back to verification
        routes.put("/fdd/person/apply_cert", req -> {
            JsonObject signer = signer("customer_id", req.get("customer_id"));
            if (signer == null || !signer.get("verified").getAsBoolean()
                    || !signer.get("transaction_no").getAsString().equals(req.get("transaction_no"))) {
                return contract(5, "请先完成实名认证", "");
            }
            signer.addProperty("cert", true);
            return contract(0, "证书申请成功", "");
        });
        routes.put("/fdd/contract/upload", req -> {
            if (req.get("doc_url").isEmpty()) {
                return contract(1, "缺少合同文件", "");
            }
            JsonObject contract = gson.toJsonTree(obj("contract_id", "K" + (contracts.size() + 1),
                    "doc_url", req.get("doc_url"), "signed", false)).getAsJsonObject();
            contracts.add(contract);
            return contract(0, "", obj("ContractId", contract.get("contract_id")));
        });
        // 签署页面的地址, for a signer who holds a certificate
        routes.put("/fdd/contract/extsign", req -> {
            JsonObject signer = signer("customer_id", req.get("customer_id"));
            JsonObject contract = find(contracts, "contract_id", req.get("contract_id"));
            if (signer == null || !signer.get("cert").getAsBoolean() || contract == null) {
                return contract(1, "无法签署", "");
            }
            contract.addProperty("customer_id", req.get("customer_id"));
            contract.addProperty("agr_id", req.get("agr_id"));
            contract.addProperty("bill_no", req.get("bill_no"));
            return contract(0, "", origin() + "/fdd/contract/sign?contract_id=" + req.get("contract_id"));
        });
        // The signing page: confirmed, the contract is signed and can be viewed.
        routes.put("/fdd/contract/sign", req -> {
            JsonObject contract = find(contracts, "contract_id", req.get("contract_id"));
            if (contract == null) {
                return page("合同不存在");
            }
            if (!req.get("confirm").equals("1")) {
                return page("<form><input type=hidden name=contract_id value=" + req.get("contract_id")
                        + "><input type=hidden name=confirm value=1><button>确认签署</button></form>");
            }
            contract.addProperty("signed", true);
            contract.addProperty("view_pdf_url", origin() + "/fdd/contract/view?contract_id=" + req.get("contract_id"));
            return page("签署成功");
        });
        routes.put("/fdd/contract/view", req -> {
            JsonObject contract = find(contracts, "contract_id", req.get("contract_id"));
            return contract == null || !contract.get("signed").getAsBoolean() ? contract(1, "合同未签署", "")
                    : pdf("Contract " + req.get("contract_id") + ", order " + contract.get("bill_no").getAsString()
                    + ", signed by " + contract.get("customer_id").getAsString());
        });
        // 已签署的合同 of an agreement and order
        routes.put("/fdd/contract/query", req -> {
            JsonArray signed = new JsonArray();
            for (JsonObject contract : signedContracts(req)) {
                signed.add(gson.toJsonTree(obj("bill_no", contract.get("bill_no"), "view_pdf_url", contract.get("view_pdf_url"))));
            }
            return contract(0, "", signed);
        });
        routes.put("/fdd/contract/download", req -> {
            java.util.List<JsonObject> signed = signedContracts(req);
            return signed.isEmpty() ? contract(1, "合同未签署", "")
                    : contract(0, "", obj("download_url", signed.get(0).get("view_pdf_url")));
        });
    }

    /** What the HTML pages and PDF documents of the server are answered as. */
    static class Page {
        final String type;
        final byte[] body;

        Page(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    static Page page(String body) {
        return new Page("text/html; charset=utf-8", ("<html><meta charset=utf-8><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8));
    }

    /** A one-page PDF showing one line of (ASCII) text. */
    static Page pdf(String text) {
        String content = "BT /F1 14 Tf 40 780 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return new Page("application/pdf", pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    private String verifyPage(String transactionNo) {
        return transactionNo.isEmpty() ? "" : origin() + "/fdd/person/verify?transaction_no=" + transactionNo;
    }

    private JsonObject signer(String key, String value) {
        return find(signers.values(), key, value);
    }

    static JsonObject find(Iterable<JsonObject> objects, String key, String value) {
        for (JsonObject o : objects) {
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    private java.util.List<JsonObject> signedContracts(Req req) {
        java.util.List<JsonObject> signed = new java.util.ArrayList<>();
        for (JsonObject contract : contracts) {
            if (contract.get("signed").getAsBoolean() && contract.get("agr_id").getAsString().equals(req.get("agr_id"))
                    && contract.get("bill_no").getAsString().equals(req.get("bill_no"))) {
                signed.add(contract);
            }
        }
        return signed;
    }

    /** A pending agreement of the user, by its id (and order, when given). */
    private static JsonObject agreement(JsonObject user, String agrId, String billNo) {
        for (JsonElement a : user.getAsJsonArray("agreements")) {
            JsonObject agreement = a.getAsJsonObject();
            if (agreement.get("agr_id").getAsString().equals(agrId)
                    && (billNo == null || agreement.get("bill_no").getAsString().equals(billNo))) {
                return agreement;
            }
        }
        return null;
    }

    private static Map<String, Object> contract(int code, String msg, Object data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    /** The paths that a user's token must come with. */
    private boolean needsUser(String path) {
        return path.matches("/(person|agreement|newtopic|newclass|blem|course|pay_apple|order)/.*|/loginnew/qr_login_scan")
                && !path.equals("/agreement/doc");
    }

    JsonObject user(String phone) {
        for (JsonElement user : db.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("stu_phone").getAsString().equals(phone)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject project(int id) {
        for (JsonElement p : db.getAsJsonArray("projects")) {
            if (p.getAsJsonObject().get("p_id").getAsInt() == id) {
                return p.getAsJsonObject();
            }
            for (JsonElement sub : p.getAsJsonObject().getAsJsonArray("pro_id_new_list")) {
                if (sub.getAsJsonObject().get("p_id").getAsInt() == id) {
                    return sub.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The login answer (YPLoginClass). */
    private Object login(JsonObject user, String token) {
        JsonArray pList = new JsonArray();
        for (String id : user.get("like_pid").getAsString().split(",")) {
            JsonObject p = id.isEmpty() ? null : project(Integer.parseInt(id));
            if (p != null) {
                pList.add(gson.toJsonTree(obj("id", p.get("p_id"), "name", p.get("p_name"), "num", 0)));
            }
        }
        Map<String, Object> data = obj("token", token, "is_stu", user.get("is_stu"),
                "is_select", user.get("is_select"), "is_help", user.get("is_help"),
                "like_pid", user.get("like_pid"), "count_order", user.get("count_order"),
                "fagliv", user.get("fagliv"), "projList", user.get("projList"),
                "user", obj("stu_id", user.get("stu_id"), "stu_phone", user.get("stu_phone")),
                "p_list", pList, "agree_id_app_list", user.getAsJsonArray("agreements"));
        return obj("err", 0, "msg", "登录成功", "error_code", 0, "data", data);
    }

    static Map<String, Object> answer(int err, String msg) {
        return obj("err", err, "msg", msg, "data", "");
    }

    static Map<String, Object> obj(Object... keysAndValues) {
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
        req.body = body;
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
            } else if (req.path.startsWith("/fdd/") && !req.path.matches("/fdd/(token|person/verify|contract/sign|contract/view)")
                    && !accessTokens.contains(req.get("access_token"))) {
                answer = contract(1, "access_token 无效", "");
            } else if (needsUser(req.path) && req.user == null) {
                // 账号在其他设备登录或 token 无效
                answer = obj("err", 1, "error_code", -5, "msg", "-5");
            } else {
                answer = handler.handle(req);
            }
        }
        boolean page = answer instanceof Page;
        byte[] out = page ? ((Page) answer).body : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", page ? ((Page) answer).type : "application/json; charset=utf-8");
        // A document is also served in parts (Range: bytes=from-[to]), so that a download resumes.
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
        if (page && range.matches() && Long.parseLong(range.group(1)) < out.length) {
            int from = Integer.parseInt(range.group(1));
            int to = range.group(2).isEmpty() ? out.length - 1 : (int) Math.min(Long.parseLong(range.group(2)), out.length - 1);
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + out.length);
            out = Arrays.copyOfRange(out, from, to + 1);
            status = 206;
        }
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
            into.merge(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8), (a, b) -> a + "," + b);
        }
    }
}
