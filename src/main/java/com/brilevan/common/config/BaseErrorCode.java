/*
 * Defines numeric error codes for local and network failures, plus a lookup from code to
 * user-facing text. The map is static and filled once when the class loads, so every caller and
 * subclass shares the same entries.
 */
package com.brilevan.common.config;

import java.util.HashMap;

/**
 * 错误码基类
 *
 */
public class BaseErrorCode {
    /**
     * 未知的本地错误码
     */
    public static final long LOCAL_ECODE_UNKOWN = 0;

    /**
     * 网络返回码，操作成功
     */
    public static final long NET_ECODE_SUCCESS = 0;

    /**
     * 未知网络错误
     */
    public static final long NET_ECODE_UNKOWN = 20000;

    /**
     * 连接服务器返回值为空
     */
    public static final long NET_ECODE_EMPTY_DATA = 20001;

    /**
     * 包头语法错误，数据包被解析成包头包体失败
     */
    public static final long NET_ECODE_HEADER_SYNTAX = 20002;

    /**
     * 返回包头对应的api值有问题
     */
    public static final long NET_ECODE_HEADER_API = 20003;

    /**
     * 返回包头的版本号有问题
     */
    public static final long NET_ECODE_HEADER_VER = 20004;

    /**
     * 包体语法错误，包体被解析失败
     */
    public static final long NET_ECODE_DATA_SYNTAX = 20005;

    /**
     * 连接服务器异常
     */
    public static final long NET_ECODE_CONNECT_EXCEPTION = 20006;

    /**
     * 连接超时
     */
    public static final long NET_ECODE_TIME_OUT = 20007;

    /**
     * Session ID 超时
     */
    public static final long NET_ECODE_SID_TIMEOUT = 1003002;

    /**
     * Keyed by boxed Long. Because it is protected, subclasses can add their own codes to this
     * shared map.
     */
    protected final static HashMap<Long, String> ErrorCodeDesc = new HashMap<Long, String>();

    static {
        // Only the network codes 20000 to 20007 receive text. The local unknown code and the
        // network success code are both 0, so the result value in BusResult is what tells them
        // apart.
        ErrorCodeDesc.put(NET_ECODE_UNKOWN, "未知网络错误");
        ErrorCodeDesc.put(NET_ECODE_EMPTY_DATA, "服务器返回数据为空");
        ErrorCodeDesc.put(NET_ECODE_HEADER_SYNTAX, "系统提出了一个问题!!");
        ErrorCodeDesc.put(NET_ECODE_HEADER_API, "回包API名字错误");
        ErrorCodeDesc.put(NET_ECODE_HEADER_VER, " 回包API版本错误");
        ErrorCodeDesc.put(NET_ECODE_DATA_SYNTAX, "解析包体错误");
        ErrorCodeDesc.put(NET_ECODE_CONNECT_EXCEPTION, "网络连接异常");
        ErrorCodeDesc.put(NET_ECODE_TIME_OUT, "网络不给力啊，请稍后再试");
    }

    /**
     * Returns null for any code without an entry. For example, 0 and NET_ECODE_SID_TIMEOUT
     * (1003002) both give null.
     */
    public static String getErrorDesc(long errCode) {
        return ErrorCodeDesc.get(errCode);
    }
}
