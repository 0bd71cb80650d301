/*
 * Static string helpers: hex encoding of bytes, percent-stripped float parsing, timestamp-suffixed
 * ids, case-insensitive prefix checks, phone-number grouping and whitespace removal. isAllEmpty
 * relies on replaceBlank, and the hex lookup table is the only shared field.
 */
package com.brilevan.common.utils.text;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    private final static String[] hexDigits = {"0", "1", "2", "3",
            "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    public static String bytesToHexString(byte[] b) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToHexString(b[i]));
        }
        return resultSb.toString();
    }

    private static String byteToHexString(byte b) {
        int n = b;
        if (n < 0) {
            // Adding 256 maps a negative byte into 0..255, so -1 becomes 255 and is written "ff";
            // each byte always yields two lowercase digits.
            n = 256 + n;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }

    public static float strConvertToFloat(String str) {
        String s1 = new String(str);
        //去掉百分号
        String s2 = s1.replaceAll("%", "");
        // Every % is removed before parsing, so "12.5%" gives 12.5; null or non-numeric text
        // throws.
        return Float.parseFloat(s2);
    }


    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    /**
     * 忽略大小写判断，str1 是否以 str2 开头
     */
    public static boolean startsWithIgnoreCase(String str1, String str2) {
        // Two null references count as a match; regionMatches returns false when str2 is longer
        // than str1.
        if (str1 == str2)
            return true;
        if (str1 == null || str2 == null)
            return false;
        return str1.regionMatches(true, 0, str2, 0, str2.length());
    }


    public static String formatPhoneNumber(String number, String split) {

        if (number.length() > 0) {
            number = number.replace(split, "");
            int pos = 3;
            StringBuffer tempString2 = new StringBuffer(number);
            int length = tempString2.length();
            for (int i2 = 0; i2 < length; i2++) {
                length = tempString2.length();
                if (length <= pos) {
                    break;
                }
                // With a one-character split the step of 5 is four digits plus the separator, so
                // "13812345678" with "-" becomes "138-1234-5678".
                tempString2 = tempString2.insert(pos, split);
                pos += 5;
            }
            return tempString2.toString();
        }

        return "";
    }


    public static String replaceBlank(String str) {

        // \s already covers tab, CR and LF, so every whitespace character is removed.
        Pattern p = Pattern.compile("\\s*|\t|\r|\n");
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }

    public static boolean isAllEmpty(String str) {
        boolean rt = true;
        if (!TextUtils.isEmpty(str)) {
            str.replace("\n", "");
            str.replace("\t", "");
            str.replace(" ", "");
            str.trim();
            // Returns false only when something other than whitespace remains.
            if (replaceBlank(str).length() > 0) {
                rt = false;
            }
        }
        return rt;
    }
}
