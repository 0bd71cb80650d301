/*
 * Builds the plain and secure base URLs from the last used address and port.
 */
package com.teldatro.instmobile.common.config;

import com.brilevan.common.config.NetConfig;

/**
 * 服务器地址配置：最近一次连接的ip端口，没有时为config.ini [net]中的默认ip端口
 */
public class InstNetConfig extends NetConfig {

	@Override
	public String getHttpUrl() {
		return "http://" + getLastip() + ":" + getLastport() + "/";
	}

	@Override
	public String getHttpsUrl() {
		// The secure URL uses its own secured address and port pair, not the plain one.
		return "https://" + getLastsecuredip() + ":" + getLastsecuredport() + "/";
	}
}
