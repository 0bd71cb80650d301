/*
 * Lazily created singleton manager whose init hands its Context to AppUtil, so later AppUtil calls
 * use it instead of BaseApplication's context.
 */
package com.brilevan.common.utils;

import android.content.Context;

import com.brilevan.base.module.BaseManager;
import com.brilevan.common.utils.app.AppUtil;

/**
 * Utilities Manager
 */
public class UtilsManager extends BaseManager {

    /**
     * Volatile so the double-checked locking below publishes a fully constructed instance to other
     * threads.
     */
    private static volatile UtilsManager instance = null;

    public static UtilsManager getInstance() {
        if (instance == null) {
            synchronized (UtilsManager.class) {
                if (instance == null) {
                    instance = new UtilsManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Context mContext) {
        AppUtil.setAppContext(mContext);
    }

    @Override
    public void destory() {

    }
}
