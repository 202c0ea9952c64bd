/*
 * Part of the backend stand-in (see BackendServer): the contract endpoints (chudan/): list, detail, save, audit, change, pickers, uploads.
 * Tables it owns:
 *   "contract"          one contract: every form field saveContract/saveTireContract sent, under the same name
 *                       (id, contracttype "1".."5", contractcode, status, salesid, channelname, carframecode,
 *                       productid, periodid, attachment keys "id1,id2,"...), plus the derived product/period
 *                       names, manufacturerterm/manufacturermileage and vehicleDetection ([check] or absent).
 *   "contractFile"      an uploaded attachment: id, url (absolute; a video's under Store.VIDEO_MARK), path ("/files/..."),
 *                       part, kind ("img"/"file"). Its ids and those of "carCheckFile" come from one sequence.
 *   "contractChange"    a change request: contractid, changestatus, change* fields, idcardimg, otherimg.
 *   "contractPayment"   a pay QR issued: tireOrderNo, trxamt, payType, status "未支付" (nothing here marks it paid).
 * Check orders (queryDction) are read from personal_home's car-check table "carCheck" (HomeApi), by "vin"; a check
 * built inside the contract editor (flat vehicleDetectionJson) is saved into that table too, with HomeApi's keys.
 * deletEnclosure also removes HomeApi's "carCheckFile" rows (Cljc_FuJian_fmt deletes through it), with the stored file.
 * Catalogue (catalog_chudan.json): contractCars, contractInvoiceTitles, contractProducts (by vehicle-type label),
 * contractDateRules, contractTyreProducts, contractExtensionPeriods, contractExtensionMileages.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class ContractApi {
    static final String CAR_CHECKS = "carCheck";
    /** Attachment group keys of the app's asset "attachment" (contract_* arrays): every detail answers them. */
    private static final List<String> ATTACH_KEYS = Arrays.asList("cardidenclosure", "openticketenclosure",
            "buycarenclosure", "drivlicenseclosure", "insuranceclosure", "assurancemanual", "electroniccontract",
            "declaration", "otherenclosure", "videoenclosure");
    /** Keys the detail reads that not every type's save sends. */
    private static final List<String> DETAIL_KEYS = Arrays.asList("licensedate", "ismanufacturerwarranty",
            "manufacturerwarrantystardate", "manufacturerterm", "manufacturermileage", "isvehicledetection",
            "isparkingcar", "remark");

    private ContractApi() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        Catalog catalog = store.catalog;
        ContractPreview.register(server);

        server.route("/api/contract/queryContractApp", request -> {
            JSONObject user = request.user();
            String type = request.get("contracttype");
            String status = request.get("status");
            String code = request.get("contractcode");
            List<JSONObject> rows = new ArrayList<>();
            List<JSONObject> all = new ArrayList<>(store.table("contract"));
            Collections.reverse(all);
            for (JSONObject c : all) {
                if (visible(store, user, c, request.get("readself"))
                        && (type.isEmpty() || "全部".equals(type) || type.equals(c.getString("contracttype")))
                        && (status.isEmpty() || "全部".equals(status) || status.equals(c.getString("status")))
                        && c.getString("contractcode").contains(code)) {
                    rows.add(c);
                }
            }
            if (!request.get("page").isEmpty()) {
                int limit = Integer.parseInt(request.get("limit").isEmpty() ? "10" : request.get("limit"));
                int from = Math.min(rows.size(), (Integer.parseInt(request.get("page")) - 1) * limit);
                rows = rows.subList(from, Math.min(rows.size(), from + limit));
            }
            JSONArray data = new JSONArray();
            for (JSONObject c : rows) {
                JSONObject row = new JSONObject();
                for (String key : new String[]{"id", "contracttype", "contractcode", "status", "brandcar", "carseries",
                        "carmodel", "customer", "salesperson", "signdate", "product"}) {
                    row.put(key, c.get(key));
                }
                data.add(row);
            }
            return BackendServer.ok(data);
        });

        server.route("/api/contract/saveContract", request -> save(store, request, false));
        server.route("/api/contract/saveTireContract", request -> save(store, request, true));

        server.route("/api/contract/queryContractDetail", request -> detail(store, request, false));
        server.route("/api/contract/queryTireContractDetail", request -> detail(store, request, true));

        server.route("/api/contract/queryEnclosures", request -> {
            request.user();
            JSONObject contract = store.find("contract", "id", request.get("id"));
            if (contract == null) {
                return BackendServer.fail("合同不存在");
            }
            JSONArray img = new JSONArray();
            for (String key : ATTACH_KEYS) {
                for (String id : contract.getString(key) == null ? new String[0] : contract.getString(key).split(",")) {
                    JSONObject file = id.isEmpty() ? null : store.find("contractFile", "id", id);
                    if (file != null) {
                        img.add(new JSONObject().fluentPut("id", file.get("id")).fluentPut("url", file.get("url")));
                    }
                }
            }
            return BackendServer.ok(new JSONObject().fluentPut("img", img));
        });

        server.route("/api/contract/auditContract", request -> {
            request.user();
            JSONObject contract = store.find("contract", "id", request.get("id"));
            if (contract == null) {
                return BackendServer.fail("合同不存在");
            }
            String from = contract.getString("status");
            String to = request.get("status");
            boolean allowed = "待审核".equals(to) ? "新建".equals(from) || "审核未通过".equals(from)
                    : Arrays.asList("审核未通过", "待二次审核", "待付款").contains(to)
                    && ("待审核".equals(from) || "待二次审核".equals(from) && !"待二次审核".equals(to));
            if (!allowed) {
                return BackendServer.fail("合同当前状态为" + from + "，不能改为" + to);
            }
            contract.put("status", to);
            return BackendServer.ok().fluentPut("msg", "操作成功");
        });

        server.route("/api/contract/commitContractChange", request -> {
            request.user();
            JSONObject contract = store.find("contract", "id", request.get("contractid"));
            if (contract == null) {
                return BackendServer.fail("合同不存在");
            }
            if (!"待付款".equals(contract.getString("status")) && !"已付款".equals(contract.getString("status"))) {
                return BackendServer.fail("只有待付款或已付款的合同可以申请变更");
            }
            JSONObject change = new JSONObject();
            change.putAll(request.params);
            change.remove("token");
            store.insert("contractChange", change);
            String[] names = {"customertype", "customer", "customertel", "idtype", "cardid", "customersecondtel",
                    "phone", "email", "qq", "customersecond"};
            for (String name : names) {
                contract.put(name, request.get("change" + name));
            }
            String[] place = (request.get("changeprovice") + "/ / ").split("/");
            contract.put("province", place[0]);
            contract.put("city", place[1].trim());
            contract.put("county", place[2].trim());
            contract.put("address", request.get("changeadress"));
            contract.put("cardidenclosure", request.get("idcardimg"));
            contract.put("otherenclosure", request.get("otherimg"));
            return BackendServer.ok().fluentPut("msg", "提交成功");
        });

        server.route("/api/contract/uploadImg", request -> upload(store, request, "img"));
        server.route("/api/contract/uploadFile", request -> upload(store, request, "file"));
        server.route("/api/contract/deletEnclosure", request -> {
            request.user();
            // contract attachments and check attachments (HomeApi's carCheckFile) share this route and
            // one id sequence (Store), so the id names one file; the app rebuilds the id lists itself
            for (String table : new String[]{"contractFile", "carCheckFile"}) {
                JSONObject file = store.find(table, "id", request.get("id"));
                if (file != null) {
                    store.table(table).remove(file);
                    File stored = store.fileFor(java.net.URI.create(String.valueOf(file.getString("url"))).getPath());
                    if (stored != null) {
                        stored.delete();
                    }
                    return BackendServer.ok().fluentPut("msg", "删除成功");
                }
            }
            return BackendServer.fail("附件不存在");
        });

        server.route("/api/contract/queryDction", request -> {
            request.user();
            JSONArray data = new JSONArray();
            for (JSONObject check : store.table(CAR_CHECKS)) {
                if (!request.get("vin").isEmpty() && request.get("vin").equalsIgnoreCase(check.getString("vin"))) {
                    data.add(check);
                }
            }
            return BackendServer.ok(data);
        });

        server.route("/api/contract/queryInvoice", request -> {
            request.user();
            JSONArray invoice = new JSONArray();
            for (Object name : catalog.array("contractInvoiceTitles")) {
                invoice.add(new JSONObject().fluentPut("name", name));
            }
            return BackendServer.ok(new JSONObject().fluentPut("invoice", invoice));
        });

        server.route("/api/contract/getChannelAddress", request -> {
            request.user();
            JSONObject channel = store.find("channel", "channelname", request.get("channelName"));
            if (channel == null) {
                return BackendServer.fail("渠道商不存在");
            }
            String address = channel.getString("address");
            return BackendServer.ok(new JSONObject().fluentPut("channel",
                    new JSONObject().fluentPut("address", address == null ? "" : address)));
        });

        server.route("/api/contract/getProtectionOrPaul", request -> {
            request.user();
            JSONObject period = period(catalog, request.get("warrantyPeriod"));
            JSONObject rules = catalog.object("contractDateRules");
            JSONObject rule = rules.getJSONObject(request.get("type"));
            if (period == null || rule == null || request.get("signDate").isEmpty()) {
                return BackendServer.fail("请先选择产品方案和期限");
            }
            LocalDate sign = LocalDate.parse(request.get("signDate"));
            LocalDate invoice = request.get("invoiceDate").isEmpty() ? sign : LocalDate.parse(request.get("invoiceDate"));
            LocalDate start = "invoice".equals(rule.getString("startFrom"))
                    ? invoice.plusMonths(rule.getIntValue("offsetMonths")) : sign.plusDays(rule.getIntValue("offsetDays"));
            if ("是".equals(request.get("ismanuFacturerWarranty")) && !request.get("manuFacturerWarrantyStarDate").isEmpty()
                    && !request.get("factoryWarrantyTerm").isEmpty()) {
                LocalDate warrantyEnd = LocalDate.parse(request.get("manuFacturerWarrantyStarDate"))
                        .plusMonths(Integer.parseInt(request.get("factoryWarrantyTerm")));
                start = warrantyEnd.isAfter(start) ? warrantyEnd : start;
            }
            if (!start.isAfter(sign)) {
                start = sign.plusDays(1);
            }
            int km = number(request.get("currentkm"));
            long age = ChronoUnit.MONTHS.between(invoice, sign);
            String detectionType = rule.getString("detectionType");
            boolean detection = detectionType != null
                    && (age >= rule.getIntValue("detectionAgeMonths") || km >= rule.getIntValue("detectionKm"));
            JSONObject contracts = new JSONObject();
            contracts.put("takeeffectdate", start.toString());
            contracts.put("terminationDate", start.plusMonths(period.getIntValue("time")).minusDays(1).toString());
            contracts.put("detectionType", detection ? detectionType : "");
            contracts.put("isVehicleDetection", detection);
            contracts.put("isParkingCar", km >= rules.getIntValue("secondAuditKm") ? "是" : "否");
            return BackendServer.ok(new JSONObject().fluentPut("contracts", contracts));
        });

        // the local vehicle library: the car of a stored contract by VIN; data null sends the app on to selectVin
        server.route("/api/contract/queryVehicleByVin", request -> {
            request.user();
            JSONObject known = store.find("contract", "carframecode", request.get("vin").toUpperCase());
            return BackendServer.ok(known == null ? null
                    : car(known.get("brandcar"), known.get("carseries"), known.get("carmodel")));
        });

        server.route("/api/contract/selectVin", request -> {
            request.user();
            String vin = request.get("vin").toUpperCase();
            JSONObject info = null;
            JSONObject known = store.find("contract", "carframecode", vin);
            if (known != null) {
                info = car(known.get("brandcar"), known.get("carseries"), known.get("carmodel"));
            } else {
                for (JSONObject car : catalog.array("contractCars").toJavaList(JSONObject.class)) {
                    if (vin.length() == 17 && vin.startsWith(car.getString("wmi"))) {
                        JSONObject series = car.getJSONArray("series").getJSONObject(0);
                        info = car(car.get("brand"), series.get("carseries"),
                                series.getJSONArray("models").getJSONObject(0).get("carsmodel"));
                    }
                }
            }
            if (info == null) {
                return BackendServer.fail("未查到该车架号的车型信息");
            }
            JSONArray modelInfo = new JSONArray();
            modelInfo.add(info);
            return BackendServer.ok(new JSONObject().fluentPut("modelInfo", modelInfo));
        });

        server.route("/api/contract/getBrand", request -> {
            request.user();
            JSONArray brands = new JSONArray();
            if (store.find("channel", "channelname", request.get("channelName")) != null) {
                for (JSONObject car : catalog.array("contractCars").toJavaList(JSONObject.class)) {
                    if (request.get("type").isEmpty() || car.getJSONArray("types").contains(request.get("type"))) {
                        brands.add(car.get("brand"));
                    }
                }
            }
            return BackendServer.ok(brands.isEmpty() ? new JSONObject() : new JSONObject().fluentPut("brands", brands));
        });

        server.route("/api/contract/getSeries", request -> {
            request.user();
            JSONArray series = new JSONArray();
            for (JSONObject s : series(catalog, request.get("brandCarName"))) {
                series.add(new JSONObject().fluentPut("carseries", s.get("carseries")));
            }
            return BackendServer.ok(series.isEmpty() ? new JSONObject() : new JSONObject().fluentPut("series", series));
        });

        server.route("/api/contract/getCarModel", request -> {
            request.user();
            JSONArray models = new JSONArray();
            for (JSONObject s : series(catalog, request.get("brandCarName"))) {
                if (s.getString("carseries").equals(request.get("carseries"))) {
                    for (JSONObject m : s.getJSONArray("models").toJavaList(JSONObject.class)) {
                        models.add(((JSONObject) m.clone()).fluentPut("brandcar", request.get("brandCarName"))
                                .fluentPut("carseries", s.get("carseries")));
                    }
                }
            }
            return BackendServer.ok(models.isEmpty() ? new JSONObject() : new JSONObject().fluentPut("carModel", models));
        });

        server.route("/api/contract/queryChannelProduct", request -> {
            request.user();
            JSONArray products = new JSONArray();
            JSONArray own = catalog.object("contractProducts").getJSONArray(request.get("classify"));
            if (own != null && store.find("channel", "channelname", request.get("channelName")) != null) {
                for (JSONObject p : own.toJavaList(JSONObject.class)) {
                    products.add(new JSONObject().fluentPut("name", p.get("name")).fluentPut("productid", p.get("productid")));
                }
            }
            return BackendServer.ok(products.isEmpty() ? new JSONObject() : new JSONObject().fluentPut("product", products));
        });

        server.route("/api/contract/queryPeriod", request -> {
            request.user();
            JSONArray own = catalog.object("contractProducts").getJSONArray(request.get("classify"));
            for (JSONObject p : own == null ? new ArrayList<JSONObject>() : own.toJavaList(JSONObject.class)) {
                if (p.getString("name").equals(request.get("productName"))) {
                    return BackendServer.ok(new JSONObject().fluentPut("period", periods(p)));
                }
            }
            return BackendServer.ok(new JSONObject());
        });

        server.route("/api/contract/queryTire", request -> {
            request.user();
            JSONArray products = new JSONArray();
            if (store.find("channel", "channelname", request.get("channelName")) != null) {
                for (JSONObject p : catalog.array("contractTyreProducts").toJavaList(JSONObject.class)) {
                    products.add(new JSONObject().fluentPut("name", p.get("name")).fluentPut("id", p.get("id")));
                }
            }
            return BackendServer.ok(products.isEmpty() ? new JSONObject() : new JSONObject().fluentPut("tireProduct", products));
        });

        server.route("/api/contract/queryByTireId", request -> {
            request.user();
            JSONObject product = tyreProduct(catalog, request.get("id"));
            return BackendServer.ok(product == null ? new JSONObject() : new JSONObject().fluentPut("period", periods(product)));
        });

        server.route("/api/contract/getExtensions", request -> {
            request.user();
            JSONArray periods = new JSONArray();
            JSONArray mileages = new JSONArray();
            for (Object p : catalog.array("contractExtensionPeriods")) {
                periods.add(new JSONObject().fluentPut("period", p));
            }
            for (Object m : catalog.array("contractExtensionMileages")) {
                mileages.add(new JSONObject().fluentPut("mileage", m));
            }
            return BackendServer.ok(new JSONObject().fluentPut("extensionPeriod", periods).fluentPut("extensionMileage", mileages));
        });

        server.route("/api/contract/calculationPrice", request -> {
            request.user();
            JSONObject product = product(catalog, request.get("productName"));
            JSONObject period = period(catalog, request.get("periodId"));
            if (product == null || period == null) {
                return BackendServer.fail("请先选择产品方案和期限");
            }
            int maxKm = product.getIntValue("maxKm");
            JSONObject data = new JSONObject();
            data.put("price", String.format("%.2f", period.getDoubleValue("price")));
            data.put("isCommitContract", maxKm == 0 || number(request.get("currentKilometres")) <= maxKm);
            return BackendServer.ok(data);
        });

        server.route("/api/contract/calculationHeavyPrice", request -> {
            request.user();
            JSONObject period = period(catalog, request.get("periodId"));
            if (product(catalog, request.get("productName")) == null || period == null) {
                return BackendServer.fail("请先选择产品方案和期限");
            }
            double quota = number(request.get("caramount")) * period.getDoubleValue("rate");
            return BackendServer.ok(new JSONObject().fluentPut("quota", String.format("%.2f", quota)));
        });

        server.route("/api/contract/calcultionQuota", request -> {
            request.user();
            JSONObject product = tyreProduct(catalog, request.get("productId"));
            if (product == null || periodOf(product, request.get("warrantyId")) == null) {
                return BackendServer.fail("请先选择产品方案和期限");
            }
            double quota = Math.min(number(request.get("marketPrice")) * product.getDoubleValue("quotaRate"),
                    product.getDoubleValue("quotaMax")) * Math.max(1, number(request.get("num")));
            return BackendServer.ok(new JSONObject().fluentPut("quota", quota));
        });

        server.route("/api/allinpay/scanpay", request -> {
            request.user();
            JSONObject contract = store.find("contract", "contractcode", request.get("tireOrderNo"));
            if (contract == null || !"待付款".equals(contract.getString("status"))) {
                return BackendServer.fail("该合同不是待付款状态");
            }
            JSONObject payment = new JSONObject();
            payment.putAll(request.params);
            payment.remove("token");
            payment.put("status", "未支付");
            store.insert("contractPayment", payment);
            return BackendServer.ok(new JSONObject().fluentPut("payinfo", "allinpay:scanpay?orderNo="
                    + request.get("tireOrderNo") + "&trxamt=" + request.get("trxamt") + "&payType=" + request.get("payType")));
        });
    }

    /** readself "1": only the caller's own contracts; otherwise also those of the caller's channels. */
    private static boolean visible(Store store, JSONObject user, JSONObject contract, String readself) {
        if (user.getString("id").equals(contract.getString("salesid"))) {
            return true;
        }
        if ("1".equals(readself)) {
            return false;
        }
        for (Object channel : UserApi.channels(store, user)) {
            if (String.valueOf(contract.getString("channelname")).equals(((JSONObject) channel).getString("channelname"))) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject save(Store store, BackendServer.Request request, boolean tyre) {
        JSONObject user = request.user();
        String type = tyre ? "1" : request.get("contracttype");
        if (!Arrays.asList("1", "2", "3", "4", "5").contains(type)) {
            return BackendServer.fail("合同类型不明");
        }
        JSONObject contract;
        if (request.get("id").isEmpty()) {
            contract = store.insert("contract", new JSONObject());
            contract.put("contractcode", "HT" + LocalDate.now().toString().replace("-", "")
                    + String.format("%05d", contract.getIntValue("id")));
        } else {
            contract = store.find("contract", "id", request.get("id"));
            if (contract == null) {
                return BackendServer.fail("合同不存在");
            }
        }
        for (String key : request.params.keySet()) {
            if (!Arrays.asList("token", "id", "contractcode", "vehicleDetectionJson", "detectionid").contains(key)) {
                contract.put(key, request.get(key));
            }
        }
        contract.put("contracttype", type);
        if (request.get("salesid").isEmpty()) {
            contract.put("salesid", user.getString("id"));
        }
        Catalog catalog = store.catalog;
        JSONObject product = tyre ? tyreProduct(catalog, request.get("productid")) : productById(catalog, request.get("productid"));
        JSONObject period = tyre ? (product == null ? null : periodOf(product, request.get("periodid")))
                : period(catalog, request.get("periodid"));
        contract.put("product", product == null ? "" : product.getString("name"));
        contract.put("period", period == null ? "" : period.getString("time") + "个月/" + period.getString("kilometre") + "万公里");
        contract.put("manufacturerterm", request.get("factorywarrantyterm"));
        contract.put("manufacturermileage", request.get("factorywarrantymileage"));
        String detection = request.get("isvehicledetection");
        String json = request.get("vehicleDetectionJson");
        if (tyre || "否".equals(detection) || detection.isEmpty() || json.isEmpty()) {
            contract.remove("vehicleDetection");
        } else {
            JSONObject check = JSON.parseObject(json);
            if (check.get("id") == null && !request.get("detectionid").isEmpty()) {
                check.put("id", request.get("detectionid"));
            }
            JSONObject kept = check.get("id") == null ? null : store.find(CAR_CHECKS, "id", check.get("id"));
            if (kept == null || check.getString("checkcode") == null) {
                // a check built inside the editor (CarCheck_Aty "parent_contract"): kept as a car check
                if (kept == null) {
                    kept = new JSONObject();
                    kept.put("userId", user.getIntValue("id"));
                    kept.put("channelcode", user.getString("affiliatedEnterprises"));
                    kept.put("created", System.currentTimeMillis());
                    store.insert(CAR_CHECKS, kept);
                    kept.put("checkcode", "JC" + LocalDate.now().toString().replace("-", "")
                            + String.format("%05d", kept.getIntValue("id")));
                    kept.put("checkdate", LocalDate.now().toString());
                }
                check.remove("id");
                kept.putAll(check);
                kept.put("type", "整车".equals(detection) ? "2" : "1");
                for (String key : new String[]{"carframecode:vin", "brandcar", "carseries", "carmodel", "channelname",
                        "salesperson:inspector", "currentkm:currentkilmetr"}) {
                    kept.put(key.contains(":") ? key.split(":")[1] : key, contract.get(key.split(":")[0]));
                }
                for (JSONObject file : store.table("carCheckFile")) {
                    for (Object ids : check.values()) {
                        if (Arrays.asList(String.valueOf(ids).split(",")).contains(file.getString("id"))) {
                            file.put("checkId", kept.getString("id"));
                        }
                    }
                }
            }
            JSONArray list = new JSONArray();
            list.add(kept);
            contract.put("vehicleDetection", list);
        }
        return BackendServer.ok().fluentPut("msg", "保存成功");
    }

    private static JSONObject detail(Store store, BackendServer.Request request, boolean tyre) {
        request.user();
        JSONObject contract = store.find("contract", "id", request.get("id"));
        if (contract == null || tyre != "1".equals(contract.getString("contracttype"))) {
            return BackendServer.fail("合同不存在");
        }
        JSONObject copy = (JSONObject) contract.clone();
        for (String key : ATTACH_KEYS) {
            copy.putIfAbsent(key, "");
        }
        for (String key : DETAIL_KEYS) {
            copy.putIfAbsent(key, "");
        }
        JSONArray data = new JSONArray();
        data.add(copy);
        return BackendServer.ok(data);
    }

    private static JSONObject upload(Store store, BackendServer.Request request, String kind) throws java.io.IOException {
        request.user();
        BackendServer.Upload upload = request.files.get("mFile");
        if (upload == null || upload.bytes.length == 0) {
            return BackendServer.fail("请选择要上传的文件");
        }
        String path = store.saveFile(upload);
        JSONObject file = new JSONObject();
        file.put("path", path);
        // a video's address carries the marker the contract detail cuts at to reach the video server (Store.fileFor)
        file.put("url", request.base + ("file".equals(kind) ? Store.VIDEO_MARK : "") + path);
        file.put("part", request.get("file"));
        file.put("kind", kind);
        store.insert("contractFile", file);
        return BackendServer.ok(new JSONObject().fluentPut("id", file.get("id")).fluentPut("url", file.get("url")));
    }

    /** A car as the VIN lookups answer it. */
    private static JSONObject car(Object brand, Object series, Object model) {
        return new JSONObject().fluentPut("brand_name", brand).fluentPut("series_name", series).fluentPut("model_name", model);
    }

    private static List<JSONObject> series(Catalog catalog, String brand) {
        for (JSONObject car : catalog.array("contractCars").toJavaList(JSONObject.class)) {
            if (car.getString("brand").equals(brand)) {
                return car.getJSONArray("series").toJavaList(JSONObject.class);
            }
        }
        return new ArrayList<>();
    }

    private static JSONArray periods(JSONObject product) {
        JSONArray periods = new JSONArray();
        for (JSONObject p : product.getJSONArray("periods").toJavaList(JSONObject.class)) {
            periods.add(new JSONObject().fluentPut("time", p.get("time")).fluentPut("kilometre", p.get("kilometre"))
                    .fluentPut("id", p.get("id")));
        }
        return periods;
    }

    private static List<JSONObject> contractProducts(Catalog catalog) {
        List<JSONObject> all = new ArrayList<>();
        for (Object own : catalog.object("contractProducts").values()) {
            all.addAll(((JSONArray) own).toJavaList(JSONObject.class));
        }
        return all;
    }

    private static JSONObject product(Catalog catalog, String name) {
        for (JSONObject p : contractProducts(catalog)) {
            if (p.getString("name").equals(name)) {
                return p;
            }
        }
        return null;
    }

    private static JSONObject productById(Catalog catalog, String id) {
        for (JSONObject p : contractProducts(catalog)) {
            if (p.getString("productid").equals(id)) {
                return p;
            }
        }
        return null;
    }

    private static JSONObject period(Catalog catalog, String id) {
        for (JSONObject p : contractProducts(catalog)) {
            JSONObject period = periodOf(p, id);
            if (period != null) {
                return period;
            }
        }
        return null;
    }

    private static JSONObject tyreProduct(Catalog catalog, String id) {
        for (JSONObject p : catalog.array("contractTyreProducts").toJavaList(JSONObject.class)) {
            if (p.getString("id").equals(id)) {
                return p;
            }
        }
        return null;
    }

    private static JSONObject periodOf(JSONObject product, String id) {
        for (JSONObject p : product.getJSONArray("periods").toJavaList(JSONObject.class)) {
            if (p.getString("id").equals(id)) {
                return p;
            }
        }
        return null;
    }

    private static int number(String text) {
        try {
            return (int) Math.round(Double.parseDouble(text));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
