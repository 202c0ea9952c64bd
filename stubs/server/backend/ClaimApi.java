/*
 * Part of the backend stand-in (see BackendServer): the claim endpoints (lipei/): reports, claim applications, surveys, repair orders, workbench.
 *
 * Tables owned here:
 *   "claim": one record a report/claim, under the keys the screens read: theClaimNumber, status
 *     (新建/提交/拒赔 from the report form; 待接单 once pushed to repair points; 已接单, 完成初检,
 *     初检通过, 维修方案已提交, 一审通过, 二审通过 in the claim stage; 关闭/撤销), the report fields
 *     (reportingTime, reportPerson, inputPerson, carframeCode, brandCar, carSeries, carmodel, company,
 *     carCode, contactPerson, contactNumber, reportMiles, faultMileage, faultTime, carStatus,
 *     faultFrequency, contractCode, isNormalMaintenance, lastService, lastTime, istrailer, province,
 *     city, country, address, longitude, latitude, faultParts, faultSelected (ids), faultDescription,
 *     faultLight, faultLightDescription, refusalReason, repairResults), reporterId, reporterChannel,
 *     claimsMember, customerPersonnel, maintenancePoint(+Code, Address, Phone, ContactMan,
 *     AllocationMethod "1" assigned / "0" grabbed), pushedTo (channel codes), receiver_userid,
 *     receiver_createtime, nickname (grabber), repair info (currentkm, faultCode, faultPhenomenon,
 *     faultAnalysis, maintenancePlan, overhaulingConfirmed, suggestion, technician, repairTime,
 *     completeTime), claimsConfirmed, claimsComments, survey (sceneChannelCode, sceneDispatchDate,
 *     sceneReceiveMaxDistance, sceneReceiveUser, sceneReceiveUserId, sceneReceiveDate,
 *     sceneCheckStatus 已接单/已勘查, checkPerson, checkMobile, checkTime, checkContent, conclusion,
 *     checkMiles).
 *   "claimAttachment": id, theClaimNumber, attachmentType (图片/视频), attachmentPath (full URL), attachmentNm.
 * Reads: "contract" (contractcode, contracttype, carframecode, ...), "user", "channel".
 * Data file catalog_lipei.json: claimFaultParts, claimFaultChoices, claimInsuranceCompanies,
 * claimDangerReasons, claimStations (repair points with location, brands, rating).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class ClaimApi {
    private ClaimApi() {
    }

    /** Report form keys (lower case, as ReportRecordData sends them) → the keys the screens read. */
    private static final String[] REPORT_KEYS = {"status", "theClaimNumber", "reportingTime", "reportPerson",
            "inputPerson", "carframeCode", "brandCar", "carSeries", "carmodel", "company", "carCode",
            "contactPerson", "contactNumber", "reportMiles", "faultMileage", "faultTime", "carStatus",
            "faultFrequency", "contractCode", "isNormalMaintenance", "lastService", "lastTime", "istrailer",
            "province", "city", "country", "address", "longitude", "latitude", "faultParts", "faultSelected",
            "faultDescription", "faultLight", "faultLightDescription", "refusalReason", "repairResults"};
    private static final Map<String, String> KEY_OF = new HashMap<>();

    static {
        for (String key : REPORT_KEYS) {
            KEY_OF.put(key.toLowerCase(), key);
        }
    }

    /** Keys every claim answer carries, "" until set (the app sends several back as form values). */
    private static final String[] TEXT_KEYS = {"claimsMember", "customerPersonnel", "maintenancePoint",
            "maintenancePointCode", "maintenancePointAddress", "maintenancePointPhone",
            "maintenancePointContactMan", "maintenancePointAllocationMethod", "receiver_userid",
            "receiver_createtime", "nickname", "faultCode", "faultPhenomenon", "faultAnalysis",
            "maintenancePlan", "overhaulingConfirmed", "suggestion", "technician", "repairTime",
            "completeTime", "claimsConfirmed", "claimsComments", "insuranceConfirmed", "insuranceComments",
            "sceneChannelCode", "sceneDispatchDate", "sceneReceiveUser", "sceneReceiveUserId",
            "sceneReceiveDate", "sceneCheckStatus", "checkPerson", "checkMobile", "checkTime",
            "checkContent", "conclusion", "checkMiles"};
    static final List<String> FINAL = Arrays.asList("拒赔", "关闭", "撤销", "二审通过");

    static void register(BackendServer server) {
        Store store = server.store;

        // pickers of Select_Aty (E-24..E-27)
        server.route("/api/claim/queryParts", r -> {
            r.user();
            return BackendServer.ok(store.catalog.array("claimFaultParts"));
        });
        server.route("/api/claim/queryGuzhangList", r -> {
            r.user();
            return BackendServer.ok(store.catalog.array("claimFaultChoices"));
        });
        server.route("/api/claim/queryCxyyList", r -> {
            r.user();
            return BackendServer.ok(store.catalog.array("claimDangerReasons"));
        });
        server.route("/api/claim/companyList", r -> {
            r.user();
            JSONObject data = new JSONObject();
            data.put("list", store.catalog.array("claimInsuranceCompanies"));
            return BackendServer.ok(data);
        });

        // reports
        server.route("/api/claim/saveClaim", r -> saveReport(store, r, false));
        server.route("/api/claim/updateClaim", r -> saveReport(store, r, true));
        server.route("/api/claim/queryReportList", r -> {
            r.user();
            String key = r.get("qryVal").trim();
            JSONArray rows = new JSONArray();
            for (JSONObject contract : store.table("contract")) {
                if (!key.isEmpty() && !(text(contract, "carframecode").contains(key)
                        || text(contract, "contractcode").contains(key) || text(contract, "carcode").contains(key)
                        || text(contract, "customer").contains(key))) {
                    continue;
                }
                String code = text(contract, "contractcode");
                JSONObject row = new JSONObject();
                row.put("id", contract.getIntValue("id"));
                row.put("carframeCode", text(contract, "carframecode"));
                row.put("contractCode", code);
                row.put("status", text(contract, "status"));
                row.put("product", text(contract, "product"));
                row.put("contractType", text(contract, "contracttype"));
                row.put("takeEffectDate", text(contract, "takeeffectdate"));
                row.put("terminationDate", text(contract, "terminationdate"));
                row.put("brandCar", text(contract, "brandcar"));
                row.put("carSeries", text(contract, "carseries"));
                row.put("carmodel", text(contract, "carmodel"));
                row.put("company", text(contract, "company"));
                int times = 0;
                double charge = 0;
                for (JSONObject claim : store.table("claim")) {
                    if (code.equals(claim.getString("contractCode")) && !"新建".equals(claim.getString("status"))) {
                        times++;
                        charge += claim.getDoubleValue("totalCompensation");
                    }
                }
                row.put("claimTimes", "" + times);
                row.put("sumCharge", String.format("%.2f", charge));
                rows.add(row);
            }
            return BackendServer.ok(page(rows, r.get("page"), "10").getJSONArray("list"));
        });
        server.route("/api/claim/queryTheReportRecordList", r -> {
            JSONObject user = r.user();
            boolean part = "part".equals(r.get("tab"));
            return list(store, r, user, c -> !part || Arrays.asList("新建", "提交").contains(c.getString("status")));
        });
        server.route("/api/claim/queryClaimApplicationReportList", r -> {
            JSONObject user = r.user();
            boolean part = "part".equals(r.get("tab"));
            return list(store, r, user, c -> !text(c, "maintenancePointCode").isEmpty()
                    && (!part || !FINAL.contains(c.getString("status"))));
        });
        server.route("/api/claim/queryReportInfo", r -> {
            r.user();
            JSONObject claim = claim(store, r.get("theclaimnumber"));
            return claim == null ? BackendServer.fail("未找到该报案") : BackendServer.ok(view(store, claim));
        });
        server.route("/api/claim/hisClaimList", r -> {
            r.user();
            JSONArray rows = new JSONArray();
            for (JSONObject claim : store.table("claim")) {
                if (!r.get("contractcode").isEmpty() && r.get("contractcode").equals(claim.getString("contractCode"))) {
                    rows.add(view(store, claim));
                }
            }
            return BackendServer.ok(page(rows, "1", "999"));
        });
        server.route("/api/claim/updateTheReport", r -> {
            r.user();
            JSONObject claim = claim(store, r.get("theclaimnumber"));
            if (claim == null) {
                return BackendServer.fail("未找到该报案");
            }
            if (r.get("status").isEmpty()) {
                return BackendServer.fail("状态不能为空");
            }
            claim.put("status", r.get("status"));
            return BackendServer.ok();
        });
        server.route("/api/report/indexStat", r -> {
            JSONObject user = r.user();
            JSONObject data = new JSONObject();
            int records = 0;
            int applies = 0;
            for (JSONObject claim : store.table("claim")) {
                if (!mine(store, user, claim)) {
                    continue;
                }
                if (Arrays.asList("新建", "提交").contains(claim.getString("status"))) {
                    records++;
                }
                if (!text(claim, "maintenancePointCode").isEmpty() && !FINAL.contains(claim.getString("status"))) {
                    applies++;
                }
            }
            data.put("reportRecordCnt", records);
            data.put("reportApplyCnt", applies);
            data.put("needSceneCnt", surveysWaiting(store, r.get("channelCode"), r.get("lon"), r.get("lat")).size());
            return BackendServer.ok(data);
        });

        // claim application: detail, audit, repair info, confirmation
        server.route("/api/claim/queryClaimApplicationReportInfo", r -> {
            r.user();
            JSONObject claim = claim(store, r.get("theclaimnumber"));
            if (claim == null) {
                return BackendServer.fail("未找到该索赔申请");
            }
            JSONObject data = view(store, claim);
            JSONObject contract = contract(store, claim);
            data.put("systemTime", now());
            data.put("engineCode", contract == null ? "" : text(contract, "enginecode"));
            data.put("invoiceDate", contract == null ? "" : text(contract, "invoicedate"));
            data.put("currentkm", claim.getDoubleValue("currentkm"));
            data.put("addamnum", claim.getDoubleValue("addamnum"));
            data.put("totalCompensation", claim.getDoubleValue("totalCompensation"));
            JSONArray pics = new JSONArray();
            JSONArray videos = new JSONArray();
            for (JSONObject a : attachments(store, claim)) {
                ("图片".equals(a.getString("attachmentType")) ? pics : videos).add(a);
            }
            data.put("picURLS", pics);
            data.put("videoURLS", videos);
            return BackendServer.ok(data);
        });
        server.route("/api/claimInput/saveWarrantyInfo", r -> {
            r.user();
            JSONObject claim = claim(store, r.get("theclaimnumber"));
            if (claim == null) {
                return BackendServer.fail("未找到该索赔申请");
            }
            double km;
            try {
                km = r.get("currentkm").trim().isEmpty() ? 0 : Double.parseDouble(r.get("currentkm").trim());
            } catch (NumberFormatException e) {
                return BackendServer.fail("进厂里程数格式不正确");
            }
            claim.put("currentkm", km);
            String[] keys = {"faultCode", "faultPhenomenon", "faultAnalysis", "maintenancePlan",
                    "overhaulingConfirmed", "suggestion", "technician", "repairTime", "completeTime"};
            for (String key : keys) {
                claim.put(key, r.get(key.toLowerCase()));
            }
            return BackendServer.ok();
        });
        server.route("/api/claimInput/saveConfirmedInfo", r -> {
            r.user();
            JSONObject claim = claim(store, r.get("theclaimnumber"));
            if (claim == null) {
                return BackendServer.fail("未找到该索赔申请");
            }
            claim.put("claimsConfirmed", r.get("claimsconfirmed"));
            claim.put("claimsComments", r.get("claimscomments"));
            return BackendServer.ok();
        });

        // claim member and repair point
        server.route("/api/reportInput/queryClaimsMember", r -> {
            r.user();
            return BackendServer.ok(people(store, r.get("channelCode"), u -> "17".equals(u.getString("roleId"))));
        });
        server.route("/api/reportInput/chooseClaimsMember", r -> {
            JSONObject user = r.user();
            JSONObject claim = claim(store, r.get("theclaimnumber"));
            if (claim == null) {
                return BackendServer.fail("未找到该报案");
            }
            claim.put("claimsMember", r.get("claimsmember"));
            claim.put("customerPersonnel", text(user, "nickname"));
            return BackendServer.ok();
        });
        server.route("/api/reportInput/queryMaintenancePoint", r -> {
            r.user();
            String key = r.get("key").trim();
            JSONArray rows = new JSONArray();
            for (JSONObject station : stations(store, r, Double.MAX_VALUE, "")) {
                if (key.isEmpty() || text(station, "ChannelName").contains(key) || text(station, "Address").contains(key)) {
                    rows.add(station);
                }
            }
            return BackendServer.ok(page(rows, r.get("page"), r.get("limit")));
        });
        server.route("/api/reportInput/assignMaintenancePoint", r -> {
            JSONObject user = r.user();
            JSONObject claim = claim(store, r.get("theclaimnumber"));
            JSONObject station = station(store, r.get("channelcode"));
            if (claim == null || station == null) {
                return BackendServer.fail(claim == null ? "未找到该报案" : "未找到该维修点");
            }
            takeBy(claim, station, "1", user);
            return BackendServer.ok();
        });
        server.route("/api/reportInput/queryByDistanceOrEvaluate", r -> {
            r.user();
            return BackendServer.ok(stations(store, r, number(r.get("distance")), r.get("evaluate")).size());
        });
        server.route("/api/reportInput/distributionMaintenancePoint", r -> {
            r.user();
            JSONObject claim = claim(store, r.get("theClaimNumber"));
            if (claim == null) {
                return BackendServer.fail("未找到该报案");
            }
            JSONArray codes = new JSONArray();
            for (JSONObject station : stations(store, r, number(r.get("distance")), r.get("evaluate"))) {
                codes.add(station.getString("ChannelCode"));
            }
            if (codes.isEmpty()) {
                return BackendServer.fail("范围内没有可分配的维修点");
            }
            claim.put("pushedTo", codes);
            claim.put("maintenancePointAllocationMethod", "0");
            claim.put("status", "待接单");
            return BackendServer.ok();
        });
        server.route("/api/claim/repairGrabWait", r -> {
            r.user();
            String channel = r.get("channelcode");
            boolean taken = "1".equals(r.get("status"));
            JSONArray rows = new JSONArray();
            for (JSONObject claim : store.table("claim")) {
                JSONArray pushed = claim.getJSONArray("pushedTo");
                boolean match = taken ? !channel.isEmpty() && channel.equals(claim.getString("maintenancePointCode"))
                        : text(claim, "maintenancePointCode").isEmpty() && pushed != null && pushed.contains(channel);
                if (match) {
                    JSONObject row = view(store, claim);
                    row.put("thereport_status", text(claim, "status"));
                    row.put("reportingtime", text(claim, "reportingTime"));
                    // from the repair point's place (catalogue) to the fault's; unknown places count 0
                    JSONObject point = station(store, channel);
                    double d = point == null ? Double.MAX_VALUE : km(text(claim, "latitude"), text(claim, "longitude"),
                            point.getString("latitude"), point.getString("longitude"));
                    row.put("distance", d == Double.MAX_VALUE ? 0 : d);
                    rows.add(row);
                }
            }
            return BackendServer.ok(page(rows, r.get("page"), r.get("limit")));
        });
        server.route("/api/claim/grabTheOrder", r -> {
            JSONObject user = r.user();
            JSONObject claim = claim(store, r.get("theclaimnumber"));
            JSONObject station = station(store, r.get("channelcode"));
            if (claim == null || station == null) {
                return BackendServer.fail(claim == null ? "未找到该订单" : "未找到该维修点");
            }
            JSONArray pushed = claim.getJSONArray("pushedTo");
            if (!text(claim, "maintenancePointCode").isEmpty() || pushed == null || !pushed.contains(r.get("channelcode"))) {
                return BackendServer.fail("该订单已被抢");
            }
            takeBy(claim, station, "0", user);
            return BackendServer.ok();
        });

        // survey
        server.route("/api/report/sceneUserList", r -> {
            r.user();
            return BackendServer.ok(people(store, r.get("channelCode"), u -> surveyor(store, u)));
        });
        server.route("/api/report/canAcceptSceneUserCnt", r -> {
            r.user();
            double max = number(r.get("distance"));
            int count = 0;
            for (JSONObject u : store.table("user")) {
                JSONObject station = station(store, text(u, "affiliatedEnterprises"));
                if (!r.get("channelCode").isEmpty() && r.get("channelCode").equals(u.getString("affiliatedEnterprises"))
                        && surveyor(store, u) && station != null
                        && km(station.getString("latitude"), station.getString("longitude"), r.get("latitude"), r.get("longitude")) <= max) {
                    count++;
                }
            }
            return BackendServer.ok(count);
        });
        server.route("/api/report/dispatchOrder", r -> {
            JSONObject user = r.user();
            JSONObject claim = claim(store, r.get("theClaimNumber"));
            if (claim == null) {
                return BackendServer.fail("未找到该索赔申请");
            }
            if (!text(claim, "sceneReceiveUserId").isEmpty()) {
                return BackendServer.fail("该勘查已有人接单");
            }
            claim.put("sceneChannelCode", text(user, "affiliatedEnterprises"));
            claim.put("sceneDispatchDate", now());
            claim.put("sceneLatitude", r.get("latitude"));
            claim.put("sceneLongitude", r.get("longitude"));
            if (!r.get("userId").isEmpty()) {
                JSONObject surveyor = store.find("user", "id", r.get("userId"));
                if (surveyor == null) {
                    return BackendServer.fail("未找到该勘查员");
                }
                accept(claim, surveyor);
            } else {
                claim.put("sceneReceiveMaxDistance", number(r.get("receiveMaxDistance")));
            }
            return BackendServer.ok();
        });
        server.route("/api/report/canAcceptSceneList", r -> {
            r.user();
            return BackendServer.ok(page(surveysWaiting(store, r.get("channelCode"), r.get("lon"), r.get("lat")),
                    r.get("page"), r.get("limit")));
        });
        server.route("/api/report/acceptOrder", r -> {
            JSONObject user = r.user();
            JSONObject claim = claim(store, r.get("theClaimNumber"));
            if (claim == null || text(claim, "sceneDispatchDate").isEmpty()) {
                return BackendServer.fail("未找到该勘查订单");
            }
            if (!text(claim, "sceneReceiveUserId").isEmpty()) {
                return BackendServer.fail("该订单已被接单");
            }
            accept(claim, user);
            return BackendServer.ok();
        });
        server.route("/api/report/acceptSceneList", r -> {
            JSONObject user = r.user();
            JSONArray rows = new JSONArray();
            for (JSONObject claim : store.table("claim")) {
                if (user.getString("id").equals(claim.getString("sceneReceiveUserId"))) {
                    rows.add(view(store, claim));
                }
            }
            return BackendServer.ok(page(rows, r.get("page"), r.get("limit")));
        });
        server.route("/api/report/sceneInfo", r -> {
            r.user();
            JSONObject claim = claim(store, r.get("theClaimNumber"));
            if (claim == null) {
                return BackendServer.fail("未找到该勘查订单");
            }
            JSONObject data = view(store, claim);
            data.put("faultParts", data.getString("parts")); // the task order shows them by name
            data.put("attachments", attachments(store, claim));
            return BackendServer.ok(data);
        });
        server.route("/api/report/saveScene", r -> {
            JSONObject user = r.user();
            JSONObject claim = claim(store, r.get("theClaimNumber"));
            if (claim == null || !user.getString("id").equals(claim.getString("sceneReceiveUserId"))) {
                return BackendServer.fail("未找到您接单的勘查");
            }
            for (String key : new String[]{"checkPerson", "checkMobile", "checkTime", "checkContent",
                    "faultDescription", "conclusion", "checkMiles"}) {
                claim.put(key, r.get(key));
            }
            boolean commit = "1".equals(r.get("optype"));
            if (commit) {
                claim.put("sceneCheckStatus", "已勘查");
            }
            JSONObject reply = BackendServer.ok();
            reply.put("msg", commit ? "提交成功" : "保存成功");
            return reply;
        });
        server.route("/api/report/uploadAttachment", r -> {
            r.user();
            BackendServer.Upload file = r.files.get("mFile");
            if (claim(store, r.get("theClaimNumber")) == null || file == null) {
                return BackendServer.fail(file == null ? "请选择文件" : "未找到该勘查订单");
            }
            JSONObject a = new JSONObject();
            a.put("theClaimNumber", r.get("theClaimNumber"));
            a.put("attachmentType", r.get("attachmentType"));
            a.put("attachmentNm", file.fileName);
            a.put("attachmentPath", r.base + store.saveFile(file));
            store.insert("claimAttachment", a);
            return BackendServer.ok(a);
        });
        server.route("/api/report/deleteAttachment", r -> {
            r.user();
            JSONObject a = store.find("claimAttachment", "id", r.get("id"));
            if (a == null) {
                return BackendServer.fail("附件不存在");
            }
            store.table("claimAttachment").remove(a);
            return BackendServer.ok();
        });

        // workbench
        server.route("/api/claim/queryClaimWorkbench", r -> {
            r.user();
            String key = r.get("key").trim();
            JSONArray rows = new JSONArray();
            List<JSONObject> claims = new ArrayList<>(store.table("claim"));
            Collections.reverse(claims); // newest first
            for (JSONObject claim : claims) {
                if (!"新建".equals(claim.getString("status")) && matches(claim, key)) {
                    rows.add(view(store, claim));
                }
            }
            return BackendServer.ok(page(rows, r.get("page"), r.get("limit")));
        });
        server.route("/api/claim/queryClaimWorkbenchInfo", r -> {
            r.user();
            JSONObject claim = claim(store, r.get("theclaimnumber"));
            if (claim == null) {
                return BackendServer.fail("未找到该理赔");
            }
            JSONObject data = view(store, claim);
            JSONObject contract = contract(store, claim);
            String end = contract == null ? "" : text(contract, "terminationdate");
            data.put("takeEffectDate", contract == null ? "" : text(contract, "takeeffectdate"));
            data.put("terminationDate", end);
            data.put("product", contract == null ? "" : text(contract, "product"));
            data.put("period", contract == null ? "" : text(contract, "period"));
            data.put("warn", "" + (!end.isEmpty() && end.compareTo(text(claim, "faultTime").isEmpty()
                    ? text(claim, "reportingTime") : text(claim, "faultTime")) < 0));
            return BackendServer.ok(data);
        });
    }

    private static JSONObject saveReport(Store store, BackendServer.Request r, boolean update) {
        JSONObject user = r.user();
        JSONObject sent = JSON.parseObject(r.get("reportStr"));
        if (sent == null) {
            return BackendServer.fail("报案内容不能为空");
        }
        String number = sent.getString("theclaimnumber");
        JSONObject claim = number == null ? null : claim(store, number);
        if (update || number != null) {
            if (claim == null) {
                return BackendServer.fail("未找到该报案");
            }
        } else {
            claim = new JSONObject();
            for (String key : TEXT_KEYS) {
                claim.put(key, "");
            }
            claim.put("reporterId", user.getString("id"));
            claim.put("reporterChannel", text(user, "affiliatedEnterprises"));
            claim.put("theClaimNumber", "LP" + new SimpleDateFormat("yyyyMMdd").format(new Date())
                    + String.format("%04d", store.table("claim").size() + 1));
            store.insert("claim", claim);
        }
        for (String key : sent.keySet()) {
            if (!"theclaimnumber".equals(key)) {
                claim.put(KEY_OF.containsKey(key) ? KEY_OF.get(key) : key, sent.get(key));
            }
        }
        return BackendServer.ok(claim.getString("theClaimNumber"));
    }

    /** One report list: rows the filter keeps, own ones only when readself is "1", matching key, paged. */
    private static JSONObject list(Store store, BackendServer.Request r, JSONObject user, Predicate<JSONObject> keep) {
        JSONArray rows = new JSONArray();
        for (JSONObject claim : store.table("claim")) {
            if (keep.test(claim) && matches(claim, r.get("key").trim())
                    && (!"1".equals(r.get("readself")) || mine(store, user, claim))) {
                rows.add(view(store, claim));
            }
        }
        return BackendServer.ok(page(rows, r.get("page"), r.get("limit")));
    }

    private static boolean matches(JSONObject claim, String key) {
        return key.isEmpty() || text(claim, "carframeCode").contains(key) || text(claim, "theClaimNumber").contains(key)
                || text(claim, "contractCode").contains(key);
    }

    /** The user reported it, is its claim member or surveyor, or works at its repair point. */
    private static boolean mine(Store store, JSONObject user, JSONObject claim) {
        String channel = text(user, "affiliatedEnterprises");
        return user.getString("id").equals(claim.getString("reporterId"))
                || text(user, "nickname").equals(claim.getString("claimsMember")) && !text(user, "nickname").isEmpty()
                || user.getString("id").equals(claim.getString("sceneReceiveUserId"))
                || !channel.isEmpty() && channel.equals(claim.getString("maintenancePointCode"));
    }

    private static JSONObject page(JSONArray rows, String page, String limit) {
        int p = Math.max(1, (int) number(page));
        int l = limit.isEmpty() ? 10 : Math.max(1, (int) number(limit));
        JSONArray list = new JSONArray();
        for (int i = (p - 1) * l; i < rows.size() && i < p * l; i++) {
            list.add(rows.get(i));
        }
        JSONObject data = new JSONObject();
        data.put("count", rows.size());
        data.put("list", list);
        return data;
    }

    private static JSONObject claim(Store store, String number) {
        return number == null || number.isEmpty() ? null : store.find("claim", "theClaimNumber", number);
    }

    private static JSONObject contract(Store store, JSONObject claim) {
        String code = text(claim, "contractCode");
        return code.isEmpty() || "无合同".equals(code) ? null : store.find("contract", "contractcode", code);
    }

    /** A claim as the screens read it: stored keys, names of the picked ids, the contract's id and type. */
    private static JSONObject view(Store store, JSONObject claim) {
        JSONObject view = (JSONObject) claim.clone();
        view.remove("id");
        for (String key : REPORT_KEYS) {
            view.put(key, text(claim, key));
        }
        JSONObject contract = contract(store, claim);
        view.put("id", contract == null ? 0 : contract.getIntValue("id"));
        view.put("contractType", contract == null ? "" : text(contract, "contracttype"));
        view.put("parts", names(store.catalog.array("claimFaultParts"), text(claim, "faultParts"), "partsname"));
        view.put("faultselect", names(store.catalog.array("claimFaultChoices"), text(claim, "faultSelected"), "name"));
        view.put("day", days(text(claim, "reportingTime")));
        return view;
    }

    private static String names(JSONArray items, String ids, String nameKey) {
        List<String> names = new ArrayList<>();
        for (String id : ids.split(",")) {
            for (int i = 0; i < items.size(); i++) {
                if (items.getJSONObject(i).getString("id").equals(id.trim())) {
                    names.add(items.getJSONObject(i).getString(nameKey));
                }
            }
        }
        return String.join(",", names);
    }

    private static int days(String date) {
        try {
            Date from = new SimpleDateFormat("yyyy-MM-dd").parse(date);
            return (int) Math.max(0, (System.currentTimeMillis() - from.getTime()) / 86400000L);
        } catch (ParseException e) {
            return 0;
        }
    }

    private static List<JSONObject> attachments(Store store, JSONObject claim) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : store.table("claimAttachment")) {
            if (text(claim, "theClaimNumber").equals(a.getString("theClaimNumber"))) {
                list.add(a);
            }
        }
        return list;
    }

    /** Repair points within max km of the request's location, rated at least evaluate, serving brand. */
    private static List<JSONObject> stations(Store store, BackendServer.Request r, double max, String evaluate) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : store.catalog.array("claimStations")) {
            JSONObject station = (JSONObject) ((JSONObject) o).clone();
            double d = km(station.getString("latitude"), station.getString("longitude"), r.get("latitude"), r.get("longitude"));
            boolean brand = r.get("brand").isEmpty() || station.getJSONArray("brands").contains(r.get("brand"));
            if (d <= max && brand && (evaluate.isEmpty() || station.getDoubleValue("evaluate") >= number(evaluate))) {
                station.put("distance", d);
                station.put("ID", store.catalog.array("claimStations").indexOf(o) + 1);
                list.add(station);
            }
        }
        list.sort((a, b) -> Double.compare(a.getDoubleValue("distance"), b.getDoubleValue("distance")));
        return list;
    }

    private static JSONObject station(Store store, String code) {
        for (Object o : store.catalog.array("claimStations")) {
            if (((JSONObject) o).getString("ChannelCode").equals(code)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static void takeBy(JSONObject claim, JSONObject station, String method, JSONObject user) {
        claim.put("maintenancePointCode", station.getString("ChannelCode"));
        claim.put("maintenancePoint", station.getString("ChannelName"));
        claim.put("maintenancePointAddress", station.getString("Address"));
        claim.put("maintenancePointPhone", station.getString("TelPhone"));
        claim.put("maintenancePointContactMan", station.getString("ContactMan"));
        claim.put("maintenancePointAllocationMethod", method);
        claim.put("receiver_userid", user.getString("id"));
        claim.put("receiver_createtime", now());
        claim.put("nickname", text(user, "nickname"));
        claim.put("status", "已接单");
        claim.remove("pushedTo");
    }

    /** Dispatched survey orders of the channel not yet accepted, within their distance of lon/lat. */
    private static JSONArray surveysWaiting(Store store, String channel, String lon, String lat) {
        JSONArray rows = new JSONArray();
        for (JSONObject claim : store.table("claim")) {
            if (channel.isEmpty() || !channel.equals(claim.getString("sceneChannelCode"))
                    || !text(claim, "sceneReceiveUserId").isEmpty()) {
                continue;
            }
            double d = km(text(claim, "sceneLatitude"), text(claim, "sceneLongitude"), lat, lon);
            if (d <= claim.getDoubleValue("sceneReceiveMaxDistance")) {
                JSONObject row = view(store, claim);
                row.put("distance", d);
                row.put("reportingtime", text(claim, "reportingTime"));
                row.put("thereport_status", text(claim, "status"));
                rows.add(row);
            }
        }
        return rows;
    }

    private static void accept(JSONObject claim, JSONObject surveyor) {
        claim.put("sceneReceiveUserId", surveyor.getString("id"));
        claim.put("sceneReceiveUser", text(surveyor, "nickname"));
        claim.put("sceneReceiveDate", now());
        claim.put("sceneCheckStatus", "已接单");
    }

    private static boolean surveyor(Store store, JSONObject user) {
        JSONObject role = store.catalog.role(text(user, "roleId"));
        String perms = role == null ? "" : role.getJSONObject("perms").getString("K0wZ3G");
        return perms != null && Arrays.asList(perms.split(",")).contains("survey");
    }

    private static JSONArray people(Store store, String channel, Predicate<JSONObject> keep) {
        JSONArray list = new JSONArray();
        for (JSONObject u : store.table("user")) {
            if (!channel.isEmpty() && channel.equals(u.getString("affiliatedEnterprises")) && keep.test(u)) {
                JSONObject role = store.catalog.role(text(u, "roleId"));
                JSONObject p = new JSONObject();
                p.put("id", u.getIntValue("id"));
                p.put("nickname", text(u, "nickname"));
                p.put("phone", text(u, "phone"));
                p.put("appRoleName", role == null ? "" : role.getString("appRoleName"));
                p.put("status", u.containsKey("status") ? text(u, "status") : "在职");
                list.add(p);
            }
        }
        return list;
    }

    /** Great-circle distance in km; unknown coordinates are far away. */
    private static double km(String lat1, String lon1, String lat2, String lon2) {
        try {
            double a1 = Math.toRadians(Double.parseDouble(lat1));
            double a2 = Math.toRadians(Double.parseDouble(lat2));
            double dl = Math.toRadians(Double.parseDouble(lon2) - Double.parseDouble(lon1));
            double h = Math.pow(Math.sin((a2 - a1) / 2), 2) + Math.cos(a1) * Math.cos(a2) * Math.pow(Math.sin(dl / 2), 2);
            return Math.round(2 * 6371 * Math.asin(Math.sqrt(h)) * 100) / 100.0;
        } catch (NumberFormatException | NullPointerException e) {
            return Double.MAX_VALUE;
        }
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String text(JSONObject record, String key) {
        String value = record.getString(key);
        return value == null ? "" : value;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
