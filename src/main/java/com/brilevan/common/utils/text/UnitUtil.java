/*
 * Static helpers that turn byte counts into size strings, encode bytes as hex, parse URL query
 * text into a map, and write Arabic digits as Chinese numerals. The KB, MB and GB constants are
 * powers of 1024 and are the divisors for both size formatters. In the numeral code,
 * multipleNumberToChinese splits the value and places units, and singleNumberToChinese maps each
 * digit character. No other state is shared between calls.
 */
package com.brilevan.common.utils.text;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

public class UnitUtil {
    public static final long UNIT_KB = 1024;
    public static final long UNIT_MB = 1024 * UNIT_KB;
    public static final long UNIT_GB = 1024 * UNIT_MB;


    // 参数单位字节
    public static String convert2FileSize(long size) {
        DecimalFormat decFmt = new DecimalFormat("##0.00");
        //B
        if (size < UNIT_KB) {
            // Each branch prints two decimals of the value in the largest unit that keeps it at
            // least 1: 500 gives "500.00B" and 1536 gives "1.50KB"; GB is the largest unit used.
            return decFmt.format((double) size) + "B";
        }
        //KB
        if (size < UNIT_MB) {
            return decFmt.format(size / (double) UNIT_KB) + "KB";
        }
        //MB
        if (size < UNIT_GB) {
            return decFmt.format(size / (double) UNIT_MB) + "MB";
        }
        return decFmt.format(size / (double) UNIT_GB) + "GB";
    }

    /**
     * 获取存储容量单位
     */
    public static String transferToStorageUnit(int i) {
        String s = "";
        // The index is the power of 1024, from 0 for byte up to 5 for PB; any other value returns
        // an empty string.
        if (i == 0) {
            s = "byte";
        } else if (i == 1) {
            s = "KB";
        } else if (i == 2) {
            s = "MB";
        } else if (i == 3) {
            s = "GB";
        } else if (i == 4) {
            s = "TB";
        } else if (i == 5) {
            s = "PB";
        }
        return s;
    }

    public static String intToString(int num, int digits) {
        String resultStr;
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        // Setting both limits to digits pads with leading zeros and drops higher digits: (7, 3)
        // gives "007" and (12345, 3) gives "345".
        nf.setMaximumIntegerDigits(digits);
        nf.setMinimumIntegerDigits(digits);
        resultStr = nf.format(num);
        return resultStr;
    }


    public static String byteArr2HexStr(byte[] data) throws Exception {
        int byteCount = data.length;
        //StringBuffer线程同步，比StringBuilder慢，用于字符串对拼
        StringBuffer hexs = new StringBuffer(byteCount * 2);
        for (int i = 0; i < byteCount; i++) {
            int byteValue = data[i];
            // Adding 256 turns a negative byte into 0..255, e.g. -16 becomes 240 and is written
            // "F0".
            while (byteValue < 0) {
                byteValue += 256;
            }
            // Values below 16 get a leading 0, so each byte takes exactly two characters.
            if (byteValue < 16) {
                hexs.append("0");
            }
            hexs.append(Integer.toString(byteValue, 16));
        }
        return hexs.toString().toUpperCase();
    }

    /**
     * 解析url参数成key-value
     */
    public static Map<String, String> paseUrlParamsToKeyValue(String params2) {
        // Removes every "amp;", so "&amp;" separators become "&". The same text is also stripped
        // inside values.
        String params = params2.replaceAll("amp;", "");
        // A pair without "=" or with an empty value, such as "a=", splits into one element and is
        // skipped. For "a=b=c" only "b" is stored, and a repeated key keeps its last value.
        String[] p = params.split("&");
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < p.length; i++) {
            String[] p2 = p[i].split("=");
            if (p2.length > 1)
                map.put(p2[0], p2[1]);
        }
        return map;
    }


    /**
     * 将byte 大小装换成对应单位,部分界面上需要K统一为不带小数的单位
     *
     * @param type     0标清单位B K M G  1-部分地方统一单位为不带小数的K
     * @param fileSize 字节数
     */
    public static String byteToDisplaySize(int type, long fileSize) {
        // Zero is handled per type. For any type other than 0 or 1, zero and sizes under 1 KB fall
        // through every branch and return null.
        if (fileSize == 0 && type == 0)
            return "0.0B";
        if (fileSize == 0 && type == 1)
            return "0.0K";

        String size = null;
        DecimalFormat df = new DecimalFormat("0.0");
        //1GB以上显示G
        if (fileSize / UnitUtil.UNIT_GB > 0) {
            float temp = (fileSize / (float) UnitUtil.UNIT_GB);
            String temps = df.format(temp);
            //22.0 显示 22 ,保留一位小数（带小数点后的0 去掉）
            if (temps.endsWith(".0"))
                size = (int) temp + "G";
            else
                size = temps + "G";
        } else if (fileSize / UnitUtil.UNIT_MB > 0) {
            float temp = (fileSize / (float) UnitUtil.UNIT_MB);
            String temps = df.format(temp);
            //22.0 显示 22 ,保留一位小数（带小数点后的0 去掉）
            if (temps.endsWith(".0"))
                size = (int) temp + "M";
            else
                size = temps + "M";

        } else if (fileSize / UnitUtil.UNIT_KB > 0) {
            // Kilobytes are truncated to a whole number for both types, so 1536 gives "1K".
            size = (int) (fileSize / UnitUtil.UNIT_KB) + "K";
        } else if (type == 0) {
            size = df.format((double) fileSize) + "B";
        } else if (type == 1) {
            // Here fileSize is under 1024, so the division yields "0K".
            size = (int) (fileSize / UnitUtil.UNIT_KB) + "K";
        }

        return size;

    }

    /**
     * 将字节数组转换为16进制字符串
     */
    @SuppressLint("DefaultLocale")
    public static String byte2HexString(byte[] b) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < b.length; ++i) {
            // OR-ing 0x100 forces three hex digits, so substring(1, 3) keeps a zero-padded pair:
            // 0x0A becomes "10a", then "0a", then "0A".
            buffer.append(Integer.toHexString((b[i] & 0xFF) | 0x100).substring(1, 3).toUpperCase());
        }
        return buffer.toString();
    }


    ///////////////////////////////////////////////////////////////////中文 /////////////////////////////////////////////////////

    // 0 转“零”，1 转“一”，2 转“二”，● ● ● ● ● ● ●
