package com.brilevan.common.utils.num;

import java.math.BigDecimal;

/**
 * @Description 小数点精度计算
 */
public class DoubleUtils
{

	/**
	 * 小数点精度转换
	 * @param value     计算源
	 * @param scale     精确范围
	 * @param roundingMode  转换法则
	 * @return 转换后的值
	 */
	public static double round(double value,int scale,int roundingMode)
	{
		// Uses the double's shortest printed form, so 2.675 rounds half up to 2.68. A negative
		// scale rounds left of the point: round(1234.5, -2, ROUND_HALF_UP) gives 1200.0. NaN or
		// infinity throws NumberFormatException.
		BigDecimal bigDecimal = BigDecimal.valueOf(value);
		bigDecimal = bigDecimal.setScale(scale,roundingMode);
		return bigDecimal.doubleValue();
	}
	public static double sum(double value,double d)
	{
		// Double.toString yields the shortest decimal form, so sum(0.1, 0.2) returns 0.3 instead
		// of 0.30000000000000004. NaN or infinite input makes the BigDecimal constructor throw.
		BigDecimal bigDecimal = new BigDecimal(Double.toString(value));
		bigDecimal = bigDecimal.add(new BigDecimal(Double.toString(d)));
		return bigDecimal.doubleValue();
	}
	/**
	 * 提供精确的减法运算。
	 * @param v1
	 *            被减数
	 * @param v2
	 *            减数
	 * @return 两个参数的差
	 */
	public static double sub(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.subtract(b2).doubleValue();

	}
	/**
	 * 提供精确的乘法运算。
	 * 
	 * @param v1
	 *            被乘数
	 * @param v2
	 *            乘数
	 * @return 两个参数的积
	 */
	public static double mul(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.multiply(b2).doubleValue();
	}
	/**
	 * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指 定精度，以后的数字四舍五入。
	 * @param v1
	 *            被除数
	 * @param v2
	 *            除数
	 * @param scale
	 *            表示表示需要精确到小数点以后几位。
	 * @return 两个参数的商
	 */
	public static double div(double v1, double v2, int scale) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		// The quotient is cut to scale digits with half-up rounding, so div(10, 3, 2) gives 3.33.
		// A zero divisor throws ArithmeticException.
		return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
