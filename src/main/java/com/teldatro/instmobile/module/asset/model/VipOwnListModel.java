/*
 * Serializable wrapper around a list of VipOwnListItem entries; the list starts null and the
 * getter returns the stored list itself.
 */
package com.teldatro.instmobile.module.asset.model;

import java.io.Serializable;
import java.util.List;

public class VipOwnListModel implements Serializable
{

    private static final long serialVersionUID = 1L;
    private List<VipOwnListItem> vipownlist;

    public List<VipOwnListItem> getVipownlist() {
        return vipownlist;
    }

    public void setVipownlist(List<VipOwnListItem> vipownlist) {
        this.vipownlist = vipownlist;
    }

}
