/*
 * Static helpers that round and format decimals, parse numeric strings with a zero fallback, cut
 * month-day text out of date strings, and check phone numbers and email addresses. The two-decimal
 * pattern and the two date formatters are static fields shared by every call to the methods that
 * use them. The parsing methods catch their exceptions and return 0, "0" or false instead, so
 * callers cannot tell bad input from a real zero.
 */
package com.brilevan.common.utils.text;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberUtil {
    private static DecimalFormat floatFormat2 = new DecimalFormat("##0.00");
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat FORMAT_DATE_ALL = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat FORMAT_DATE_MM_DD = new SimpleDateFormat("MM-dd");


    public static double doubleRound(double val, int pos) {
        // BigDecimal.valueOf uses the shortest decimal form of the double, so 2.675 rounds to 2.68.
        BigDecimal b = BigDecimal.valueOf(val);
        // ROUND_HALF_UP sends exact halves away from zero, so doubleRound(-1.5, 0) gives -2.0.
        return b.setScale(pos, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    public static double doubleRound2(double val) {
        return doubleRound(val, 2);
    }

    public static String doubleRound22String(double val) {
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        BigDecimal b = BigDecimal.valueOf(val);
        // The value is rounded half-up first and then printed with exactly two decimals, so 3
        // gives "3.00" and 0.125 gives "0.13".
        double d = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return decimalFormat.format(d);
    }

    public static double floatFloor(float val) {
        return Math.floor(val);
    }

    public static double doubleFloor(double val) {
        return Math.floor(val);
    }

    public static String convert2MMddDate(String val) {
        String rev = "0";
        try {
            // On ParseException the stack trace is printed and rev stays "0".
            Date date = FORMAT_DATE_ALL.parse(val);
            rev = FORMAT_DATE_MM_DD.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return rev;
    }

    public static String convert2MMddDateExt(String time) {
        String rev = "0";
        if(!TextUtils.isEmpty(time)) {
            try {
                // Characters 5 to 9 of a "yyyy-MM-dd..." string are its MM-dd part; input shorter
                // than 10 characters throws inside the try and returns "0".
                rev = time.substring(5, 10);
            } catch (Exception e) {
            }
        }
        return rev;
    }

    public static double convert2Double(String val, int ratio) {
        double rt = 0D;
        try {
            // Null or unparseable text returns 0; otherwise the parsed value is multiplied by
            // ratio, e.g. "1.5" with ratio 100 gives 150.0.
            rt = Double.valueOf(val) * ratio;
        } catch (NumberFormatException e) {
        } catch (Exception e) {
        }
        return rt;
    }

    public static String formatDouble2(double val) {
        return floatFormat2.format(val);
    }


    public static int convert2Integer(String val) {
        int rt = 0;
        try {
            rt = Integer.valueOf(val);
        } catch (NumberFormatException e) {
        } catch (Exception e) {
        }
        return rt;
    }

    public static long convert2Long(String val) {
        long rt = 0;
        try {
            rt = Long.valueOf(val);
        } catch (NumberFormatException e) {
        } catch (Exception e) {
        }
        return rt;
    }

    public static float convert2Float(String val, int ratio) {
        float rt = 0f;
        try {
            float f = Float.valueOf(val) * ratio;
            // Formatting with "##0.00" and parsing back rounds the product to two decimals, e.g.
            // "0.12345" with ratio 1 gives 0.12.
            rt = floatFormat2.parse(floatFormat2.format(f)).floatValue();
        } catch (NumberFormatException e) {
        } catch (Exception e) {
        }
        return rt;
    }

    public static String convert2FloatString(String val, int ratio) {
        String rt = "0";
        try {
            float f = Float.valueOf(val) * ratio;
            rt = floatFormat2.format(f);
        } catch (NumberFormatException e) {
        } catch (Exception e) {
        }
        return rt;
    }


    public static boolean gtZeroByFloat(String val) {
        boolean rt = false;
        try {
            float value = Float.valueOf(val);
            // Zero, negative values and unparseable text all give false.
            rt = value > 0f;
        } catch (NumberFormatException e) {
        } catch (Exception e) {
        }
        return rt;
    }


    public static boolean verifyPhone(String phone) {
        // The whole string must match: a 13, 15 or 18 prefix, one character from the class after
        // that prefix, then exactly eight digits.
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    public static boolean verifyEmail(String strEmail) {
        boolean rt = false;
        if (strEmail == null || strEmail.length() < 5)
            return rt;

        if (!strEmail.contains("@"))
            return rt;

        String[] arrayStrings = strEmail.split("@");
        if (arrayStrings.length != 2)
            return rt;

        // The local part must be non-empty, and the domain must be at least three characters long
        // and contain a dot.
        if (arrayStrings[0].length() <= 0 || arrayStrings[1].length() < 3 || !arrayStrings[1].contains("."))
            return rt;

        String lastString = arrayStrings[1].substring(arrayStrings[1].length() - 1);
        if (lastString.equals("."))
            return rt;

        // Splitting the domain on dots rejects empty labels, as in "a@b..cn" or "a@.cn". A
        // trailing dot had to be rejected above because split drops trailing empty strings.
        String[] zhuYuStrings = arrayStrings[1].split("\\.");
        for (String item : zhuYuStrings) {
            if (item.length() <= 0) {
                System.err.println(item);
                return rt;
            }
        }

        return true;
    }
}
