/*
 * Routes taps on the home menu list to the matching screen, keyed by the row positions
 * HomeFragment.createMenuItems sets up.
 */
package com.teldatro.instmobile.module.home;

import android.view.View;
import android.widget.AdapterView;

import com.teldatro.instmobile.R;
import com.teldatro.instmobile.module.asset.MacActivity;
import com.teldatro.instmobile.module.main.MainActivity;
import com.teldatro.instmobile.module.vip.manager.VipMananger;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment homeFragment;
	
	MenuItemClickListener(HomeFragment fragment){
		homeFragment=fragment;
	}
		
	 @Override
	        public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		        switch(position){
				case 0:
					 //现金宝
					MacActivity.startActivity(homeFragment.getActivity());
					break;
				case 1:
					// Rows 1 and 2 both switch MainActivity to the vip tab; the flag set just
					// before the switch is false for row 1 and true for row 2.
					VipMananger.getInstance().setSelectFund(false);
					MainActivity.getInstance().setCurrentTab(R.id.main_menu_vip);
					break;
				case 2:
					VipMananger.getInstance().setSelectFund(true);
					MainActivity.getInstance().setCurrentTab(R.id.main_menu_vip);
					break;
		        }
	}
}
