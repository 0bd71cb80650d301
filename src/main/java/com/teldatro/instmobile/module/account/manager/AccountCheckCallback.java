/*
 * Keeps a reference to an AccountManager and receives bus results, but onResult has an empty body,
 * so every result it is handed, success or failure, is ignored.
 */
package com.teldatro.instmobile.module.account.manager;

import com.brilevan.base.module.BusCallback;
import com.brilevan.base.module.BusResult;

class AccountCheckCallback implements BusCallback {

	final AccountManager accountManager;
	
	AccountCheckCallback(AccountManager accountManager) {
		this.accountManager = accountManager;
	}

	@Override
	public void onResult(BusResult result) {

	}

}
