/*
 * Serializable wrapper around a list of bank branches; the list reference is stored as passed and
 * stays null until setBranchlist is called.
 */
package com.teldatro.instmobile.module.register.model;

import java.io.Serializable;
import java.util.List;

public class BankBranchModel implements Serializable{
	private static final long serialVersionUID = 1L;
	private List<BankBranch> branchlist;

	public List<BankBranch> getBranchlist() {
		return branchlist;
	}

	public void setBranchlist(List<BankBranch> branchlist) {
		this.branchlist = branchlist;
	}

}
