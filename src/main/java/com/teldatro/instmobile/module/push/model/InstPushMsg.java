/*
 * Serializable data holder for a push message, carrying three string fields, funcId, opSerialId
 * and content, set and read through plain getters and setters with no validation or defaults.
 */
package com.teldatro.instmobile.module.push.model;

import java.io.Serializable;

/**
 * 推送消息
 */
public class InstPushMsg implements Serializable {
    private static final long serialVersionUID = 1L;
    private String funcId;
    private String opSerialId;
    private String content;

    public String getFuncId() {
        return funcId;
    }

    public void setFuncId(String funcId) {
        this.funcId = funcId;
    }

    public String getOpSerialId() {
        return opSerialId;
    }

    public void setOpSerialId(String opSerialId) {
        this.opSerialId = opSerialId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
