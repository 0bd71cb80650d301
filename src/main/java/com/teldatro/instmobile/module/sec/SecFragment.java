/*
 * Shows the security screen: onCreateView inflates sec_fragment and sets the custom action bar
 * title to "安全", and onHiddenChanged sets that title again each time the fragment is shown after
 * being hidden.
 */
package com.teldatro.instmobile.module.sec;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldatro.instmobile.R;
import com.teldatro.instmobile.base.fragment.InstBaseFragment;

/**
 * 安全
 */

public class SecFragment extends InstBaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
             Bundle savedInstanceState) {
        showCustomActionBar("安全");
        return inflater.inflate(R.layout.sec_fragment, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again after hiding it does not re-run onCreateView, so the title is
        // set again here.
        if(!hidden){
            showCustomActionBar("安全");
        }
        
    }

}
