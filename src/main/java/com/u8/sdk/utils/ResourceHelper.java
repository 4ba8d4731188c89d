package com.u8.sdk.utils;

import android.content.Context;

public class ResourceHelper {

    /**
     * Looks a resource up by its name in the form "R.type.name", e.g. "R.string.tkg_reward_load_fail".
     */
    public static String getString(Context context, String resName) {
        String[] parts = resName.split("\\.");
        // "R.string.x" splits into type "string" and name "x"; an unknown name gives id 0, which
        // getString rejects.
        int id = context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
        return context.getString(id);
    }
}
