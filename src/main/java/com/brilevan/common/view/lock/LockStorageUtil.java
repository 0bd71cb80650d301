/*
 * Keeps lock settings in one preference file: a timeout in seconds, the moment the app went to the
 * background, and, per account, an on/off flag and an encrypted password. Per-account keys are a
 * fixed prefix with the account string appended, so each account gets its own entries. The saved
 * background moment is read back by getAppInBackgroundTime to give the elapsed seconds.
 */
package com.brilevan.common.view.lock;

import android.content.Context;
import android.content.SharedPreferences;

import com.brilevan.common.utils.crypt.SecurityUtil;
import com.brilevan.component.storage.sp.PreferenceManager;

public class LockStorageUtil {
    private static final String KEY_SET_GP_LOGIN_TIME = "set_gp_background_time";
    private static final String KEY_GP_LOGIN_TIME_START = "go_background_time";
    private static final String SP_NAME_GP_LOGIN = "gp_login";

    private static final String KEY_GP_LOGIN_PASSWORD = "gp_login_password";
    private static final String KEY_GP_LOGIN_ON = "gp_password_on";

    /**
     * Returned by getGpLoginTime when no timeout is stored; it is public and not final, so other
     * code can change this fallback.
     */
    public static int DEFAULT_GP_TIME = 10;

    public static void setGpLoginTime(Context context, int seconds) {
        // commit() writes synchronously and blocks until the value is on disk.
        PreferenceManager.getGlobalPreference(context, SP_NAME_GP_LOGIN).edit().putInt(KEY_SET_GP_LOGIN_TIME,
                seconds).commit();
    }

    public static long getGpLoginTime(Context context) {
        return PreferenceManager.getGlobalPreference(context, SP_NAME_GP_LOGIN).getInt(KEY_SET_GP_LOGIN_TIME, DEFAULT_GP_TIME);
    }

    public static void saveAppGoBackgroundTime(Context context) {
        PreferenceManager.getGlobalPreference(context, SP_NAME_GP_LOGIN).edit().putLong(KEY_GP_LOGIN_TIME_START,
                System.currentTimeMillis()).commit();
    }

    public static long getAppGoBackgroundTime(Context context) {
        // Returns 0 when no moment has been saved, so the elapsed time then equals seconds since
        // the epoch.
        return PreferenceManager.getGlobalPreference(context, SP_NAME_GP_LOGIN).getLong(KEY_GP_LOGIN_TIME_START, 0);
    }

    // Time spent in background, in seconds.
    public static long getAppInBackgroundTime(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        long gestureStartTime = getAppGoBackgroundTime(context);
        // Integer division truncates, e.g. 12,999 ms gives 12 seconds; the result is negative if
        // the clock was set back.
        long loadInSecond = (currentTimeMillis - gestureStartTime) / 1000;
        return loadInSecond;
    }

    public static void setGpLoginOn(Context context, String account) {
        PreferenceManager.getGlobalPreference(context, SP_NAME_GP_LOGIN).edit().putBoolean(KEY_GP_LOGIN_ON +
                account, true).commit();
    }

    public static void setGpLoginOff(Context context, String account) {
        PreferenceManager.getGlobalPreference(context, SP_NAME_GP_LOGIN).edit().putBoolean(KEY_GP_LOGIN_ON +
                account, false).commit();
    }

    public static boolean isGploginOn(Context context, String account) {
        // Defaults to true, so an account that was never set counts as on.
        return PreferenceManager.getGlobalPreference(context, SP_NAME_GP_LOGIN).getBoolean
                (KEY_GP_LOGIN_ON + account, true);
    }

    public static String getGpPwd(Context context, String account) {
        SharedPreferences preference = PreferenceManager.getGlobalPreference(context, SP_NAME_GP_LOGIN);
        String content = "";
        try {
            // A missing entry passes "" to decrypt; any exception leaves the result as "".
            content = SecurityUtil.decrypt(preference.getString(KEY_GP_LOGIN_PASSWORD + account, ""));
        } catch (Exception e) {
            // Falls back to an empty password when decryption fails.
        }
        return content;
    }

    public static void saveGpPwd(Context context, String account, String value) {
        SharedPreferences preference = PreferenceManager.getGlobalPreference(context, SP_NAME_GP_LOGIN);
        try {
            preference.edit().putString(KEY_GP_LOGIN_PASSWORD + account, SecurityUtil.encrypt(value)).commit();
        } catch (Exception e) {
            // If encryption fails, nothing is written and any earlier password stays stored.
            e.printStackTrace();
        }
    }

    public static void clearGpPwd(Context context, String account){
        PreferenceManager.getGlobalPreference(context, SP_NAME_GP_LOGIN).edit().remove(
                KEY_GP_LOGIN_PASSWORD + account).commit();
    }

    /**
     * Backdates the stored moment by offset milliseconds, e.g. 5000 makes the elapsed time read 5
     * seconds straight away.
     */
    public static void saveAppGoBackgroundTime(Context context ,long offset) {
        PreferenceManager.getGlobalPreference(context, SP_NAME_GP_LOGIN).edit().putLong(KEY_GP_LOGIN_TIME_START,
                System.currentTimeMillis() - offset).commit();
    }
}
