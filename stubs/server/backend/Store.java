/*
 * Part of the backend stand-in (see BackendServer): what the server keeps, in memory — users,
 * session tokens, SMS codes, channels, uploaded files, and one list of records per kind that the
 * endpoints of each part save into and read back from.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class Store {
    public final Catalog catalog;
    private final File fileDir;
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    final Set<String> verifiedPhones = new HashSet<>();
    private final Random random = new Random();

    Store(Catalog catalog, File fileDir) {
        this.catalog = catalog;
        this.fileDir = fileDir;
        for (Object channel : catalog.array("channels")) {
            insert("channel", (JSONObject) ((JSONObject) channel).clone());
        }
    }

    /** The records of one kind, in the order they were saved. */
    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Saves a record under a new int "id" and returns it; the two attachment tables share one sequence. */
    public JSONObject insert(String table, JSONObject record) {
        String sequence = "carCheckFile".equals(table) ? "contractFile" : table;
        int id = lastIds.getOrDefault(sequence, 0) + 1;
        lastIds.put(sequence, id);
        record.put("id", id);
        table(table).add(record);
        return record;
    }

    public JSONObject find(String table, String key, Object value) {
        for (JSONObject record : table(table)) {
            Object own = record.get(key);
            if (own != null && value != null && own.toString().equals(value.toString())) {
                return record;
            }
        }
        return null;
    }

    public JSONObject userByPhone(String phone) {
        return find("user", "phone", phone);
    }

    public JSONObject userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : find("user", "id", id);
    }

    public String newToken(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getInteger("id"));
        return token;
    }

    /** Issues a 6-digit code for the phone and prints it to the log, as no SMS can be sent. */
    public String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return code;
    }

    /** The last code issued for the phone, for the log's reader; null when none is open. */
    public String pendingCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True once for the code issued to the phone: a code is checked once. */
    public boolean useCode(String phone, String code) {
        String issued = smsCodes.get(phone);
        if (issued == null || !issued.equals(code)) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    /** The permission entries of a role, as perJson: [{"code","perms","readSelf"}]. */
    public JSONArray permissions(String roleId) {
        JSONArray perJson = new JSONArray();
        JSONObject role = catalog.role(roleId);
        if (role == null) {
            return perJson;
        }
        JSONObject perms = role.getJSONObject("perms");
        for (String code : perms.keySet()) {
            JSONObject entry = new JSONObject(true);
            entry.put("code", code);
            entry.put("perms", perms.getString(code));
            entry.put("readSelf", role.getIntValue("readSelf"));
            perJson.add(entry);
        }
        return perJson;
    }

    /** Keeps an uploaded file and returns the path it is served back on. */
    public String saveFile(BackendServer.Upload upload) throws IOException {
        String name = UUID.randomUUID().toString().replace("-", "").substring(0, 12) + "_"
                + new File(upload.fileName).getName().replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(new File(fileDir, name).toPath(), upload.bytes);
        return "/files/" + name;
    }

    /** Before a served path: the address of an uploaded video (the app's video server cuts after "upImagePic"). */
    static final String VIDEO_MARK = "/upImagePic";

    File fileFor(String path) {
        path = path.startsWith(VIDEO_MARK) ? path.substring(VIDEO_MARK.length()) : path;
        if (!path.startsWith("/files/") || path.contains("..")) {
            return null;
        }
        return new File(fileDir, path.substring("/files/".length()));
    }
}
