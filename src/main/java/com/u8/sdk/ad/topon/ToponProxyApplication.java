/*
 * Hooks ToponAdSDK into the application lifecycle through onProxyCreate, which initializes it with
 * the U8 SDK parameters and then sets up WebView for the current process. The other lifecycle
 * hooks do nothing.
 */
package com.u8.sdk.ad.topon;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.webkit.WebView;

import com.u8.sdk.IApplicationListener;
import com.u8.sdk.Priority;
import com.u8.sdk.U8SDK;

public class ToponProxyApplication implements IApplicationListener
{
    public ToponProxyApplication()
    {

    }

    @Override
    public Priority priority()
    {
        return Priority.NORMAL_PRIORITY;
    }

    /**
     * Application.getProcessName needs API 28, hence the version check. Only processes whose name
     * differs from the package name get a WebView data-directory suffix; the main process keeps
     * the default directory.
     */
    private void handleWebView()
    {
        if (Build.VERSION.SDK_INT >= 28) {
            String procName = Application.getProcessName(); // 获取当前进程名
            String packName =  U8SDK.getInstance().getApplication().getPackageName();
            // 设置允许多进程使用WebView
            if (!procName.equals(packName)) {
                WebView.setDataDirectorySuffix(procName);
            }
        }
    }

    @Override
    public void onProxyCreate()
    {
        ToponAdSDK.getInstance().initSDK(U8SDK.getInstance().getSDKParams());
        handleWebView();
    }

    @Override
    public void onProxyTerminate()
    {

    }

    @Override
    public void onProxyAttachBaseContext(Context base)
    {

    }

    @Override
    public void onProxyConfigurationChanged(Configuration config)
    {

    }
}
