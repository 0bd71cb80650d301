/*
 * Reply model for fund assets: the list of FundAsset entries plus the total profit.
 */
package com.teldatro.instmobile.module.asset.model;

import java.io.Serializable;
import java.util.List;

/**
 * 基金资产列表
 */
public class FundAssetListModel implements Serializable
{
    private static final long serialVersionUID = 1L;
    private List<FundAsset> fundassetlist;
    /**
     * The total profit is kept as text, with no numeric parsing here.
     */
    private String totalprofit;

    public List<FundAsset> getFundassetlist() {
        return fundassetlist;
    }

    public String getTotalprofit() {
        return totalprofit;
    }
}
