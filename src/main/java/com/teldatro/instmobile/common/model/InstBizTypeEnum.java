/*
 * Maps transaction type codes to display names and an over-day-failure flag, and offers lookups
 * from a code back to its constant or name. Every constant here sets the flag to false. Lookups
 * scan values() in declaration order and return the first match, and no two constants share a
 * code.
 */
package com.teldatro.instmobile.common.model;

import java.util.ArrayList;
import java.util.List;

/** 定义交易类型 */
public enum InstBizTypeEnum {
	
	CHARGE("922", "充值", false), // #充值
	PROFIT("943", "收益结转", false), // #收益结转

	AUTOCHARGE("939", "充值", false), // #自动充值
        
	QUICKREDEEM("952", "快速取现",false), //#快速赎回
	REDEEM("924", "普通取现", false), //#普通赎回
	HLVLPURCHASE("950", "申购", false), //#申购
	HLVLSUBSCRIBE("920", "认购", false), //#认购
	HLVLFUNDREDEEM("951", "赎回", false), //#赎回
	FUNDFORCEREDEEM("142", "强制赎回", false), //#强制赎回
	/**
	 * Its code is the empty string, so a lookup with "" returns this constant.
	 */
	HLVLWITHDRAWS("", "撤单", false),// 撤单
	
	PLEDGE("988", "质押借款", false), //#质押借款
	PLEDGEREPAY("989", "质押还款", false), //#质押还款
	
	HLVLRENEW("023", "续约",false), //#续约
	FUNDREDEEMTOBANK("024", "赎回至银行卡",false), //#赎回至银行卡
	
	VACCOTRANSFEROUT("976", "现金宝转出", false), // #现金宝转出
	VACCOTRANSFERIN("977", "现金宝转入", false), // #现金宝转入
       
	DF("DF", "企业代发", false), // #企业代发
	
	FUNDPURCHASE("022", "申购", false), //普通基金申购
	FUNDSUBSCRIBE("020", "认购", false),//普通基金认购
	FUNDREDEEM("0951", "赎回", false), //普通基金赎回
	
	FUNDSETMELONMD("029", "设置分红方式", false),
	;

	private String bizType;

	private String bizName;
	
	private boolean overDayFail;

	private InstBizTypeEnum(String bizType, String bizName, boolean overDayFail) {
		this.bizType = bizType;
		this.bizName = bizName;
		this.overDayFail = overDayFail;
	}

	/**
	 * 获取交易类型代码
	 * 
	 * @return
	 */
	public String getBizType() {
		return bizType;
	}
	public boolean isOverDayFail() {
		return overDayFail;
	}
	
	public String getName() {
		return bizName;
	}
	
	/**
	 * Returns null when no code matches, including for a null argument, because equals on each
	 * stored code is false for null.
	 */
	public static InstBizTypeEnum getInstBizTypeEnum(String type) {
		for (InstBizTypeEnum b : InstBizTypeEnum.values()) {
			if (b.getBizType().equals(type)) {
				return b;
			}
		}
		return null;
	}
	
	/**
	 * Unlike getInstBizTypeEnum, this calls equals on the argument, so a null type throws
	 * NullPointerException; e.g. "951" gives "赎回".
	 */
	public static String getName(String type) {
		for (InstBizTypeEnum b : InstBizTypeEnum.values()) {
			if (type.equals(b.getBizType())) {
				return b.getName();
			}
		}
		return null;
	}
	
	/**
	 * Codes come out in declaration order, including the empty code of HLVLWITHDRAWS.
	 */
	public static List<String> bizTypeList() {
		List<String> list = new ArrayList<String>();
		for (InstBizTypeEnum b : InstBizTypeEnum.values()) {
			list.add(b.getBizType());
		}
		return list;
	}

}
