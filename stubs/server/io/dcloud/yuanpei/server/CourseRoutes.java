// Stand-in for the app's course endpoints (part of stubs/server): the bought projects with their
// subjects, a subject's courses, a course's videos (new_class in the shapes that its callers
// parse), trial lessons, whether a course may be played, the study time, the guidance flag, the
// listening records and the collected videos. Seeded from data.json's "courses"; records and
// collections are kept per student as the app sends them. A live course's replays (new_class
// typ 2) are read from "courses"."replays", which the live area fills.
package io.dcloud.yuanpei.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class CourseRoutes {
    private final ApiServer server;
    private final JsonObject data;

    CourseRoutes(ApiServer server) {
        this.server = server;
        data = server.db.getAsJsonObject("courses");
        // The seeded listening (oldest first, "days" ago) and collections go in as the app sends them.
        JsonArray seeds = data.remove("records").getAsJsonArray();
        data.add("records", new JsonArray());
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : seeds) {
            JsonObject seed = e.getAsJsonObject();
            JsonObject video = video(seed.get("cc_id").getAsInt());
            record(seed.get("stu_id").getAsInt(), seed.get("s_id").getAsString(), video,
                    seed.get("lecture_at").getAsInt(), now - seed.get("days").getAsLong() * 86400);
        }
        for (JsonObject coll : list("colls")) {
            JsonObject video = video(coll.get("coll_sid").getAsInt());
            coll.addProperty("coll_url", video.get("play_replay_id").getAsString());
            coll.addProperty("coll_name", video.get("play_name").getAsString());
            coll.addProperty("type", course(coll.get("kc_id").getAsString()).get("s_typ").getAsInt());
        }
        Map<String, ApiServer.Handler> routes = server.routes;
        // 已购项目及其科目
        routes.put("/person/c_list", req -> {
            List<Object> projects = new ArrayList<>();
            for (JsonElement id : req.user.getAsJsonArray("projList")) {
                JsonObject p = server.project(id.getAsInt());
                List<Object> subjects = new ArrayList<>();
                for (JsonObject s : list("subjects")) {
                    if (s.get("s_pid").getAsInt() == id.getAsInt()) {
                        subjects.add(s);
                    }
                }
                projects.add(ApiServer.obj("id", id, "name", p.get("p_name"), "subject_list", subjects));
            }
            return ApiServer.obj("err", 0, "msg", "", "error_code", 0, "data", projects);
        });
        // 科目下的课程 (list) and the last lesson studied in it (data1)
        routes.put("/newclass/c_course", req -> {
            if (ApiServer.find(list("subjects"), "s_id", req.get("s_id")) == null) {
                return ApiServer.answer(1, "科目不存在");
            }
            List<Object> courses = new ArrayList<>();
            for (JsonObject c : list("classes")) {
                if (c.get("subject").getAsString().equals(req.get("s_id"))) {
                    courses.add(ApiServer.obj("s_id", c.get("s_id"), "s_name", c.get("s_name"), "s_typ", c.get("s_typ"),
                            "s_year", c.get("s_year"), "tNames", c.get("tNames"), "count", videos(c).size()));
                }
            }
            List<Object> last = new ArrayList<>();
            for (JsonObject r : records(req, false)) {
                if (r.get("cord_sid").getAsString().equals(req.get("s_id"))) {
                    JsonObject entry = shown(r);
                    JsonArray name = new JsonArray();
                    name.add(server.gson.toJsonTree(ApiServer.obj("s_name", entry.get("kc_name"))));
                    entry.add("s_name", name);
                    last.add(entry);
                    break;
                }
            }
            return ApiServer.obj("err", 0, "data", ApiServer.obj("list", courses), "data1", last);
        });
        // 课程的视频 (typ 1 recorded: play_*) or replays (typ 2: live_*), with the student's progress
        // and collection; paged when a page is sent
        routes.put("/newclass/new_class", req -> {
            JsonObject course = course(req.get("s_id"));
            if (course == null) {
                return ApiServer.answer(1, "课程不存在");
            }
            boolean live = req.getInt("typ", 1) == 2;
            List<Object> items = new ArrayList<>();
            for (JsonObject v : live ? replays(course) : asList(course.getAsJsonArray("videos"))) {
                JsonObject item = v.deepCopy();
                String id = v.get(live ? "live_id" : "play_id").getAsString();
                JsonObject heard = ApiServer.find(records(req, false), "cord_cc_id", id);
                JsonArray rect = new JsonArray();
                if (heard != null) {
                    rect.add(server.gson.toJsonTree(ApiServer.obj("lecture_at", heard.get("cord_lecture_at"),
                            "total_at", heard.get("cord_total_at").getAsString())));
                }
                item.add("rect", rect);
                item.addProperty("is_coll", ApiServer.find(colls(req), "coll_sid", id) == null ? 0 : 1);
                item.add(live ? "years" : "s_year", course.get("s_year"));
                item.add(live ? "live_s_id" : "play_sid", course.get("s_id"));
                items.add(item);
            }
            return ApiServer.obj("err", 0, "msg", "", "data", req.params.containsKey("page") ? paged(req, items)
                    : ApiServer.obj("count", items.size(), "page", 1, "total", items.size(), "list", items));
        });
        // 课程能否播放: 1 not bought, 2 closed
        routes.put("/newclass/enable", req -> {
            JsonObject course = course(req.get("s_id"));
            if (course == null) {
                return ApiServer.answer(1, "课程不存在");
            }
            if (!req.user.getAsJsonArray("projList").contains(subject(course).get("s_pid"))) {
                return ApiServer.answer(1, "您尚未购买该课程");
            }
            return course.has("closed") ? ApiServer.answer(2, "该课程已停止播放") : ApiServer.answer(0, "");
        });
        // 试听课: the trial videos of the project's courses (a sub-project takes its project's), one group a course
        routes.put("/newclass/audition_sid", req -> {
            JsonObject project = null;
            for (JsonObject p : asList(server.db.getAsJsonArray("projects"))) {
                if (p.get("p_id").getAsString().equals(req.get("pid"))
                        || ApiServer.find(asList(p.getAsJsonArray("pro_id_new_list")), "p_id", req.get("pid")) != null) {
                    project = p;
                }
            }
            if (project == null) {
                return ApiServer.answer(1, "项目不存在");
            }
            List<Object> groups = new ArrayList<>();
            for (JsonObject c : list("classes")) {
                List<Object> trial = new ArrayList<>();
                for (JsonObject v : asList(c.getAsJsonArray("videos"))) {
                    if (subject(c).get("s_pid").equals(project.get("p_id")) && v.has("play_audition")) {
                        JsonObject lesson = v.deepCopy();
                        lesson.add("play_sid", c.get("s_id"));
                        trial.add(lesson);
                    }
                }
                if (!trial.isEmpty()) {
                    groups.add(ApiServer.obj("playCl", trial));
                }
            }
            return ApiServer.obj("err", 0, "error_code", 0, "data", groups);
        });
        routes.put("/newclass/est_add", req -> req.user.get("is_stu").getAsInt() == 1
                ? ApiServer.answer(0, "") : ApiServer.answer(1, "您还不是学员"));
        // 学习时长: all, the days studied, today's (seconds)
        routes.put("/newclass/analyse", req -> {
            int count = 0;
            int today = 0;
            Set<String> days = new HashSet<>();
            for (JsonObject r : records(req, true)) {
                String day = day(r.get("cord_at").getAsLong());
                count += r.get("cord_study_at").getAsInt();
                today += day.equals(day(System.currentTimeMillis() / 1000)) ? r.get("cord_study_at").getAsInt() : 0;
                days.add(day);
            }
            return ApiServer.obj("err", 0, "count", count, "day_co", days.size(), "eo_day", today);
        });
        // 引导页已看过
        routes.put("/person/no_help", req -> {
            req.user.addProperty("is_help", 1);
            return ApiServer.answer(0, "");
        });
        // 听课记录: where the student stands in a video
        routes.put("/newclass/new_record", req -> {
            JsonObject course = course(req.get("s_id"));
            if (course == null || req.get("url").isEmpty()) {
                return ApiServer.answer(1, "课程不存在");
            }
            JsonObject video = json("play_id", req.getInt("cc_id", 0), "play_replay_id", req.get("url"),
                    "play_name", req.get("name"), "play_duration", req.getInt("total_at", 0));
            record(req.user.get("stu_id").getAsInt(), req.get("s_id"), video, req.getInt("lecture_at", 0),
                    System.currentTimeMillis() / 1000);
            return ApiServer.answer(0, "记录成功");
        });
        // 听课记录: the last listening of each video; 学习轨迹: every listening; newest first, paged
        routes.put("/newclass/record_list", req -> recordPage(req, false));
        routes.put("/newclass/record_orbit", req -> recordPage(req, true));
        // 收藏
        routes.put("/person/co_add", req -> {
            JsonObject course = course(req.get("kc_id"));
            if (course == null || req.get("s_id").isEmpty()) {
                return ApiServer.answer(1, "课程不存在");
            }
            if (ApiServer.find(colls(req), "coll_sid", req.get("s_id")) != null) {
                return ApiServer.answer(1, "已经收藏过了");
            }
            data.getAsJsonArray("colls").add(json("stu_id", req.user.get("stu_id"), "coll_sid", req.getInt("s_id", 0),
                    "kc_id", course.get("s_id"), "coll_url", req.get("url"), "coll_name", req.get("name"),
                    "coll_lecture_at", req.getInt("lecture_at", 0), "type", course.get("s_typ")));
            return ApiServer.answer(0, "收藏成功");
        });
        // 取消收藏: s_id once, or repeated (co_del/, from the collection list's edit mode)
        ApiServer.Handler delete = req -> {
            List<String> ids = Arrays.asList(req.get("s_id").split(","));
            boolean removed = false;
            for (JsonObject c : colls(req)) {
                if (ids.contains(c.get("coll_sid").getAsString())) {
                    removed |= data.getAsJsonArray("colls").remove(c);
                }
            }
            return removed ? ApiServer.answer(0, "取消收藏成功") : ApiServer.answer(1, "收藏不存在");
        };
        routes.put("/person/co_del", delete);
        routes.put("/person/co_del/", delete);
        // 有收藏的课程, by project
        routes.put("/person/coll_class_list", req -> {
            List<Map<String, Object>> projects = new ArrayList<>();
            for (JsonObject c : colls(req)) {
                JsonObject course = course(c.get("kc_id").getAsString());
                JsonElement pid = subject(course).get("s_pid");
                Map<String, Object> project = null;
                for (Map<String, Object> p : projects) {
                    project = p.get("id").equals(pid) ? p : project;
                }
                if (project == null) {
                    project = ApiServer.obj("id", pid, "name", server.project(pid.getAsInt()).get("p_name"),
                            "coll_class_list", new ArrayList<Object>());
                    projects.add(project);
                }
                @SuppressWarnings("unchecked")
                List<Object> courses = (List<Object>) project.get("coll_class_list");
                Map<String, Object> entry = ApiServer.obj("id", course.get("s_id"), "name", course.get("s_name"),
                        "year", course.get("s_year"));
                if (!courses.contains(entry)) {
                    courses.add(entry);
                }
            }
            return ApiServer.obj("err", 0, "msg", "", "data", projects);
        });
        // 一门课程里收藏的视频, newest first
        routes.put("/person/co_list", req -> {
            List<Object> videos = new ArrayList<>();
            for (JsonObject c : colls(req)) {
                if (c.get("kc_id").getAsString().equals(req.get("course_id"))) {
                    JsonObject shown = c.deepCopy();
                    shown.remove("stu_id");
                    videos.add(0, shown);
                }
            }
            return ApiServer.obj("err", 0, "msg", "", "data", videos);
        });
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> objects = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) {
            objects.add(e.getAsJsonObject());
        }
        return objects;
    }

    private JsonObject course(String id) {
        return ApiServer.find(list("classes"), "s_id", id);
    }

    private JsonObject subject(JsonObject course) {
        return ApiServer.find(list("subjects"), "s_id", course.get("subject").getAsString());
    }

    private JsonObject json(Object... keysAndValues) {
        return server.gson.toJsonTree(ApiServer.obj(keysAndValues)).getAsJsonObject();
    }

    private List<JsonObject> videos(JsonObject course) {
        return course.get("s_typ").getAsInt() == 2 ? replays(course) : asList(course.getAsJsonArray("videos"));
    }

    /** A live course's replays: the ended sessions in "replays" (the live area's), by live_s_id. */
    private List<JsonObject> replays(JsonObject course) {
        List<JsonObject> replays = new ArrayList<>();
        for (JsonObject r : list("replays")) {
            if (r.get("live_s_id").equals(course.get("s_id"))) {
                replays.add(r);
            }
        }
        return replays;
    }

    private JsonObject video(int id) {
        for (JsonObject c : list("classes")) {
            JsonObject v = ApiServer.find(asList(c.getAsJsonArray("videos")), "play_id", "" + id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static List<JsonObject> asList(JsonArray array) {
        List<JsonObject> objects = new ArrayList<>();
        for (JsonElement e : array == null ? new JsonArray() : array) {
            objects.add(e.getAsJsonObject());
        }
        return objects;
    }

    private List<JsonObject> colls(ApiServer.Req req) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : list("colls")) {
            if (c.get("stu_id").equals(req.user.get("stu_id"))) {
                mine.add(c);
            }
        }
        return mine;
    }

    /** Stores where a student stands in a video; the time studied is how far this goes past the last record of it. */
    private void record(int stu, String courseId, JsonObject video, int lectureAt, long at) {
        JsonObject course = course(courseId);
        String url = video.get("play_replay_id").getAsString();
        int before = 0;
        for (JsonObject r : list("records")) {
            if (r.get("stu_id").getAsInt() == stu && r.get("cord_url").getAsString().equals(url)) {
                before = r.get("cord_lecture_at").getAsInt();
            }
        }
        JsonArray records = data.getAsJsonArray("records");
        records.add(json("stu_id", stu, "cord_id", records.size() + 1,
                "cord_s_id", course.get("s_id"), "cord_sid", course.get("subject"), "cord_cid", video.get("play_id"),
                "cord_cc_id", video.get("play_id"), "cord_name", video.get("play_name"), "cord_url", url,
                "cord_lecture_at", lectureAt, "cord_total_at", video.get("play_duration"),
                "cord_dur", video.get("play_duration"), "cord_study_at", Math.max(0, lectureAt - before),
                "cord_at", at, "cord_typ", course.get("s_typ"), "cord_years", course.get("s_year")));
    }

    /** The student's records, newest first: all of them, or the last one of each video. */
    private List<JsonObject> records(ApiServer.Req req, boolean all) {
        List<JsonObject> mine = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        List<JsonObject> records = list("records");
        records.sort(Comparator.comparingLong((JsonObject r) -> r.get("cord_at").getAsLong())
                .thenComparingInt(r -> r.get("cord_id").getAsInt()).reversed());
        for (JsonObject r : records) {
            if (r.get("stu_id").equals(req.user.get("stu_id")) && (all || !seen.contains(r.get("cord_url").getAsString()))) {
                seen.add(r.get("cord_url").getAsString());
                mine.add(r);
            }
        }
        return mine;
    }

    private Object recordPage(ApiServer.Req req, boolean all) {
        List<Object> shown = new ArrayList<>();
        for (JsonObject r : records(req, all)) {
            shown.add(shown(r));
        }
        return ApiServer.obj("err", 0, "data", paged(req, shown));
    }

    /** A record as the lists show it: with its course's and subject's names. */
    private JsonObject shown(JsonObject record) {
        JsonObject course = course(record.get("cord_s_id").getAsString());
        JsonObject shown = record.deepCopy();
        shown.remove("stu_id");
        shown.add("kc_name", course.get("s_name"));
        shown.add("km_name", subject(course).get("s_name"));
        return shown;
    }

    /** One page (page from 1, count a page, 10 when not sent). */
    static Map<String, Object> paged(ApiServer.Req req, List<Object> items) {
        int page = Math.max(req.getInt("page", 1), 1);
        int count = Math.max(req.getInt("count", 10), 1);
        int from = Math.min((page - 1) * count, items.size());
        return ApiServer.obj("count", count, "page", page, "total", items.size(),
                "list", items.subList(from, Math.min(from + count, items.size())));
    }

    private static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }
}
