/*
 * Part of the backend stand-in (see BackendServer): the catalogue data it ships in catalog.json
 * (roles and their permission codes, the channels a salesperson sells for, ...).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class Catalog {
    private final JSONObject data;

    private Catalog(JSONObject data) {
        this.data = data;
    }

    /** catalog.json and the data file of each part (one file a part, their keys merged). */
    private static final String[] FILES = {"catalog.json", "catalog_common.json", "catalog_chudan.json",
            "catalog_lipei.json", "catalog_my.json", "catalog_business.json", "catalog_home.json"};

    static Catalog load() throws IOException {
        JSONObject data = new JSONObject();
        for (String file : FILES) {
            try (InputStream in = Catalog.class.getResourceAsStream("/" + file)) {
                if (in == null) {
                    continue;
                }
                data.putAll(JSON.parseObject(new String(BackendServer.readAll(in), StandardCharsets.UTF_8)));
            }
        }
        if (data.isEmpty()) {
            throw new IOException("catalog.json is not on the class path");
        }
        return new Catalog(data);
    }

    public JSONArray array(String name) {
        JSONArray array = data.getJSONArray(name);
        return array == null ? new JSONArray() : array;
    }

    public JSONObject object(String name) {
        JSONObject object = data.getJSONObject(name);
        return object == null ? new JSONObject() : object;
    }

    /** The role with this id, or null. */
    public JSONObject role(String roleId) {
        for (int i = 0; i < array("roles").size(); i++) {
            JSONObject role = array("roles").getJSONObject(i);
            if (role.getString("id").equals(roleId)) {
                return role;
            }
        }
        return null;
    }
}
