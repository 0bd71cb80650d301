/*
 * Holds the server addresses the network layer connects to: a plain ip/port pair and a secured
 * ip/port pair, each in a last-used and a default form. init first reads the defaults from the
 * [net] section of the application's config stream. It then restores the last-used values from the
 * "net_config" shared preferences, falling back to the defaults when any saved value is empty.
 * Callers can overwrite the last-used values with the setters and persist them with saveLastIp;
 * subclasses turn them into URLs in getHttpUrl and getHttpsUrl.
 */
package com.brilevan.common.config;

import android.content.Context;
import android.text.TextUtils;

import com.brilevan.base.app.BaseApplication;
import com.brilevan.base.module.BaseManager;
import com.brilevan.common.utils.app.AppUtil;
import com.brilevan.common.utils.ini.IniFile;
import com.brilevan.common.utils.storage.SharedPreferencesUtil;

import java.io.IOException;
import java.io.InputStream;

/** 网络相关配置 */
public abstract class NetConfig extends BaseManager {
	/** HTTP超时时间 */
	public static final int HTTP_TIMEOUT = 15 * 1000;
	/** 最后一次连接的服务器ip */
	private String lastip = "";
	/** 最后一次连接的服务器端口 */
	private String lastport = "";
	/** 最后一次连接的安全服务器ip */
	private String lastsecuredip = "";
	/** 最后一次连接的安全服务器端口 */
	private String lastsecuredport = "";
	/** 默认ip */
	private String defaultip = "";
	/** 默认端口 */
	private String defaultport = "";
	/** 默认安全ip */
	private String defaultsecuredip = "";
	/** 默认安全端口 */
	private String defaultsecuredport = "";
	/** 是否使用默认ip */
	private boolean isDefaultIp = false;

	/** section中的默认的ip端口key */
	private static final String SECTION_DEFAULT_NET = "net";
	/**
	 * Keys read from the [net] section by loadDefaultIp. Each value is cast to String, so ports
	 * stay as text.
	 */
	private static final String KEY_DEFAULT_IP = "ip";
	private static final String KEY_DEFAULT_PORT = "port";
	private static final String KEY_DEFAULT_SECURED_IP = "securedip";
	private static final String KEY_DEFAULT_SECURED_PORT = "securedport";

	/** 初始化服务器连接配置 */
	@Override
	public void init(Context ctx) {

		// 加载默认ip配置
		loadDefaultIp();
		// 加载最后一次连接ip配置
		loadLastIp();

	}

	/**
	 * Holds no resources, so there is nothing to release. Last-used values survive only if
	 * saveLastIp was called.
	 */
	@Override
	public void destory() {
	}

	/** 获取最后一次连接的ip */
	public String getLastip() {
		return lastip;
	}

	/**
	 * Changes memory only: the new value reaches storage after saveLastIp, and the isUseDefaultIp
	 * flag is left as it was.
	 */
	public void setLastip(String lastip) {
		this.lastip = lastip;
	}

	/** 获取最后一次连接的端口 */
	public String getLastport() {
		return lastport;
	}

	public void setLastport(String lastport) {
		this.lastport = lastport;
	}

	/** 获取最后一次连接安全通信的ip */
	public String getLastsecuredip() {
		return lastsecuredip;
	}

	public void setLastsecuredip(String lastsecuredip) {
		this.lastsecuredip = lastsecuredip;
	}

	/** 获取最后一次连接安全通信的端口 */
	public String getLastsecuredport() {
		return lastsecuredport;
	}

	public void setLastsecuredport(String lastsecuredport) {
		this.lastsecuredport = lastsecuredport;
	}

	/** 获取普通ip地址 */
	public abstract String getHttpUrl();

	/** 获取安全ip地址 */
	public abstract String getHttpsUrl();

	public String getDefaultip() {
		return defaultip;
	}

	public String getDefaultport() {
		return defaultport;
	}

	public String getDefaultsecuredip() {
		return defaultsecuredip;
	}

	public String getDefaultsecuredport() {
		return defaultsecuredport;
	}

