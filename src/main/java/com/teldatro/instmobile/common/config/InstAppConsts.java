/*
 * Holds the preferences name that InstAppConfig's cache methods read and write.
 */
package com.teldatro.instmobile.common.config;

public class InstAppConsts {

	public static final String SP_INST_CACHE = "sp_name_inst_cache";
}
