/*
 * Opens MessageDetailActivity for one message id when the home notice text is tapped. HomeFragment
 * creates a new instance, capturing the first message's id, each time a successful notice reply
 * with messages arrives.
 */
package com.teldatro.instmobile.module.home;

import android.view.View;

import com.teldatro.instmobile.module.main.MessageDetailActivity;

class MessageClickListener implements View.OnClickListener {

    final HomeFragment homeFragment;

    final String messageId;

    MessageClickListener(HomeFragment homeFragment,String messageId) {
        this.homeFragment = homeFragment;
        this.messageId=messageId;
    }

    @Override
    public void onClick(View view) {
        MessageDetailActivity.startActivity(homeFragment.getActivity(),messageId);
    }

}
