// The mine tab's part of the stand-in API server (see ApiServer): the student's profile, file
// uploads (kept in memory and served back), addresses, feedback, messages, account cancellation,
// and the questions that students ask their teachers (projects, types, the red dot for unread
// answers, submitting, the list with answers). Seed data under data.json's "mine"; what the
// screens add or change is kept there.
package io.dcloud.yuanpei.server;

import static io.dcloud.yuanpei.server.ApiServer.answer;
import static io.dcloud.yuanpei.server.ApiServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Decodes each seeded base64 file into the in-memory files map, copies each seeded profile's
 * fields onto the user row with the same stu_id, and then registers its handlers in server.routes.
 * The handlers read and change the shared JSON trees of server.db in place, and many of them pick
 * the request's rows through mine(), which matches rows on stu_id.
 */
class MineRoutes {
    private static final String[] ADDRESS_FIELDS = {"name", "phone", "pro_name", "city_name", "area_name", "detail"};
    private final ApiServer server;
    private final JsonObject mine;
    /** name -> the bytes of an uploaded (or seeded) file */
    private final Map<String, byte[]> files = new HashMap<>();

    MineRoutes(ApiServer server) {
        this.server = server;
        mine = server.db.getAsJsonObject("mine");
        for (Map.Entry<String, JsonElement> file : mine.getAsJsonObject("files").entrySet()) {
            files.put(file.getKey(), Base64.getDecoder().decode(file.getValue().getAsString()));
        }
        for (JsonObject profile : objects(mine.getAsJsonArray("profiles"))) {
            for (JsonObject user : objects(server.db.getAsJsonArray("users"))) {
                if (user.get("stu_id").equals(profile.get("stu_id"))) {
                    profile.entrySet().forEach(e -> user.add(e.getKey(), e.getValue()));
                }
            }
        }
        profile();
        addresses();
        feedbackAndMessages();
        questions();
    }

    private void profile() {
        // 学员资料: the list holds the student alone
        server.routes.put("/blem/u_list", req -> obj("err", 0, "msg", "", "list", List.of(obj(
                "stu_file", path(text(req.user, "stu_file")), "stu_phone", req.user.get("stu_phone"),
                "stu_name", req.user.get("stu_name"), "stu_email", text(req.user, "stu_email")))));
        // 修改资料: the fields sent are saved
        server.routes.put("/blem/u_set", req -> {
            if (req.get("name").trim().isEmpty()) {
                return answer(1, "昵称不能为空");
            }
            req.user.addProperty("stu_name", req.get("name").trim());
            for (String key : new String[]{"email", "file", "address"}) {
                if (req.params.containsKey(key)) {
                    req.user.addProperty("stu_" + key, req.get(key));
                }
            }
            return answer(0, "保存成功");
        });
        // 上传文件: the multipart part "upload" is kept; msg is where it is served, without http://
        server.routes.put("/upload/file", req -> {
            Matcher part = Pattern.compile("--(\\S+)\r\n[\\s\\S]*?name=\"upload\"; filename=\"([^\"]*)\"[\\s\\S]*?\r\n\r\n([\\s\\S]*?)\r\n--\\1")
                    .matcher(new String(req.body, StandardCharsets.ISO_8859_1));
            if (!part.find()) {
                return obj("error_code", 1, "msg", "请选择要上传的文件");
            }
            String name = "u" + (files.size() + 1) + part.group(2).replaceAll("^.*?(\\.\\w+)?$", "$1");
            files.put(name, part.group(3).getBytes(StandardCharsets.ISO_8859_1));
            return obj("error_code", 0, "msg", path("/upload/show?name=" + name));
        });
        server.routes.put("/upload/show", req -> {
            byte[] file = files.get(req.get("name"));
            String type = URLConnection.guessContentTypeFromName(req.get("name"));
            return file == null ? answer(1, "文件不存在") : new ApiServer.Page(type == null ? "application/octet-stream" : type, file);
        });
        // 注销账号: the account and all its tokens are gone
        server.routes.put("/person/cancellation", req -> {
            server.db.getAsJsonArray("users").remove(req.user);
            server.tokens.values().removeIf(user -> user == req.user);
            return answer(0, "注销成功");
        });
    }

