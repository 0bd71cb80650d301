/*
 * Plain NetResp tied to its request, which the engine uses to report failures.
 */
package com.brilevan.component.network.aah;

import com.brilevan.component.network.base.NetReq;
import com.brilevan.component.network.base.NetResp;

public class AAHNetResp extends NetResp{

	public AAHNetResp(NetReq request) {
		super(request);
	}

}
