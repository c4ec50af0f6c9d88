package io.dcloud.yuanpei.activity;

/**
 * The class agreement that the course and live tabs' signing dialog names: "agree_type" 1 to 4
 * picks its title as the dialog does ("agreeId" is not needed: the app holds no agreement text).
 */
public class YPAgreementActivity extends WebViewActivity {

    @Override
    protected String pageTitle() {
        // A missing extra or any value outside 1 to 4 falls back to "协议".
        switch (getIntent().getIntExtra("agree_type", 0)) {
            case 1:
                return "示例平台班型协议";
            case 2:
                return "示例平台高阶班型协议";
            case 3:
                return "示例平台高端班型协议";
            case 4:
                return "示例平台特训班型协议";
            default:
                return "协议";
        }
    }
}
