/*
 * Part of the backend stand-in (see BackendServer): the business endpoints (business/): qualification, staff, income.
 *
 * Tables and keys it writes:
 *   "channel" (UserApi's; the enterprise qualification is kept on the business's own channel record,
 *     found by channelId = the app's business_id): channelname, contactman, telphone, longitude,
 *     latitude, province, city, county, address, bankname, accountname, isdealer, ismaintenancepoint,
 *     qualifications, the nine equipment counts, status ("" / 新建 / 待审核 / 审核通过 / 审核未通过 — the
 *     last two are set by the platform's review, which the app has no part in), changestatus, reason,
 *     and the enclosure keys of catalog_business.json "qualifyEnclosures" (comma id lists of uploads).
 *   "user" (UserApi's): staff get status ("1" enabled / "0" disabled); added staff are new users with
 *     password 123456, roleId = the chosen position, affiliatedEnterprises = the business's channelcode;
 *     del clears affiliatedEnterprises and gives back the personal role.
 *   "message": an invitation for an existing user: userId, messageType "1", msgTitle, msgContent,
 *     msgDetail "", sendTime (ms), readStatus 0, isInvite "1", channelcode, roleId (the position offered).
 * Reads: "contractFile" {id, url} of /api/contract/uploadImg (ContractApi) for the images; for the income
 * pages "contract" (channelname or channelcode, status "已付款", paymentdate or signdate, contractcode,
 * contracttype, contractprice, salesperson) and "claim" (maintenancePointCode, dateOfPayment, actualPayment,
 * theClaimNumber).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers handlers that answer the app's business, staff and income requests by reading and
 * editing the records of one Store in place. register reads server.store once, so every handler
 * keeps that store; BackendServer.reset builds a new store before calling register again, which
 * keeps routes and store matched. Each handler first calls request.user(), whose TokenInvalid
 * BackendServer turns into the tokenIsValid "false" reply. Handlers run inside serve's
 * synchronized block on the request's store, which keeps the in-place edits to channel and user
 * records from interleaving.
 */
final class BusinessApi {
    private BusinessApi() {
    }

    /** Form fields of /api/channel/add that are stored as sent. */
    private static final String[] QUALIFY_FIELDS = {"channelname", "contactman", "telphone", "longitude",
            "latitude", "province", "city", "county", "address", "bankname", "accountname", "isdealer",
            "ismaintenancepoint", "qualifications", "liftingmachine", "computertester", "crane",
            "aircompressor", "airmeter", "balancingmachine", "curingbarn", "fourwheelpositioner",
            "tyrestripper", "manhourdiscount", "partsdiscount", "isgroup", "email", "businessmanager",
            "commissionrate", "printname", "ismonthclearing", "isprintelectronicseal",
            "commissionallocationpolicy"};

