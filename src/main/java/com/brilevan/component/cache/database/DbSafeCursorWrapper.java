/*
 * Wraps an Android Cursor so that each overridden call runs inside a try/catch on Throwable. A
 * caught failure goes through handleException to the DbCacheExceptionHandler singleton. If that
 * handler returns, the method gives back a fixed fallback: zero, false, null, -1 or true, chosen
 * to read as an empty or unpositioned result. close and isClosed share the mClosed flag, which
 * records a close this wrapper saw succeed. The constructor expects a non-null cursor.
 */
package com.brilevan.component.cache.database;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

import com.brilevan.common.utils.app.AssertUtil;

/**
 * A CursorWrapper that catches anything thrown from the underlying cursor,
 * passes it to the cache exception handler and returns a default value instead.
 */
final class DbSafeCursorWrapper extends CursorWrapper {

    /**
     * Set only after the wrapped cursor's close returns without throwing. isClosed reads it only
     * when asking the wrapped cursor fails.
     */
    private boolean mClosed;

    public DbSafeCursorWrapper(final Cursor cursor) {
        super(cursor);

        // This check runs after super(cursor) because Java requires the superclass constructor
        // call to come first, so a null cursor reaches CursorWrapper before AssertUtil sees it.
        AssertUtil.assertTrue(cursor != null);
    }

    @Override
    public void close() {
        try {
            super.close();
            // Placed after super.close() so that a close which throws leaves mClosed false, and
            // the isClosed fallback then reports the cursor as still open.
            mClosed = true;
        } catch (final Throwable t) {
            handleException(t);
        }
    }

    @Override
    public boolean isClosed() {
        boolean closed = false;
        try {
            closed = super.isClosed();
        } catch (final Throwable t) {
            handleException(t);
            // When the wrapped cursor cannot answer, fall back to what this wrapper recorded: true
            // only if an earlier close() here completed without throwing.
            closed = this.mClosed;
        }
        return closed;
    }

    @Override
    public int getCount() {
        // A failure yields 0, so callers treat the cursor as empty and a loop bounded by
        // getCount() runs no iterations.
        int count = 0;
        try {
            count = super.getCount();
        } catch (final Throwable t) {
            handleException(t);
        }
        return count;
    }

    @Override
    public void deactivate() {
        try {
            // Void operations such as deactivate, copyStringToBuffer, observer registration and
            // setNotificationUri report failure only through the handler, so the caller gets no
            // sign that the call did nothing.
            super.deactivate();
        } catch (final Throwable t) {
            handleException(t);
        }
    }

    @Override
    public boolean moveToFirst() {
        boolean result = false;
        try {
            result = super.moveToFirst();
        } catch (final Throwable t) {
            handleException(t);
        }
        return result;
    }

    @Override
    public int getColumnCount() {
        int cols = 0;
        try {
            cols = super.getColumnCount();
        } catch (final Throwable t) {
            handleException(t);
        }
        return cols;
    }

    @Override
    public int getColumnIndex(final String columnName) {
        // -1 is the value Cursor.getColumnIndex gives for a missing column, so callers that
        // already check for -1 handle a failure the same way.
        int idx = -1;
        try {
            idx = super.getColumnIndex(columnName);
        } catch (final Throwable t) {
            handleException(t);
        }
        return idx;
    }

    @Override
    public int getColumnIndexOrThrow(final String columnName) throws IllegalArgumentException {
        // If the handler returns instead of rethrowing, an unknown column yields -1 here rather
        // than an IllegalArgumentException, so the index must be checked before it is used.
        int idx = -1;
        try {
            idx = super.getColumnIndexOrThrow(columnName);
        } catch (final Throwable t) {
            handleException(t);
        }
        return idx;
    }

    @Override
    public String getColumnName(final int columnIndex) {
        String columnName = null;
        try {
            columnName = super.getColumnName(columnIndex);
        } catch (final Throwable t) {
            handleException(t);
        }
        return columnName;
    }

    @Override
    public String[] getColumnNames() {
        String[] columnNames = null;
        try {
            columnNames = super.getColumnNames();
        } catch (final Throwable t) {
            handleException(t);
        }
        return columnNames;
    }

    @Override
    public double getDouble(final int columnIndex) {
        // Numeric getters share one pattern with a zero of the return type as the fallback, so a
        // failed read cannot be told apart from a stored zero by its value alone.
        double d = 0.0D;
        try {
            d = super.getDouble(columnIndex);
        } catch (final Throwable t) {
            handleException(t);
        }
        return d;
    }

    @Override
    public Bundle getExtras() {
        Bundle extras = null;
        try {
            extras = super.getExtras();
        } catch (final Throwable t) {
            handleException(t);
        }
        return extras;
    }

    @Override
    public float getFloat(final int columnIndex) {
        float f = 0.0F;
        try {
            f = super.getFloat(columnIndex);
        } catch (final Throwable t) {
            handleException(t);
        }
        return f;
    }

    @Override
    public int getInt(final int columnIndex) {
        int i = 0;
        try {
            i = super.getInt(columnIndex);
        } catch (final Throwable t) {
            handleException(t);
        }
        return i;
    }

    @Override
    public long getLong(final int columnIndex) {
        long l = 0L;
        try {
            l = super.getLong(columnIndex);
        } catch (final Throwable t) {
            handleException(t);
        }
        return l;
    }

    @Override
    public short getShort(final int columnIndex) {
        short s = 0;
        try {
            s = super.getShort(columnIndex);
        } catch (final Throwable t) {
            handleException(t);
        }
        return s;
    }

