/*
 * Shows the user agreement dialog using two URLs that must be set first through setUrls, which
 * NorviraAgreementSDK.initSDK does. The singleton keeps the URLs between calls. Each
 * showAgreementDialog call builds a new dialog, and its two buttons report to the caller's
 * OnBtnClick.
 */
package com.toukagames;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * The user agreement dialog: it cannot be cancelled, shows the agreement text with links to the
 * user agreement and the privacy policy, and closes on agree or reject.
 */
public class NorviraAgreement {

    private static NorviraAgreement instance;

    private String agreementUrl;
    private String privacyUrl;

    public static NorviraAgreement getInstance() {
        if (instance == null) {
            instance = new NorviraAgreement();
        }
        return instance;
    }

    public void setUrls(String agreementUrl, String privacyUrl) {
        this.agreementUrl = agreementUrl;
        this.privacyUrl = privacyUrl;
    }

    public void showAgreementDialog(Activity activity, final OnBtnClick onBtnClick) {
        TextView content = new TextView(activity);
        // 16 dp converted to pixels. At density 2.0 this gives 32 px, and at 1.5 it gives 24 px;
        // the int cast drops any fraction.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        // If setUrls has not run, Java string concatenation puts the text null into both hrefs.
        content.setText(Html.fromHtml("欢迎进入游戏！请您仔细阅读<a href=\"" + agreementUrl + "\">《用户协议》</a>和<a href=\""
                + privacyUrl + "\">《隐私政策》</a>，点击“同意”即表示您已阅读并同意全部条款。", Html.FROM_HTML_MODE_LEGACY));
        // Without LinkMovementMethod the anchors are drawn as link text, but tapping them opens
        // nothing.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // Because the dialog cannot be cancelled, back presses and outside taps leave it open, so
        // the user leaves it through agree or reject.
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setView(content)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> onBtnClick.onAgree())
                .setNegativeButton("拒绝", (dialog, which) -> onBtnClick.onReject())
                .show();
    }

    public interface OnBtnClick {

        void onReject();

        void onAgree();
    }
}
