// Stand-in for the question-bank part of the app's API server (/newtopic/*, /blem/t_list): the
// projects and subjects that a student bought, each subject's chapters, past papers and mock papers
// with their question types, and the student's practice log, wrong and collected questions and
// teachers, all from data.json's "questionBank". The practice itself happens on the quiz page of
// another host, so the log is seeded; every answer is computed from it for the logged-in student.
package io.dcloud.yuanpei.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static io.dcloud.yuanpei.server.ApiServer.obj;

class QuestionBankRoutes {
    private final ApiServer server;
    private final JsonObject bank;

    QuestionBankRoutes(ApiServer server) {
        this.server = server;
        bank = server.db.getAsJsonObject("questionBank");
        // 题库首页: the student's projects and their subjects; fist_topic 0 until he has practised
        server.routes.put("/newtopic/t_first", req -> {
            List<Object> projects = new ArrayList<>();
            for (JsonObject p : projects(req.user)) {
                List<Object> subjects = new ArrayList<>();
                for (JsonElement s : p.getAsJsonArray("subjects")) {
                    subjects.add(obj("s_id", s.getAsJsonObject().get("s_id"), "s_pid", p.get("id"),
                            "s_name", s.getAsJsonObject().get("s_name")));
                }
                long examAt = !p.has("exam_in_days") ? 0 : LocalDate.now().plusDays(p.get("exam_in_days").getAsInt())
                        .atTime(9, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
                projects.add(obj("id", p.get("id"), "name", p.get("name"), "exam_at", examAt, "subject_list", subjects));
            }
            return data(obj("fist_topic", logs(req.user, null, 0).isEmpty() ? 0 : 1, "tproj_list", projects));
        });
        // 章节 (type_id 2), 历年真题 (1), 模拟试题 (3) of a subject, by page
        server.routes.put("/newtopic/t_list", req -> {
            if (subject(req.user, req.get("sid")) == null) {
                return error("您还没有购买该科目");
            }
            List<Object> list = new ArrayList<>();
            for (JsonObject paper : papers(req.get("sid"), req.getInt("type_id", 2))) {
                int[] own = progress(req.user, paper);
                int students = 0;
                for (JsonElement u : server.db.getAsJsonArray("users")) {
                    students += progress(u.getAsJsonObject(), paper)[2] > 0 ? 1 : 0;
                }
                list.add(obj("n_id", paper.get("n_id"), "n_name", paper.get("n_name"), "n_type", paper.get("n_type"),
                        "t_sum", sum(paper), "t_hasdo", students, "owndo", own[2]));
            }
            return data(obj("total", list.size(), "tp_list", page(list, req)));
        });
        // 答题统计: the subject's questions, those the student did and those he got wrong
        server.routes.put("/newtopic/h_study", req -> {
            if (subject(req.user, req.get("sid")) == null) {
                return error("您还没有购买该科目");
            }
            int all = 0, done = 0, wrong = 0;
            for (JsonObject paper : papers(req.get("sid"), 0)) {
                int[] own = progress(req.user, paper);
                all += sum(paper);
                done += own[0];
                wrong += own[1];
            }
            return data(obj("all", all, "do", done, "err", wrong));
        });
        // 继续做题: the student's last practice in the subject; a finished chapter opens the chapter again
        server.routes.put("/newtopic/t_do_continue", req -> {
            List<JsonObject> logs = logs(req.user, req.get("s_id"), 0);
            if (logs.isEmpty()) {
                return data(obj("content", "", "type", 0));
            }
            JsonObject paper = paper(logs.get(0).get("n_id").getAsInt());
            int type = paper.get("n_type").getAsInt() == 2 && progress(req.user, paper)[0] >= sum(paper) ? 1 : 0;
            return data(obj("content", server.gson.toJson(obj("tq_id", paper.get("n_id"), "is_do", 2, "s_type", "[-1]",
                    "t_dotype", 1, "type", paper.get("n_type"), "name", paper.get("n_name"))), "type", type));
        });
        // 章节的题型
        server.routes.put("/newtopic/t_s_typeReList", req -> {
            JsonObject paper = paper(req.user, req.getInt("tq_id", 0));
            if (paper == null) {
                return obj("err", 1, "msg", "章节不存在", "data", new JsonArray());
            }
            List<Object> types = new ArrayList<>();
            for (JsonElement t : paper.getAsJsonArray("types")) {
                types.add(obj("name", t.getAsJsonObject().get("name"), "s_type_re", t.getAsJsonObject().get("s_type_re")));
            }
            return obj("err", 0, "msg", "", "data", types);
        });
        // 试卷介绍: the time (minutes) and the question types with their counts
        server.routes.put("/newtopic/t_type_num", req -> {
            JsonObject paper = paper(req.user, req.getInt("n_id", 0));
            return paper == null ? error("试卷不存在")
                    : data(obj("do_at", paper.get("do_at"), "tq_Type_list", paper.get("types")));
        });
        // 做题记录 of a subject, by type (0 all), newest first, by page
        server.routes.put("/newtopic/t_examlog", req -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject log : logs(req.user, req.get("sid"), req.getInt("type_id", 0))) {
                JsonObject paper = paper(log.get("n_id").getAsInt());
                list.add(obj("id", log.get("id"), "type_id", paper.get("n_type"), "sname", paper.get("n_name"), "at", at(log)));
            }
            return data(obj("total", list.size(), "t_tnlog_list", page(list, req)));
        });
        // 做题数 between b_at and e_at by day (data_type 1: yyyy-MM-dd), ISO week (2: yyyy-w) or month (3: yyyy-M)
        server.routes.put("/newtopic/t_examlog_ex", req -> {
            int dataType = req.getInt("data_type", 1);
            Map<LocalDate, Integer> counts = new TreeMap<>();
            for (JsonObject log : logs(req.user, req.get("sid"), req.getInt("t_type", 0))) {
                long at = at(log);
                if (at >= req.getInt("b_at", 0) && at <= req.getInt("e_at", Integer.MAX_VALUE)) {
                    LocalDate day = Instant.ofEpochSecond(at).atZone(ZoneId.systemDefault()).toLocalDate();
                    counts.merge(dataType == 2 ? day.with(DayOfWeek.MONDAY) : dataType == 3 ? day.withDayOfMonth(1) : day,
                            log.get("done").getAsInt(), Integer::sum);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<LocalDate, Integer> e : counts.entrySet()) {
                LocalDate d = e.getKey();
                list.add(obj("update_at", dataType == 2 ? d.get(IsoFields.WEEK_BASED_YEAR) + "-" + d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)
                        : dataType == 3 ? d.getYear() + "-" + d.getMonthValue() : d.toString(), "num", e.getValue()));
            }
            return data(list);
        });
        // 错题本 and 我的收藏 of a subject: past and mock papers counted, chapters listed
        server.routes.put("/newtopic/t_elist", req -> questions(req.user, req.get("sid"), false));
        server.routes.put("/newtopic/t_clist", req -> questions(req.user, req.get("sid"), true));
        // 收藏了试题的科目
        server.routes.put("/newtopic/t_subject_list", req -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement p : bank.getAsJsonArray("projects")) {
                for (JsonElement s : p.getAsJsonObject().getAsJsonArray("subjects")) {
                    if (count(req.user, s.getAsJsonObject().get("s_id").getAsString(), 0, true) > 0) {
                        list.add(obj("id", s.getAsJsonObject().get("s_id"), "title", s.getAsJsonObject().get("s_name")));
                    }
                }
            }
            return obj("err", 0, "msg", "", "data", list);
        });
        // 我的学管师 (the list under "list")
        server.routes.put("/blem/t_list", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement t : bank.getAsJsonArray("teachers")) {
                if (t.getAsJsonObject().getAsJsonArray("students").contains(req.user.get("stu_id"))) {
                    JsonObject teacher = t.getAsJsonObject().deepCopy();
                    teacher.remove("students");
                    list.add(teacher);
                }
            }
            return obj("err", 0, "msg", "", "list", list);
        });
    }

    /** A refusal, without the data that the beans would fail to read. */
    private static Map<String, Object> error(String msg) {
        return obj("err", 1, "msg", msg);
    }

    private static Map<String, Object> data(Object data) {
        return obj("err", 0, "msg", "", "data", data);
    }

    /** The question-bank projects under the projects that the user bought. */
    private List<JsonObject> projects(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement p : bank.getAsJsonArray("projects")) {
            if (user.getAsJsonArray("projList").contains(p.getAsJsonObject().get("pid"))) {
                list.add(p.getAsJsonObject());
            }
        }
        return list;
    }

    /** A subject of the user's projects, or null. */
    private JsonObject subject(JsonObject user, String sid) {
        for (JsonObject p : projects(user)) {
            for (JsonElement s : p.getAsJsonArray("subjects")) {
                if (s.getAsJsonObject().get("s_id").getAsString().equals(sid)) {
                    return s.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The subject's papers of one type (1 past, 2 chapter, 3 mock; 0 all). */
    private List<JsonObject> papers(String sid, int type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement p : bank.getAsJsonArray("papers")) {
            JsonObject paper = p.getAsJsonObject();
            if (paper.get("sid").getAsString().equals(sid) && (type == 0 || paper.get("n_type").getAsInt() == type)) {
                list.add(paper);
            }
        }
        return list;
    }

    private JsonObject paper(int nId) {
        for (JsonElement p : bank.getAsJsonArray("papers")) {
            if (p.getAsJsonObject().get("n_id").getAsInt() == nId) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    /** A paper of a subject that the user bought, or null. */
    private JsonObject paper(JsonObject user, int nId) {
        JsonObject paper = paper(nId);
        return paper == null || subject(user, paper.get("sid").getAsString()) == null ? null : paper;
    }

    /** The number of questions of a paper. */
    private static int sum(JsonObject paper) {
        int sum = 0;
        for (JsonElement t : paper.getAsJsonArray("types")) {
            sum += t.getAsJsonObject().get("num").getAsInt();
        }
        return sum;
    }

    /** The user's practice log in a subject (any when null), of one paper type (0 all), newest first. */
    private List<JsonObject> logs(JsonObject user, String sid, int type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement l : bank.getAsJsonArray("logs")) {
            JsonObject log = l.getAsJsonObject();
            JsonObject paper = paper(log.get("n_id").getAsInt());
            if (log.get("stu_id").equals(user.get("stu_id")) && (sid == null || paper.get("sid").getAsString().equals(sid))
                    && (type == 0 || paper.get("n_type").getAsInt() == type)) {
                list.add(log);
            }
        }
        list.sort(Comparator.comparingLong(QuestionBankRoutes::at).thenComparingInt(l -> l.get("id").getAsInt()).reversed());
        return list;
    }

    /** When a log entry was made: its day ("day" days ago) at its time, but not later than now. */
    private static long at(JsonObject log) {
        long at = LocalDate.now().minusDays(log.get("day").getAsInt()).atTime(LocalTime.parse(log.get("time").getAsString()))
                .atZone(ZoneId.systemDefault()).toEpochSecond();
        return Math.min(at, System.currentTimeMillis() / 1000);
    }

    /** A user's questions done and got wrong in a paper (each at most the paper's), and his times on it. */
    private int[] progress(JsonObject user, JsonObject paper) {
        int done = 0, wrong = 0, times = 0;
        for (JsonElement l : bank.getAsJsonArray("logs")) {
            JsonObject log = l.getAsJsonObject();
            if (log.get("stu_id").equals(user.get("stu_id")) && log.get("n_id").equals(paper.get("n_id"))) {
                done += log.get("done").getAsInt();
                wrong += log.get("wrong").getAsInt();
                times++;
            }
        }
        done = Math.min(done, sum(paper));
        return new int[]{done, Math.min(wrong, done), times};
    }

    /** A user's wrong or collected questions in one paper. */
    private int count(JsonObject user, JsonObject paper, boolean collected) {
        if (!collected) {
            return progress(user, paper)[1];
        }
        int num = 0;
        for (JsonElement c : bank.getAsJsonArray("collected")) {
            JsonObject item = c.getAsJsonObject();
            if (item.get("stu_id").equals(user.get("stu_id")) && item.get("n_id").equals(paper.get("n_id"))) {
                num += item.get("num").getAsInt();
            }
        }
        return num;
    }

    private int count(JsonObject user, String sid, int type, boolean collected) {
        int num = 0;
        for (JsonObject paper : papers(sid, type)) {
            num += count(user, paper, collected);
        }
        return num;
    }

    /** YPWrongBankClass / YPCollBankClass: o_total, th_total and the chapters that hold some. */
    private Map<String, Object> questions(JsonObject user, String sid, boolean collected) {
        List<Object> chapters = new ArrayList<>();
        for (JsonObject paper : papers(sid, 2)) {
            int num = count(user, paper, collected);
            if (num > 0) {
                chapters.add(obj("sq_id", paper.get("n_id"), "name", paper.get("n_name"), "total", num));
            }
        }
        return data(obj("o_total", count(user, sid, 1, collected), "th_total", count(user, sid, 3, collected),
                "sq_list", chapters));
    }

    private static List<Object> page(List<Object> list, ApiServer.Req req) {
        int size = Math.max(1, req.getInt("pnum", 15));
        int from = Math.max(0, (req.getInt("page", 1) - 1) * size);
        return list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()));
    }
}
