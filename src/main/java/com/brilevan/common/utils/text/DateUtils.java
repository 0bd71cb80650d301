/*
 * Static helpers for time values and for writing Arabic digits as Chinese numerals. Durations in
 * milliseconds are broken into days, hours, minutes and seconds. Numbers go through
 * multipleNumberToChinese, which splits large values at 万 or 亿 recursively, maps each digit with
 * singleNumberToChinese, attaches 十/百/千 units, and then trims and merges the 零 it produced. No
 * state is kept between calls.
 */
package com.brilevan.common.utils.text;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    /**
     * 基于pc端系统时间的计算当前系统时间
     */
    public static long currentTimeMillis(long pcStart, long pcEnd) {
        long now = System.currentTimeMillis();
        // The offset pcEnd - pcStart is applied only when both values are positive; for example
        // pcStart 1000 and pcEnd 1500 return the local clock plus 500 ms, while a zero in either
        // leaves the local clock unchanged.
        if (pcStart > 0 && pcEnd > 0)
            now = now + (pcEnd - pcStart);

        return now;

    }

    @SuppressLint("SimpleDateFormat")
    public static String getCurTime() {
        //获取本机当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A new formatter is built on each call, so calls share no formatter; the text uses the
        // device's default time zone and the 24-hour HH field.
        return sdf.format(new Date());
    }


    /**
     * 传入开始时间和结束时间， 返回 xx天xx小时xx分xx秒
     */
    public static String getNormalTime(long timeStart, long timeEnd) {

        return getNormalTime(timeEnd - timeStart);
    }

    public static String getNormalTime(long leftTime) {
        // Each part subtracts the larger units already taken, and integer division drops leftover
        // milliseconds. For 90061000 ms: d = 1, h = 25 - 24 = 1, m = 1501 - 1440 - 60 = 1, s =
        // 90061 - 86400 - 3600 - 60 = 1.
        long d = leftTime / (1000 * 60 * 60 * 24);
        long h = (leftTime / (1000 * 60 * 60) - d * 24);
        long m = (leftTime / (1000 * 60) - d * 24 * 60 - h * 60);
        long s = (leftTime / 1000 - d * 24 * 60 * 60 - h * 60 * 60 - m * 60);

        // Days are left out when zero, while hours, minutes and seconds always appear, so 90061000
        // gives "1天1小时1分1秒" and 61000 gives "0小时1分1秒".
        return "" + (d > 0 ? d + "天" : "") + h + "小时" + m + "分" + s + "秒";

    }

    // 0 转“零”，1 转“一”，2 转“二”，● ● ● ● ● ● ●
    // 9 转“九”，● ● “一”------“九”● ● 以外的输入原样返回;
    public static String singleNumberToChinese(String src) {
        String res = src;
        if (null != src && src.length() == 1) {
            // Subtracting 48, the code of '0', turns an ASCII digit into its value; any other
            // character lands outside 0..9, matches no case, and res keeps src. Null or
            // multi-character input is also returned unchanged.
            int temp = src.charAt(0) - 48;
            switch (temp) {
                case 0:
                    res = "零";
                    break;
                case 1:
                    res = "一";
                    break;
                case 2:
                    res = "二";
                    break;
                case 3:
                    res = "三";
                    break;
                case 4:
                    res = "四";
                    break;
                case 5:
                    res = "五";
                    break;
                case 6:
                    res = "六";
                    break;
                case 7:
                    res = "七";
                    break;
                case 8:
                    res = "八";
                    break;
                case 9:
                    res = "九";
                    break;
            }
        }
        return res;
    }

    /**
     * 多位阿拉伯数字转为中文表达形式
     *
     * @param src      需要转换的数据
     * @param hasUnits 是否带有  "十，百，千，万等级"
     */
    public static String multipleNumberToChinese(String src, boolean hasUnits) {
        String srcS = "";
        String res = null;
        if (TextUtils.isEmpty(src)) {
            return res;
        }
        // Integer.parseInt normalises the text, so "007" becomes "7", and throws
        // NumberFormatException for text it cannot read; the unit-less branch below still reads
        // the original src and keeps leading zeros.
        srcS = "" + Integer.parseInt(src);
        // Past four digits the number is split at 万 or 亿 and each part converted on its own.
        if (hasUnits && srcS.length() > 4) {
            int n = Integer.parseInt(srcS);
            // Nine or more digits split at 亿, five to eight at 万. Example 10010: high is "一万" and
            // low is 10, which gives "十" and is widened to "一十". Since 10 < 1000 a 零 is inserted,
            // returning "一万零一十".
            int big = srcS.length() > 8 ? 100000000 : 10000;
            String high = multipleNumberToChinese("" + n / big, true) + (big == 10000 ? "万" : "亿");
            int low = n % big;
            if (low == 0)
                return high;
            String lowS = multipleNumberToChinese("" + low, true);
            if (lowS.startsWith("十"))
                lowS = "一" + lowS;
            return high + (low < big / 10 ? "零" : "") + lowS;
        }
        String units[] = new String[]{"十", "百", "千", "万"};// 十转换单位词
        StringBuffer resBuff = new StringBuffer();
        if (hasUnits) {
            int length = srcS.length();
            // lengthTemp indexes units for the current digit. The first of two digits gets 0
            // ("十"), the first of four gets 2 ("千"), and the last digit gets -1, so no unit.
            int lengthTemp = length - 2;
            for (int i = 0; i < length; i++) {
                String temp = "";
                if (lengthTemp >= 0 && lengthTemp < units.length) {
                    temp = units[lengthTemp];
                }
                String loa = singleNumberToChinese(srcS.substring(i, i + 1));
                // A leading 一 before 十 is dropped only for two-digit numbers, so 15 reads "十五"
                // rather than "一十五".
                if ((lengthTemp != 0 || !"一".equalsIgnoreCase(loa) || i != 0))
                    resBuff.append(loa);

                // 零 never takes a unit, so 1005 first builds "一千零零五"; the two loops below then
                // clean up the zeros.
                if (!"零".equalsIgnoreCase(loa))
                    resBuff.append(temp);

                lengthTemp--;
            }

            // 去掉末尾的“零”
            length = resBuff.length();
            // After each deletion the previous index becomes the last one, so a run of trailing
            // zeros is removed in one pass: 1000 goes from "一千零零零" to "一千", and 10 from "十零" to
            // "十".
            for (int j = length - 1; j >= 0; j--) {
                if (resBuff.charAt(j) == '零' && j == (resBuff.length() - 1)) {
                    resBuff.deleteCharAt(j);
                }
            }

            // 连续的“零”只保留一个
            length = resBuff.length();
            boolean isLastZero = false;
            // Scanning from the end, the first 零 of a run is kept and each 零 just before it is
            // deleted, turning "一千零零五" into "一千零五".
            for (int j = length - 1; j >= 0; j--) {
                if (isLastZero) {
                    if (resBuff.charAt(j) == '零') {
                        resBuff.deleteCharAt(j);
                    } else {
                        isLastZero = false;
                    }
                } else {
                    if (resBuff.charAt(j) == '零') {
                        isLastZero = true;
                    }
                }
            }
        } else {
            // Without units each character is mapped on its own, so "205" gives "二零五".
            for (int i = 0; i < src.length(); i++) {
                resBuff.append(singleNumberToChinese(src.substring(i, i + 1)));
            }
        }

        res = resBuff.toString();
        return res;
    }
}