    private void addresses() {
        server.routes.put("/person/my_address", req -> obj("err", 0, "msg", "", "data", mine("addresses", req)));
        server.routes.put("/person/add_address", req -> saveAddress(req, new JsonObject()));
        server.routes.put("/person/update_address", req -> {
            JsonObject address = ApiServer.find(mine("addresses", req), "id", req.get("id"));
            return address == null ? answer(1, "地址不存在") : saveAddress(req, address);
        });
        server.routes.put("/person/del_address", req -> {
            JsonObject address = ApiServer.find(mine("addresses", req), "id", req.get("id"));
            if (address == null) {
                return answer(1, "地址不存在");
            }
            mine.getAsJsonArray("addresses").remove(address);
            return answer(0, "删除成功");
        });
    }

    /** Checks and saves an address (a new one is added); a default one makes the others not default. */
    private Object saveAddress(ApiServer.Req req, JsonObject address) {
        if (req.get("name").isEmpty() || req.get("detail").isEmpty()) {
            return answer(1, "请填写收货人和详细地址");
        }
        if (!req.get("phone").matches("1\\d{10}")) {
            return answer(1, "收货人手机号有误");
        }
        if (req.get("pro_name").isEmpty()) {
            return answer(1, "请选择所在地区");
        }
        int isDefault = req.getInt("is_default", 2) == 1 ? 1 : 2;
        if (isDefault == 1) {
            mine("addresses", req).forEach(other -> other.addProperty("is_default", 2));
        }
        for (String key : ADDRESS_FIELDS) {
            address.addProperty(key, req.get(key));
        }
        address.addProperty("is_default", isDefault);
        if (!address.has("id")) {
            address.addProperty("id", nextId(mine.getAsJsonArray("addresses")));
            address.add("stu_id", req.user.get("stu_id"));
            mine.getAsJsonArray("addresses").add(address);
        }
        return answer(0, "保存成功");
    }

