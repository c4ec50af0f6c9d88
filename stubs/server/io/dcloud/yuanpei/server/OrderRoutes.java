// Part of the stand-in API server (see ApiServer): the students' orders (data.json "orders"), an
// order's agreements with their documents, and the pay orders that the server makes for an unpaid
// order. The payment apps are absent, so nothing here ever marks an order paid.
package io.dcloud.yuanpei.server;

import static io.dcloud.yuanpei.server.ApiServer.answer;
import static io.dcloud.yuanpei.server.ApiServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

/**
 * Registers its handlers in server.routes from the constructor, including one document route per
 * seeded agreement that has a doc. It replaces the /agreement/update handler with one that calls
 * the handler already stored under that path, so that handler has to be registered before this
 * class is built. The Alipay signature uses an RSA key pair that is generated on first use and
 * kept only in memory.
 */
class OrderRoutes {
    // The merchant's WeChat app id (the app's ConstantsYuanPei.APP_ID), its merchant number and key.
    private static final String WX_APPID = "wx0000000000000000";
    private static final String WX_MCH_ID = "1900000001";
    private static final String WX_KEY = "yuanpei0000000000000000000000000";
    private static final String ALIPAY_APPID = "2021000000000001";

    private final ApiServer server;
    private KeyPair alipayKey;

