/*
 * Serializable record of an institution's registration details: its own identifiers, address and
 * email, a legal representative, an administrator, an organisation code, bank details and a
 * postcode. Every field is a plain String with a getter and setter and no validation, so any
 * value, including null, is stored and returned unchanged.
 */
package com.teldatro.instmobile.module.account.model;

import java.io.Serializable;

public class InstInfo implements Serializable {

	/**
	 * This is the fixed version id for Java serialization. Changing it makes instances serialized
	 * under the old value unreadable as this class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * instname, instidtype and instidno belong to the institution itself. Like the legal person
	 * and administrator pairs below, its id type and id number are kept as two separate strings,
	 * so no type check is applied to the number.
	 */
	private String instname;
	
	private String instidtype;
	
	private String instidno;
	
	private String instadd;//机构经营地址
	
	private String instemail;//机构邮箱
	
	private String legalname; //法人姓名
	
	private String legalphone; //法人手机
	
	private String legalidtype; //法人证件类型
	
	private String legalidno; //法人证件号码
	
	private String adminname;//管理员姓名
	
	private String adminphone;//管理员手机
	
	private String adminidtype;//管理员证件类型
	
	private String adminidno;//管理员证件号码
	
	private String orgcode;//机构代码
	
	/**
	 * The bank number and account number are Strings, so leading zeros and long digit runs are
	 * kept exactly as received.
	 */
	private String bankno; //银行号
	
	private String bankaccountno; //银行账户号
	
	private String bankbranchname;	//开户行名称
	
	private String instpostcode;	//机构邮编

	/**
	 * The accessors only copy references. Nothing checks formats, lengths or consistency between
	 * an id type and its number, so callers that display or submit these fields must handle null
	 * and malformed text themselves.
	 */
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

	public String getInstadd() {
		return instadd;
	}

	public void setInstadd(String instadd) {
		this.instadd = instadd;
	}

	public String getInstemail() {
		return instemail;
	}

	public void setInstemail(String instemail) {
		this.instemail = instemail;
	}

	public String getLegalname() {
		return legalname;
	}

	public void setLegalname(String legalname) {
		this.legalname = legalname;
	}

	public String getLegalphone() {
		return legalphone;
	}

	public void setLegalphone(String legalphone) {
		this.legalphone = legalphone;
	}

	public String getLegalidtype() {
		return legalidtype;
	}

	public void setLegalidtype(String legalidtype) {
		this.legalidtype = legalidtype;
	}

	public String getLegalidno() {
		return legalidno;
	}

	public void setLegalidno(String legalidno) {
		this.legalidno = legalidno;
	}

	public String getAdminname() {
		return adminname;
	}

	public void setAdminname(String adminname) {
		this.adminname = adminname;
	}

	public String getAdminphone() {
		return adminphone;
	}

	public void setAdminphone(String adminphone) {
		this.adminphone = adminphone;
	}

	public String getAdminidtype() {
		return adminidtype;
	}

	public void setAdminidtype(String adminidtype) {
		this.adminidtype = adminidtype;
	}

	public String getAdminidno() {
		return adminidno;
	}

	public void setAdminidno(String adminidno) {
		this.adminidno = adminidno;
	}

	public String getOrgcode() {
		return orgcode;
	}

	public void setOrgcode(String orgcode) {
		this.orgcode = orgcode;
	}

	public String getBankno() {
		return bankno;
	}

	public void setBankno(String bankno) {
		this.bankno = bankno;
	}

	public String getBankaccountno() {
		return bankaccountno;
	}

	public void setBankaccountno(String bankaccountno) {
		this.bankaccountno = bankaccountno;
	}

	public String getBankbranchname() {
		return bankbranchname;
	}

	public void setBankbranchname(String bankbranchname) {
		this.bankbranchname = bankbranchname;
	}

	public String getInstpostcode() {
		return instpostcode;
	}

	public void setInstpostcode(String instpostcode) {
		this.instpostcode = instpostcode;
	}

}
