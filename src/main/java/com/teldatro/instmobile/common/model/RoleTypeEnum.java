/*
 * Ties each role to a name, a five-digit code and a Chinese description, with static lookups
 * between them. Each lookup scans values() with case-sensitive equals and returns null, or false,
 * when nothing matches, including null input. Names, codes and descriptions are each distinct, so
 * the first match is the only one.
 */
package com.teldatro.instmobile.common.model;

public enum RoleTypeEnum {

	ADMIN("admin", "00001", "管理员"),
	JINGBAN("jingban", "00002", "经办员"),
	FUHE("fuhe", "00003", "复核员"),
	SUPERUSER("superuser", "00004", "高级用户"),
	JIHE("jihe", "00005", "稽核员");
	
	private final String roleName;
	private final String roleCode;
	private final String roleDescription;
	
	private RoleTypeEnum(String roleName, String roleCode, String roleDescription) {
		this.roleName = roleName;
		this.roleCode = roleCode;
		this.roleDescription = roleDescription;
	}
	
	/**
	 * 获取角色名称
	 * @return
	 */
	public String getName() {
		return roleName;
	}
	
	/**
	 * 获取角色标识
	 * @return
	 */
	public String getCode() {
		return roleCode;
	}
	
	/**
	 * 获取角色描述
	 * @return
	 */
	public String getDescription() {
		return roleDescription;
	}
	
	/**
	 * 根据角色标识获取角色名称
	 * @return
	 */
	public static String getName(String code) {
		for (RoleTypeEnum r : RoleTypeEnum.values()) {
			if (r.getCode().equals(code)) {
				return r.roleName;
			}
		}
		return null;
	}
	
	/**
	 * 根据角色标识获取角色描述
	 * @return
	 */
	public static String getDescription(String code) {
		for (RoleTypeEnum r : RoleTypeEnum.values()) {
			if (r.getCode().equals(code)) {
				return r.roleDescription;
			}
		}
		return null;
	}
	
	/**
	 * 根据角色名称获取角色标识
	 * @return
	 */
	public static String getCode(String name) {
		for (RoleTypeEnum r : RoleTypeEnum.values()) {
			if (r.getName().equals(name)) {
				return r.roleCode;
			}
		}
		return null;
	}
	
	/**
	 * 根据角色描述获取角色标识
	 * @return
	 */
	public static String getCodeByDesc(String description) {
		for (RoleTypeEnum r : RoleTypeEnum.values()) {
			if (r.getDescription().equals(description)) {
				return r.roleCode;
			}
		}
		return null;
	}
	
	/**
	 * 获取角色类型
	 * @param code
	 * @return
	 */
	public static RoleTypeEnum getRoleTypeEnum(String code) {
		for (RoleTypeEnum r : RoleTypeEnum.values()) {
			if (r.getCode().equals(code)) {
				return r;
			}
		}
		return null;
	}
	
	/**
	 * 验证角色标识是否有效
	 * @param code
	 * @return
	 */
	public static boolean isValiadRole(String code) {
		boolean isValiadRole = false;
		for (RoleTypeEnum r : RoleTypeEnum.values()) {
			if (r.getCode().equals(code)) {
				isValiadRole = true;
				break;
			}
		}
		return isValiadRole;
	}
}
