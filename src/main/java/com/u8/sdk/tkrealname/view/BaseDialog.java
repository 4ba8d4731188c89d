/*
 * A Dialog without a title bar whose views can be looked up by resource name.
 */
package com.u8.sdk.tkrealname.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.u8.sdk.tkrealname.utils.Res;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        // The window feature must be requested before content is set, which is why this happens in
        // the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * The view whose id has this name.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(String name) {
        return (T) findViewById(Res.id(getContext(), name));
    }
}