    static void register(BackendServer server) {
        Store store = server.store;

        server.route("/api/channel/view", request -> {
            request.user();
            JSONObject channel = store.find("channel", "channelId", request.get("id"));
            if (channel == null) {
                return BackendServer.fail("企业资质不存在");
            }
            return BackendServer.ok(qualify(store, channel));
        });

        server.route("/api/channel/queryEnclosures", request -> {
            request.user();
            JSONObject channel = store.find("channel", "channelId", request.get("id"));
            JSONArray img = new JSONArray();
            if (channel != null) {
                for (Object key : enclosureKeys(store)) {
                    for (String id : channel.getString((String) key) == null ? new String[0]
                            : channel.getString((String) key).split(",")) {
                        JSONObject upload = upload(store, id);
                        if (upload != null) {
                            img.add(new JSONObject().fluentPut("id", upload.get("id"))
                                    .fluentPut("url", upload.getString("url")));
                        }
                    }
                }
            }
            return BackendServer.ok(new JSONObject().fluentPut("img", img));
        });

        server.route("/api/channel/add", request -> {
            JSONObject user = request.user();
            JSONObject channel = store.find("channel", "channelId", request.get("id"));
            if (channel == null) {
                channel = store.find("channel", "channelcode", user.getString("affiliatedEnterprises"));
            }
            if (channel == null || !channel.getString("channelcode").equals(user.getString("affiliatedEnterprises"))) {
                return BackendServer.fail("无权修改该企业资质");
            }
            String status = request.get("status");
            if (!"新建".equals(status) && !"待审核".equals(status) && !"审核通过".equals(status)) {
                return BackendServer.fail("状态不正确");
            }
            if ("审核通过".equals(channel.getString("status"))) {
                // A change to an approved enterprise waits for review; it stays approved meanwhile.
                status = "审核通过";
                channel.put("changestatus", "待审核");
            } else if ("审核通过".equals(status)) {
                // Only the platform's review approves: a resubmission is pending again.
                status = "待审核";
            }
            for (String key : QUALIFY_FIELDS) {
                channel.put(key, request.get(key));
            }
            for (Object key : enclosureKeys(store)) {
                channel.put((String) key, request.get((String) key));
            }
            channel.put("status", status);
            return BackendServer.ok(new JSONObject().fluentPut("id", channel.getString("channelId")));
        });

        server.route("/api/employee/findByPhone", request -> {
            JSONObject me = request.user();
            JSONObject user = store.userByPhone(request.get("phone"));
            if (user == null) {
                return BackendServer.ok(1);
            }
            String enterprise = user.getString("affiliatedEnterprises");
            if (enterprise == null || enterprise.isEmpty()) {
                return BackendServer.ok(2);
            }
            if (enterprise.equals(me.getString("affiliatedEnterprises"))) {
                return BackendServer.fail("该用户已是本企业员工");
            }
            return BackendServer.ok(3);
        });

        server.route("/api/employee/findRole", request -> {
            request.user();
            JSONArray roles = new JSONArray();
            for (Object id : store.catalog.array("staffRoles")) {
                JSONObject role = store.catalog.role(id.toString());
                roles.add(new JSONObject().fluentPut("id", role.getString("id"))
                        .fluentPut("appRoleName", role.getString("appRoleName")));
            }
            return BackendServer.ok(roles);
        });

        server.route("/api/employee/add", request -> {
            JSONObject me = request.user();
            String enterprise = me.getString("affiliatedEnterprises");
            String phone = request.get("phone");
            String roleId = request.get("roleVars");
            if (enterprise == null || enterprise.isEmpty()) {
                return BackendServer.fail("您不属于任何企业");
            }
            if (phone.length() != 11) {
                return BackendServer.fail("请输入正确的手机号码");
            }
            if (!store.catalog.array("staffRoles").contains(roleId)) {
                return BackendServer.fail("请选择员工职位");
            }
            JSONObject user = store.userByPhone(phone);
            if (user == null) {
                if (request.get("nickname").isEmpty()) {
                    return BackendServer.fail("请输入员工姓名");
                }
                user = new JSONObject();
                user.put("phone", phone);
                user.put("nickname", request.get("nickname"));
                user.put("password", "123456");
                user.put("userType", "3");
                user.put("status", "1");
                setRole(store, user, roleId, enterprise);
                store.insert("user", user);
                return BackendServer.ok();
            }
            String own = user.getString("affiliatedEnterprises");
            if (own != null && !own.isEmpty()) {
                return BackendServer.fail("该用户已与其它企业绑定，需解绑后才可加入新企业");
            }
            JSONObject channel = store.find("channel", "channelcode", enterprise);
            String name = channel == null ? enterprise : channel.getString("channelname");
            JSONObject message = new JSONObject();
            message.put("userId", user.getInteger("id"));
            message.put("messageType", "1");
            message.put("msgTitle", "企业邀请");
            message.put("msgContent", name + " 邀请您加入企业，职位：" + store.catalog.role(roleId).getString("appRoleName"));
            message.put("msgDetail", "");
            message.put("sendTime", System.currentTimeMillis());
            message.put("readStatus", 0);
            message.put("isInvite", "1");
            message.put("channelcode", enterprise);
            message.put("roleId", roleId);
            store.insert("message", message);
            return BackendServer.ok();
        });

        server.route("/api/employee/list", request -> {
            JSONObject me = request.user();
            JSONArray staff = new JSONArray();
            for (JSONObject user : store.table("user")) {
                if (user != me && sameEnterprise(me, user)) {
                    JSONObject role = store.catalog.role(user.getString("roleId"));
                    staff.add(new JSONObject().fluentPut("id", user.getInteger("id"))
                            .fluentPut("nickname", user.getString("nickname"))
                            .fluentPut("phone", user.getString("phone"))
                            .fluentPut("appRoleName", role == null ? "" : role.getString("appRoleName"))
                            .fluentPut("status", "0".equals(user.getString("status")) ? "0" : "1"));
                }
            }
            return BackendServer.ok(staff);
        });

        server.route("/api/employee/updateRole", request -> {
            JSONObject user = staff(store, request.user(), request.get("id"));
            if (user == null) {
                return BackendServer.fail("员工不存在");
            }
            if (!store.catalog.array("staffRoles").contains(request.get("roleId"))) {
                return BackendServer.fail("请选择员工职位");
            }
            setRole(store, user, request.get("roleId"), user.getString("affiliatedEnterprises"));
            return BackendServer.ok();
        });

        server.route("/api/employee/updateStatus", request -> {
            JSONObject user = staff(store, request.user(), request.get("id"));
            if (user == null) {
                return BackendServer.fail("员工不存在");
            }
            if (!"0".equals(request.get("status")) && !"1".equals(request.get("status"))) {
                return BackendServer.fail("状态不正确");
            }
            user.put("status", request.get("status"));
            return BackendServer.ok();
        });

        server.route("/api/employee/del", request -> {
            JSONObject me = request.user();
            // A member leaving by himself (onJobFlag "0") removes his own account from the enterprise.
            JSONObject user = "0".equals(request.get("onJobFlag")) ? me : staff(store, me, request.get("userId"));
            if (user == null) {
                return BackendServer.fail("员工不存在");
            }
            setRole(store, user, store.catalog.object("registerRoles").getString("2"), "");
            user.put("userType", "2");
            return BackendServer.ok();
        });

        server.route("/api/income/statisticsIncome", request -> {
            JSONObject me = request.user();
            List<JSONObject> rows = "repair".equals(request.get("type"))
                    ? repairIncome(store, me, request.get("month")) : insuranceIncome(store, me, request.get("month"));
            double price = 0;
            for (JSONObject row : rows) {
                price += number("repair".equals(request.get("type"))
                        ? row.getString("actualPayment") : row.getString("acturalpaychannelamount"));
            }
            return BackendServer.ok(new JSONObject().fluentPut("num", rows.size())
                    .fluentPut("price", String.format("%.2f", price)));
        });

        server.route("/api/income/findAll", request -> {
            JSONObject me = request.user();
            return BackendServer.ok(page(insuranceIncome(store, me, request.get("month")), request));
        });

        server.route("/api/compensateManageApi/compensateAll", request -> {
            JSONObject me = request.user();
            return BackendServer.ok(page(repairIncome(store, me, request.get("month")), request));
        });
    }

