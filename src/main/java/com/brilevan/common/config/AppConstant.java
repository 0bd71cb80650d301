/*
 * Groups shared-preference names and keys with the runtime debug flags. SP_NAME_COMMON with
 * SP_KEY_FIRST_LAUNCH backs AppConfig, and the NetConfigConstant keys back NetConfig's saved
 * addresses. The nested DebugConfig flags are read through the top-level DebugConfig class.
 */
package com.brilevan.common.config;

public class AppConstant {
    public static final String SP_NAME_COMMON = "app_common";

    public static final String SP_KEY_FIRST_LAUNCH = "sp_first_launch";

    public static final String SP_KEY_SETTING = "sp_setting";

    public static class DebugConfig {
        /*是否打开debug模式*/
        public static boolean isDebug = false;
        /*是否打开开发模式*/
        public static boolean isDevelop = false;
        /**
         * Unlike the two mutable flags above, this is a compile-time constant, so gray mode is
         * always off.
         */
        public static final boolean isGrayMode=false;
    }

    public static class NetConfigConstant {
        public static final String SP_NAME_NET = "net_config";

        //连接的服务器ip和port
        public static final String SP_KEY_LAST_IP = "SP_KEY_LAST_IP";

        public static final String SP_KEY_LAST_PORT = "SP_KEY_LAST_PORT";

        //连接的安全服务器ip和port
        public static final String SP_KEY_LAST_SECURE_IP = "SP_KEY_LAST_SECURE_IP";

        public static final String SP_KEY_LAST_SECURE_PORT = "SP_KEY_LAST_SECURE_PORT";
    }
}
