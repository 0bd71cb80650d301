/*
 * Serializable node of a menu tree that holds its menuid, child nodes of the same type and a list
 * of properties. Only parentid and properties can be set after construction.
 */
package com.teldatro.instmobile.module.account.model;

import java.io.Serializable;
import java.util.List;

/**
 * 红点菜单树的节点，parentid 由 MsgManager 设置
 */
public class TreeNode implements Serializable {
	private static final long serialVersionUID = 1L;
	private String menuid;
	private String parentid;
	/**
	 * Child nodes nest recursively; the list is null when none were set.
	 */
	private List<TreeNode> children;
	private List<TreeNodeProperties> properties;

	public String getMenuid() {
		return menuid;
	}

	public String getParentid() {
		return parentid;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	public List<TreeNode> getChildren() {
		return children;
	}

	public List<TreeNodeProperties> getProperties() {
		return properties;
	}

	/**
	 * Setting the properties replaces the whole list reference.
	 */
	public void setProperties(List<TreeNodeProperties> properties) {
		this.properties = properties;
	}
}
