/*
 * Shows a confirmation after a successful real-name submission, with a quit button that closes it.
 * Each call to show builds a fresh dialog and holds it only through a static weak reference;
 * dismissDialog closes whatever that reference still points to.
 */
package com.u8.sdk.tkrealname.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.toukagames.common.SpannableStringUtils;
import com.u8.sdk.tkrealname.utils.Res;

import java.lang.ref.WeakReference;

public class RealNameSuccessDialog extends BaseDialog {

    public RealNameSuccessDialog(Context context) {
        super(context);
    }

    public static WeakReference<RealNameSuccessDialog> weakReference;

    public static void show(Context context){
        // Only the reference is dropped; an earlier dialog that is still on screen is not
        // dismissed here.
        if(weakReference!=null){
            weakReference.clear();
        }
        weakReference = new WeakReference<RealNameSuccessDialog>(new RealNameSuccessDialog(context));
        weakReference.get().show();
    }

    public static void dismissDialog(){
        if(weakReference!=null){
            RealNameSuccessDialog dialog = weakReference.get();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(Res.layout(getContext(), "norvira_dialog_real_name_success"));
        // The second sentence is drawn at 0.75 of the text size and colored #26CC94.
        SpannableStringUtils.getBuilder(getContext(), "恭喜您，提交的实名信息认证成功。\n")
                .append("关闭页面即可正常进入游戏，祝游戏愉快！")
                .setProportion(0.75f)
                .setForegroundColor(Color.parseColor("#26CC94"))
                .create(findViewById(Res.id(getContext(),"tv_tip_content")));
        findViewById(Res.id(getContext(), "bt_tip_quit")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


}
