/*
 * Shows a non-cancelable form that collects a name and an identity number, checks both, and
 * reports the outcome through an OnResultListener. Each static openRealNameDialog overload builds
 * the dialog on the UI thread of AntiAddictionPlatform.getActivity(), records it in a shared
 * static weak reference (dismissing an earlier tracked dialog that is still showing), and shows
 * it. When shown, it calls AntiAddictionPlatform.dismissCountTimePopSimple(). A valid submission
 * goes through onSubmit, which may open RealNameSuccessDialog, stores the data via
 * AntiAddictionCore.resetUserInfo, reports code 1010 and dismisses.
 */
package com.u8.sdk.tkrealname.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.toukagames.common.SpannableStringUtils;
import com.toukagames.common.ToastUtil;
import com.u8.sdk.tkrealname.AntiAddictionCore;
import com.u8.sdk.tkrealname.AntiAddictionKit;
import com.u8.sdk.tkrealname.AntiAddictionPlatform;
import com.u8.sdk.tkrealname.OnResultListener;
import com.u8.sdk.tkrealname.utils.Res;
import com.u8.sdk.tkrealname.utils.RexCheckUtil;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

public class RealNameDialog extends BaseDialog {

    private LinearLayout ll_container;
    private TextView tv_tip, norvira_tv_desc;
    private EditText et_name, et_identify;
    private Button bt_submit;
    private PopupWindow popupWindow;

    public static boolean Real_Showing = false;

    private int strict = 2; //严格度，默认值2

    private OnResultListener onResultListener;
    private BackPressListener backPressListener;

    /**
     * Tracks the most recently opened dialog; being weak, it does not by itself keep a dismissed
     * dialog alive, and saveDialogReference replaces it on every open.
     */
    private static WeakReference<RealNameDialog> realNameDialogWeakReference;