    @Override
    public String getString(final int columnIndex) {
        // Falls back to null, which matches isNull answering true when it fails; getBlob,
        // getExtras, getColumnName and respond use the same null default.
        String s = null;
        try {
            s = super.getString(columnIndex);
        } catch (final Throwable t) {
            handleException(t);
        }
        return s;
    }

    @Override
    public void copyStringToBuffer(final int columnIndex, final CharArrayBuffer buffer) {
        try {
            super.copyStringToBuffer(columnIndex, buffer);
        } catch (final Throwable t) {
            handleException(t);
        }
    }

    @Override
    public byte[] getBlob(final int columnIndex) {
        byte[] b = null;
        try {
            b = super.getBlob(columnIndex);
        } catch (final Throwable t) {
            handleException(t);
        }
        return b;
    }

    @Override
    public boolean getWantsAllOnMoveCalls() {
        boolean result = false;
        try {
            result = super.getWantsAllOnMoveCalls();
        } catch (final Throwable t) {
            handleException(t);
        }
        return result;
    }

    @Override
    public boolean isAfterLast() {
        boolean result = false;
        try {
            result = super.isAfterLast();
        } catch (final Throwable t) {
            handleException(t);
        }
        return result;
    }

    @Override
    public boolean isBeforeFirst() {
        boolean result = false;
        try {
            result = super.isBeforeFirst();
        } catch (final Throwable t) {
            handleException(t);
        }
        return result;
    }

    @Override
    public boolean isFirst() {
        boolean result = false;
        try {
            result = super.isFirst();
        } catch (final Throwable t) {
            handleException(t);
        }
        return result;
    }

    @Override
    public boolean isLast() {
        boolean result = false;
        try {
            result = super.isLast();
        } catch (final Throwable t) {
            handleException(t);
        }
        return result;
    }

    @Override
    @SuppressLint("NewApi")
    public int getType(final int columnIndex) {
        // 0 equals Cursor.FIELD_TYPE_NULL, so a failed type lookup reads as a null column, in line
        // with the isNull fallback.
        int result = 0;
        try {
            result = super.getType(columnIndex);
        } catch (final Throwable t) {
            handleException(t);
        }
        return result;
    }

    @Override
    public boolean isNull(final int column) {
        // Defaults to true so that, on failure, callers skip the column instead of trusting a zero
        // or null result from a getter.
        boolean result = true;
        try {
            result = super.isNull(column);
        } catch (final Throwable t) {
            handleException(t);
        }
        return result;
    }

    @Override
    public boolean moveToLast() {
        boolean result = false;
        try {
            result = super.moveToLast();
        } catch (final Throwable t) {
            handleException(t);
        }
        return result;
    }

    @Override
    public boolean move(final int offset) {
        // Each move method falls back to false, which row loops such as while (moveToNext()) treat
        // as the end of the rows.
        boolean result = false;
        try {
            result = super.move(offset);
        } catch (final Throwable t) {
            handleException(t);
        }
        return result;
    }

    @Override
    public boolean moveToPosition(final int position) {
        boolean result = false;
        try {
            result = super.moveToPosition(position);
        } catch (final Throwable t) {
            handleException(t);
        }
        return result;
    }

    @Override
    public boolean moveToNext() {
        boolean result = false;
        try {
            result = super.moveToNext();
        } catch (final Throwable t) {
            handleException(t);
        }
        return result;
    }

    @Override
    public int getPosition() {
        // -1 is the position a cursor reports before its first row, so a failure looks like a
        // cursor that has not yet moved.
        int position = -1;
        try {
            position = super.getPosition();
        } catch (final Throwable t) {
            handleException(t);
        }
        return position;
    }

    @Override
    public boolean moveToPrevious() {
        boolean result = false;
        try {
            result = super.moveToPrevious();
        } catch (final Throwable t) {
            handleException(t);
        }
        return result;
    }

    @Override
    public void registerContentObserver(final ContentObserver observer) {
        try {
            super.registerContentObserver(observer);
        } catch (final Throwable t) {
            handleException(t);
        }
    }

    @Override
    public void registerDataSetObserver(final DataSetObserver observer) {
        try {
            super.registerDataSetObserver(observer);
        } catch (final Throwable t) {
            handleException(t);
        }
    }

    @Override
    public boolean requery() {
        // On failure, false tells the caller that the requery did not produce fresh data.
        boolean result = false;
        try {
            result = super.requery();
        } catch (final Throwable t) {
            handleException(t);
        }
        return result;
    }

    @Override
    public Bundle respond(final Bundle extras) {
        Bundle result = null;
        try {
            result = super.respond(extras);
        } catch (final Throwable t) {
            handleException(t);
        }
        return result;
    }

    @Override
    public void setNotificationUri(final ContentResolver cr, final Uri uri) {
        try {
            super.setNotificationUri(cr, uri);
        } catch (final Throwable t) {
            handleException(t);
        }
    }

    @Override
    public void unregisterContentObserver(final ContentObserver observer) {
        try {
            super.unregisterContentObserver(observer);
        } catch (final Throwable t) {
            handleException(t);
        }
    }

    @Override
    public void unregisterDataSetObserver(final DataSetObserver observer) {
        try {
            super.unregisterDataSetObserver(observer);
        } catch (final Throwable t) {
            handleException(t);
        }
    }

    /**
     * This is the single route for every caught Throwable, including Errors. Whether anything is
     * rethrown depends on the DbCacheExceptionHandler singleton, and the fallback values only take
     * effect if it returns.
     */
    private void handleException(final Throwable t) {
        DbCacheExceptionHandler.getInstance().handleException(t);
    }

}
