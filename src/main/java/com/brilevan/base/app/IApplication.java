package com.brilevan.base.app;

import com.brilevan.base.module.BaseAccManager;
import com.brilevan.base.module.BaseCommonManager;
import com.brilevan.common.config.NetConfig;

import java.io.InputStream;

/**
 * 项目可扩展Application
 **/
public interface IApplication {
    //===============成员获取===============//

    /**
     * 获取配置流
     *
     * @return 预配置流
     * @see NetConfig
     */
    InputStream getConfigInputStream();

    /**
     * 网络数据配置对象
     *
     * @return 网络配置对象
     */
    NetConfig getNetConfig();

    /**
     * 当前账户管理器
     *
     * @return 账户管理器
     */
    BaseAccManager getAccManager();

    /**
     * 公共数据管理器
     *
     * @return 公共数据管理器
     */
    BaseCommonManager getCommonManager();

    //===============组件初始化===============//

    /**
     * 应用初始化
     *
     * @return 应用初始化器
     */
    BaseAppInitializer getAppInitializer();
}
