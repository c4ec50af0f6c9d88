// The handouts' part of the stand-in API server (see ApiServer): a course's handouts
// (/newclass/new_handout by sid, the course row's s_id, paged by count and page), each a small PDF
// that the server makes and serves at the r_url it hands out, on its own origin, so that Aria
// downloads it from here. Seeded from data.json's "handouts"; a handout marked "withdrawn" is
// listed, but its file is gone from the server (its r_url answers 404).
package io.dcloud.yuanpei.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class HandoutRoutes {

    HandoutRoutes(ApiServer server) {
        List<JsonObject> handouts = new ArrayList<>();
        for (JsonElement e : server.db.getAsJsonArray("handouts")) {
            JsonObject handout = e.getAsJsonObject();
            String path = "/handout/" + (handouts.size() + 1) + ".pdf";
            handout.addProperty("path", path);
            handouts.add(handout);
            if (!handout.has("withdrawn")) {
                String text = "Handout " + handouts.size() + " of course " + handout.get("sid").getAsString();
                server.routes.put(path, req -> ApiServer.pdf(text));
            }
        }
        // 讲义列表: one page of the course's handouts
        server.routes.put("/newclass/new_handout", req -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject handout : handouts) {
                if (handout.get("sid").getAsString().equals(req.get("sid"))) {
                    list.add(ApiServer.obj("r_nname", handout.get("r_nname"), "r_url", server.origin() + handout.get("path").getAsString()));
                }
            }
            return ApiServer.obj("err", 0, "msg", "", "data", CourseRoutes.paged(req, list));
        });
    }
}
