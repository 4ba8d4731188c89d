/*
 * Looks resource ids up by name in the app's own package; getIdentifier returns 0 when no resource
 * of that type and name exists.
 */
package com.u8.sdk.tkrealname.utils;

import android.content.Context;

/**
 * Resource ids looked up by name.
 */
public class Res {

    public static int layout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