    private static JSONArray enclosureKeys(Store store) {
        return store.catalog.array("qualifyEnclosures");
    }

    /** The enterprise as BusinessQualify: every form key and enclosure key present ("" when unset). */
    private static JSONObject qualify(Store store, JSONObject channel) {
        JSONObject data = new JSONObject();
        for (String key : QUALIFY_FIELDS) {
            data.put(key, "");
        }
        for (Object key : enclosureKeys(store)) {
            data.put((String) key, "");
        }
        data.put("changestatus", "");
        data.put("reason", "");
        data.putAll(channel);
        data.put("id", channel.getString("channelId"));
        return data;
    }

    /** An image uploaded through /api/contract/uploadImg, by id. */
    private static JSONObject upload(Store store, String id) {
        if (id.trim().isEmpty()) {
            return null;
        }
        return store.find("contractFile", "id", id.trim());
    }

    /** A member of the caller's enterprise, by user id. */
    private static JSONObject staff(Store store, JSONObject me, String id) {
        JSONObject user = store.find("user", "id", id);
        return user == null || user == me || !sameEnterprise(me, user) ? null : user;
    }

    private static boolean sameEnterprise(JSONObject me, JSONObject user) {
        String own = me.getString("affiliatedEnterprises");
        return own != null && !own.isEmpty() && own.equals(user.getString("affiliatedEnterprises"));
    }

