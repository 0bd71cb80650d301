/*
 * Fails fast through AssertionError, which callers catching Exception won't swallow.
 */
package com.brilevan.common.utils.app;

/**
 * 断言工具，条件不成立时抛出 AssertionError
 */
public class AssertUtil {
	public static void assertTrue(boolean condition) {
		if (!condition) {
			throw new AssertionError();
		}
	}
}
