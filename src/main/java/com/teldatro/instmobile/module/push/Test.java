/*
 * Declares an empty public class with no fields or methods.
 */
package com.teldatro.instmobile.module.push;

public class Test {
}
