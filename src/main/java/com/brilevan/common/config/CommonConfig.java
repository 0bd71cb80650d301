/*
 * Holds two startup values: the Umeng app key, read from the [umeng] section of the application's
 * config stream, and the channel id, read as text from the channel.ini asset. init loads both.
 * Until it runs, the getters return the initial empty strings.
 */
package com.brilevan.common.config;

import android.content.Context;

import com.brilevan.base.app.BaseApplication;
import com.brilevan.base.module.BaseManager;
import com.brilevan.common.utils.UtilsManager;
import com.brilevan.common.utils.ini.IniFile;
import com.brilevan.common.utils.storage.FileUtils;
import com.brilevan.component.log.AFLog;

import java.io.IOException;
import java.io.InputStream;

public class CommonConfig extends BaseManager {
    private static final String SECTION_UMENG = "umeng";
    private static final String KEY_UMENG_APPKEY = "appkey";
    private static final String KEY_UMENG_CHANNEL = "channel";
    private String umengappkey = "";
    private String channelId = "";
    private static final String tag = "CommonConfig";
    private static volatile CommonConfig instance = null;

    /**
     * Lazy singleton with double-checked locking on the volatile field. At most one instance is
     * built, even when two threads make the first call at the same time.
     */
    public static CommonConfig getInstance() {
        if (instance == null) {
            synchronized (UtilsManager.class) {
                if (instance == null) {
                    instance = new CommonConfig();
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

    private void loadIniFile() {

        InputStream is = BaseApplication.getInstance().getConfigInputStream();

        IniFile iniFile = new IniFile(is);

        umengappkey = (String) iniFile.get(SECTION_UMENG, KEY_UMENG_APPKEY);
        // 渠道号从assets中的channel.ini读取
        channelId = FileUtils.readStringFromAsset(BaseApplication.getContext(), "channel.ini");
        // Logged only in develop mode, which is controlled by AppConstant.DebugConfig.isDevelop.
        if(DebugConfig.isDevelop()){
            AFLog.v(tag,"channelId:"+channelId);
        }

        // Closed after both values are read; a failure to close is only printed.
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public String getUmengAppKey() {
        return umengappkey;
    }

    public String getChannelId() {
        return channelId;
    }
}
