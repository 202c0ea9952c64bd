/*
 * Part of the backend stand-in (see BackendServer): the contract preview that ContractDetail_Aty opens in the
 * app's web screen, BaseUrl/move-pdf/web/viewer.html?file=BaseUrl/data/extension/preview/{id}/{type}/{carType}.
 * No PDF renderer is rebuilt here: the viewer page shows the document its "file" names (a page this server
 * serves), and the preview document is a plain HTML page made from the stored contract of that id.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

final class ContractPreview {
    /** The type labels ContractDetail_Aty puts in the path, by contracttype "1".."5". */
    private static final List<String> TYPES = Arrays.asList("", "轮胎合同", "质保合同", "延保合同", "在用车合同", "重卡合同");
    /** The document's rows: label, then the contract fields it shows. */
    private static final String[][] ROWS = {{"合同编号", "contractcode"}, {"客户", "customer"},
            {"车辆", "brandcar", "carseries", "carmodel"}, {"车架号", "carframecode"}, {"产品方案", "product"},
            {"服务期限", "period"}, {"合同价格", "contractprice"}, {"签约日期", "signdate"},
            {"生效日期", "takeeffectdate"}, {"终止日期", "terminationdate"}};

    private ContractPreview() {
    }

    static void register(BackendServer server) {
        server.page("/move-pdf/web/viewer.html", request -> {
            String file = request.get("file");
            BackendServer.Request named = new BackendServer.Request(
                    file.startsWith(request.base + "/") ? file.substring(request.base.length()) : "", request.store);
            named.base = request.base;
            return server.html(named);
        });

        server.page("/data/extension/preview/", request -> {
            String[] parts = request.path.split("/");
            JSONObject contract = parts.length > 5 ? request.store.find("contract", "id", parts[4]) : null;
            if (contract == null || !parts[5].equals(TYPES.get(contract.getIntValue("contracttype")))) {
                return null;
            }
            StringBuilder rows = new StringBuilder();
            for (String[] row : ROWS) {
                rows.append("<tr><th>").append(row[0]).append("</th><td>");
                for (int i = 1; i < row.length; i++) {
                    rows.append(i > 1 ? " " : "").append(escape(contract.getString(row[i])));
                }
                rows.append("</td></tr>\n");
            }
            return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + parts[5] + "</title></head>\n<body><h1>"
                    + parts[5] + "</h1>\n<table>\n" + rows + "</table></body></html>\n";
        });
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
