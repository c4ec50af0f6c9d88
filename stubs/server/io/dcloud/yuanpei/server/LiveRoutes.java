// The live area's part of the stand-in API server (see ApiServer): the sessions of the live
// courses, seeded from data.json's "live" with times relative to now, each with its teacher, its
// course and subject and the viewer URL of its room; the live tab's schedule of the student's
// projects (/newclass/live_not, paged), a course's coming sessions (/newclass/live_notice) and
// booking (/newclass/to_order: a second call cancels). A session's state follows its times: 1
// coming, 0 on air, 3 ended with a replay id, 2 ended while its replay is being made. The ended
// ones are the live courses' replays that CourseRoutes serves (new_class typ 2 reads
// "courses"."replays"): the same objects, so there is one source.
package io.dcloud.yuanpei.server;

import static io.dcloud.yuanpei.server.ApiServer.answer;
import static io.dcloud.yuanpei.server.ApiServer.find;
import static io.dcloud.yuanpei.server.ApiServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

class LiveRoutes {
    private final JsonObject live;

    LiveRoutes(ApiServer server) {
        live = server.db.getAsJsonObject("live");
        JsonObject courses = server.db.getAsJsonObject("courses");
        for (JsonObject session : list(live, "sessions")) {
            JsonObject course = find(list(courses, "classes"), "s_id", session.get("live_s_id").getAsString());
            JsonObject subject = find(list(courses, "subjects"), "s_id", course.get("subject").getAsString());
            long start = start(session);
            int minutes = session.remove("minutes").getAsInt();
            session.addProperty("live_lat", start);
            session.addProperty("live_eat", start + minutes * 60L);
            session.addProperty("live_duration", minutes * 60);
            session.add("live_pid", subject.get("s_pid"));
            session.add("s_id", subject.get("s_id"));
            session.add("s_name", subject.get("s_name"));
            session.add("ss_name", course.get("s_name"));
            if (state(session) >= 2) {
                courses.getAsJsonArray("replays").add(session);
            }
        }
        // 直播预告 of the live tab: the sessions of the student's projects
        server.routes.put("/newclass/live_not", req -> obj("err", 0, "msg", "", "data", CourseRoutes.paged(req,
                sessions(req, s -> req.user.getAsJsonArray("projList").contains(s.get("live_pid"))))));
        // 直播预告 of a live course: its sessions not yet ended, all at once
        server.routes.put("/newclass/live_notice", req -> {
            List<Object> coming = sessions(req, s -> s.get("live_s_id").getAsString().equals(req.get("s_id"))
                    && s.get("live_states").getAsInt() <= 1);
            return obj("err", 0, "msg", "", "data", obj("count", coming.size(), "page", 1, "total", coming.size(), "list", coming));
        });
        // 预约直播, or cancel the booking
        server.routes.put("/newclass/to_order", req -> {
            if (find(list(live, "sessions"), "live_id", req.get("id")) == null) {
                return answer(1, "直播不存在");
            }
            JsonObject order = order(req.user, req.get("id"));
            if (order != null) {
                live.getAsJsonArray("orders").remove(order);
                return answer(0, "已取消预约");
            }
            order = new JsonObject();
            order.add("stu_id", req.user.get("stu_id"));
            order.addProperty("live_id", req.getInt("id", 0));
            live.getAsJsonArray("orders").add(order);
            return answer(0, "预约成功");
        });
    }

    /** The sessions that pass, soonest first, as the student sees them: is_msg 1 booked, 2 not. */
    private List<Object> sessions(ApiServer.Req req, Predicate<JsonObject> which) {
        List<JsonObject> all = list(live, "sessions");
        all.sort(Comparator.comparingLong(s -> s.get("live_lat").getAsLong()));
        List<Object> shown = new ArrayList<>();
        for (JsonObject session : all) {
            state(session);
            if (which.test(session)) {
                JsonObject seen = session.deepCopy();
                seen.addProperty("is_msg", order(req.user, session.get("live_id").getAsString()) != null ? 1 : 2);
                shown.add(seen);
            }
        }
        return shown;
    }

    private JsonObject order(JsonObject user, String liveId) {
        for (JsonObject order : list(live, "orders")) {
            if (order.get("stu_id").equals(user.get("stu_id")) && order.get("live_id").getAsString().equals(liveId)) {
                return order;
            }
        }
        return null;
    }

    /** Sets and returns the session's state as of now. */
    private static int state(JsonObject session) {
        long now = System.currentTimeMillis() / 1000;
        int state = now < session.get("live_lat").getAsLong() ? 1 : now < session.get("live_eat").getAsLong() ? 0
                : session.get("live_revideo_id").getAsString().isEmpty() ? 2 : 3;
        session.addProperty("live_states", state);
        return state;
    }

    /**
     * The seed's start: "in" minutes from now, or at "at" (HH:mm) "days" from today, or on "day" of
     * the month "month" months on.
     */
    private static long start(JsonObject seed) {
        Calendar c = Calendar.getInstance();
        JsonElement in = seed.remove("in");
        if (in != null) {
            c.add(Calendar.MINUTE, in.getAsInt());
            return c.getTimeInMillis() / 1000;
        }
        JsonElement month = seed.remove("month");
        JsonElement day = seed.remove("day");
        JsonElement days = seed.remove("days");
        String[] at = seed.remove("at").getAsString().split(":");
        c.add(Calendar.MONTH, month == null ? 0 : month.getAsInt());
        if (day != null) {
            c.set(Calendar.DAY_OF_MONTH, Math.min(day.getAsInt(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        c.add(Calendar.DATE, days == null ? 0 : days.getAsInt());
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(at[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(at[1]));
        c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    private static List<JsonObject> list(JsonObject in, String key) {
        List<JsonObject> objects = new ArrayList<>();
        for (JsonElement e : in.getAsJsonArray(key)) {
            objects.add(e.getAsJsonObject());
        }
        return objects;
    }
}
