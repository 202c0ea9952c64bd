/*
 * Part of the backend stand-in (see BackendServer): the account endpoints (my/): profile, passwords, wallet, bank cards, messages, team.
 *
 * Tables and keys it writes:
 *   "user" (UserApi's): nickname, phone, password (editUserInfo); realNameFlag 0/1,
 *     realName, idType (ID code "0".."9"/"X"), idNumber (set by addBankCard); superiorId (the user whose
 *     team this user is in) and teamTime (ms) (joinTeam, addMember, leaveTeam, removeTeam);
 *     userType, roleId, appHomepageFlag, affiliatedEnterprises (joinEnterprise).
 *   "payPass": userId, payPass (6 digits) — kept apart from "user", whose record the login reply sends.
 *   "bankCard": userId, userName, cardType, cardNumber, bankNumber, bankName, bankCode,
 *     accountAttribute "0"/"1", phoneNumber, createTime (ms), deleteFlag 0.
 *   "bankCardPending": the card of sendMsg waiting for its SMS code, one a user (same keys as "bankCard").
 *   "budget": the wallet's records — userId (whose wallet), budgetType 1 commission / 2 withdrawal,
 *     commission (amount), distributionCode (transaction number), status (1/2 under review, 3/5 failed,
 *     4 done; a commission counts in the wallet once status is 4), and for commissions contractCode,
 *     sellMan, sellerId (the member who sold), distributionLevel, settlingTime (ms); for withdrawals
 *     applyTime (ms), bankCardId, bankName, bankNum. Only the part that records a paid contract adds
 *     commissions; no part does yet, so a wallet starts at zero.
 *   "message" (also written by BusinessApi's employee/add invitations): userId, messageType "1" system /
 *     "2" activity / "3" notice, msgTitle, msgContent, msgDetail (HTML), sendTime (ms), readStatus 0/1,
 *     isInvite "1" with channelcode and roleId, agreeFlag once answered.
 * Catalogue (catalog_my.json): myBanks [{bankCode, bankName, prefixes}], myIdTypes.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountApi {
    private AccountApi() {
    }

    private static final String[] CARD_FIELDS = {"userName", "cardType", "cardNumber", "bankNumber", "bankName",
            "bankCode", "accountAttribute", "phoneNumber"};
    private static final String[] MESSAGE_TYPES = {"系统消息", "最新活动", "通知公告"};

    static void register(BackendServer server) {
        Store store = server.store;

        // ---- profile and passwords ----
        server.route("/api/person/personalCenter", request -> {
            JSONObject me = request.user();
            JSONObject user = new JSONObject();
            user.put("nickname", me.getString("nickname"));
            user.put("phone", me.getString("phone"));
            JSONObject role = store.catalog.role(me.getString("roleId"));
            user.put("app_role_name", role == null ? null : role.getString("appRoleName"));
            user.put("user_type", me.getString("userType"));
            user.put("enterprise", enterprise(store, me));
            user.put("real_name_flag", me.getIntValue("realNameFlag"));
            user.put("pay_pass", payPass(store, me) != null ? "1" : "");
            return BackendServer.ok(new JSONObject().fluentPut("user", user));
        });

        server.route("/api/person/editUserInfo", request -> {
            JSONObject me = request.user();
            if (request.params.containsKey("nickname")) {
                if (request.get("nickname").trim().isEmpty()) {
                    return BackendServer.fail("请输入姓名");
                }
                me.put("nickname", request.get("nickname").trim());
            } else if (request.params.containsKey("password")) {
                if (request.get("password").length() < 6) {
                    return BackendServer.fail("密码至少为6位");
                }
                me.put("password", request.get("password"));
            } else if (request.params.containsKey("payPass")) {
                if (!request.get("payPass").matches("\\d{6}")) {
                    return BackendServer.fail("请设置6位支付密码");
                }
                setPayPass(store, me, request.get("payPass"));
            } else if (request.params.containsKey("phone")) {
                String phone = request.get("phone");
                if (store.userByPhone(phone) != null) {
                    return BackendServer.fail("该手机号已注册");
                }
                if (!store.useCode(phone, request.get("code"))) {
                    return BackendServer.fail("验证码错误");
                }
                me.put("phone", phone);
            } else {
                return BackendServer.fail("没有要修改的内容");
            }
            return BackendServer.ok();
        });

        server.route("/api/person/verifyIdentity", request -> {
            JSONObject me = request.user();
            if (request.params.containsKey("payPassword")) {
                if (payPass(store, me) == null) {
                    return BackendServer.fail("您尚未设置支付密码");
                }
                if (!payPass(store, me).equals(request.get("payPassword"))) {
                    return BackendServer.fail("支付密码错误");
                }
            } else if (!me.getString("password").equals(request.get("password"))) {
                return BackendServer.fail("登录密码错误");
            }
            return BackendServer.ok(new JSONObject());
        });

        // The code goes to the new number when one is sent, else to the user's own; data has no code.
        server.route("/api/person/sendMsgCode", request -> {
            JSONObject me = request.user();
            String phone = request.get("phone");
            if (phone.isEmpty()) {
                phone = me.getString("phone");
            } else if (!phone.matches("1\\d{10}")) {
                return BackendServer.fail("请输入正确的手机号");
            } else if (store.userByPhone(phone) != null) {
                return BackendServer.fail("该手机号已注册");
            }
            store.issueCode(phone);
            return BackendServer.ok(new JSONObject());
        });

        server.route("/api/person/verifyCode", request -> {
            JSONObject me = request.user();
            if (!store.useCode(me.getString("phone"), request.get("code"))) {
                return BackendServer.fail("验证码错误");
            }
            return BackendServer.ok();
        });

        server.route("/api/person/setPayPass", request -> {
            JSONObject me = request.user();
            if (payPass(store, me) != null) {
                return BackendServer.fail("支付密码已设置");
            }
            if (!request.get("payPass").matches("\\d{6}")) {
                return BackendServer.fail("请设置6位支付密码");
            }
            setPayPass(store, me, request.get("payPass"));
            return BackendServer.ok();
        });

        // ---- real name and bank cards ----
        server.route("/api/person/isRealName", request -> {
            JSONObject me = request.user();
            JSONObject data = new JSONObject();
            data.put("real_name_flag", "" + me.getIntValue("realNameFlag"));
            data.put("userName", me.getString("realName"));
            data.put("cardType", me.getString("idType"));
            data.put("cardNumber", me.getString("idNumber"));
            return BackendServer.ok(data);
        });

        server.route("/api/person/getBankName", request -> {
            request.user();
            JSONObject bank = bank(store, request.get("bankNumber"));
            if (bank == null) {
                return BackendServer.fail("暂不支持该银行卡");
            }
            return BackendServer.ok(new JSONObject().fluentPut("bankCode", bank.getString("bankCode"))
                    .fluentPut("bankName", bank.getString("bankName")));
        });

        // Step 1: checks the card, keeps it pending and sends a code to the card's phone.
        server.route("/api/person/sendMsg", request -> {
            JSONObject me = request.user();
            JSONObject card = new JSONObject();
            for (String field : CARD_FIELDS) {
                card.put(field, request.get(field).trim());
            }
            String error = checkCard(store, me, card);
            if (error != null) {
                return BackendServer.fail(error);
            }
            JSONObject pending = store.find("bankCardPending", "userId", me.getInteger("id"));
            if (pending != null) {
                store.table("bankCardPending").remove(pending);
            }
            card.put("userId", me.getInteger("id"));
            store.insert("bankCardPending", card);
            store.issueCode(card.getString("phoneNumber"));
            return BackendServer.ok(new JSONObject());
        });

        // Step 2: the code confirms the pending card (the stored one: step 1 checked its fields).
        server.route("/api/person/addBankCard", request -> {
            JSONObject me = request.user();
            JSONObject pending = store.find("bankCardPending", "userId", me.getInteger("id"));
            if (pending == null || !pending.getString("bankNumber").equals(request.get("bankNumber"))) {
                return BackendServer.fail("请重新提交银行卡信息");
            }
            if (!store.useCode(pending.getString("phoneNumber"), request.get("code"))) {
                return BackendServer.fail("验证码错误");
            }
            store.table("bankCardPending").remove(pending);
            String error = checkCard(store, me, pending);
            if (error != null) {
                return BackendServer.fail(error);
            }
            // Cards are the real-named holder's: a new holder replaces the identity and its cards.
            if (!pending.getString("cardNumber").equals(me.getString("idNumber"))) {
                store.table("bankCard").removeIf(c -> me.getInteger("id").equals(c.getInteger("userId")));
            }
            me.put("realNameFlag", 1);
            me.put("realName", pending.getString("userName"));
            me.put("idType", pending.getString("cardType"));
            me.put("idNumber", pending.getString("cardNumber"));
            me.put("nickname", pending.getString("userName"));
            JSONObject card = (JSONObject) pending.clone();
            card.remove("id");
            card.put("createTime", System.currentTimeMillis());
            card.put("deleteFlag", 0);
            store.insert("bankCard", card);
            JSONObject reply = BackendServer.ok(new JSONObject().fluentPut("payPass", payPass(store, me) != null ? "1" : "0"));
            reply.put("msg", "添加银行卡成功");
            return reply;
        });

        server.route("/api/person/getMyBankCardList", request ->
                BackendServer.ok(new JSONObject().fluentPut("bankCards", cards(store, request.user()))));

        server.route("/api/person/unbindBankCard", request -> {
            JSONObject card = own(store, "bankCard", request.user(), request.get("id"));
            if (card == null) {
                return BackendServer.fail("银行卡不存在");
            }
            store.table("bankCard").remove(card);
            JSONObject reply = BackendServer.ok();
            reply.put("msg", "解除绑定成功");
            return reply;
        });

        // ---- wallet ----
        server.route("/api/person/getMyWallet", request -> {
            JSONObject me = request.user();
            BigDecimal income = BigDecimal.ZERO;
            BigDecimal auditing = BigDecimal.ZERO;
            for (JSONObject record : budget(store, me)) {
                BigDecimal amount = record.getBigDecimal("commission");
                int status = record.getIntValue("status");
                if (record.getIntValue("budgetType") == 1 && status == 4) {
                    income = income.add(amount);
                } else if (record.getIntValue("budgetType") == 2 && (status == 1 || status == 2)) {
                    auditing = auditing.add(amount);
                }
            }
            JSONObject data = new JSONObject();
            data.put("income", money(income));
            data.put("withdrawable", money(withdrawable(store, me)));
            data.put("withdrawalAuditing", money(auditing));
            data.put("bankFlag", cards(store, me).isEmpty() ? "0" : "1");
            data.put("realFlag", "" + me.getIntValue("realNameFlag"));
            return BackendServer.ok(data);
        });

        server.route("/api/person/withdrawalApplication", request -> {
            JSONObject me = request.user();
            JSONObject card = own(store, "bankCard", me, request.get("bankCardId"));
            if (card == null) {
                return BackendServer.fail("请选择到账银行卡");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(request.get("cashAmount"));
            } catch (NumberFormatException e) {
                return BackendServer.fail("请输入提现金额");
            }
            if (amount.signum() <= 0 || amount.scale() > 2) {
                return BackendServer.fail("提现金额有误");
            }
            if (amount.compareTo(withdrawable(store, me)) > 0) {
                return BackendServer.fail("可提现金额不足!");
            }
            long now = System.currentTimeMillis();
            JSONObject record = new JSONObject();
            record.put("userId", me.getInteger("id"));
            record.put("budgetType", 2);
            record.put("commission", amount);
            record.put("status", 1);
            record.put("applyTime", now);
            record.put("bankCardId", card.getInteger("id"));
            record.put("bankName", card.getString("bankName"));
            record.put("bankNum", card.getString("bankNumber"));
            store.insert("budget", record);
            record.put("distributionCode", "TX" + new SimpleDateFormat("yyyyMMdd").format(new Date(now))
                    + String.format("%06d", record.getIntValue("id")));
            message(store, me, "提现申请", "您申请提现" + money(amount) + "元，到账银行卡：" + card.getString("bankName")
                    + "，请等待审核。", "<p>交易编号：" + record.getString("distributionCode") + "</p>");
            JSONObject reply = BackendServer.ok();
            reply.put("msg", "提现申请已提交");
            return reply;
        });

        server.route("/api/person/getBudgetList", request -> {
            JSONArray list = new JSONArray();
            List<JSONObject> records = budget(store, request.user());
            for (int i = records.size() - 1; i >= 0; i--) {
                list.add(records.get(i));
            }
            return BackendServer.ok(list.isEmpty() ? new JSONObject() : new JSONObject().fluentPut("commissions", list));
        });

        server.route("/api/person/getBudgetDetail", request -> {
            JSONObject record = own(store, "budget", request.user(), request.get("id"));
            if (record == null) {
                return BackendServer.fail("记录不存在");
            }
            return BackendServer.ok(new JSONObject().fluentPut("commissions", record));
        });

        // ---- messages ----
        server.route("/api/person/countMsgByUser", request -> {
            JSONObject me = request.user();
            JSONObject data = new JSONObject();
            for (int type = 1; type <= 3; type++) {
                int unread = 0;
                for (JSONObject message : messages(store, me, "" + type)) {
                    unread += message.getIntValue("readStatus") == 0 ? 1 : 0;
                }
                if (unread > 0) {
                    data.put(MESSAGE_TYPES[type - 1], unread);
                }
            }
            return BackendServer.ok(data);
        });

        // Newest first, grouped under their day.
        server.route("/api/person/listMessageByType", request -> {
            List<JSONObject> messages = messages(store, request.user(), request.get("messageType"));
            Map<String, JSONArray> groups = new LinkedHashMap<>();
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            for (int i = messages.size() - 1; i >= 0; i--) {
                JSONObject message = messages.get(i);
                groups.computeIfAbsent(day.format(new Date(message.getLongValue("sendTime"))), k -> new JSONArray())
                        .add(message);
            }
            JSONObject data = new JSONObject(true);
            data.putAll(groups);
            return BackendServer.ok(data);
        });

        server.route("/api/person/readMessagesByType", request -> {
            for (JSONObject message : messages(store, request.user(), request.get("messageType"))) {
                message.put("readStatus", 1);
            }
            return BackendServer.ok();
        });

        server.route("/api/person/messageUpdataStatus", request -> {
            JSONObject message = own(store, "message", request.user(), request.get("messageId"));
            if (message == null) {
                return BackendServer.fail("消息不存在");
            }
            message.put("readStatus", 1);
            return BackendServer.ok();
        });

        server.route("/api/person/joinEnterprise", request -> {
            JSONObject me = request.user();
            JSONObject message = own(store, "message", me, request.get("messageId"));
            if (message == null || !"1".equals(message.getString("isInvite"))) {
                return BackendServer.fail("邀请不存在");
            }
            if (message.containsKey("agreeFlag")) {
                return BackendServer.fail("该邀请已处理");
            }
            boolean agree = "1".equals(request.get("agreeFlag"));
            if (agree) {
                String own = me.getString("affiliatedEnterprises");
                if (own != null && !own.isEmpty()) {
                    return BackendServer.fail("您已加入企业，不可重复添加");
                }
                JSONObject role = store.catalog.role(message.getString("roleId"));
                me.put("userType", "3");
                me.put("roleId", role.getString("id"));
                me.put("appHomepageFlag", role.getIntValue("appHomepageFlag"));
                me.put("affiliatedEnterprises", message.getString("channelcode"));
                me.put("status", "1");
            }
            message.put("agreeFlag", agree ? "1" : "0");
            message.put("readStatus", 1);
            return BackendServer.ok();
        });

        // ---- team ----
        server.route("/api/person/getMyTeam", request -> {
            JSONObject me = request.user();
            JSONArray first = new JSONArray();
            JSONArray second = new JSONArray();
            for (JSONObject member : members(store, me)) {
                first.add(teamBean(member));
                for (JSONObject sub : members(store, member)) {
                    second.add(teamBean(sub));
                }
            }
            JSONObject data = new JSONObject();
            data.put("count", first.size() + second.size());
            data.put("firstTeam", first);
            data.put("secondTeam", second);
            return BackendServer.ok(data);
        });

        server.route("/api/person/checkSuperior", request -> {
            JSONObject superior = superior(store, request.user());
            JSONObject data = new JSONObject();
            if (superior != null) {
                data.put("superior", teamBean(superior));
            }
            return BackendServer.ok(data);
        });

        // The signed-in user scanned a "join" code: user cid joins his team.
        server.route("/api/person/joinTeam", request -> {
            JSONObject me = request.user();
            return joinTeam(store, store.find("user", "id", request.get("cid")), me);
        });

        // The signed-in user scanned an "add" code: he joins user pid's team.
        server.route("/api/person/addMember", request -> {
            JSONObject me = request.user();
            return joinTeam(store, me, store.find("user", "id", request.get("pid")));
        });

        server.route("/api/person/leaveTeam", request -> {
            JSONObject me = request.user();
            if (superior(store, me) == null) {
                return BackendServer.fail("您暂无上级");
            }
            me.remove("superiorId");
            me.remove("teamTime");
            return BackendServer.ok();
        });

        server.route("/api/person/removeTeam", request -> {
            JSONObject me = request.user();
            JSONObject member = store.find("user", "id", request.get("userId"));
            if (member == null || !me.getInteger("id").equals(member.getInteger("superiorId"))) {
                return BackendServer.fail("该成员不在您的团队中");
            }
            member.remove("superiorId");
            member.remove("teamTime");
            return BackendServer.ok();
        });

        // What the signed-in user earned from one member's sales.
        server.route("/api/person/getTeamIncome", request -> {
            JSONObject me = request.user();
            String memberId = request.get("userId");
            List<JSONObject> rows = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (JSONObject record : budget(store, me)) {
                if (record.getIntValue("budgetType") == 1 && memberId.equals(record.getString("sellerId"))) {
                    rows.add(0, record);
                    total = total.add(record.getBigDecimal("commission"));
                }
            }
            int limit = Math.max(1, parseInt(request.get("limit"), 10));
            int from = Math.max(0, (parseInt(request.get("page"), 1) - 1) * limit);
            JSONObject data = new JSONObject();
            data.put("total", money(total));
            data.put("count", rows.size());
            data.put("list", rows.subList(Math.min(from, rows.size()), Math.min(from + limit, rows.size())));
            return BackendServer.ok(data);
        });
    }

    /** The user's pay password, or null when none is set. */
    private static String payPass(Store store, JSONObject user) {
        JSONObject record = store.find("payPass", "userId", user.getInteger("id"));
        return record == null ? null : record.getString("payPass");
    }

    private static void setPayPass(Store store, JSONObject user, String payPass) {
        JSONObject record = store.find("payPass", "userId", user.getInteger("id"));
        if (record == null) {
            record = store.insert("payPass", new JSONObject().fluentPut("userId", user.getInteger("id")));
        }
        record.put("payPass", payPass);
    }

    private static String enterprise(Store store, JSONObject user) {
        String code = user.getString("affiliatedEnterprises");
        if (code == null || code.isEmpty()) {
            return null;
        }
        JSONObject channel = store.find("channel", "channelcode", code);
        return channel == null ? code : channel.getString("channelname");
    }

    /** The bank of the longest catalogue prefix the card number starts with, or null. */
    private static JSONObject bank(Store store, String bankNumber) {
        JSONObject found = null;
        int longest = 0;
        for (Object item : store.catalog.array("myBanks")) {
            JSONObject bank = (JSONObject) item;
            for (Object prefix : bank.getJSONArray("prefixes")) {
                String p = prefix.toString();
                if (bankNumber.startsWith(p) && p.length() > longest) {
                    found = bank;
                    longest = p.length();
                }
            }
        }
        return found;
    }

    private static String checkCard(Store store, JSONObject me, JSONObject card) {
        if (card.getString("userName").isEmpty()) {
            return "请输入姓名";
        }
        if (!store.catalog.array("myIdTypes").contains(card.getString("cardType"))) {
            return "请选择证件类型";
        }
        if (card.getString("cardNumber").isEmpty()) {
            return "请输入证件号码";
        }
        String number = card.getString("bankNumber");
        JSONObject bank = bank(store, number);
        if (!number.matches("\\d{16,19}") || bank == null) {
            return "暂不支持该银行卡";
        }
        if (!bank.getString("bankCode").equals(card.getString("bankCode"))) {
            return "银行卡号与银行不符";
        }
        if (!card.getString("phoneNumber").matches("1\\d{10}")) {
            return "请输入正确的手机号";
        }
        if (!"0".equals(card.getString("accountAttribute")) && !"1".equals(card.getString("accountAttribute"))) {
            return "请选择账号属性";
        }
        for (JSONObject own : cards(store, me)) {
            if (number.equals(own.getString("bankNumber"))) {
                return "该银行卡已绑定";
            }
        }
        return null;
    }

    private static List<JSONObject> cards(Store store, JSONObject me) {
        List<JSONObject> cards = new ArrayList<>();
        for (JSONObject card : store.table("bankCard")) {
            if (me.getInteger("id").equals(card.getInteger("userId"))) {
                cards.add(card);
            }
        }
        return cards;
    }

    /** The record of the table with this id if it belongs to the user, else null. */
    private static JSONObject own(Store store, String table, JSONObject me, String id) {
        JSONObject record = store.find(table, "id", id);
        return record != null && me.getInteger("id").equals(record.getInteger("userId")) ? record : null;
    }

    private static List<JSONObject> budget(Store store, JSONObject me) {
        List<JSONObject> records = new ArrayList<>();
        for (JSONObject record : store.table("budget")) {
            if (me.getInteger("id").equals(record.getInteger("userId"))) {
                records.add(record);
            }
        }
        return records;
    }

    /** Settled commissions less every withdrawal that has not failed. */
    private static BigDecimal withdrawable(Store store, JSONObject me) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject record : budget(store, me)) {
            int status = record.getIntValue("status");
            if (record.getIntValue("budgetType") == 1 && status == 4) {
                sum = sum.add(record.getBigDecimal("commission"));
            } else if (record.getIntValue("budgetType") == 2 && status != 3 && status != 5) {
                sum = sum.subtract(record.getBigDecimal("commission"));
            }
        }
        return sum;
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The user's messages of a type ("-1" or empty: all), oldest first. */
    private static List<JSONObject> messages(Store store, JSONObject me, String type) {
        List<JSONObject> messages = new ArrayList<>();
        boolean all = type.isEmpty() || "-1".equals(type);
        for (JSONObject message : store.table("message")) {
            if (me.getInteger("id").equals(message.getInteger("userId"))
                    && (all || type.equals(message.getString("messageType")))) {
                messages.add(message);
            }
        }
        return messages;
    }

    private static void message(Store store, JSONObject to, String title, String content, String detail) {
        JSONObject message = new JSONObject();
        message.put("userId", to.getInteger("id"));
        message.put("messageType", "1");
        message.put("msgTitle", title);
        message.put("msgContent", content);
        message.put("msgDetail", detail);
        message.put("sendTime", System.currentTimeMillis());
        message.put("readStatus", 0);
        message.put("isInvite", "0");
        store.insert("message", message);
    }

    private static List<JSONObject> members(Store store, JSONObject leader) {
        List<JSONObject> members = new ArrayList<>();
        for (JSONObject user : store.table("user")) {
            if (leader.getInteger("id").equals(user.getInteger("superiorId"))) {
                members.add(user);
            }
        }
        return members;
    }

    private static JSONObject superior(Store store, JSONObject user) {
        Integer id = user.getInteger("superiorId");
        return id == null ? null : store.find("user", "id", id);
    }

    private static JSONObject teamBean(JSONObject user) {
        JSONObject bean = new JSONObject();
        bean.put("id", user.getInteger("id"));
        bean.put("nickname", user.getString("nickname"));
        bean.put("realName", user.getString("realName"));
        bean.put("phone", user.getString("phone"));
        bean.put("createTime", user.getLongValue("teamTime"));
        return bean;
    }

    /** Puts member into leader's team: one superior each, and no one above his own superior. */
    private static JSONObject joinTeam(Store store, JSONObject member, JSONObject leader) {
        if (member == null || leader == null) {
            return BackendServer.fail("无效的二维码");
        }
        if (member.getInteger("superiorId") != null) {
            return BackendServer.fail("该用户已加入其他团队");
        }
        for (JSONObject up = leader; up != null; up = superior(store, up)) {
            if (up.getInteger("id").equals(member.getInteger("id"))) {
                return BackendServer.fail("不能加入自己的团队");
            }
        }
        member.put("superiorId", leader.getInteger("id"));
        member.put("teamTime", System.currentTimeMillis());
        message(store, member, "加入团队", "您已加入" + leader.getString("nickname") + "的团队", "");
        return BackendServer.ok();
    }
}
