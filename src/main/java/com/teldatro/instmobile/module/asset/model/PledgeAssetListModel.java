/*
 * Serializable wrapper around a list of PledgeAsset entries; the list is null until set and is
 * returned without copying.
 */
package com.teldatro.instmobile.module.asset.model;

import java.io.Serializable;
import java.util.List;

public class PledgeAssetListModel implements Serializable
{

    private static final long serialVersionUID = 1L;

    private List<PledgeAsset> pledgeassetlist;

    public List<PledgeAsset> getPledgeassetlist() {
        return pledgeassetlist;
    }

    public void setPledgeassetlist(List<PledgeAsset> pledgeassetlist) {
        this.pledgeassetlist = pledgeassetlist;
    }

}