    OrderRoutes(ApiServer server) {
        this.server = server;
        // 我的订单: state 0 unpaid, 1 paid
        server.routes.put("/pay_apple/my_order", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject order : orders(req.user)) {
                if (order.get("state").getAsString().equals(req.get("state"))) {
                    JsonObject row = order.deepCopy();
                    row.addProperty("is_show", order.getAsJsonArray("agreements").size() > 0 ? 1 : 0);
                    row.remove("agreements");
                    row.remove("stu_id");
                    list.add(row);
                }
            }
            return obj("err", 0, "msg", "", "data", list);
        });
        // 订单的协议: a pending one has no document yet ("0"), a signed one its contract
        server.routes.put("/agreement/agree_sign_list", req -> {
            JsonObject order = order(req.user, req.get("order_id"));
            if (order == null) {
                return answer(1, "订单不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonElement a : order.getAsJsonArray("agreements")) {
                JsonObject agreement = a.getAsJsonObject();
                String url = pending(req.user, agreement.get("agr_id").getAsString(), order) ? "0"
                        : agreement.has("url") ? agreement.get("url").getAsString()
                        : agreement.has("doc") ? server.origin() + document(order, agreement) : "0";
                list.add(server.gson.toJsonTree(obj("type", agreement.get("type"), "agr_id", agreement.get("agr_id"),
                        "bill_no", order.get("bill_no"), "url", url)));
            }
            return obj("err", 0, "msg", "", "data", list);
        });
        // The agreements' documents, one per seeded agreement: a PDF or a web page.
        for (JsonElement o : server.db.getAsJsonArray("orders")) {
            JsonObject order = o.getAsJsonObject();
            for (JsonElement a : order.getAsJsonArray("agreements")) {
                JsonObject agreement = a.getAsJsonObject();
                if (agreement.has("doc")) {
                    String agr = agreement.get("agr_id").getAsString();
                    String bill = order.get("bill_no").getAsString();
                    server.routes.put(document(order, agreement), req -> agreement.get("doc").getAsString().equals("pdf")
                            ? ApiServer.pdf("Agreement " + agr + ", order " + bill)
                            : ApiServer.page("<h3>协议 " + agr + "</h3>订单编号 " + bill + "，" + order.get("name").getAsString()));
                }
            }
        }
        // A signed agreement's contract shows in its order's agreements.
        ApiServer.Handler update = server.routes.get("/agreement/update");
        server.routes.put("/agreement/update", req -> {
            Object answer = update.handle(req);
            JsonObject order = ApiServer.find(orders(req.user), "bill_no", req.get("bill_no"));
            if (Integer.valueOf(0).equals(((Map<?, ?>) answer).get("err")) && order != null) {
                JsonObject agreement = ApiServer.find(agreements(order), "agr_id", req.get("agr_id"));
                if (agreement != null) {
                    agreement.addProperty("url", req.get("view_pdf_url"));
                }
            }
            return answer;
        });
        // 微信支付: the fields of the WeChat SDK's PayReq, signed with the merchant key
        server.routes.put("/order/appwxpay_order", req -> {
            JsonObject order = order(req.user, req.get("order_id"));
            if (order == null || order.get("state").getAsInt() != 0) {
                // no data: WXPayBean reads it as an object
                return obj("err", 1, "msg", order == null ? "订单不存在" : "订单已支付");
            }
            Map<String, Object> pay = new java.util.TreeMap<>(obj("appid", WX_APPID, "partnerid", WX_MCH_ID,
                    "prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""), "package", "Sign=WXPay",
                    "noncestr", UUID.randomUUID().toString().replace("-", ""),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
            StringBuilder text = new StringBuilder();
            pay.forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
            pay.put("sign", ApiServer.md5(text + "key=" + WX_KEY).toUpperCase());
            return obj("err", 0, "msg", "", "data", pay);
        });
        // 支付宝: the order string for the Alipay SDK, signed (RSA2) with the merchant's key
        server.routes.put("/order/apppay_order", req -> {
            JsonObject order = order(req.user, req.get("order_id"));
            if (order == null || order.get("state").getAsInt() != 0) {
                return answer(1, order == null ? "订单不存在" : "订单已支付");
            }
            String content = server.gson.toJson(obj("out_trade_no", order.get("bill_no"), "subject", order.get("name"),
                    "total_amount", new java.math.BigDecimal(order.get("real_price").getAsString()).movePointLeft(2).toPlainString(),
                    "product_code", "QUICK_MSECURITY_PAY"));
            String params = "app_id=" + ALIPAY_APPID + "&biz_content=" + content + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&sign_type=RSA2&timestamp=" + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())
                    + "&version=1.0";
            StringBuilder encoded = new StringBuilder();
            for (String pair : params.split("&")) {
                int eq = pair.indexOf('=');
                encoded.append(pair, 0, eq + 1).append(URLEncoder.encode(pair.substring(eq + 1), StandardCharsets.UTF_8)).append('&');
            }
            return obj("err", 0, "msg", "", "data", encoded + "sign=" + URLEncoder.encode(sign(params), StandardCharsets.UTF_8));
        });
    }

    private String sign(String text) {
        try {
            if (alipayKey == null) {
                alipayKey = KeyPairGenerator.getInstance("RSA").generateKeyPair();
            }
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(alipayKey.getPrivate());
            signature.update(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's orders. */
    private java.util.List<JsonObject> orders(JsonObject user) {
        java.util.List<JsonObject> orders = new java.util.ArrayList<>();
        for (JsonElement o : server.db.getAsJsonArray("orders")) {
            if (o.getAsJsonObject().get("stu_id").equals(user.get("stu_id"))) {
                orders.add(o.getAsJsonObject());
            }
        }
        return orders;
    }

    private JsonObject order(JsonObject user, String id) {
        return ApiServer.find(orders(user), "id", id);
    }

    private static java.util.List<JsonObject> agreements(JsonObject order) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        order.getAsJsonArray("agreements").forEach(a -> list.add(a.getAsJsonObject()));
        return list;
    }

    /** Whether the agreement of the order still waits for the user's signature. */
    private static boolean pending(JsonObject user, String agrId, JsonObject order) {
        for (JsonElement a : user.getAsJsonArray("agreements")) {
            if (a.getAsJsonObject().get("agr_id").getAsString().equals(agrId)
                    && a.getAsJsonObject().get("bill_no").equals(order.get("bill_no"))) {
                return true;
            }
        }
        return false;
    }

    /** Where a seeded agreement's document is served. */
    private static String document(JsonObject order, JsonObject agreement) {
        return "/uploads/agreement/" + order.get("bill_no").getAsString() + "_" + agreement.get("agr_id").getAsString()
                + "." + agreement.get("doc").getAsString();
    }
}
