package io.dcloud.yuanpei.activity;

/**
 * 用户协议: the same page as WebViewActivity's, under its own title.
 */
public class YPUserAgreementActivity extends WebViewActivity {

    @Override
    protected String pageTitle() {
        // Only the title differs. The url, type and finish() behaviour all come from
        // WebViewActivity.
        return "用户协议";
    }
}
