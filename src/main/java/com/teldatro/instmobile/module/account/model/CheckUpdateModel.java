/*
 * Carries the answer to an update check: whether an update exists, whether it is forced, where to
 * get it, text to show, and a red-dot configuration. UpdateCheckCallback reads hasupate first,
 * UpdateManager chooses the dialog from isforceupdate, and both click listeners open updateurl
 * when it is non-null.
 */
package com.teldatro.instmobile.module.account.model;

import java.io.Serializable;

public class CheckUpdateModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private boolean hasupate;

	/**
	 * This is only consulted after hasupate is true. True selects the prompt dialog, which shows
	 * remark.
	 */
	private boolean isforceupdate;
	
	private String updateurl;
	
	private String remark;
	
	private String curversion; //当前版本号
	
	private String advimageurl;//最新广告数据
	
	/**
	 * Same type that MsgManager keeps as its red-dot state and accepts in setRedDot.
	 */
	private MyRedDotModel configuration;//文件配置
	

	public boolean isHasupate() {
		return hasupate;
	}

	public void setHasupate(boolean hasupate) {
		this.hasupate = hasupate;
	}

	public boolean isIsforceupdate() {
		return isforceupdate;
	}

	public void setIsforceupdate(boolean isforceupdate) {
		this.isforceupdate = isforceupdate;
	}

	public String getUpdateurl() {
		return updateurl;
	}

	public void setUpdateurl(String updateurl) {
		this.updateurl = updateurl;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCurversion() {
		return curversion;
	}

	public void setCurversion(String curversion) {
		this.curversion = curversion;
	}

	public String getAdvimageurl() {
		return advimageurl;
	}

	public void setAdvimageurl(String advimageurl) {
		this.advimageurl = advimageurl;
	}

	public MyRedDotModel getConfiguration() {
		return configuration;
	}

	public void setConfiguration(MyRedDotModel configuration) {
		this.configuration = configuration;
	}
	
}
