/*
 * Builds the message, notice, feedback and push-switch requests, as a lazily created singleton.
 * Each method fills one request, wraps the caller's BusCallback in an HtfReqListener with the
 * request's code, and posts both through HtfManager. getMessage and getNotice share a single list
 * request that differs only in its showtips flag.
 */
package com.teldatro.instmobile.module.account.manager;

import android.content.Context;

import com.brilevan.base.module.BusCallback;
import com.teldatro.instmobile.base.manager.HtfManager;
import com.teldatro.instmobile.base.net.HtfReqListener;
import com.teldatro.instmobile.module.account.req.CloseNoticeReq;
import com.teldatro.instmobile.module.account.req.MessageDetailReq;
import com.teldatro.instmobile.module.account.req.MessageListReq;
import com.teldatro.instmobile.module.account.req.OpenNoticeReq;
import com.teldatro.instmobile.module.account.req.SugguestReq;

public class MessageManager extends HtfManager {

	public static volatile MessageManager messageManager = null;

	public static MessageManager getInstance() {
		if (null == messageManager) {
			synchronized (MessageManager.class) {
				if (null == messageManager) {
					messageManager = new MessageManager();
				}
			}
		}
		return messageManager;
	}

	public void getMessage(BusCallback callback) {
		// Showtips "0" selects messages; getNotice sends "1" through the same request with code 8.
		requestMessageList("0", callback);
	}

	public void getNotice(BusCallback callback) {
		requestMessageList("1", callback);
	}

	private void requestMessageList(String showtips, BusCallback callback) {
		MessageListReq req = new MessageListReq(new HtfReqListener(callback, 8), 8);
		req.setShowTips(showtips);
		post(8, callback, req);
	}

	public void getMessageDetail(String messageId, BusCallback callback) {
		MessageDetailReq req = new MessageDetailReq(new HtfReqListener(callback, 9), 9);
		req.setMessageId(messageId);
		post(9, callback, req);
	}

	public void sugguest(String content, BusCallback callback) {
		SugguestReq req = new SugguestReq(new HtfReqListener(callback, 10), 10);
		req.setContent(content);
		post(10, callback, req);
	}

	/**
	 * The JPush registration id travels as the devicetoken; closing uses code 51 and opening uses
	 * 52.
	 */
	public void closeNotice(String regId, BusCallback callback) {
		CloseNoticeReq req = new CloseNoticeReq(new HtfReqListener(callback, 51), 51);
		req.setDevicetoken(regId);
		post(51, callback, req);
	}

	public void openNotice(String regId, BusCallback callback) {
		OpenNoticeReq req = new OpenNoticeReq(new HtfReqListener(callback, 52), 52);
		req.setDevicetoken(regId);
		post(52, callback, req);
	}

	@Override
	public void init(Context context) {

	}

	@Override
	public void destory() {
		// Only drops the singleton reference, so the next getInstance creates a fresh manager;
		// init does nothing.
		messageManager = null;

	}
}
