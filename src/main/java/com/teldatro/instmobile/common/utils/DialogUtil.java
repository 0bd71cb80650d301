/*
 * Builds and shows common dialogs in one call each, creating a fresh builder per call so nothing
 * is shared between dialogs. Button labels and listeners come from the arguments, except the fixed
 * listener types attached to the single or cancel buttons.
 */
package com.teldatro.instmobile.common.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.teldatro.instmobile.common.view.CustomDialog;
import com.teldatro.instmobile.common.view.SelectPicDialog;

public class DialogUtil {

	/**
	 * The price argument becomes the positive button's label; the dialog gets a title but no
	 * message.
	 */
	public static void showTitleDialog(String title, String price, Context context) {
		CustomDialog.Builder builder = new CustomDialog.Builder(context);
		builder.setTitle(title);
		builder.setPositiveButton(price, new DialogDismissListener());
		builder.create().show();
	}
	public static void showMessageDialog(String message, String price, Context context) {
		CustomDialog.Builder builder = new CustomDialog.Builder(context);
		builder.setMessage(message);
		builder.setPositiveButton(price, new DialogCancelListener());
		builder.create().show();
	}
	
	/**
	 * The dialog text is bizmsg; the positive button runs the caller's listener and the negative
	 * one a new DialogCloseListener.
	 */
	public static void showPromptDialog(String msg, String bizmsg, String btnMesg,
			String btnCancelTxt, Context context, DialogInterface.OnClickListener listener) {
		
		CustomDialog.Builder builder = new CustomDialog.Builder(context);
		builder.setMessage(bizmsg);
		builder.setPositiveButton(btnMesg, listener);
		builder.setNegativeButton(btnCancelTxt, new DialogCloseListener());
		builder.create().show();
	}
	
	public static void showSelectCameraDialog(Context context, DialogInterface.OnClickListener localListener, DialogInterface.OnClickListener cameraListner) {
		SelectPicDialog.Builder builder = new SelectPicDialog.Builder(context);
		builder.setSelectLocalButton(localListener);
		builder.setSelectCameraButton(cameraListner);
		builder.setCancelButton(new DialogHideListener());
		builder.create().show();
	}
	

}