// 9 转“九”，● ● “一”------“九”● ● 以外的输入原样返回;
    public static String singleNumberToChinese(String src) {
        String res = src;
        if (null != src && src.length() == 1) {
            // A character minus 48, the code of '0', is a digit value only for '0'..'9'. Anything
            // else, null, or text longer than one character comes back as given.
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
        // The parse strips leading zeros and rejects what Integer.parseInt cannot read; only the
        // unit branch uses the normalised srcS.
        srcS = "" + Integer.parseInt(src);
        // Past four digits the number is split at 万 or 亿 and each part converted on its own.
        if (hasUnits && srcS.length() > 4) {
            int n = Integer.parseInt(srcS);
            // Example 123456789: nine digits pick 亿, giving "一亿" plus 23456789. That part recurses
            // at 万 to "二千三百四十五万六千七百八十九", and no 零 is added because 23456789 is not below 10000000.
            int big = srcS.length() > 8 ? 100000000 : 10000;
            String high = multipleNumberToChinese("" + n / big, true) + (big == 10000 ? "万" : "亿");
            int low = n % big;
            if (low == 0)
                return high;
            String lowS = multipleNumberToChinese("" + low, true);
            // A low part that begins with 十 follows a higher unit, so it needs its 一, as in 一万零一十
            // for 10010.
            if (lowS.startsWith("十"))
                lowS = "一" + lowS;
            return high + (low < big / 10 ? "零" : "") + lowS;
        }
        String units[] = new String[]{"十", "百", "千", "万"};// 十转换单位词
        StringBuffer resBuff = new StringBuffer();
        if (hasUnits) {
            int length = srcS.length();
            // For 345 the index starts at 1, giving 三百, then 0 for 四十, then -1 leaves 五 without a
            // unit.
            int lengthTemp = length - 2;
            for (int i = 0; i < length; i++) {
                String temp = "";
                if (lengthTemp >= 0 && lengthTemp < units.length) {
                    temp = units[lengthTemp];
                }
                String loa = singleNumberToChinese(srcS.substring(i, i + 1));
                // Only the first digit of a two-digit number skips a leading 一, giving 十二 for 12.
                if ((lengthTemp != 0 || !"一".equalsIgnoreCase(loa) || i != 0))
                    resBuff.append(loa);

                if (!"零".equalsIgnoreCase(loa))
                    resBuff.append(temp);

                lengthTemp--;
            }

            // 去掉末尾的“零”
            length = resBuff.length();
            // Deleting the last 零 makes the previous index the new end, so trailing zeros go in
            // one pass: 200 moves from "二百零零" to "二百".
            for (int j = length - 1; j >= 0; j--) {
                if (resBuff.charAt(j) == '零' && j == (resBuff.length() - 1)) {
                    resBuff.deleteCharAt(j);
                }
            }

            // 连续的“零”只保留一个
            length = resBuff.length();
            boolean isLastZero = false;
            // Walking backwards, a 零 that sits just before another 零 is deleted, so 3007 goes from
            // "三千零零七" to "三千零七".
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
            // Without units the original text is read, so leading zeros survive: "007" gives
            // "零零七".
            for (int i = 0; i < src.length(); i++) {
                resBuff.append(singleNumberToChinese(src.substring(i, i + 1)));
            }
        }

        res = resBuff.toString();
        return res;
    }
}
