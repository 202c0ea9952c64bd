/*
 * Part of the backend stand-in (see BackendServer): the training endpoints (peixun/).
 * Tables: "trainingCourse" (id, trainingtypename, curriculumname, time "yyyy-MM-dd", videoUrl: a
 * served path "/files/..."), filled at start from catalog_common.json "trainingCourses".
 * The training types are the catalogue's "trainingTypes" ([{"name"}]). A course's video is a tiny
 * placeholder file written into the file folder at start (no real video is shipped).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class TrainingApi {
    private TrainingApi() {
    }

    static void register(BackendServer server) throws IOException {
        Store store = server.store;
        for (Object course : store.catalog.array("trainingCourses")) {
            JSONObject record = (JSONObject) ((JSONObject) course).clone();
            File video = store.fileFor(record.getString("videoUrl") + "");
            if (video != null && !video.isFile()) {
                Files.write(video.toPath(), "placeholder video".getBytes(StandardCharsets.UTF_8));
            }
            store.insert("trainingCourse", record);
        }

        // E20: the training types.
        server.route("/api/curriculum/queryTraining", request -> {
            request.user();
            return BackendServer.ok(store.catalog.array("trainingTypes"));
        });

        // E21: newest first; with trainingtypename only that type's; page (1-based) and limit page it.
        server.route("/api/curriculum/queryCurriculum", request -> {
            request.user();
            String type = request.get("trainingtypename");
            List<JSONObject> courses = new ArrayList<>();
            for (JSONObject course : store.table("trainingCourse")) {
                if (type.isEmpty() || type.equals(course.getString("trainingtypename"))) {
                    courses.add(course);
                }
            }
            courses.sort(Comparator.comparing((JSONObject c) -> c.getString("time"))
                    .thenComparing(c -> c.getIntValue("id")).reversed());
            int limit = number(request.get("limit"), courses.size());
            int from = Math.min((number(request.get("page"), 1) - 1) * limit, courses.size());
            JSONArray data = new JSONArray();
            for (JSONObject course : courses.subList(from, Math.min(from + limit, courses.size()))) {
                JSONObject item = (JSONObject) course.clone();
                String video = course.getString("videoUrl");
                if (video != null && video.startsWith("/files/")) {
                    item.put("videoUrl", request.base + video);
                }
                data.add(item);
            }
            return BackendServer.ok(data);
        });
    }

    private static int number(String value, int orElse) {
        try {
            return Math.max(Integer.parseInt(value), 1);
        } catch (NumberFormatException e) {
            return orElse;
        }
    }
}
