/*
 * Formats numbers passed as any object into grouped decimal or percent strings, mostly by parsing
 * toString() as a double and applying a DecimalFormat pattern. Null or unparseable input gives a
 * fixed fallback: "0.000" or "0.00" for the currency methods and "" for the rest, while multiply
 * and divid parse with no fallback.
 */
package com.teldatro.instmobile.common.utils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;

/**
 * 数字处理.
 *
 */
public class NumberTool {

  /**
   * 获取三位小数的数字.
   *
   */
  public static String currency3(Object number) {
    // E.g. 1234.5 gives "1,234.500"; DecimalFormat rounds half-even by default.
    String result = "0.000";
    if (number == null) {
      return result;
    }

    String strValue = number.toString();
    Double doubleValue = 0.00;
    
    try {
      doubleValue = Double.parseDouble(strValue);
    } catch (NumberFormatException e) {
      return result;
    }
    DecimalFormat format = new DecimalFormat("#,##0.000");
    return format.format(doubleValue);
  }
  
  /**
   * 获取两位小数的数字.
   *
   */
  public static String currency(Object number) {
    String result = "0.00";
    if (number == null) {
      return result;
    }

    String strValue = number.toString();
    Double doubleValue = 0.00;
    
    try {
      doubleValue = Double.parseDouble(strValue);
    } catch (NumberFormatException e) {
      return result;
    }
    DecimalFormat format = new DecimalFormat("#,##0.00");
    return format.format(doubleValue);
  }

  /**
   * 获取数字百分比.两位小数
   *
   */
  public static String percent(Object number) {
    String result = "";
    if (number == null) {
      return result;
    }

    String strValue = number.toString();
    Double doubleValue;
    try {
      doubleValue = Double.parseDouble(strValue);
    } catch (NumberFormatException e) {
      return result;
    }
    // The % suffix makes DecimalFormat multiply by 100, so 0.0525 gives "5.25%".
    DecimalFormat format = new DecimalFormat("#,##0.00%");
    return format.format(doubleValue);
  }
  
  /**
   * 获取数字百分比.最多4位小数
   *
   */
  public static String percent4(Object number) {
    String result = "";
    if (number == null) {
      return result;
    }

    String strValue = number.toString();
    Double doubleValue;
    try {
      doubleValue = Double.parseDouble(strValue);
    } catch (NumberFormatException e) {
      return result;
    }
    // Optional digits drop trailing zeros: 0.12345678 gives "12.3457%" and 0.05 gives "5%".
    DecimalFormat format = new DecimalFormat("#,##0.####%");
    return format.format(doubleValue);
  }
  
  /**
   * 获取数字百分比.三位小数
   *
   */
  public static String percent3(Object number) {
    String result = "";
    if (number == null) {
      return result;
    }

    String strValue = number.toString();
    Double doubleValue;
    try {
      doubleValue = Double.parseDouble(strValue);
    } catch (NumberFormatException e) {
      return result;
    }
    DecimalFormat format = new DecimalFormat("#,##0.000%");
    return format.format(doubleValue);
  }

  /**
   * 获取四位小数的数字.
   *
   */
  public static String number(Object number) {
    String result = "";
    if (number == null) {
      return result;
    }

    String strValue = number.toString();
    Double doubleValue;
    try {
      doubleValue = Double.parseDouble(strValue);
    } catch (NumberFormatException e) {
      return result;
    }
    DecimalFormat format = new DecimalFormat("#,##0.0000");
    return format.format(doubleValue);
  }
  
  /**
   * 乘以100后获取两位小数的数字.
   *
   */
  public static String number2(Object number) {
	String result = "";
	if (number == null) {
		return result;
	}
	Double doubleValue=0.00;
	try {
		// Multiplying as BigDecimal keeps the scaling exact before the double conversion; "0.0525"
		// gives "5.25". An unparseable string makes the constructor throw NumberFormatException,
		// which returns "".
		BigDecimal bigDecimal = new BigDecimal(number.toString());
		doubleValue = bigDecimal.multiply(new BigDecimal(100)).doubleValue();
	} catch (NumberFormatException e) {
		return result;
	}
	DecimalFormat format = new DecimalFormat("#,##0.00");
	return format.format(doubleValue);
  }
  
  /**
   * Instance method, unlike the rest; plain int addition that wraps on overflow.
   */
  public int add(int i, int j) {
      return i+j;
  }
  
  /**
   * Handles only String, Double and BigDecimal; any other type, such as Integer, leaves d at 0 and
   * gives "0.00". A non-numeric String throws NumberFormatException to the caller.
   */
  public static String multiply(Object number, int m) {
    Double d = 0.00;
    if (number instanceof String) {
      Double value = Double.parseDouble((String)number);
      d = value * m;
    }
    if (number instanceof Double) {
      Double value = (Double)number;
      d = value * m;
    }
    if (number instanceof BigDecimal) {
      Double value = ((BigDecimal)number).doubleValue();
      d = value * m;
    }
    return new DecimalFormat("#,##0.00").format(d);
  }
  
  /**
   * Same type handling as multiply; for String and Double a zero m yields an infinite double
   * rather than an exception.
   */
  public static String divid(Object number, int m) {
    Double d = 0.00;
    if (number instanceof String) {
      Double value = Double.parseDouble((String)number);
      d = value / m;
    }
    if (number instanceof Double) {
      Double value = (Double)number;
      d = value / m;
    }
    if (number instanceof BigDecimal) {
      // DECIMAL128 caps the quotient at 34 significant digits so a non-terminating result like 1/3
      // does not throw; an m of 0 here throws ArithmeticException.
      Double value = ((BigDecimal)number).divide(new BigDecimal(m), MathContext.DECIMAL128).doubleValue();
      d = value;
    }
    return new DecimalFormat("#,##0.00").format(d);
  }

}
