/*
 * Part of the backend stand-in (see BackendServer): the user endpoints — SMS code, code check,
 * registration (personal, business) and log in by password or by code.
 * Tables it writes: "user" (id, phone, nickname, password, roleId, userType, appHomepageFlag,
 * affiliatedEnterprises = channelcode of the user's enterprise, "" for none) and, for a business
 * registration, its "channel" (id, channelId, channelcode, channelname, saleFlags, status ""
 * until the qualification form is sent). Roles come from catalog.json "roles" (registerRoles maps
 * userType to the role a new user gets); the catalogue's "channels" are loaded into "channel".
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class UserApi {
    private UserApi() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        server.route("/user/smsVerifyCode", request -> {
            String phone = request.get("phone");
            if (phone.isEmpty()) {
                return BackendServer.fail("请输入手机号码！");
            }
            boolean registered = store.userByPhone(phone) != null;
            if ("true".equals(request.get("needRegisted")) && !registered) {
                return BackendServer.fail("该手机号未注册");
            }
            if ("false".equals(request.get("needRegisted")) && registered) {
                return BackendServer.fail("该手机号已注册");
            }
            store.issueCode(phone);
            return BackendServer.ok();
        });

        server.route("/user/verifyCode", request -> {
            String phone = request.get("phone");
            if (!store.useCode(phone, request.get("code"))) {
                return BackendServer.fail("验证码错误");
            }
            store.verifiedPhones.add(phone);
            return BackendServer.ok();
        });

        server.route("/user/userRegister", request -> {
            String phone = request.get("phone");
            String userType = request.get("userType");
            if (store.userByPhone(phone) != null) {
                return BackendServer.fail("该手机号已注册");
            }
            if (request.get("password").length() < 6) {
                return BackendServer.fail("密码至少为6位");
            }
            boolean business = "3".equals(userType);
            if (business ? !store.useCode(phone, request.get("code")) : !store.verifiedPhones.remove(phone)) {
                return BackendServer.fail("验证码错误");
            }
            String roleId = store.catalog.object("registerRoles").getString(userType);
            if (roleId == null) {
                return BackendServer.fail("未知的用户类型");
            }
            JSONObject user = new JSONObject();
            user.put("phone", phone);
            user.put("nickname", business ? "" : request.get("nickname"));
            user.put("password", request.get("password"));
            user.put("roleId", roleId);
            user.put("userType", userType);
            user.put("appHomepageFlag", store.catalog.role(roleId).getIntValue("appHomepageFlag"));
            user.put("affiliatedEnterprises", "");
            if (business) {
                JSONObject channel = new JSONObject();
                channel.put("channelname", "");
                channel.put("saleFlags", "");
                channel.put("status", "");
                store.insert("channel", channel);
                channel.put("channelId", channel.getString("id"));
                channel.put("channelcode", "QY" + phone);
                user.put("affiliatedEnterprises", channel.getString("channelcode"));
            }
            store.insert("user", user);
            return BackendServer.fail("注册成功，请登录").fluentPut("flag", "0");
        });

        server.route("/loginapp", request -> {
            String username = request.get("username");
            JSONObject user = store.userByPhone(username);
            if (user == null) {
                user = store.find("user", "nickname", username);
            }
            if (user == null) {
                return BackendServer.fail("用户不存在");
            }
            if ("0".equals(user.getString("status"))) {
                return BackendServer.fail("账号已停用");
            }
            boolean byCode = request.params.containsKey("smsCode");
            boolean passed = byCode ? store.useCode(user.getString("phone"), request.get("smsCode"))
                    : user.getString("password").equals(request.get("password"));
            if (!passed) {
                return BackendServer.fail(byCode ? "验证码错误" : "用户名或密码错误");
            }
            JSONObject data = new JSONObject();
            data.put("userInfo", userInfo(user));
            data.put("perJson", store.permissions(user.getString("roleId")));
            data.put("channelManageVoList", channels(store, user));
            JSONObject reply = BackendServer.ok(data);
            reply.put("token", store.newToken(user));
            return reply;
        });
    }

    /** The user as the app stores it: no password. */
    static JSONObject userInfo(JSONObject user) {
        JSONObject info = (JSONObject) user.clone();
        info.remove("password");
        return info;
    }

    /** The user's own enterprise, or the approved channels a salesperson sells for. */
    static JSONArray channels(Store store, JSONObject user) {
        JSONArray channels = new JSONArray();
        String own = user.getString("affiliatedEnterprises");
        for (JSONObject channel : store.table("channel")) {
            if (own.isEmpty() ? "审核通过".equals(channel.getString("status"))
                    : own.equals(channel.getString("channelcode"))) {
                channels.add(channel);
            }
        }
        return channels;
    }
}
