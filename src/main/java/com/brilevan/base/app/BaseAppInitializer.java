/*
 * Runs the app's startup setup in a fixed order: common utilities and configuration, then the
 * subclass's network engine, then the image loader, statistics agents and social sharing.
 * Subclasses must set up and refresh the network engine and may override the protected steps. init
 * does not call the skin or greenDao steps.
 */
package com.brilevan.base.app;

import android.content.Context;

import com.brilevan.R;
import com.brilevan.common.config.ConfigManager;
import com.brilevan.common.utils.UtilsManager;
import com.brilevan.component.social.UMengSocialShare;
import com.brilevan.component.statistics.NBSAgent;
import com.brilevan.component.statistics.StatsAgent;
import com.brilevan.theme.SkinEngine;
import com.brilevan.theme.UnSupportPlatformException;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * 统一管理应用的所有初始化.
 */
public abstract class BaseAppInitializer {

    /**
     * 初始化
     */
    public void init(Context context) {
        // This step is private, so it still runs first when subclasses override the later
        // protected steps.
        initCommon(context);
        // Abstract hook, so each concrete initializer supplies its own network engine here.
        initNetEngine(context);
        initImageLoader(context);
        initStats(context);
        initSocialComponent(context);
    }

    /**
     * 初始化网络引擎.用于设置网络引擎
     *
     * @see #refreshNetEngine(Context)
     */
    public abstract void initNetEngine(Context context);

    /**
     * 重新刷新网络引擎组件
     *
     * @see #initNetEngine(Context)
     */
    public abstract void refreshNetEngine(Context context);

    /**
     * 释放资源
     */
    public void release(Context context) {
    }

    /**
     * 初始化公共部分
     * 该部分不依赖于具体的应用
     */
    private void initCommon(Context context) {
        //初始化工具管理器
        UtilsManager.getInstance().init(context);
        //初始化配置管理器
        ConfigManager.getInstance().init(context);
    }

    /**
     * 初始化统计组件
     *
     * @param context
     */
    protected void initStats(Context context) {
        // A subclass that overrides this method drops both agents unless it calls super.
        StatsAgent.initStatsAgent(context);
        NBSAgent.initNBSAgent(context);
    }

    /**
     * 初始化社交组件
     *
     * @param context
     */
    protected void initSocialComponent(Context context) {
        UMengSocialShare.getInstance().init(context);
    }

    /**
     * 初始化换肤组件
     *
     * @param context
     */
    protected void initSkin(Context context) {
        try {
            SkinEngine.init(context, R.drawable.class, R.drawable.aaf_achart_achartengine,//TODO : R 皮肤支持
                    R.color.class, R.anim.abc_fade_in, null);
        } catch (UnSupportPlatformException e) {
            // On an unsupported platform the stack trace is only printed, so startup goes on
            // without skinning.
            e.printStackTrace();
        }
    }

    /**
     * 初始化greenDao.
     *
     * @param context
     */
    @SuppressWarnings("EmptyMethod")
    protected void initGreenDao(Context context) {
    }

    /**
     * 初始化ImageLoader组件
     *
     * @param context
     */
    protected void initImageLoader(Context context) {
        // Lower thread priority keeps image work behind the UI, and LIFO loads the newest requests
        // first. MD5 names give cache files fixed-length names, and only one size of each image
        // stays in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs() // Remove for release app
                .build();
        // The ImageLoader singleton must be configured here before any display call can use it.
        ImageLoader.getInstance().init(config);
    }
}
