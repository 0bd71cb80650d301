/*
 * Static helpers that put up alert, prompt and progress dialogs. showAlertWindow inflates a layout
 * and adds it straight to the WindowManager as a full-screen system-alert window. Its back key or
 * either button removes that window. The showPromptDialog and showAlertDialog overloads build
 * AlertDialogs and forward back-key and button events to a caller listener. The progress helpers
 * build a ProcessDialog or SquareProgressDialog, catch any exception while building or showing it,
 * and log it through AFLog. hideProgressDlg dismisses a dialog if it is not null, and the
 * overloads that replace an existing progress dialog call it first.
 */
package com.brilevan.common.utils.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.brilevan.R;
import com.brilevan.common.view.dialog.ProcessDialog;
import com.brilevan.common.view.dialog.SquareProgressDialog;
import com.brilevan.common.view.view.KeyEventView;
import com.brilevan.component.log.AFLog;

public class WidgetUtil {
    /**
     * Class.toString() adds a prefix, giving "class com.brilevan.common.utils.view.WidgetUtil" as the
     * log tag.
     */
    private static final String tag = WidgetUtil.class.toString();
    /**
     * Passes null for both button texts, so the layout's own button labels stay in place.
     */
    public static void showAlertWindow(Context context, String title, String content, final AlertDialogOnClickListener listener){
        showAlertWindow(context, title, content, null, null ,listener);
    }
    /**
     * The view lives in a WindowManager window rather than a Dialog, so it stays on screen until
     * one of the three removeView calls below runs. No other code here tears it down. The window
     * is added before its texts and listeners are set. Adding a TYPE_SYSTEM_ALERT window needs the
     * overlay permission on Android, or addView throws.
     */
    public static void showAlertWindow(Context context, String title, String content, String confirmText, String cancelText, final AlertDialogOnClickListener listener){
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN // 布局占满整个屏幕
                | WindowManager.LayoutParams.FLAG_FULLSCREEN; // 全屏(隐藏状态栏)
        // A system-alert window is not tied to an Activity's window, so it can show over other
        // screens of the app.
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

        // Inflated with a null root, so the layout root's own size attributes are ignored and the
        // MATCH_PARENT params above decide the size.
        final View view = LayoutInflater.from(context).inflate(R.layout.af_dialog_alert, null);
        windowManager.addView(view, params);
        // The view with id ll_shell must be a KeyEventView, or this cast throws ClassCastException
        // after the window has already been added.
        KeyEventView keyEventView = (KeyEventView) view.findViewById(R.id.ll_shell);
        keyEventView.setKeyEventPreImeListener(new KeyEventView.KeyEventPreImeListener() {
            @Override
            public boolean onDispatchKeyEventPreIme(KeyEvent event) {
                // Only the key code is checked, not the action, so the first back press event
                // removes the window and is consumed. The listener's onBackClick is never called
                // on this path.
                boolean ret = false;
                if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                    windowManager.removeView(view);
                    ret = true;
                }
                return ret;
            }
        });
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        View tv_title_gap = view.findViewById(R.id.tv_title_gap);
        // TextUtils.isEmpty treats both null and "" as empty, and either one hides the title and
        // its gap view.
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
            tv_title_gap.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title_gap.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }

        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(content);

        Button btnCancel = (Button) view.findViewById(R.id.btn_no);
        // An empty or null label keeps the default text from the layout. The same rule holds for
        // the confirm button below.
        if(!TextUtils.isEmpty(cancelText)){
            btnCancel.setText(cancelText);
        }
        final Button btnConfirm = (Button) view.findViewById(R.id.btn_yes);
        if(!TextUtils.isEmpty(confirmText)){
            btnConfirm.setText(confirmText);
        }
        ViewUtil.setViewOnClickListener(btnConfirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the window is removed, so the view is still attached
                // while the listener handles the click.
                if (listener != null) {
                    listener.onConfirmClick();
                }
                windowManager.removeView(view);
            }
        });

        ViewUtil.setViewOnClickListener(btnCancel, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClick();
                }
                windowManager.removeView(view);
            }
        });

    }

    /**
     * Callback set for the alert helpers. onBackClick's return value is only read by the
     * four-argument showAlertDialog, which uses it as the back key's consumed flag.
     * showAlertWindow and the isModal overloads never call it.
     */
    public interface AlertDialogOnClickListener {
        // /< @return 是否处理了back按键
        boolean onBackClick();

        void onCancelClick();

        void onConfirmClick();
    }


    /**
     * Builds a one-button dialog whose only button, placed in the negative slot, carries
     * confirmTxt but reports onConfirmClick.
     */
    public static void showPromptDialog(Context context, String title, String message, String confirmTxt, final PromptDialogOnClickListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // onKey runs for both the press and the release of back; onBackClick is called
                // only on the release. Returning true consumes the key and keeps the dialog
                // open.
                boolean ret = false;
                // Example: the press (ACTION_DOWN) of back falls through and returns false, and
                // the release (ACTION_UP) asks the listener. With no listener, ret stays false and
                // the dialog handles back itself.
                if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && KeyEvent.ACTION_UP == event.getAction()) {
                    if (null != listener) {
                        ret = listener.onBackClick();
                    }
                }
                return ret;
            }
        }).setNegativeButton(confirmTxt, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                if (listener != null) {
                    listener.onConfirmClick();
                }
                // The listener is told first, then the dialog is dismissed.
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Same as the overload above, except the single button has a fixed label instead of a
     * caller-supplied one.
     */
    public static void showPromptDialog(Context context, String title, String message, final PromptDialogOnClickListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean ret = false;
                if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && KeyEvent.ACTION_UP == event.getAction()) {
                    if (null != listener) {
                        ret = listener.onBackClick();
                    }
                }
                return ret;
            }
        }).setNegativeButton("确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                if (listener != null) {
                    listener.onConfirmClick();
                }
                dialog.dismiss();
            }
        }).show();
    }

    public interface PromptDialogOnClickListener {
        // /< @return 是否处理了back按键
        boolean onBackClick();
        void onConfirmClick();
    }


    /**
     * isModal decides the back key. When it is true, every back event is consumed. When it is
     * false, back is left to the dialog's default handling. listener.onBackClick is not consulted
     * in this overload.
     */
    public static void showAlertDialog(Context context, final boolean isModal, String title, String message,   final AlertDialogOnClickListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean ret = false;
                // No action check here, so a modal dialog consumes both the press and the release
                // of back.
                if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                    ret = isModal;
                }
                return ret;
            }
        }).setNegativeButton("取消", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                if (listener != null) {
                    listener.onCancelClick();
                }
                // The explicit dismiss on cancel is only issued when the dialog is not modal.
                if (!isModal) {
                    dialog.dismiss();
                }
            }
        }).setPositiveButton("确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                // The positive button only notifies the listener and calls no dismiss itself.
                if (listener != null) {
                    listener.onConfirmClick();
                }
            }
        }).show();
    }

    /**
     * Same behaviour as the isModal overload above, plus a dismiss listener.
     * AlertDialog.Builder.setOnDismissListener exists only from API level 17, which is why the
     * NewApi lint check is suppressed.
     */
    @SuppressLint("NewApi") public static void showAlertDialog(Context context, DialogInterface.OnDismissListener dismissListener, final boolean isModal,
                                                               String title, String message,
                                                               final AlertDialogOnClickListener listener)
    {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setOnDismissListener(dismissListener).setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean ret = false;
                if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                    ret = isModal;
                }
                return ret;
            }
        }).setNegativeButton("取消", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                if (listener != null) {
                    listener.onCancelClick();
                }
                if (!isModal) {
                    dialog.dismiss();
                }
            }
        }).setPositiveButton("确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                if (listener != null) {
                    listener.onConfirmClick();
                }
            }
        }).show();
    }

    /**
     * Non-modal variant: back releases go to listener.onBackClick, and its return decides whether
     * back is consumed. Cancel notifies the listener and then dismisses.
     */
    public static void showAlertDialog(Context context, String title, String message, final AlertDialogOnClickListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean ret = false;
                if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && KeyEvent.ACTION_UP == event.getAction()) {
                    if (null != listener) {
                        ret = listener.onBackClick();
                    }
                }
                return ret;
            }
        }).setNegativeButton("取消", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                if (listener != null) {
                    listener.onCancelClick();
                }
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                if (listener != null) {
                    listener.onConfirmClick();
                }
            }
        }).show();
    }

    /**
     * Returns null only when the constructor throws. If show() throws instead, the already built
     * dialog is returned even though it may not be visible.
     */
    public static ProcessDialog showProgressDlg(final Context context) {
        ProcessDialog processDialog = null;
        try {
            processDialog = new ProcessDialog(context);
            processDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            AFLog.e(tag,"uicontrol context is null!!" + e.toString());
        }
        return processDialog;
    }

    public static ProcessDialog showProgressDlg(final Context context, final boolean modal, final String message) {
        ProcessDialog processDialog = null;
        try {
            processDialog = new ProcessDialog(context);
            // The modal flag is set before showMessage, so it is already in place when the dialog
            // is shown.
            processDialog.setModal(modal);
            processDialog.showMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            AFLog.e(tag,"uicontrol context is null!!" + e.toString());
        }
        return processDialog;
    }

    public static ProcessDialog showProgressDlg(ProcessDialog dialog, final Context context, String message) {
        // The old dialog is dismissed first. If building the new one throws, the parameter still
        // points at the old object. Example: pass dialog A, the constructor fails, and A, now
        // dismissed, is returned.
        WidgetUtil.hideProgressDlg(dialog);
        try {
            dialog = new ProcessDialog(context);
            dialog.showMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            AFLog.e(tag,"uicontrol context is null!!" + e.toString());
        }
        return dialog;
    }

    public static SquareProgressDialog showProgressDlg(SquareProgressDialog dialog, final Context context, String message) {
        // Same replace sequence as the ProcessDialog overload, so a failed build returns the old,
        // dismissed SquareProgressDialog.
        WidgetUtil.hideProgressDlg(dialog);
        try {
            dialog = new SquareProgressDialog(context);
            dialog.showMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            AFLog.e(tag,"uicontrol context is null!!" + e.toString());
        }
        return dialog;
    }

    /**
     * Unlike the modal overload, no setModal call is made, so the dialog keeps whatever mode
     * ProcessDialog starts with.
     */
    public static ProcessDialog showProgressDlg(final Context context, String message) {
        ProcessDialog processDialog = null;
        try {
            processDialog = new ProcessDialog(context);
            processDialog.showMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            AFLog.e(tag,"uicontrol context is null!!" + e.toString());
        }
        return processDialog;
    }

    /**
     * Returns null if the constructor throws. Otherwise it returns the dialog, even when
     * showMessage failed.
     */
    public static SquareProgressDialog showLoading(final Context context, String message) {
        SquareProgressDialog squareProgressDialog = null;
        try {
            squareProgressDialog = new SquareProgressDialog(context);
            squareProgressDialog.showMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            AFLog.e(tag, "uicontrol context is null!!" + e.toString());
        }
        return squareProgressDialog;
    }

    public static SquareProgressDialog showLoading(final Context context) {
        SquareProgressDialog squareProgressDialog = null;
        try {
            squareProgressDialog = new SquareProgressDialog(context);
            // Same as the overload above, with a fixed default message.
            squareProgressDialog.showMessage("加载中");
        } catch (Exception e) {
            e.printStackTrace();
            AFLog.e(tag, "uicontrol context is null!!" + e.toString());
        }
        return squareProgressDialog;
    }

    /**
     * 隐藏弹出进度条
     */
    public static void hideProgressDlg(Dialog dlg){
        // Null is accepted and ignored, so callers can pass the null that the show helpers return
        // when building a dialog fails.
        if (null != dlg) {
            dlg.dismiss();
        }
    }
}
