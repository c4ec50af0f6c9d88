// Part of the stand-in API server (see ApiServer): 扫码登录. The server's web login page issues a
// code and shows it (the text of its QR code); the app scans it (/loginnew/qr_login_scan, with the
// student's token) and confirms it (/person/qr_login_cfmd); the page, opened again with its code,
// then shows whose login it is. A code is scanned once and confirmed once.
package io.dcloud.yuanpei.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class AccountRoutes {
    /** A login code issued by the web page: who scanned it, and whether they confirmed. */
    private static class QrCode {
        JsonObject user;
        boolean confirmed;
    }

    private final Map<String, QrCode> qrCodes = new HashMap<>();

    AccountRoutes(ApiServer server) {
        // 网页扫码登录: without a known code, issues one and shows it; with one, where it stands
        server.routes.put("/web/qr_login", req -> {
            QrCode qr = qrCodes.get(req.get("code"));
            if (qr == null) {
                String code = UUID.randomUUID().toString().replace("-", "");
                qrCodes.put(code, new QrCode());
                return ApiServer.page("请用App扫描二维码登录<p id=code>" + code + "</p><a href=\"?code=" + code + "\">刷新</a>");
            }
            return ApiServer.page(qr.confirmed ? "登录成功: " + qr.user.get("stu_phone").getAsString()
                    : qr.user != null ? "已扫码，请在手机上确认登录" : "等待扫码");
        });
        server.routes.put("/loginnew/qr_login_scan", req -> {
            QrCode qr = qrCodes.get(req.get("code"));
            if (qr == null || qr.user != null) {
                return ApiServer.answer(1, "二维码已失效，请刷新后重新扫描");
            }
            qr.user = req.user;
            return ApiServer.answer(0, "扫码成功");
        });
        server.routes.put("/person/qr_login_cfmd", req -> {
            QrCode qr = qrCodes.get(req.get("code"));
            if (qr == null || qr.user != req.user || qr.confirmed) {
                return ApiServer.answer(1, "二维码已失效，请刷新后重新扫描");
            }
            qr.confirmed = true;
            return ApiServer.answer(0, "登录成功");
        });
    }
}
