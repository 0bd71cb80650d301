/*
 * Checks whether a string has the form of a 15- or 18-digit resident ID number: digits only, with
 * a final X allowed on 18, a known two-digit region prefix, an in-range birth year, month and day,
 * and for 18 characters a weighted check character. The lookup tables are filled in static
 * initialisers before any call.
 */
package com.teldatro.instmobile.common.utils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class IDCardUtil {

	/*
	 * 省、直辖市代码表
	 */
	final static Map<Integer, String> areaNames = new HashMap<Integer, String>();
	static {
		areaNames.put(11, "北京");
		areaNames.put(12, "天津");
		areaNames.put(13, "河北");
		areaNames.put(14, "山西");
		areaNames.put(15, "内蒙古");
		areaNames.put(21, "辽宁");
		areaNames.put(22, "吉林");
		areaNames.put(23, "黑龙江");
		areaNames.put(31, "上海");
		areaNames.put(32, "江苏");
		areaNames.put(33, "浙江");
		areaNames.put(34, "安徽");
		areaNames.put(35, "福建");
		areaNames.put(36, "江西");
		areaNames.put(37, "山东");
		areaNames.put(41, "河南");
		areaNames.put(42, "湖北");
		areaNames.put(43, "湖南");
		areaNames.put(44, "广东");
		areaNames.put(45, "广西");
		areaNames.put(46, "海南");
		areaNames.put(50, "重庆");
		areaNames.put(51, "四川");
		areaNames.put(52, "贵州");
		areaNames.put(53, "云南");
		areaNames.put(54, "西藏");
		areaNames.put(61, "陕西");
		areaNames.put(62, "甘肃");
		areaNames.put(63, "青海");
		areaNames.put(64, "新疆");
		areaNames.put(71, "台湾");
		areaNames.put(81, "香港");
		areaNames.put(82, "澳门");
		areaNames.put(91, "外国");
	}

	/*
	 * 每位加权因子
	 */
	final static int weights[] = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5,
			8, 4, 2 };

	/*
	 * 身份证验证的工具（第二代身份证） @param idNumber 身份证号码 @return 有效：true 无效：false
	 */
	public static boolean isIDCard(String idNumber) {
		// Length is checked first, so the substring calls below cannot go out of range.
		if (idNumber == null || (idNumber.length() != 15 && idNumber.length() != 18)) {
			return false;
		}
		// Upper-casing lets a trailing lowercase x pass the X test.
		char[] cs = idNumber.toUpperCase().toCharArray();
		// 校验位数
		int power = 0;
		for (int i = 0; i < cs.length; i++) { // 循环遍历前十七位
			// 'X' is accepted only as the last of 18 characters. It is compared against checkCodes as a
			// char code, not as a digit.
			if (i == cs.length - 1 && cs.length == 18 && cs[i] == 'X') {
				break;// 最后一位可以 是X或x
			}
			if (cs[i] < '0' || cs[i] > '9') {
				return false;
			}
			// The last character never adds to the sum; for 18 characters power is the weighted
			// sum of the first 17 digits, each times weights[i].
			if (i < cs.length - 1) {
				power += (cs[i] - '0') * weights[i];
			}
		}

		// 校验区位码
		if (!areaNames.containsKey(Integer.valueOf(idNumber.substring(0, 2)))) {
			return false;
		}

		// 校验年份
		int year = Integer.parseInt(idNumber.length() == 15 ? "19"
				+ idNumber.substring(6, 8) : idNumber.substring(6, 10));

		// 15-digit numbers carry a two-digit year and get "19" prefixed, so "90" reads as 1990;
		// the year must fall between 1900 and the current calendar year.
		final int iCurrYear = Calendar.getInstance().get(Calendar.YEAR);

		if (year < 1900 || year > iCurrYear) {
			return false;
		}

		// 校验月份
		int month = Integer.parseInt(idNumber.length() == 15 ? idNumber
				.substring(8, 10) : idNumber.substring(10, 12));

		// Month and day sit at characters 8 to 11 for 15 digits and 10 to 13 for 18; month must be
		// 1 to 12 and day 1 to 31.
		if (month < 1 || month > 12) {
			return false;
		}

		// 校验天数
		int day = Integer.parseInt(idNumber.length() == 15 ? idNumber
				.substring(10, 12) : idNumber.substring(12, 14));

		if (day < 1 || day > 31) {
			return false;
		}

		// 若为15位身份证，这返回true
		if (idNumber.length() == 15) {
			// 15-digit numbers have no check character, so the weighted sum is not used for them.
			return true;
		}

		// 校验"校验码"
		return cs[cs.length - 1] == checkCodes[power % 11];
	}

	/*
	 * 校验码校验
	 */
	final static int checkCodes[] = { 49, 48, 88, 57, 56, 55, 54, 53, 52, 51, 50 };

	/**
	 * Prints the result for one sample 18-digit number.
	 */
	public static void main(String[] args) {

		boolean bln = IDCardUtil.isIDCard("110101199001011234");
		System.out.println(bln);
	}
}
