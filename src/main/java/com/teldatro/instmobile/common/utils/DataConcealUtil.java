/*
 * Masks strings for display by swapping middle characters for SYMBOL: a general rule tuned by
 * SIZE, a rule for institution numbers and one for phone or ID numbers. Null and empty input are
 * returned unchanged by each method.
 */
package com.teldatro.instmobile.common.utils;

/**
 * 数据隐藏（加*）工具类
 */
public class DataConcealUtil {

	/**
	 * Both fields are public and not final, so assigning either changes the output of every later
	 * call.
	 */
	public static int SIZE = 6; //隐藏的字符位数
	public static String SYMBOL = "*"; //占位符，默认为*
	
	/**
	 * 在固定长度范围内对字符串进行隐藏(*)处理
	 * @param value 待处理字符串
	 * @return
	 */
	public static String toConceal(String value) {
		if (value == null || "".equals(value)) {
			return value;
		}
		int length = value.length();	
		// Picks the branch below: half is 0 or less only for lengths up to 3, and with SIZE at 6
		// the third branch takes lengths of 8 and above.
		int half = length/2-1; //各减一个起始字符
		int remainder = length%2;
		StringBuffer buffer = new StringBuffer(length);
		
		//隐藏部分占字符串的1/2及以下
		if (length<=2) { //长度小于等于2
			
			if (remainder == 1) {
				value = SYMBOL; //全部隐藏
			} else {
				buffer.append(SYMBOL);
				buffer.append(value.charAt(length-1)); //显示最后一个字符
				value = buffer.toString();
			}
			return value;                   
			
		} else if (half <= 0) { //长度大于等于3,显示一个字符
			buffer.append(value.substring(0, 1));
			buffer.append(SYMBOL);
			buffer.append(value.substring(length-1, length));
			return buffer.toString();
			
		} else if (half>=SIZE/2 && SIZE+1!=length) {//长度大于等于8，隐藏SIZE个字符(SIZE>=6)
			// Hides SIZE characters and splits the rest, giving the odd one to the end: length 11
			// gives offset 2, so "13800001234" becomes "13******234"; length 10 keeps 2 at each
			// end.
			int offset = (length-SIZE)/2;
			buffer.append(value.substring(0, offset));
			
			for (int i=0;i<SIZE;i++) {
				buffer.append(SYMBOL);
			}
			if (remainder==0 && SIZE%2==0 || remainder!=0 && SIZE%2!=0) {
				buffer.append(value.substring(length-offset, length));
			} else {
				buffer.append(value.substring(length-(offset+1), length));
			}
			return buffer.toString();
			
		} else {//只显示首尾字符
			int offset = length-2;
			buffer.append(value.substring(0, 1));
			for (int i=0;i<offset;i++) {
				buffer.append(SYMBOL);
			}
			buffer.append(value.substring(length-1, length));
			return buffer.toString();
			
		}
	}
	
	/**
	 * 在固定长度范围内对机构代码进行隐藏(*)处理
	 * @param value 待处理字符串
	 * @return
	 */
	public static String toConcealInstNo(String value) {
		if (value == null || "".equals(value)) {
			return value;
		}
		int length = value.length();	
		StringBuffer buffer = new StringBuffer(length);
		
		// E.g. "ABC123" gives "*****3" and "ABCDEFGH12" gives "AB****GH12"; with a one-character
		// SYMBOL the output length always equals the input length.
		if (length<=6) {//长度小于等于6, 只显示最后一个
			for (int i=0;i<length-1;i++) {
				buffer.append(SYMBOL);
			}
			buffer.append(value.substring(length-1, length));
			
		} else {//长度大于6，显示前2个后4个，中间隐藏
			buffer.append(value.substring(0, 2));
			for (int i=2;i<length-4;i++) {
				buffer.append(SYMBOL);
			}
			buffer.append(value.substring(length-4, length));
		}
		
		value = buffer.toString();
		return value;
	}

	/**
	 * 在固定长度范围内对手机号，证件号进行隐藏(*)处理
	 * @param value 待处理字符串
	 * @return
	 */
	public static String toConcealMobile(String value) {
		if (value == null || "".equals(value)) {
			return value;
		}
		if (value.length()<11) {//长度小于11位，不需隐藏
			return value;
		}
		int length = value.length();	
		StringBuffer buffer = new StringBuffer(length);
		
		//长度大于等于11，显示前3个后4个，隐藏中间部分
		buffer.append(value.substring(0, 3));
		// E.g. "13800001234" becomes "138****1234"; the loop writes length minus 7 symbols.
		for (int i=3;i<length-4;i++) {
			buffer.append(SYMBOL);
		}
		buffer.append(value.substring(length-4, length));
		value = buffer.toString();
		return value;
	}
	
	public static void main(String[] args) {
		String value = toConcealMobile("13800001234"); //手机号，证件号隐藏
		
		System.out.println("耗时(ms):"+value);
	}
}
