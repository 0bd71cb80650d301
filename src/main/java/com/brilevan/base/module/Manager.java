/*
 * Single-method contract for objects that release resources in onDestroy.
 */
package com.brilevan.base.module;

public interface Manager {

	public void onDestroy();

}
