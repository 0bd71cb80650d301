/*
 * Click handler for the booking submit button; each click runs BookingOrderActivity.checkInput and
 * nothing else.
 */
package com.teldatro.instmobile.module.mac;

import android.view.View;

class BookingSubmitListener implements View.OnClickListener{

    final BookingOrderActivity activity;

    BookingSubmitListener(BookingOrderActivity bookingOrderActivity) {
        activity = bookingOrderActivity;
    }

    @Override
    public void onClick(View v) {
        activity.checkInput();
    }
}
