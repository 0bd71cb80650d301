/*
 * Checks static helpers for phone numbers, identity card numbers, masking and number formatting
 * against exact expected strings. The plain Application in the config keeps the app's own
 * application class out of these tests.
 */
package com.teldatro.instmobile.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The input and display rules that the login, user, account and product screens rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InputRulesTest {

    @Test
    public void phoneNumbersAreNormalizedBeforeTheyAreDialled() {
        // The country code, spaces and dashes are all stripped, leaving the 11 digits.
        assertEquals("13800001234", InputValidationUtil.getStandardPhoneNum("+86 138-0000-1234"));
    }

    @Test
    public void identityCardsNeedAreaDateAndCheckCode() {
        // An 18-digit number may end in the check character X in either case.
        assertTrue(IDCardUtil.isIDCard("11010519491231002X"));
        assertTrue(IDCardUtil.isIDCard("11010519491231002x"));
        // Each rejected number breaks the one rule its message names: the check code, an area of
        // 99, month 13, year 2900, an X before the last place, or only 17 digits.
        assertFalse("check code", IDCardUtil.isIDCard("440304199912314568"));
        assertFalse("area", IDCardUtil.isIDCard("990304199912314569"));
        assertFalse("month", IDCardUtil.isIDCard("440304199913314569"));
        assertFalse("future year", IDCardUtil.isIDCard("440304290012314569"));
        assertFalse("X inside", IDCardUtil.isIDCard("4403041999X2314569"));
        assertFalse("length", IDCardUtil.isIDCard("44030419991231456"));
        // First-generation numbers carry a two-digit year of the 1900s.
        assertTrue(IDCardUtil.isIDCard("110105491231002"));
    }

    @Test
    public void concealedTextKeepsItsLengthAndShowsOnlyItsEnds() {
        // Masking keeps the length and widens the visible ends as the text grows: 7 characters
        // keep 1 and 1 (a*****g), 9 keep 1 and 2 (a******hi), 10 keep 2 and 2 (ab******ij), and 1
        // or 2 characters keep at most the last.
        assertEquals("*", DataConcealUtil.toConceal("a"));
        assertEquals("*b", DataConcealUtil.toConceal("ab"));
        assertEquals("a*c", DataConcealUtil.toConceal("abc"));
        assertEquals("a*****g", DataConcealUtil.toConceal("abcdefg"));
        assertEquals("a******hi", DataConcealUtil.toConceal("abcdefghi"));
        assertEquals("ab******ij", DataConcealUtil.toConceal("abcdefghij"));
        // Institution numbers of 6 digits show only the last; 7 digits show the first two and last
        // four.
        assertEquals("*****6", DataConcealUtil.toConcealInstNo("123456"));
        assertEquals("12*4567", DataConcealUtil.toConcealInstNo("1234567"));
        // An 11-digit mobile hides digits 4 to 7, while a 7-digit number comes back unchanged.
        assertEquals("138****1234", DataConcealUtil.toConcealMobile("13800001234"));
        assertEquals("1380000", DataConcealUtil.toConcealMobile("1380000"));
    }

    @Test
    public void ratesAndYieldsAreFormattedAndFallBackOnBadInput() {
        // A non-number such as "--" gives an empty string instead of an exception; percent
        // multiplies by 100 and keeps two places (0.1234 gives 12.34%), percent3 keeps three.
        assertEquals("1,234.500", NumberTool.currency3(1234.5));
        assertEquals("12.34%", NumberTool.percent("0.1234"));
        assertEquals("4.500%", NumberTool.percent3("0.045"));
        assertEquals("", NumberTool.percent3("--"));
    }
}