    /**
     * The other constructors chain here, so every instance gets the show listener and is
     * non-cancelable.
     */
    private RealNameDialog(Context context, OnResultListener onResultListener) {
        super(context);
        this.onResultListener = onResultListener;
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                AntiAddictionPlatform.dismissCountTimePopSimple();
            }
        });
        // Back key and outside touches cannot close it; within this class it closes through
        // onSubmit or when a later open replaces it.
        setCancelable(false);
    }

    private RealNameDialog(Context context,int strict, OnResultListener onResultListener){
        this(context,onResultListener);
        this.strict = strict;
    }

    /**
     * Used by the package-private opener; the back listener is the only extra state.
     */
    private RealNameDialog(Context context,int strict, OnResultListener onResultListener,BackPressListener backPressListener){
        this(context,onResultListener);
        this.strict = strict;
        this.backPressListener = backPressListener;
    }

    @Override
    public void onBackPressed() {
        // Because the dialog is non-cancelable, the base handler does not close it, so a back
        // press only reaches the optional BackPressListener.
        super.onBackPressed();
        if (backPressListener != null) {
            backPressListener.onBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Panning keeps the focused field visible above the keyboard; the width is widened to full
        // screen before the layout is inflated.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        setContentView(Res.layout(getContext(), "norvira_dialog_real_name"));

        ll_container = findViewById("ll_real_container");
        tv_tip = findViewById("tv_real_tip");

        norvira_tv_desc = findViewById("norvira_tv_desc");

        et_name = findViewById("et_name");
        et_identify = findViewById("et_identify");

        bt_submit = findViewById("bt_submit");
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = et_name.getText().toString().trim();
                String id = et_identify.getText().toString().trim();
                // Matches every character outside the CJK range 4E00–9FA5 and other than the
                // middle dot U+00B7.
                String regex = "[^\u4E00-\u9FA5\u00b7]";
                Pattern p = Pattern.compile(regex);
                String chineseName = p.matcher(name).replaceAll("").trim();
                // A name passes only if it has at least two characters and none were stripped:
                // "张三" passes, while "张3" strips to length 1 and "Tom" strips to length 0, so both
                // fail.
                if(chineseName.length() < 2 || chineseName.length() != name.length()){
                    ToastUtil.show(AntiAddictionPlatform.getActivity(), "请输入有效姓名信息！");
                    return;
                }
                // The id is accepted if either check passes; the toast appears only when both
                // reject it.
                if (!RexCheckUtil.checkIdentify(id) && !RexCheckUtil.checkShareCode(id)) {
                    ToastUtil.show(AntiAddictionPlatform.getActivity(), "请输入有效身份证信息！");
                } else {
                    onSubmit(name, id);
                }
            }
        });

        // The middle phrase is colored #26CC94; the rest keeps the view's default color.
        SpannableStringUtils.getBuilder(getContext(), "检测到您的")
                .append("认证信息不全").setForegroundColor(Color.parseColor("#26CC94"))
                .append("，为满足法律法规和主管部门要求，保护您的合法权益，我们需要获取您的姓名和身份证信息进行实名认证。在您认证通过前，将可能影响应用登陆，请尽快完善信息。")
                .create(norvira_tv_desc);

        // Must run after the views are looked up, because it writes to et_name, et_identify and
        // tv_tip.
        resetDialogStyle();

    }

    /**
     * 根据配置的数据设置弹框样式
     */
    private void resetDialogStyle() {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // configured colors must be valid color strings.
        et_name.setTextColor(Color.parseColor(AntiAddictionKit.getCommonConfig().getDialogEditTextColor()));
        et_identify.setTextColor(Color.parseColor(AntiAddictionKit.getCommonConfig().getDialogEditTextColor()));

        //修改字体颜色
        tv_tip.setTextColor(Color.parseColor(AntiAddictionKit.getCommonConfig().getDialogContentTextColor()));
    }

    /**
     * Wraps the result for AntiAddictionCore's callback instead of taking a listener from the
     * caller.
     */
    public static void openRealNameDialog(int strict) {
        AntiAddictionPlatform.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RealNameDialog realNameDialog = new RealNameDialog(AntiAddictionPlatform.getActivity(),strict, new OnResultListener() {
                    @Override
                    public void onResult(int type, String msg) {
                        // A successful submit sends 1010, so the callback receives 1500 and then
                        // 2500; any other type produces only 2500.
                        if (type == 1010) {
                            AntiAddictionCore.getCallBack().onResult(1500,"");
                        }
                        AntiAddictionCore.getCallBack().onResult(2500,"");
                    }
                });
                saveDialogReference(realNameDialog);
                realNameDialog.show();
            }
        });
    }

    /**
     * The caller's listener receives the result codes unchanged.
     */
    public static void openRealNameDialog(int strict,OnResultListener onResultListener) {
        AntiAddictionPlatform.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RealNameDialog realNameDialog = new RealNameDialog(AntiAddictionPlatform.getActivity(),strict, onResultListener);
                saveDialogReference(realNameDialog);
                realNameDialog.show();
            }
        });
    }

    /**
     * Package-private; the only opener that also wires a BackPressListener.
     */
    static void openRealNameDialog(OnResultListener onResultListener,int strict,BackPressListener backPressListener) {
        AntiAddictionPlatform.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RealNameDialog realNameDialog = new RealNameDialog(AntiAddictionPlatform.getActivity(),strict, onResultListener,backPressListener);
                saveDialogReference(realNameDialog);
                realNameDialog.show();
            }
        });
    }

    private void onSubmit(String name, String id) {
        // The age is derived from the id, which has already passed validation.
        int age = RexCheckUtil.getAgeFromIdentify(id);
        // Only an age of 18 or more shows the success dialog; at 17 the data is still stored and
        // 1010 still reported.
        if (age >= 18) {//成年人
            RealNameSuccessDialog.show(getContext());
        }
        // The success dialog is opened before this one is dismissed, so the two briefly overlap.
        AntiAddictionCore.resetUserInfo(name, id);
        if (onResultListener != null) {
            onResultListener.onResult(1010, "");
        }
        dismiss();
    }


    /**
     * Dismisses the previously tracked dialog if it is still on screen, then tracks the new one,
     * so among dialogs opened here only the newest stays visible.
     */
    private static void saveDialogReference(RealNameDialog realNameDialog) {
        if (realNameDialogWeakReference != null) {
            final RealNameDialog trackedDialog = realNameDialogWeakReference.get();
            if ((trackedDialog != null) && (trackedDialog.isShowing())) {
                trackedDialog.dismiss();
            }
            realNameDialogWeakReference.clear();
        }
        realNameDialogWeakReference = new WeakReference<RealNameDialog>(realNameDialog);
    }

    public static void setDialogForceShow() {
        if (realNameDialogWeakReference != null) {
            final RealNameDialog trackedDialog = realNameDialogWeakReference.get();
            if (trackedDialog != null) {
                trackedDialog.isShowing();
            }
        }
    }

    /**
     * Called after a back press on dialogs opened with the three-argument opener.
     */
    public interface BackPressListener {
        void onBack();
    }

}
