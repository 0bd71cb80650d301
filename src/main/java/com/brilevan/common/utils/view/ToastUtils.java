/*
 * Shows text toasts through a Toast held in a Singleton and built from the application context.
 * Each show overload turns a resource id into text and fills in defaults: short duration and
 * bottom-center gravity. It then passes the call to one of the two four-argument show methods.
 * Those methods drop empty text and contexts whose activity is finishing or hidden. They call
 * showImmediately directly on the main thread, or post it to a main-looper handler from any other
 * thread.
 */
package com.brilevan.common.utils.view;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.brilevan.base.component.other.BaseHandler;
import com.brilevan.common.config.DebugConfig;
import com.brilevan.common.model.Singleton;

/**
 * Toast工具类
 */
public class ToastUtils {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;
    /**
     * maybe a better way is to recycle the toast at appropriate occasion
     */
    private static Singleton<Toast, Context> sToast = new Singleton<Toast, Context>() {

        @Override
        protected Toast create(Context context) {
            // Returns null when there is no context or application context, and showImmediately
            // then skips silently. Building from the application context keeps the toast from
            // referencing an activity.
            return context != null && context.getApplicationContext() != null ? Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT)
                    : null;
        }
    };
    /**
     * get a Handler instance with Main UI Thread's Looper
     */
    private static Singleton<BaseHandler, Void> sMainHandler = new Singleton<BaseHandler, Void>() {

        @Override
        protected BaseHandler create(Void p) {
            // Bound to the main looper, so posted runnables run on the UI thread whichever thread
            // calls postToUiThread.
            return new BaseHandler(Looper.getMainLooper());
        }

    };

    /**
     * get a Toast instance maintaining lifetime of application context;
     *
     * @param context
     * @return a Toast instance maintaining lifetime of application context;
     */
    public static Toast obtain(Context context) {
        // Returns the same holder showImmediately reads, so this may be null when the context has
        // no application context.
        return sToast.getInstance(context);
    }

    public static void showDev(Context ctx, CharSequence text) {
        // Only shows when DebugConfig reports a develop build; otherwise the call does nothing.
        if (DebugConfig.isDevelop()) {
            show(Toast.LENGTH_SHORT, ctx, text, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
    }

    public static void showDev(Context ctx, int resId) {
        if (DebugConfig.isDevelop()) {
            show(ctx, resId, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
    }

    public static void show(Context ctx, int resId) {
        show(ctx, resId, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public static void show(Context ctx, CharSequence text) {
        show(Toast.LENGTH_SHORT, ctx, text, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public static void show(Context ctx, int resId, int gravity) {
        // A resId of 0 becomes null text, which the four-argument show drops instead of calling
        // getString with an invalid id.
        show(Toast.LENGTH_SHORT, ctx, resId == 0 ? null : getString(ctx, resId), gravity);
    }

    public static void show(int duration, Context ctx, int resId) {
        show(duration, ctx, resId == 0 ? null : getString(ctx, resId), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public static void show(int duration, Context ctx, CharSequence text) {
        show(duration, ctx, text, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public static void show(int duration, Context ctx, CharSequence text, int gravity) {
        // A null ctx also returns here, because shouldShow rejects it, so getApplicationContext
        // below is never called on null.
        if (text == null || text.length() == 0 || !shouldShow(ctx)) {
            return;
        }

        // Final copies let the anonymous Runnable capture the values for the posted call.
        final Context context = ctx.getApplicationContext();
        final CharSequence msg = text;
        final int finalGravity = gravity;
        final int finalDuration = duration;

        // Do it on the UI Thread anyway
        if (isMainThread()) {
            showImmediately(context, text, gravity, duration);
            return;
        }
        // From a background thread this returns before the toast appears, since display happens
        // later on the main thread.
        postToUiThread(new Runnable() {

            @Override
            public void run() {
                showImmediately(context, msg, finalGravity, finalDuration);
            }
        });
    }

    public static void show(Activity activity, int resId) {
        show(activity, resId, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public static void show(Activity activity, CharSequence text) {
        show(Toast.LENGTH_SHORT, activity, text, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public static void show(Activity activity, int resId, int gravity) {
        show(Toast.LENGTH_SHORT, activity, resId == 0 ? null : getString(activity, resId), gravity);
    }

    public static void show(int duration, Activity activity, int resId) {
        show(duration, activity, resId == 0 ? null : getString(activity, resId), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public static void show(int duration, Activity activity, CharSequence text) {
        show(duration, activity, text, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public static void show(int duration, Activity activity, CharSequence text, int gravity) {
        // Unlike the Context variant, the visibility check always applies here. A finishing
        // activity, or one whose decor view is not visible, drops the toast.
        if (text == null || text.length() == 0 || !shouldShow(activity)) {
            return;
        }

        final Context context = activity.getApplicationContext();
        final CharSequence msg = text;
        final int finalGravity = gravity;
        final int finalDuration = duration;

        // Do it on the UI Thread anyway
        if (isMainThread()) {
            showImmediately(context, text, gravity, duration);
            return;
        }
        postToUiThread(new Runnable() {

            @Override
            public void run() {
                showImmediately(context, msg, finalGravity, finalDuration);
            }
        });
    }

    static void showImmediately(Context context, CharSequence msg, int gravity, int duration) {
        Toast toast = sToast.getInstance(context);
        if (toast == null) {
            return;
        }
        // Text, duration and gravity are reset on every call because the shared toast otherwise
        // keeps the previous caller's settings. Any Throwable is swallowed, so a display failure
        // never reaches the caller.
        try {
            toast.setText(msg);
            toast.setDuration(duration);
            // Only gravity changes; the toast's current x and y offsets are passed back unchanged.
            toast.setGravity(gravity, toast.getXOffset(), toast.getYOffset());
            toast.show();
        } catch (Throwable e) {
        }
    }

    /**
     * the implementation is not precise, maybe a better way is to resolve to
     * call {@link Toast#show()} on Main UI Thread through reflections
     */
    private static boolean shouldShow(Context ctx) {
        if (ctx == null) {
            return false;
        }
        // Only a context other than its own application context reaches the Activity check. Every
        // other non-null context passes.
        if (ctx != ctx.getApplicationContext()) {
            // Only an Activity gets the visibility check; other non-application contexts, such as
            // a Service, return true below.
            if(ctx instanceof Activity) {
                Activity activity = (Activity) ctx;
                return shouldShow(activity);
            }
        }
        return true;
    }

    private static boolean shouldShow(Activity ctx) {
        if (ctx == null || ctx.isFinishing()) {
            return false;
        }
        // Visible only while the decor view is VISIBLE; a missing window or decor view counts as
        // not showable.
        Window window = ctx.getWindow();
        if (window != null) {
            View decor = window.getDecorView();
            if (decor != null && decor.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    private static String getString(Context activity, int resId) {
        return activity.getString(resId);
    }

    private static void postToUiThread(Runnable r) {
        // The handler holder's create ignores its argument, so null is passed.
        sMainHandler.getInstance(null).post(r);
    }

    private static boolean isMainThread() {
        Looper mainLooper = Looper.getMainLooper();
        // A null main looper is treated as not being on the main thread.
        return mainLooper != null && mainLooper.getThread() == Thread.currentThread();
    }

    /**
     * Private constructor, because the class is used only through its static methods.
     */
    private ToastUtils() {
    }
}