    private static void setRole(Store store, JSONObject user, String roleId, String enterprise) {
        user.put("roleId", roleId);
        user.put("appHomepageFlag", store.catalog.role(roleId).getIntValue("appHomepageFlag"));
        user.put("affiliatedEnterprises", enterprise);
    }

    /** Paid contracts ("已付款") of the caller's enterprise, by payment (or signing) month, as IncomeData. */
    private static List<JSONObject> insuranceIncome(Store store, JSONObject me, String month) {
        List<JSONObject> rows = new ArrayList<>();
        JSONObject channel = store.find("channel", "channelcode", me.getString("affiliatedEnterprises"));
        for (JSONObject contract : store.table("contract")) {
            String paid = text(contract, "paymentdate").isEmpty() ? text(contract, "signdate") : text(contract, "paymentdate");
            if (channel != null && (text(channel, "channelname").equals(text(contract, "channelname"))
                    || text(channel, "channelcode").equals(text(contract, "channelcode")))
                    && "已付款".equals(contract.getString("status")) && !paid.isEmpty() && paid.startsWith(month)) {
                JSONObject row = new JSONObject();
                row.put("contractid", contract.getInteger("id"));
                row.put("contracttype", text(contract, "contracttype"));
                row.put("contractcode", text(contract, "contractcode"));
                row.put("paymentdate", paid);
                row.put("source", text(contract, "salesperson"));
                row.put("contractprice", text(contract, "contractprice"));
                row.put("acturalpaychannelamount", text(contract, "acturalpaychannelamount").isEmpty()
                        ? text(contract, "contractprice") : text(contract, "acturalpaychannelamount"));
                rows.add(row);
            }
        }
        return rows;
    }

    /** Claims repaired by the caller's enterprise (maintenancePointCode) and paid in the month
     *  (dateOfPayment, actualPayment: set by the platform's payment, which the app has no part in). */
    private static List<JSONObject> repairIncome(Store store, JSONObject me, String month) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject claim : store.table("claim")) {
            String paid = text(claim, "dateOfPayment");
            if (me.getString("affiliatedEnterprises").equals(claim.getString("maintenancePointCode"))
                    && !paid.isEmpty() && paid.startsWith(month)) {
                JSONObject row = new JSONObject();
                row.put("theClaimNumber", text(claim, "theClaimNumber"));
                row.put("actualPayment", text(claim, "actualPayment"));
                row.put("dateOfPayment", paid);
                rows.add(row);
            }
        }
        return rows;
    }

    private static JSONObject page(List<JSONObject> rows, BackendServer.Request request) {
        int limit = request.get("limit").isEmpty() ? 10 : Integer.parseInt(request.get("limit"));
        int page = request.get("page").isEmpty() ? 1 : Integer.parseInt(request.get("page"));
        int from = Math.min(rows.size(), (page - 1) * limit);
        return new JSONObject().fluentPut("count", rows.size())
                .fluentPut("list", new JSONArray(new ArrayList<Object>(rows.subList(from, Math.min(rows.size(), from + limit)))));
    }

    private static String text(JSONObject record, String key) {
        return record.getString(key) == null ? "" : record.getString(key);
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
