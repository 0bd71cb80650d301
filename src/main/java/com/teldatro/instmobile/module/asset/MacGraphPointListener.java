/*
 * Point-click listener for a LineGraph, bound to a MacActivity; onClick receives the tapped
 * point's index and its x coordinate.
 */
package com.teldatro.instmobile.module.asset;

import com.teldatro.instmobile.common.view.linegraph.LineGraph;

class MacGraphPointListener implements LineGraph.OnPointClickedListener
{

	final MacActivity activity;

    MacGraphPointListener(MacActivity ma)
    {
        super();
        this.activity = ma;
    }

    @Override
    public void onClick(int ptIndex, int x)
    {

    }

}
