package io.dcloud.yuanpei.fadada;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.dcloud.yuanpei.base.BaseApplication;
import io.dcloud.yuanpei.util.SharedPreferencesUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Client of the e-contract service: access token, signing account, real-name verification,
 * certificate, contract upload, signing page and contract lookup. The service answers
 * {code, msg, data}, code 0 meaning success. The values that the steps pass on to each other
 * (access_token, customer_id, transactionNo, transaction_no) are read from the shared
 * preferences where the callers store them. AgreeMent records a signed contract on the app's own
 * server, which answers {err, msg}.
 */
public class FaddApi {
    private static final String BASE_URL = "http://contract.api.school.example/fdd/";
    private static final String AGREEMENT_URL = "http://student.api.school.example/agreement/update";

    /**
     * Read at call time, so each request picks up whatever the previous step stored under that
     * key.
     */
    private static String sp(String key) {
        return SharedPreferencesUtil.getInstance(BaseApplication.mContext).getSP(key);
    }

    /** data: {access_token}. */
    public static void regaccessToken(StringCallback callback) {
        // First step. The caller stores data.access_token, which every later call here reads from
        // the shared preferences.
        OkHttpUtils.get().url(BASE_URL + "token").build().execute(callback);
    }

    /** data: {customer_id, start (1 verify first, 2 verified), trans, ver_url}. */
    public static void regAccount(String accessToken, StringCallback callback) {
        // Takes the token as an argument, so it can run right after regaccessToken, before the
        // token is stored. open_id is the student id.
        OkHttpUtils.post().url(BASE_URL + "account/register")
                .addParams("access_token", accessToken)
                .addParams("open_id", sp("stu_id"))
                .build().execute(callback);
    }

    /** data: {url (URL-encoded verification page), transactionNo}. */
    public static void getAuthPersonurl(StringCallback callback) {
        // The returned url is URL-encoded, so pass it through decode() before loading it.
        OkHttpUtils.post().url(BASE_URL + "person/auth_url")
                .addParams("access_token", sp("access_token"))
                .addParams("customer_id", sp("customer_id"))
                .build().execute(callback);
    }

    /** code 2: not verified yet; code 0, data: {transaction_no, person_name, id_card}. */
    public static void findPersonCertInfo(StringCallback callback) {
        // Reads key transactionNo, from getAuthPersonurl's reply. ApplyCert and Extsign read
        // transaction_no, named as in this call's reply, so both keys must be stored.
        OkHttpUtils.get().url(BASE_URL + "person/cert_info")
                .addParams("access_token", sp("access_token"))
                .addParams("transaction_no", sp("transactionNo"))
                .build().execute(callback);
    }

    /** code 0: certificate issued; code 5: verify again. */
    public static void ApplyCert(StringCallback callback) {
        OkHttpUtils.post().url(BASE_URL + "person/apply_cert")
                .addParams("access_token", sp("access_token"))
                .addParams("customer_id", sp("customer_id"))
                .addParams("transaction_no", sp("transaction_no"))
                .build().execute(callback);
    }

    /** Uploads the contract document at docUrl; data: {ContractId}. */
    public static void UploadDocs(StringCallback callback, String docUrl) {
        // The ContractId in the reply is the contractId that Extsign takes.
        OkHttpUtils.post().url(BASE_URL + "contract/upload")
                .addParams("access_token", sp("access_token"))
                .addParams("doc_url", docUrl)
                .build().execute(callback);
    }

    /** data: the address of the signing page. */
    public static void Extsign(String contractId, int agrId, String billNo, StringCallback callback) {
        // Needs token, customer_id and transaction_no all stored, plus the ContractId from
        // UploadDocs.
        OkHttpUtils.post().url(BASE_URL + "contract/extsign")
                .addParams("access_token", sp("access_token"))
                .addParams("customer_id", sp("customer_id"))
                .addParams("transaction_no", sp("transaction_no"))
                .addParams("contract_id", contractId)
                .addParams("agr_id", String.valueOf(agrId))
                .addParams("bill_no", billNo)
                .build().execute(callback);
    }

    /** data: [{bill_no, view_pdf_url}], the contracts signed for this agreement (may be empty). */
    public static void InspectContract(String agrId, String billNo, StringCallback callback) {
        // agrId comes in as text here but as an int in Extsign and regContract. It must be the
        // same number.
        OkHttpUtils.get().url(BASE_URL + "contract/query")
                .addParams("access_token", sp("access_token"))
                .addParams("agr_id", agrId)
                .addParams("bill_no", billNo)
                .build().execute(callback);
    }

    /** data: {download_url} of the signed contract. */
    public static void regContract(StringCallback callback, String billNo, int agrId) {
        OkHttpUtils.get().url(BASE_URL + "contract/download")
                .addParams("access_token", sp("access_token"))
                .addParams("bill_no", billNo)
                .addParams("agr_id", String.valueOf(agrId))
                .build().execute(callback);
    }

    /** On the app's server, with the login token: {err, msg ("更新成功")}. */
    public static void AgreeMent(int agrId, String billNo, String viewPdfUrl, StringCallback callback) {
        Map<String, String> headers = new HashMap<>();
        // The app's own server takes the login token as Authorization, not the e-contract
        // access_token.
        headers.put("Authorization", sp("token"));
        OkHttpUtils.post().url(AGREEMENT_URL).headers(headers)
                .addParams("agr_id", String.valueOf(agrId))
                .addParams("bill_no", billNo)
                .addParams("view_pdf_url", viewPdfUrl)
                .build().execute(callback);
    }

    /** Undoes the URL encoding of an address the service returns; a malformed one stays as it is. */
    public static String decode(String url) {
        // URLDecoder.decode would throw NullPointerException on null.
        if (url == null) {
            return null;
        }
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return url;
        }
    }
}
