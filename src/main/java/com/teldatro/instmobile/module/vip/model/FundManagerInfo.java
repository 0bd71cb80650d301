/*
 * Serializable record for one fund manager, holding name, avatar URL, resume text and term of
 * office, all as strings. FundDetail keeps a list of these in managerlist.
 */
package com.teldatro.instmobile.module.vip.model;

import java.io.Serializable;

public class FundManagerInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String name;      //姓名
	/**
	 * Stored as a plain string, with no URL check or parsing.
	 */
	private String avataurl;      //头像url
	private String resume;      //简介
	private String workduration;      //任职期间
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAvataurl() {
		return avataurl;
	}
	public void setAvataurl(String avataurl) {
		this.avataurl = avataurl;
	}
	public String getResume() {
		return resume;
	}
	public void setResume(String resume) {
		this.resume = resume;
	}
	public String getWorkduration() {
		return workduration;
	}
	public void setWorkduration(String workduration) {
		this.workduration = workduration;
	}
	
	
}
