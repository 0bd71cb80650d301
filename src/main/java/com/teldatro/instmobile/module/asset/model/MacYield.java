/*
 * One work date and its yield, both kept as strings.
 */
package com.teldatro.instmobile.module.asset.model;

import java.io.Serializable;

/**
 * 现金宝某日的收益率
 */
public class MacYield implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String workdate;
    /**
     * The yield is text and must be parsed before any arithmetic.
     */
    private String yield;

    public String getWorkdate() {
        return workdate;
    }

    public String getYield() {
        return yield;
    }
}
