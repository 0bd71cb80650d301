/*
 * One named setting of a menu node, with a value and optional whitelist and blacklist strings, all
 * read-only.
 */
package com.teldatro.instmobile.module.account.model;

import java.io.Serializable;
import java.util.List;

/**
 * 菜单节点的自定义配置项（如 name "redpoint", value "y"）
 */
public class TreeNodeProperties implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String value;
	/**
	 * Each list is null when it was not set.
	 */
	private List<String> whitelist;
	private List<String> blacklist;

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public List<String> getWhitelist() {
		return whitelist;
	}

	public List<String> getBlacklist() {
		return blacklist;
	}
}
