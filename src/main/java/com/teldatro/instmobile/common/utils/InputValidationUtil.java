/*
 * Format checks for user input: each validator returns false for null or empty text and otherwise
 * requires its pattern to match the whole string. Phone numbers are normalised by
 * getStandardPhoneNum before matching.
 */
package com.teldatro.instmobile.common.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class InputValidationUtil {
    public final static Pattern PATTERN_PWD_TRADE = Pattern.compile("\\d{6}");
    public final static Pattern PATTERN_AUTH_CODE = Pattern.compile("\\d{6}");
    /**
     * Login passwords are 6 to 14 letters, digits or underscores.
     */
    public final static Pattern PATTERN_PWD_LOGIN = Pattern.compile("\\w{6,14}");
    public final static Pattern PATTERN_PHONE_NUM = Pattern.compile("\\d{11}");
    /**
     * Accepts 15 digits, 18 digits, or 17 digits followed by a digit, X or x; no date or
     * check-character test is made here.
     */
    public final static Pattern PATTERN_IDENTITY = Pattern
            .compile("^(\\d{15}$|^\\d{18}$|^\\d{17}(\\d|X|x))$");

    public final static int VALIDATION_LEGAL = -1;

    /**
     * 交验短信验证码格式
     * @param text
     * @return
     */
    public static Boolean validateAuthCode(String text) {
        return TextUtils.isEmpty(text) ? false : (PATTERN_AUTH_CODE.matcher(text).matches() == false) ? false : true;
    }
    
    /**
     * 校验登录密码格式
     * @param text
     * @return
     */
    public static Boolean validateLoginPWD(String text) {
        return TextUtils.isEmpty(text) ? false : (PATTERN_PWD_LOGIN.matcher(text).matches() == false) ? false : true;
    }
    
    /**
     * 校验资金密码格式
     * @param text
     * @return
     */
    public static Boolean validateTradePWD(String text) {
        return TextUtils.isEmpty(text) ? false : (PATTERN_PWD_TRADE.matcher(text).matches() == false) ? false : true;
    }
    
    /**
     * 校验二代身份证号
     * 
     * @param text
     * @return
     */
    public static Boolean validateIdentity(String text) {
        return TextUtils.isEmpty(text) ? false : (PATTERN_IDENTITY.matcher(text).matches() == false) ? false : true;
    }
    
    /**
     * 校验标准手机号
     * 
     * @param text
     * @return
     */
    public static Boolean validatePhoneNum(String text) {
        // E.g. "+86 138-0000-1234" normalises to "13800001234" and passes the 11-digit test.
        return TextUtils.isEmpty(text) 
        		? false 
        		: (PATTERN_PHONE_NUM.matcher(getStandardPhoneNum(text)).matches() == false) 
        		? false 
        		: true;
    }
    
    /**
     * 获取标准手机号
     * 
     * @return
     */
    public static String getStandardPhoneNum(String phoneNum) {
    	
       // Assumes a non-null argument; validatePhoneNum screens out null and empty text before
       // calling.
       String phone = phoneNum;
       // Whitespace, hyphens and en dashes are removed before the prefix checks, so a prefix split
       // by a space still matches.
       phone = phone.replaceAll("\\s", "");
       phone = phone.replaceAll("-", "");
       phone=phone.replaceAll("\u2013", "");
       
       StringBuffer sbr= new StringBuffer(phone);
        // Only the first matching prefix in this chain is deleted, once; e.g. "008613800001234"
        // loses its 4-character prefix to give "13800001234".
        if(phone.startsWith("17951")){
            sbr.delete(0, 5);
        }else if(phone.startsWith("0086")){
            sbr.delete(0, phone.indexOf("0086")+4);
        }else if(phone.startsWith("+86")){
            sbr.delete(0, 3);
        }else if(phone.startsWith("19389")){
            sbr.delete(0, 5);
        }else if(phone.startsWith("12593")){
            sbr.delete(0, 5);
        }else if(phone.startsWith("17911")){
            sbr.delete(0, 5);
        }else if(phone.startsWith("17901")){
            sbr.delete(0, 5);
        }else if(phone.startsWith("10193")){
            sbr.delete(0, 5);
        }
        return sbr.toString();
    }
}
