/*
 * Loads the app ids and secrets for WeChat, QQ and Sina Weibo sharing from the [share] section of
 * the application's config stream, and serves them through getters. One lazily created instance is
 * used. init must run before the getters return configured values, since each field starts as an
 * empty string. destory does nothing.
 */
package com.brilevan.common.config;

import android.content.Context;

import com.brilevan.base.app.BaseApplication;
import com.brilevan.base.module.BaseManager;
import com.brilevan.common.utils.UtilsManager;
import com.brilevan.common.utils.ini.IniFile;

import java.io.IOException;
import java.io.InputStream;

public class ShareConfig extends BaseManager {
    private static final String SHARE_SECTION = "share";
    private static final String WEIXIN_APPID = "weixin_appid";
    private static final String WEIXIN_SECRET = "weixin_secret";
    private static final String QQ_APPID = "qq_appid";
    private static final String QQ_APPKEY = "qq_appkey";
    private static final String SINA_APPID = "sina_appid";
    private static final String SINA_SECRET = "sina_secret";
    private static volatile ShareConfig instance = null;
    private String weiXinAppId = "";
    private String weiXinSecret = "";
    private String qqAppId = "";
    private String qqAppKey = "";
    private String sinaAppId = "";
    private String sinaSecret = "";

    /**
     * Double-checked creation on the volatile field. The lock is taken only while no instance
     * exists, and the second null check stops two racing threads from each building one.
     */
    public static ShareConfig getInstance() {
        if (instance == null) {
            synchronized (UtilsManager.class) {
                if (instance == null) {
                    instance = new ShareConfig();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Context ctx) {
        loadIniFile();
    }

    @Override
    public void destory() {
    }

    /**
     * Reads six keys from the same section, one per field, and casts each result to String.
     */
    private void loadIniFile() {
        InputStream is = BaseApplication.getInstance().getConfigInputStream();
        IniFile iniFile = new IniFile(is);
        weiXinAppId = (String) iniFile.get(SHARE_SECTION, WEIXIN_APPID);
        weiXinSecret = (String) iniFile.get(SHARE_SECTION, WEIXIN_SECRET);
        qqAppId = (String) iniFile.get(SHARE_SECTION, QQ_APPID);
        qqAppKey = (String) iniFile.get(SHARE_SECTION, QQ_APPKEY);
        sinaAppId = (String) iniFile.get(SHARE_SECTION, SINA_APPID);
        sinaSecret = (String) iniFile.get(SHARE_SECTION, SINA_SECRET);

        // The stream is closed once all keys are read; a failure to close is only printed.
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getWeiXinAppId() {
        return weiXinAppId;
    }

    public String getWeiXinSecret() {
        return weiXinSecret;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public String getQqAppKey() {
        return qqAppKey;
    }

    public String getSinaAppId() {
        return sinaAppId;
    }

    public String getSinaSecret() {
        return sinaSecret;
    }
}
