package com.teldatro.instmobile.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The input rules that the login, register and account screens check their fields with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InputRulesTest {

    @Test
    public void phoneNumbersAreNormalizedBeforeTheyAreChecked() {
        assertTrue(InputValidationUtil.validatePhoneNum("+86 138-0000-1234"));
        assertEquals("13800001234", InputValidationUtil.getStandardPhoneNum("0086 138 0000 1234"));
        assertFalse(InputValidationUtil.validatePhoneNum(""));
        assertFalse(InputValidationUtil.validatePhoneNum("1380000"));
    }

    @Test
    public void mobileNumbersShowOnlyTheirEnds() {
        assertEquals("138****1234", DataConcealUtil.toConcealMobile("13800001234"));
        assertEquals("1380000", DataConcealUtil.toConcealMobile("1380000"));
    }
}
