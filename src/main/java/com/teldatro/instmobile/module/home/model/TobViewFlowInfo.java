/*
 * Mutable holder for five text values supplied together at construction, plus an image address set
 * separately. Every value is kept as a String exactly as given, so any numeric formatting or
 * parsing happens wherever these getters are read.
 */
package com.teldatro.instmobile.module.home.model;

public class TobViewFlowInfo {
    /**
     * Not covered by the constructor, so it stays null until setImageUrl is called.
     */
    private String imageUrl;
    private String totalMacAsset;
    private String lastMacProfit;
    private String totalMacProfit;
    private String macProfit;
    private String millionProfit;

    /**
     * Arguments map one to one onto the fields of the same names in declaration order; passing
     * them in another order silently swaps values because all five share the String type.
     */
    public TobViewFlowInfo(String totalMacAsset, String lastMacProfit,
                           String totalMacProfit, String macProfit,
                           String millionProfit) {
        this.totalMacAsset = totalMacAsset;
        this.lastMacProfit = lastMacProfit;
        this.totalMacProfit = totalMacProfit;
        this.macProfit = macProfit;
        this.millionProfit = millionProfit;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTotalMacAsset() {
        return totalMacAsset;
    }

    public void setTotalMacAsset(String totalMacAsset) {
        this.totalMacAsset = totalMacAsset;
    }

    public String getLastMacProfit() {
        return lastMacProfit;
    }

    public void setLastMacProfit(String lastMacProfit) {
        this.lastMacProfit = lastMacProfit;
    }

    public String getTotalMacProfit() {
        return totalMacProfit;
    }

    public void setTotalMacProfit(String totalMacProfit) {
        this.totalMacProfit = totalMacProfit;
    }

    public String getMacProfit() {
        return macProfit;
    }

    public void setMacProfit(String macProfit) {
        this.macProfit = macProfit;
    }

    public String getMillionProfit() {
        return millionProfit;
    }

    public void setMillionProfit(String millionProfit) {
        this.millionProfit = millionProfit;
    }
}