	/** 保存最近使用的ip端口到本地 */
	public void saveLastIp() {
        // Writes all four last-used values for the next loadLastIp. If any of them is empty here,
        // the next load falls back to the defaults for all four.
        SharedPreferencesUtil.putString(AppUtil.getAppContext(), AppConstant.NetConfigConstant.SP_NAME_NET, AppConstant.NetConfigConstant.SP_KEY_LAST_IP, lastip);
        SharedPreferencesUtil.putString(AppUtil.getAppContext(), AppConstant.NetConfigConstant.SP_NAME_NET, AppConstant.NetConfigConstant.SP_KEY_LAST_PORT, lastport);
        SharedPreferencesUtil.putString(AppUtil.getAppContext(), AppConstant.NetConfigConstant.SP_NAME_NET, AppConstant.NetConfigConstant.SP_KEY_LAST_SECURE_IP, lastsecuredip);
        SharedPreferencesUtil.putString(AppUtil.getAppContext(), AppConstant.NetConfigConstant.SP_NAME_NET, AppConstant.NetConfigConstant.SP_KEY_LAST_SECURE_PORT, lastsecuredport);
	}

	/** 加载默认ip地址 */
	private void loadDefaultIp() {
		// The stream is read once here and closed below. The other config loaders obtain their own
		// stream through the same call.
		InputStream is = BaseApplication.getInstance().getConfigInputStream();
		// 默认配置文件
		IniFile iniFile = new IniFile(is);

		defaultip = (String) iniFile.get(SECTION_DEFAULT_NET, KEY_DEFAULT_IP);
		defaultport = (String) iniFile.get(SECTION_DEFAULT_NET, KEY_DEFAULT_PORT);
		defaultsecuredip = (String) iniFile.get(SECTION_DEFAULT_NET, KEY_DEFAULT_SECURED_IP);
		defaultsecuredport = (String) iniFile.get(SECTION_DEFAULT_NET, KEY_DEFAULT_SECURED_PORT);

		// A failed close is only printed; the values already read stay in place.
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** 加载最近使用的ip端口 */
	private void loadLastIp() {
        // Reads the same preference file and keys that saveLastIp writes.
        lastip = SharedPreferencesUtil.getString(AppUtil.getAppContext(), AppConstant.NetConfigConstant.SP_NAME_NET, AppConstant.NetConfigConstant.SP_KEY_LAST_IP);
        lastport = SharedPreferencesUtil.getString(AppUtil.getAppContext(), AppConstant.NetConfigConstant.SP_NAME_NET, AppConstant.NetConfigConstant.SP_KEY_LAST_PORT);
        lastsecuredip = SharedPreferencesUtil.getString(AppUtil.getAppContext(), AppConstant.NetConfigConstant.SP_NAME_NET, AppConstant.NetConfigConstant.SP_KEY_LAST_SECURE_IP);
        lastsecuredport = SharedPreferencesUtil.getString(AppUtil.getAppContext(), AppConstant.NetConfigConstant.SP_NAME_NET, AppConstant.NetConfigConstant.SP_KEY_LAST_SECURE_PORT);

		// 本地记录不完整时回退到默认ip端口
		if (TextUtils.isEmpty(lastip) || TextUtils.isEmpty(lastport)
				|| TextUtils.isEmpty(lastsecuredip)
				|| TextUtils.isEmpty(lastsecuredport)) {
			// All four values are replaced together, even if only one was empty. For example, with
			// ip and port saved but securedport empty, both pairs become the defaults. This relies
			// on init running loadDefaultIp first; otherwise the values copied here would still be
			// the initial empty strings.
			resetDefaultIp();
		}
	}

	/** 重置为默认ip端口 */
	public void resetDefaultIp() {
		// Marks that the defaults are in use; none of the code shown sets this flag back to false.
		isDefaultIp = true;
		lastip = defaultip;
		lastport = defaultport;
		lastsecuredip = defaultsecuredip;
		lastsecuredport = defaultsecuredport;
	}

	/** 判断是否正在使用默认ip连接 */
	public boolean isUseDefaultIp() {
		// Starts false and becomes true only through resetDefaultIp, whether loadLastIp calls it
		// or a caller does.
		return isDefaultIp;
	}
}
