/*
 * Part of the backend stand-in (see BackendServer): the home page, car check and quotation endpoints (personal_home/).
 *
 * Tables it owns:
 *   "carCheck"     id, userId, channelcode (the saver's affiliatedEnterprises), created (ms), and what
 *                  saveAppVehicleDetectionPicture sends: checkcode, type ("1" 三大件, "2" 整车), inspector,
 *                  checkdate, channelname, vin, currentkilmetr, brandcar, carseries, carmodel, remark,
 *                  assesstype, each assessment key (homeCheckAssess: "是"/"否"), superstandard,
 *                  kilometremax, maintainexplain, disassemblyremark, vehicleinspect, each attachment
 *                  group key (homeCheckGroups: ids "12,15,"), and isnormal ("正常"/"异常", derived).
 *                  Listed to its saver (userId) and to the users of his enterprise (channelcode).
 *   "carCheckFile" id, url (absolute), file (the group's part title), userId: the uploads of
 *                  uploadDetectionImg/uploadDetectionFile (also those of the contract editor's check pages).
 *                  A check's attachments are the rows whose ids its group keys list.
 *                  /api/contract/deletEnclosure (ContractApi) should also remove a row of it by id.
 *   "carCheckCode" id, checkCode, userId: the check numbers handed out by getCheckCode.
 * A check asked for by id (detail, attachments, assessment) is looked up in "carCheck", then in
 * ContractApi's "contractDetection" (a check built inside the contract editor).
 * Catalogue (catalog_home.json): homeBanners, homeQuoteCarModels / homeQuoteProducts (per vehicle-type
 * label of R.array.car_type), homeQuotePeriods (per productcode), homeCheckAssess, homeCheckGroups.
 * Home counts read ContractApi's "contract" (salesid, status) and ClaimApi's "claim" (reporterId, status); a
 * franchise's tile counts read its channel's contracts (channelname), its claims (maintenancePointCode or
 * reporterChannel) and its staff ("user" affiliatedEnterprises).
 * The banners' pictures are small plain placeholders written into the file folder at start.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

final class HomeApi {
    private HomeApi() {
    }

    /** The assessment remarks stored beside the 是/否 answers. */
    private static final List<String> REMARKS = Arrays.asList(
            "superstandard", "kilometremax", "maintainexplain", "disassemblyremark", "vehicleinspect");

    static void register(BackendServer server) throws IOException {
        Store store = server.store;
        Catalog catalog = store.catalog;
        for (Object banner : catalog.array("homeBanners")) {
            File picture = store.fileFor(((JSONObject) banner).getString("url"));
            if (picture != null && !picture.isFile()) {
                BufferedImage image = new BufferedImage(75, 30, BufferedImage.TYPE_INT_RGB);
                int[] pixels = new int[75 * 30];
                Arrays.fill(pixels, 0xDDE3EA);
                image.setRGB(0, 0, 75, 30, pixels, 0, 75);
                ImageIO.write(image, "png", picture);
            }
        }

        server.route("/api/banner/queryBanner", request -> {
            request.user();
            JSONArray banners = new JSONArray();
            for (Object item : catalog.array("homeBanners")) {
                JSONObject banner = (JSONObject) ((JSONObject) item).clone();
                banner.put("url", request.base + banner.getString("url"));
                banners.add(banner);
            }
            return BackendServer.ok(banners);
        });

        // The franchise home's tiles: its contracts awaiting its audit, its claims under way, its staff.
        server.route("/api/companyIndex/getAllPorts", request -> {
            JSONObject user = request.user();
            String enterprise = user.getString("affiliatedEnterprises");
            if (enterprise.isEmpty()) {
                return BackendServer.fail("不是企业用户");
            }
            JSONObject channel = store.find("channel", "channelcode", enterprise);
            int contracts = 0;
            for (JSONObject contract : store.table("contract")) {
                if (channel != null
                        && String.valueOf(contract.getString("channelname")).equals(channel.getString("channelname"))
                        && Arrays.asList("待审核", "待二次审核").contains(contract.getString("status"))) {
                    contracts++;
                }
            }
            int claims = 0;
            for (JSONObject claim : store.table("claim")) {
                if ((enterprise.equals(claim.getString("maintenancePointCode"))
                        || enterprise.equals(claim.getString("reporterChannel")))
                        && !"新建".equals(claim.getString("status"))
                        && !ClaimApi.FINAL.contains(claim.getString("status"))) {
                    claims++;
                }
            }
            JSONArray staff = new JSONArray();
            for (JSONObject other : store.table("user")) {
                if (other != user && enterprise.equals(other.getString("affiliatedEnterprises"))) {
                    staff.add(other.getString("nickname"));
                }
            }
            JSONObject data = new JSONObject();
            data.put("contract", String.valueOf(contracts));
            data.put("reprot", String.valueOf(claims));
            data.put("enterprises", staff);
            return BackendServer.ok(data);
        });

        server.route("/api/index/queryNeed", request -> {
            JSONObject user = request.user();
            JSONObject data = new JSONObject();
            data.put("contractNum", String.valueOf(pending(store, user, "contract", "salesid")));
            data.put("claimsNum", String.valueOf(pending(store, user, "claim", "reporterId")));
            return BackendServer.ok(data);
        });

        // Car checks.
        server.route("/api/vehicleDetectionApi/getCheckCode", request -> {
            JSONObject user = request.user();
            JSONObject code = new JSONObject();
            code.put("userId", user.getIntValue("id"));
            store.insert("carCheckCode", code);
            code.put("checkCode", "JC" + new SimpleDateFormat("yyyyMMdd").format(new Date())
                    + String.format("%04d", code.getIntValue("id")));
            JSONObject data = new JSONObject();
            data.put("checkCode", code.getString("checkCode"));
            return BackendServer.ok(data);
        });

        server.route("/api/vehicleDetectionApi/uploadDetectionImg", request -> upload(store, request));
        server.route("/api/vehicleDetectionApi/uploadDetectionFile", request -> upload(store, request));

        server.route("/api/vehicleDetectionApi/saveAppVehicleDetectionPicture", request -> {
            JSONObject user = request.user();
            if (request.get("checkcode").isEmpty() || request.get("vin").isEmpty()) {
                return BackendServer.fail("检测编号和车架号不能为空");
            }
            JSONObject check;
            if (request.get("id").isEmpty()) {
                check = new JSONObject();
                check.put("userId", user.getIntValue("id"));
                check.put("channelcode", user.getString("affiliatedEnterprises"));
                check.put("created", System.currentTimeMillis());
            } else {
                check = store.find("carCheck", "id", request.get("id"));
                if (check == null || !visible(user, check)) {
                    return BackendServer.fail("检测单不存在");
                }
            }
            for (String key : request.params.keySet()) {
                if (!"token".equals(key) && !"id".equals(key)) {
                    check.put(key, request.get(key));
                }
            }
            boolean normal = true;
            for (Object key : catalog.array("homeCheckAssess")) {
                normal &= !"否".equals(check.getString((String) key));
            }
            check.put("isnormal", normal ? "正常" : "异常");
            if (!check.containsKey("id")) {
                store.insert("carCheck", check);
            }
            return BackendServer.ok();
        });

        server.route("/api/vehicleDetectionApi/queryVehicleDetectionIndexApi", request -> {
            JSONObject user = request.user();
            String search = request.get("searchNotConfirm").trim();
            JSONArray quoto = new JSONArray();
            List<JSONObject> checks = store.table("carCheck");
            for (int i = checks.size() - 1; i >= 0; i--) {
                JSONObject check = checks.get(i);
                if (visible(user, check) && (search.isEmpty() || contains(check, search,
                        "checkcode", "vin", "brandcar", "carmodel", "channelname"))) {
                    quoto.add(check);
                }
            }
            JSONObject data = new JSONObject();
            data.put("quoto", quoto);
            return BackendServer.ok(data);
        });

        server.route("/api/vehicleDetectionApi/queryVehicleDetectionById", request -> {
            JSONObject check = check(store, request.user(), request.get("id"));
            return check == null ? BackendServer.fail("检测单不存在") : BackendServer.ok(check);
        });

        server.route("/api/vehicleDetectionApi/queryEnclosures", request -> {
            JSONObject check = check(store, request.user(), request.get("id"));
            if (check == null) {
                return BackendServer.fail("检测单不存在");
            }
            JSONArray files = new JSONArray();
            for (Object key : catalog.array("homeCheckGroups")) {
                String ids = check.getString((String) key);
                for (String id : ids == null ? new String[0] : ids.split(",")) {
                    JSONObject file = id.isEmpty() ? null : store.find("carCheckFile", "id", id);
                    if (file != null) {
                        files.add(file);
                    }
                }
            }
            return BackendServer.ok(files);
        });

        server.route("/api/vehicleDetectionApi/findVehicleDetectionAssess", request -> {
            JSONObject check = check(store, request.user(), request.get("checkId"));
            if (check == null) {
                return BackendServer.fail("检测单不存在");
            }
            JSONObject data = new JSONObject();
            List<Object> keys = new ArrayList<>(catalog.array("homeCheckAssess"));
            keys.addAll(REMARKS);
            for (Object key : keys) {
                if (check.containsKey(key)) {
                    data.put((String) key, check.getString((String) key));
                }
            }
            return BackendServer.ok(data);
        });

        server.route("/api/vehicleDetectionApi/deleteVehicleDetectionApiById", request -> {
            JSONObject check = store.find("carCheck", "id", request.get("id"));
            if (check == null || !visible(request.user(), check)) {
                return BackendServer.fail("检测单不存在");
            }
            store.table("carCheck").remove(check);
            JSONObject data = new JSONObject();
            data.put("rows", "1");
            return BackendServer.ok(data);
        });

        // Quotation.
        server.route("/api/quoto/queryQuotoCarModel", request -> {
            request.user();
            String search = request.get("carmodel").trim();
            JSONArray models = new JSONArray();
            for (String classify : classifies(catalog, request.get("classify"))) {
                for (Object item : catalog.object("homeQuoteCarModels").getJSONArray(classify)) {
                    if (contains((JSONObject) item, search, "brandcar", "carseries", "carsmodel")) {
                        models.add(item);
                    }
                }
            }
            JSONObject data = new JSONObject();
            data.put("carmodel", models);
            return BackendServer.ok(data);
        });

        server.route("/api/quoto/queryProduct", request -> {
            request.user();
            JSONArray products = catalog.object("homeQuoteProducts").getJSONArray(request.get("classify"));
            if (products == null) {
                return BackendServer.ok(new JSONObject());
            }
            JSONObject data = new JSONObject();
            data.put("product", products);
            return BackendServer.ok(data);
        });

        server.route("/api/quoto/queryPeriod", request -> {
            request.user();
            JSONArray periods = catalog.object("homeQuotePeriods").getJSONArray(request.get("productCode"));
            return periods == null ? BackendServer.fail("没有相关数据") : BackendServer.ok(periods);
        });

        server.route("/api/quoto/queryQuotation", request -> {
            request.user();
            JSONObject product = null;
            JSONArray products = catalog.object("homeQuoteProducts").getJSONArray(request.get("classify"));
            for (int i = 0; products != null && i < products.size(); i++) {
                if (products.getJSONObject(i).getString("productcode").equals(request.get("productCode"))) {
                    product = products.getJSONObject(i);
                }
            }
            if (product == null) {
                return BackendServer.fail("该车辆类型没有此产品方案");
            }
            String periodId = request.get("periodId");
            JSONArray list = new JSONArray();
            String period = "全部";
            for (Object item : catalog.object("homeQuotePeriods").getJSONArray(product.getString("productcode"))) {
                JSONObject row = (JSONObject) item;
                if ("all".equals(periodId) || row.getString("id").equals(periodId)) {
                    JSONObject price = new JSONObject(true);
                    price.put("key", row.getString("period"));
                    price.put("value", row.getString("price"));
                    list.add(price);
                    period = "all".equals(periodId) ? period : row.getString("period");
                }
            }
            if (list.isEmpty()) {
                return BackendServer.fail("没有相关数据");
            }
            JSONObject baseInfo = new JSONObject();
            baseInfo.put("classify", request.get("classify"));
            baseInfo.put("period", period);
            baseInfo.put("currentKilometres", request.get("currentKilometres"));
            baseInfo.put("initialDate", request.get("initialDate"));
            baseInfo.put("productName", product.getString("productname"));
            baseInfo.put("carModel", request.get("brandCar") + "  " + request.get("carModel"));
            JSONObject data = new JSONObject();
            data.put("baseInfo", baseInfo);
            data.put("list", list);
            return BackendServer.ok(data);
        });
    }

    private static JSONObject upload(Store store, BackendServer.Request request) throws java.io.IOException {
        JSONObject user = request.user();
        BackendServer.Upload upload = request.files.get("mFile");
        if (upload == null || upload.bytes.length == 0) {
            return BackendServer.fail("请选择文件");
        }
        JSONObject file = new JSONObject();
        file.put("url", request.base + store.saveFile(upload));
        file.put("file", request.get("file"));
        file.put("userId", user.getIntValue("id"));
        store.insert("carCheckFile", file);
        JSONObject data = new JSONObject();
        data.put("id", file.getIntValue("id"));
        data.put("url", file.getString("url"));
        return BackendServer.ok(data);
    }

    /** A salesperson sees his own checks, an enterprise user those saved under his enterprise. */
    private static boolean visible(JSONObject user, JSONObject check) {
        String own = user.getString("affiliatedEnterprises");
        return user.getString("id").equals(check.getString("userId"))
                || own != null && !own.isEmpty() && own.equals(check.getString("channelcode"));
    }

    /** A check by id for any signed-in user (a contract's auditor opens the salesperson's check). */
    private static JSONObject check(Store store, JSONObject user, String id) {
        JSONObject check = store.find("carCheck", "id", id);
        return check != null ? check : store.find("contractDetection", "id", id);
    }

    private static boolean contains(JSONObject record, String search, String... keys) {
        for (String key : keys) {
            String value = record.getString(key);
            if (value != null && value.contains(search)) {
                return true;
            }
        }
        return false;
    }

    /** One vehicle-type label, or every label when none is given. */
    private static List<String> classifies(Catalog catalog, String classify) {
        JSONObject models = catalog.object("homeQuoteCarModels");
        if (classify.isEmpty()) {
            return new ArrayList<>(models.keySet());
        }
        return models.containsKey(classify) ? Arrays.asList(classify) : new ArrayList<>();
    }

    /** The user's own records of a table still to be finished: new (drafts) or sent back. */
    private static int pending(Store store, JSONObject user, String table, String owner) {
        int count = 0;
        for (JSONObject record : store.table(table)) {
            String status = record.getString("status");
            if (user.getString("id").equals(record.getString(owner))
                    && ("新建".equals(status) || "审核未通过".equals(status))) {
                count++;
            }
        }
        return count;
    }
}
