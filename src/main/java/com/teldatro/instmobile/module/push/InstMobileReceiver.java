/*
 * Receives JPush broadcasts and branches on the intent action, after dumping the extras to the log
 * through printBundle. Custom messages are parsed from JSON into InstPushMsg and shown as a system
 * notification that opens BizManageActivity carrying the message's serial id. A tapped push
 * notification opens BizManageActivity when logged in, or TransferActivity's login routing
 * otherwise. Registration, notification arrival, rich-push callbacks and connection changes are
 * only logged.
 */
package com.teldatro.instmobile.module.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.brilevan.common.utils.text.StringUtil;
import com.teldatro.instmobile.R;
import com.teldatro.instmobile.module.account.manager.AccountManager;
import com.teldatro.instmobile.module.bizmanage.BizManageActivity;
import com.teldatro.instmobile.module.main.TransferActivity;
import com.teldatro.instmobile.module.push.model.InstPushMsg;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class InstMobileReceiver extends BroadcastReceiver {
	/**
	 * Extra key under which showNotification stores the serial id for the screen that the
	 * notification opens.
	 */
	public static final String JP_MSG_OPSERIALID ="MsgOpSerailId";
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d("InstJPush",
				"[InstMobileReceiver] onReceive - " + intent.getAction()
						+ ", extras: " + printBundle(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Log.d("InstJPush",
					"[InstMobileReceiver] 接收Registration Id : "
							+ bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d("InstJPush",
					"[InstMobileReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			// 处理推送的自定义消息
			handleMessageReceived(context,bundle);

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d("InstJPush", "[InstMobileReceiver] 接收到推送下来的通知");
			Log.d("InstJPush",
					"[InstMobileReceiver] 接收到推送下来的通知的ID: "
							+ bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d("InstJPush", "[InstMobileReceiver] 用户点击打开了通知");
			startTargetActivity(context,bundle);

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent
				.getAction())) {
			Log.d("InstJPush",
					"[InstMobileReceiver] 用户收到到RICH PUSH CALLBACK: "
							+ bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// Falls back to false when the extra is absent.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w("InstJPush", "[InstMobileReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Log.d("InstJPush", "[InstMobileReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	/**
	 * 用户点击打开了通知
	 * @param context
	 * @param bundle
	 */
	private void startTargetActivity(Context context, Bundle bundle) {
		// The push extras are forwarded only when logged in; otherwise TransferActivity starts
		// with no extras, so the pushed target does not survive the login route.
		if(AccountManager.getInstance().isLogin()){
			Intent i = new Intent(context, BizManageActivity.class);
			i.putExtras(bundle);
			// NEW_TASK is required because a receiver's context is not an activity; CLEAR_TOP
			// removes activities above an existing instance of the target.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		}else{
			Intent i = new Intent(Intent.ACTION_MAIN);  
	        i.setClass(context, TransferActivity.class);  
	        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);  
	        context.startActivity(i);
		}
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// Each key is read by its expected type: the notification id as int, connection state as
		// boolean, the JSON extra as one line per inner key, and all others as strings.
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
				// An empty extra is logged and skipped rather than parsed; e.g. an extra of
				// {"a":1,"b":"x"} adds two lines, one for a with value 1 and one for b with value
				// x.
				if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
					Log.i("InstJPush", "This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
					Iterator<String> it =  json.keys();

					while (it.hasNext()) {
						String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					// A parse failure only logs; lines already appended for earlier keys stay in
					// the result.
					Log.e("InstJPush", "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	/**
	 * 接收到自定义消息
	 * @param context
	 * @param bundle
	 */
	private void handleMessageReceived(Context context, Bundle bundle) {
		String title = bundle.getString(JPushInterface.EXTRA_TITLE);
		String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		Intent msgIntent = new Intent("com.teldatro.instmobile.module.main.MESSAGE_RECEIVED_ACTION");
		msgIntent.putExtra("extras", message);
		// The message body must be JSON matching InstPushMsg; malformed input is logged and
		// dropped, and an empty message shows nothing.
		if (!StringUtil.isAllEmpty(message)) {
			try {
				InstPushMsg pushMsg	= new Gson().fromJson(message,InstPushMsg.class); // 消息必须是json格式
	            // The title shown is a fixed string, and the content and serial id come from the
	            // parsed message.
	            showNotification(context,"企业现金宝",pushMsg.getContent(),pushMsg.getOpSerialId());
			} catch (JsonParseException e) {
				Log.e("InstJPush", "Parse custom message JSON error!", e);
			}
		}
	}

	private void showNotification(Context context, String title, String content, String opSerialId) {
		Intent intent	= new Intent(context, BizManageActivity.class);
		intent.putExtra(JP_MSG_OPSERIALID,opSerialId );
		NotificationCompat.Builder builder	= new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.logo)
				.setContentTitle(title)
				.setContentText(content);
		// A stack built from a single addNextIntent gives a pending intent that opens only
		// BizManageActivity.
		TaskStackBuilder stackBuilder	= TaskStackBuilder.create(context);
		stackBuilder.addNextIntent(intent);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each new
		// notification overwrites its extras, including the serial id of an earlier one.
		PendingIntent pendingIntent	= stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pendingIntent);
		builder.setAutoCancel(true);
		builder.setDefaults(Notification.DEFAULT_SOUND|Notification.DEFAULT_VIBRATE);
		NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id 0 makes each new message replace the previous notification instead of
		// adding another.
		nm.notify(0,builder.build());
	}
}
