/*
 * Serves configuration values by key, trying sources in a fixed order: the Umeng online value,
 * then JSON bundles named under UMENG_JSON_PARAM_KEY, then DefConfig local defaults, and last the
 * caller's default. initUMConfig registers the singleton with U8RemoteConfig and turns on Umeng's
 * auto-update mode. An empty string counts as missing at every step.
 */
package com.u8.sdk.umtkex;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.u8.sdk.IRemoteConfig;
import com.u8.sdk.U8SDK;
import com.u8.sdk.plugin.U8RemoteConfig;
import com.umeng.cconfig.RemoteConfigSettings;
import com.umeng.cconfig.UMRemoteConfig;

public class UMRemoteConfigImpl implements IRemoteConfig {
    private static UMRemoteConfigImpl instance;

    private UMRemoteConfigImpl() {
    }

    /**
     * Created on the first call; later calls return the same instance.
     */
    public static UMRemoteConfigImpl getInstance() {
        if (instance == null) {
            instance = new UMRemoteConfigImpl();
        }
        return instance;
    }

    /**
     * 注册插件并初始化友盟在线配置
     */
    public void initUMConfig() {
        U8RemoteConfig.getInstance().registerPlugin(this);

        // 开启自动更新模式
        UMRemoteConfig umRemoteConfig = UMRemoteConfig.getInstance();
        RemoteConfigSettings configSettings = new RemoteConfigSettings.Builder()
                .setAutoUpdateModeEnabled(true)
                .build();
        umRemoteConfig.setConfigSettings(configSettings);
    }

    /**
     * 针对不同的Key，从不同的通道获取不同的参数。严格按照已定义优先级获取
     *
     * @return 如果根据key没有找到对应配置值，返回默认值defaultVal
     */
    @Override
    public Object get(String key, Object defaultVal) {
        // An empty or null key skips every source.
        if (TextUtils.isEmpty(key)) {
            return defaultVal;
        }
        //首先尝试从友盟获取
        String val = UMRemoteConfig.getInstance().getConfigValue(key);
        // The key that names the bundles is itself never resolved through the bundles.
        if (TextUtils.isEmpty(val) && !"UMENG_JSON_PARAM_KEY".equals(key)) {
            //其次查看是否需要从Json读取; a key no bundle holds falls through to DefConfig
            val = getJSONParamConfig(key, null);
        }
        //然后取本地默认配置
        if (TextUtils.isEmpty(val)) {
            val = DefConfig.getInstance().getString(key);
        }
        //如果上面都返回不了值，就返回默认值
        if (TextUtils.isEmpty(val)) {
            Log.d("U8SDK", "get val from UMRemoteConfig failed for key:" + key + "; return defaultVal:" + defaultVal);
            return defaultVal;
        }
        return val;
    }

    private String getJSONParamConfig(String key, String defaultValue) {
        // The bundle list is the local SDK parameter with the online value appended after a pipe:
        // local "a|" plus online "b" gives "a|b", and local "a" plus online "b" also gives "a|b".
        String jsonkeystr = U8SDK.getInstance().getSDKParams().getString("UMENG_JSON_PARAM_KEY");
        String onlineKeyStr = U8RemoteConfig.getInstance().getString("UMENG_JSON_PARAM_KEY", "");
        if (!TextUtils.isEmpty(onlineKeyStr)) {
            if (jsonkeystr.endsWith("|")) {
                jsonkeystr = jsonkeystr + onlineKeyStr;
            } else {
                jsonkeystr = jsonkeystr + "|" + onlineKeyStr;
            }
        }
        if (TextUtils.isEmpty(jsonkeystr)) {
            return null;
        }
        // Bundles are tried left to right, and the first that yields something other than "-1"
        // wins, so a stored value of "-1" is treated as absent.
        String[] jsonkeys = jsonkeystr.split("\\|");
        for (int i = 0, n = jsonkeys.length; i < n; i++) {
            String value = getJSONParam(jsonkeys[i], key, "-1");
            if (!"-1".equals(value)) {
                return value;
            }
        }
        // get passes null here, so a miss in all bundles falls through to DefConfig.
        return defaultValue;
    }

    /**
     * 获取约定的Json参数并转换为特定值
     */
    private String getJSONParam(String configKey, String key, String defaultValue) {
        // Any failure returns defaultValue: text that is not a JSON object, an absent key (a null
        // element), or a value that is not a primitive.
        try {
            //从远程配置获取参数
            // Else the local default; a bundle is never looked up in the bundles.
            String json = UMRemoteConfig.getInstance().getConfigValue(configKey);
            if (TextUtils.isEmpty(json)) {
                json = DefConfig.getInstance().getString(configKey);
            }
            if (TextUtils.isEmpty(json)) {
                return defaultValue;
            }
            JsonParser jsonParser = new JsonParser();
            // A bundle such as {"k":"1"} returns "1" for key "k".
            JsonObject jsonObject = jsonParser.parse(json).getAsJsonObject();
            return jsonObject.get(key).getAsString();
        } catch (Exception e) {
            return defaultValue;
        }
    }

}
