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

    @Test
    public void passwordAndCodeFormatsAreCheckedWhole() {
        assertTrue(InputValidationUtil.validateLoginPWD("abc_123"));
        assertFalse(InputValidationUtil.validateLoginPWD("abc12"));
        assertFalse(InputValidationUtil.validateLoginPWD("abcdefgh1234567"));
        assertFalse(InputValidationUtil.validateLoginPWD("abc 123"));
        assertTrue(InputValidationUtil.validateTradePWD("123456"));
        assertFalse(InputValidationUtil.validateTradePWD("1234567"));
        assertFalse(InputValidationUtil.validateAuthCode("12a456"));
        assertFalse(InputValidationUtil.validateAuthCode(null));
        assertTrue(InputValidationUtil.validateIdentity("11010519491231002x"));
        assertFalse(InputValidationUtil.validateIdentity("1101051949123100"));
    }

    @Test
    public void phonePrefixesAreStrippedOnce() {
        assertEquals("13800001234", InputValidationUtil.getStandardPhoneNum("17951 13800001234"));
        assertFalse(InputValidationUtil.validatePhoneNum("0086+8613800001234"));
    }

    @Test
    public void identityCardsNeedAreaDateAndCheckCode() {
        assertTrue(IDCardUtil.isIDCard("11010519491231002X"));
        assertTrue(IDCardUtil.isIDCard("11010519491231002x"));
        assertTrue(IDCardUtil.isIDCard("440304199912314569"));
        assertFalse("check code", IDCardUtil.isIDCard("440304199912314568"));
        assertFalse("area", IDCardUtil.isIDCard("990304199912314569"));
        assertFalse("month", IDCardUtil.isIDCard("440304199913314569"));
        assertFalse("future year", IDCardUtil.isIDCard("440304290012314569"));
        assertFalse("X inside", IDCardUtil.isIDCard("4403041999X2314569"));
        assertFalse("length", IDCardUtil.isIDCard("44030419991231456"));
        // First-generation numbers carry a two-digit year of the 1900s.
        assertTrue(IDCardUtil.isIDCard("110105491231002"));
        assertFalse(IDCardUtil.isIDCard("110105491331002"));
    }

    @Test
    public void concealedTextKeepsItsLengthAndShowsOnlyItsEnds() {
        assertEquals("*", DataConcealUtil.toConceal("a"));
        assertEquals("*b", DataConcealUtil.toConceal("ab"));
        assertEquals("a*c", DataConcealUtil.toConceal("abc"));
        assertEquals("a*****g", DataConcealUtil.toConceal("abcdefg"));
        assertEquals("a******hi", DataConcealUtil.toConceal("abcdefghi"));
        assertEquals("ab******ij", DataConcealUtil.toConceal("abcdefghij"));
        assertEquals("*****6", DataConcealUtil.toConcealInstNo("123456"));
        assertEquals("12*4567", DataConcealUtil.toConcealInstNo("1234567"));
        assertEquals("138*****1234", DataConcealUtil.toConcealMobile("138000001234"));
    }

    @Test
    public void numbersAreFormattedWithGroupingAndFallBackOnBadInput() {
        assertEquals("1,234.500", NumberTool.currency3(1234.5));
        assertEquals("1,234.57", NumberTool.currency("1234.567"));
        assertEquals("0.00", NumberTool.currency("--"));
        assertEquals("12.34%", NumberTool.percent("0.1234"));
        assertEquals("10%", NumberTool.percent4(0.1));
        assertEquals("4.500%", NumberTool.percent3("0.045"));
        assertEquals("", NumberTool.percent3("--"));
        assertEquals("1.5000", NumberTool.number(1.5));
        assertEquals("1.23", NumberTool.number2("0.0123"));
        assertEquals("", NumberTool.number2("abc"));
        assertEquals("150.00", NumberTool.multiply("1.5", 100));
        assertEquals("0.00", NumberTool.multiply(15, 100));
        assertEquals("1.50", NumberTool.divid(new java.math.BigDecimal("150"), 100));
    }
}
