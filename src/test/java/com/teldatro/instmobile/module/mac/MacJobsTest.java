/*
 * Covers the recharge, booking and take back screens and the checks behind their submit buttons.
 * Screens are opened through their own startActivity entry points using the inherited follow and
 * host helpers. Each check presses a button and reads the one toast it raises, where null means
 * the input passed. takebackOfType opens the type popup and picks a row, so each take back test
 * starts from a chosen type.
 */
package com.teldatro.instmobile.module.mac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.teldatro.instmobile.AppTest;
import com.teldatro.instmobile.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Recharge, booking and take back, with the amount, type and agreement checks they rest on. */
public class MacJobsTest extends AppTest {

    /** The toast a click shows, or null when it shows none. */
    private static String toastOf(View button) {
        // Reset first, so an older toast is not mistaken for this click's.
        ShadowToast.reset();
        button.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Opens take back, taps the type selector and clicks the given row inside the newest popup
     * window, which must be showing.
     */
    private TakebackActivity takebackOfType(int typeRow) {
        TakebackActivity takeback = follow(TakebackActivity.class, () -> TakebackActivity.startActivity(host()));
        takeback.selectTypeLayout.performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(typeRow).performClick();
        return takeback;
    }

    /**
     * The right button in recharge's action bar leads to booking, where a grouped amount such as
     * 1,000.50 passes. Quick take back with 2000 passes once the agreement row has been tapped.
     */
    @Test
    public void rechargeLeadsToBookingAndTakebackTakesATypeAndAmount() {
        login();
        RechargeActivity recharge = follow(RechargeActivity.class, () -> RechargeActivity.startActivity(host()));
        View bar = recharge.getSupportActionBar().getCustomView();
        BookingOrderActivity booking = follow(BookingOrderActivity.class,
                () -> bar.findViewById(R.id.ab_right_rl).performClick());
        booking.amountEditText.setText("1,000.50");
        assertNull(toastOf(booking.submitButton));

        TakebackActivity takeback = takebackOfType(R.id.tb_pop_quick_takeback_ll);
        assertEquals("快速取现", takeback.typeTextView.getText().toString());
        assertEquals(View.VISIBLE, takeback.quickProLayout.getVisibility());
        takeback.amountEditText.setText("2000");
        takeback.readLayout.performClick();
        assertNull(toastOf(takeback.submitButton));
    }

    /**
     * An empty amount, 0.001 and a lone dot are all refused, and the last two get the same
     * below-a-cent message. These booking checks run without any login.
     */
    @Test
    public void amountsMustBeGivenAndAtLeastOneCentAndTakebackKeepsTwoDecimals() {
        BookingOrderActivity booking = follow(BookingOrderActivity.class, () -> BookingOrderActivity.startActivity(host()));
        assertEquals("请输入金额", toastOf(booking.submitButton));
        booking.amountEditText.setText("0.001");
        assertEquals("输入金额必须大于0.01", toastOf(booking.submitButton));
        booking.amountEditText.setText(".");
        assertEquals("输入金额必须大于0.01", toastOf(booking.submitButton));

        TakebackActivity takeback = takebackOfType(R.id.tb_pop_common_takeback_ll);
        // the amount keeps two decimals and gets a leading 0
        takeback.amountEditText.setText(".5");
        assertEquals("0.5", takeback.amountEditText.getText().toString());
        takeback.amountEditText.setText("12.345");
        // The extra decimal is cut, not rounded: 12.345 becomes 12.34.
        assertEquals("12.34", takeback.amountEditText.getText().toString());
    }

    /**
     * Common take back hides the agreement and accepts 100 with no toast, while quick take back
     * with the same amount is refused because the agreement is not ticked.
     */
    @Test
    public void onlyQuickTakebackNeedsTheAgreement() {
        TakebackActivity common = takebackOfType(R.id.tb_pop_common_takeback_ll);
        assertEquals(View.GONE, common.quickProLayout.getVisibility());
        common.amountEditText.setText("100");
        assertNull(toastOf(common.submitButton));

        TakebackActivity quick = takebackOfType(R.id.tb_pop_quick_takeback_ll);
        quick.amountEditText.setText("100");
        assertEquals("请勾选取现协议", toastOf(quick.submitButton));
    }
}