    private void feedbackAndMessages() {
        // 意见反馈: the types (comma-joined), the text and the uploaded pictures url1..url3
        server.routes.put("/person/f_add", req -> {
            if (req.get("feed_type").isEmpty() || req.get("feed_descs").trim().isEmpty()) {
                return answer(1, "请选择反馈类型并填写问题描述");
            }
            JsonArray urls = new JsonArray();
            for (String key : new String[]{"url1", "url2", "url3"}) {
                if (!req.get(key).isEmpty()) {
                    urls.add(req.get(key));
                }
            }
            mine.getAsJsonArray("feedback").add(server.gson.toJsonTree(obj("stu_id", req.user.get("stu_id"),
                    "feed_type", req.get("feed_type"), "feed_descs", req.get("feed_descs"), "top_at", now(), "urls", urls)));
            return answer(0, "提交成功");
        });
        server.routes.put("/person/f_list", req -> obj("err", 0, "msg", "", "data", newestFirst(mine("feedback", req))));
        // 消息类型: each type of the student's messages, with its latest message
        server.routes.put("/person/msg_type", req -> {
            Map<String, Object> types = new java.util.LinkedHashMap<>();
            for (JsonObject message : newestFirst(messages(req))) {
                types.putIfAbsent(message.get("type").getAsString(), obj("type", message.get("type"), "contact", message.get("contact")));
            }
            return obj("err", 0, "msg", "", "data", types.values());
        });
        server.routes.put("/person/msg_list", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject message : newestFirst(messages(req))) {
                if (message.get("type").getAsString().equals(req.get("type"))) {
                    list.add(message);
                }
            }
            return obj("err", 0, "msg", "", "data", list);
        });
    }

    /** The messages to everyone (stu_id 0) and to the student. */
    private List<JsonObject> messages(ApiServer.Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject message : objects(mine.getAsJsonArray("messages"))) {
            if (message.get("stu_id").getAsInt() == 0 || message.get("stu_id").equals(req.user.get("stu_id"))) {
                list.add(message);
            }
        }
        return list;
    }

    private void questions() {
        // 提问的项目 (under "date")
        server.routes.put("/login/p_list", req -> {
            List<Object> projects = new ArrayList<>();
            for (JsonObject p : objects(server.db.getAsJsonArray("projects"))) {
                projects.add(obj("p_id", p.get("p_id"), "p_name", p.get("p_name")));
            }
            return obj("err", 0, "msg", "", "date", projects);
        });
        // 问题类型, and red 1 while an answer to the student's questions is unread
        server.routes.put("/blem/qstatus", req -> {
            int red = 0;
            for (JsonObject q : mine("questions", req)) {
                red |= !q.get("answer").getAsString().isEmpty() && !q.get("read").getAsBoolean() ? 1 : 0;
            }
            return obj("err", 0, "msg", "", "data", obj("types", mine.get("questionTypes"), "red", red));
        });
        server.routes.put("/blem/qsubmit", req -> {
            if (req.get("title").trim().isEmpty() || req.get("content").trim().isEmpty()
                    || ApiServer.find(objects(mine.getAsJsonArray("questionTypes")), "id", req.get("typ")) == null
                    || server.project(req.getInt("pid", 0)) == null) {
                return answer(1003, "参数错误");
            }
            JsonArray pics = new JsonArray();
            for (String key : new String[]{"pic_url1", "pic_url2", "pic_url3"}) {
                if (!req.get(key).isEmpty()) {
                    pics.add(req.get(key));
                }
            }
            mine.getAsJsonArray("questions").add(server.gson.toJsonTree(obj("id", nextId(mine.getAsJsonArray("questions")),
                    "stu_id", req.user.get("stu_id"), "pid", req.getInt("pid", 0), "typ", req.getInt("typ", 0),
                    "title", req.get("title").trim(), "content", req.get("content").trim(), "add_at", now(),
                    "answer", "", "read", false, "pics", pics)));
            return answer(0, "提交成功");
        });
        // 我的问题, newest first, by page; the answers shown are read
        server.routes.put("/blem/qlist", req -> {
            List<JsonObject> all = newestFirst(mine("questions", req));
            int count = Math.max(req.getInt("count", 10), 1);
            int from = Math.min((Math.max(req.getInt("page", 1), 1) - 1) * count, all.size());
            List<JsonObject> page = all.subList(from, Math.min(from + count, all.size()));
            List<Object> data = new ArrayList<>();
            for (JsonObject q : page) {
                q.addProperty("read", true);
                data.add(obj("id", q.get("id"), "title", q.get("title"), "content", q.get("content"),
                        "add_at", q.get("add_at"), "answer", q.get("answer")));
            }
            return obj("err", 0, "msg", "", "data", data);
        });
    }

    /** The rows of mine[key] that belong to the request's student. */
    private List<JsonObject> mine(String key, ApiServer.Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : objects(mine.getAsJsonArray(key))) {
            if (row.get("stu_id").equals(req.user.get("stu_id"))) {
                list.add(row);
            }
        }
        return list;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    /** Rows are kept in the order they came, so the newest is last. */
    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        Collections.reverse(rows);
        return rows;
    }

    private static int nextId(JsonArray rows) {
        int id = 0;
        for (JsonObject row : objects(rows)) {
            id = Math.max(id, row.get("id").getAsInt());
        }
        return id + 1;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String text(JsonObject user, String key) {
        return user.has(key) ? user.get(key).getAsString() : "";
    }

    /** A path of this server as the app loads it ("http://" + path): host and port first. */
    private String path(String path) {
        return path.startsWith("/") ? server.origin().substring("http://".length()) + path : path;
    }
}
