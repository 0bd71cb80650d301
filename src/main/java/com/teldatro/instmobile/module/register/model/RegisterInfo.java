/*
 * Serializable registration record for an institution and its enterprise: names, ID types and
 * numbers, an ID validity date, admin phone, password and a serial number. Every field is a plain
 * string set one at a time, and none is checked here.
 */
package com.teldatro.instmobile.module.register.model;

import java.io.Serializable;

public class RegisterInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * instidtype holds a string code, so compare it with equals against these constants, not with
	 * ==.
	 */
	public static final String INST_IDTYPE_THREE = "1";//三证合一
	public static final String INST_IDTYPE_SOCIAL = "8";//社会统一信用码
	private String serialno;
	private String instname;
	private String instidtype;
	private String instidno;
	private String entpridno;
	private String adminphone;
	private String password;
	private String entprname;
	private String entpridtype;
	/**
	 * Kept as a string; no date format is parsed or enforced here.
	 */
	private String entpridvaliddate;
	public String getSerialno() {
		return serialno;
	}
	public void setSerialno(String serialno) {
		this.serialno = serialno;
	}
	public String getInstname() {
		return instname;
	}
	public void setInstname(String instname) {
		this.instname = instname;
	}
	public String getInstidtype() {
		return instidtype;
	}
	public void setInstidtype(String instidtype) {
		this.instidtype = instidtype;
	}
	public String getInstidno() {
		return instidno;
	}
	public void setInstidno(String instidno) {
		this.instidno = instidno;
	}
	public String getEntpridno() {
		return entpridno;
	}
	public void setEntpridno(String entpridno) {
		this.entpridno = entpridno;
	}
	public String getAdminphone() {
		return adminphone;
	}
	public void setAdminphone(String adminphone) {
		this.adminphone = adminphone;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getEntprname() {
		return entprname;
	}
	public void setEntprname(String entprname) {
		this.entprname = entprname;
	}
	public String getEntpridtype() {
		return entpridtype;
	}
	public void setEntpridtype(String entpridtype) {
		this.entpridtype = entpridtype;
	}
	public String getEntpridvaliddate() {
		return entpridvaliddate;
	}
	public void setEntpridvaliddate(String entpridvaliddate) {
		this.entpridvaliddate = entpridvaliddate;
	}
}
