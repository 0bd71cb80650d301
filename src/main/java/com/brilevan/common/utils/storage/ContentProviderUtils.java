/*
 * Stores boolean flags in a single row, id 1, of a content provider table, with one column per
 * flag. getValue reads a flag and creates the row with that flag false when the table is empty,
 * while setValue updates the flag in that row. Both methods are synchronized on the class, so
 * their calls never interleave within one process.
 */
package com.brilevan.common.utils.storage;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.brilevan.component.log.LogUtil;

/**
 * @description:操作Provider工具
 */
public class ContentProviderUtils {
    public static final String TAG = "ContentProviderUtils";
    public synchronized static boolean getValue(Context context, Uri uriValue, String value) {
        boolean result = false;
        if(context==null)
            return result;
        ContentResolver contentResolver = context.getContentResolver();
        // The row is addressed by appending id 1 to the table URI.
        Uri uri = ContentUris.withAppendedId(uriValue,1);
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() != 0) {
                    cursor.moveToNext();
                    // Columns are read as ints, and any nonzero value counts as true.
                    result = cursor.getInt(cursor.getColumnIndex(value)) == 0 ? false : true;
                } else {
                    // 没有记录时插入默认值false
                    ContentValues values = new ContentValues();
                    // The default row is inserted through the table URI, not the id-1 URI, and the
                    // method still returns false.
                    values.put(value, false);
                    contentResolver.insert(uriValue, values);
                }
            }
        } catch (Exception e) {
            // Any failure is logged, and the method returns whatever result had been set, which is
            // false unless the read succeeded.
            LogUtil.e(TAG, e.toString(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public synchronized static void setValue(Context context, Uri uri,String  valueTag,boolean value) {
        try{
            if (context != null) {
                ContentResolver contentResolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(valueTag, value);
                // Only the id-1 row is changed. Exceptions are logged and swallowed, so callers
                // get no sign of failure.
                contentResolver.update(ContentUris.withAppendedId(uri,1), values,
                        null, null);
            }
        }catch(Exception e){
            LogUtil.e(TAG, e.toString(), e);
        }
    }}
