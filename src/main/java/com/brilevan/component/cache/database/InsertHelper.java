package com.brilevan.component.cache.database;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

/**
 * Utility class that helps with inserting to a single table. It builds the insert statement
 * from the table structure and provides the prepareForInsert/replace and bind APIs.
 */
class InsertHelper {
    private static final String TAG = "InsertHelper";
    public static final int TABLE_INFO_PRAGMA_COLUMNNAME_INDEX = 1; // from sqlite PRAGMA
    
    public static final int TABLE_INFO_PRAGMA_DEFAULT_INDEX = 4 ; // from sqlite PRAGMA
    
    private final SQLiteDatabase mDb;

    private final String mTableName;

    private DbCacheable.Structure[] mStructure;

    private String mInsertSQL = null;

    private SQLiteStatement mInsertStatement = null;

    private SQLiteStatement mReplaceStatement = null;

    private SQLiteStatement mPreparedStatement = null;

    /**
     * {@link InsertHelper}'s constructor.
     *
     * @param db The database.
     * @param tableName The table to insert into.
     * @param structure The columns of the table.
     */
    public InsertHelper(final SQLiteDatabase db, final String tableName, final DbCacheable.Structure[] structure) {
        mDb = db;
        mTableName = tableName;
        mStructure = structure;
    }

    /**
     * Builds the SQL in mStructure order. Structures "a" and "b" on table t give "INSERT INTO
     * t(a,b) VALUES (?,?)". Bind index i+1 always refers to mStructure[i].
     */
    private void buildSQL() throws SQLException {
        final StringBuilder sb = new StringBuilder();
        sb.append("INSERT INTO ");
        sb.append(mTableName);
        sb.append('(');

        int i = 0;
        final DbCacheable.Structure[] _structure = mStructure;
        final int _length = (_structure != null && _structure.length > 0) ? _structure.length : 0;
        if (_length > 0) {
            for (final DbCacheable.Structure _s : _structure) {
                sb.append((i > 0) ? "," : "");
                sb.append(_s.getName());

                i++;
            }
            sb.append(')');
            sb.append(" VALUES (");

            for (i = 0; i < _length; i++) {
                sb.append((i > 0) ? ",?" : "?");
            }
        } else {
            sb.append(null + ") VALUES (NULL");
        }

        sb.append(')');
        mInsertSQL = sb.toString();
    }

    /**
     * Statements are compiled once and cached. The replace form reuses the insert SQL, so both
     * share one column order.
     */
    private SQLiteStatement getStatement(final boolean allowReplace) throws SQLException {
        if (allowReplace) {
            if (mReplaceStatement == null) {
                if (mInsertSQL == null)
                    buildSQL();
                // chop "INSERT" off the front and prepend "INSERT OR REPLACE" instead.
                final String replaceSQL = "INSERT OR REPLACE" + mInsertSQL.substring(6);
                // substring(6) drops the six characters of "INSERT". "INSERT INTO t(a) VALUES (?)"
                // becomes "INSERT OR REPLACE INTO t(a) VALUES (?)".
                mReplaceStatement = mDb.compileStatement(replaceSQL);
            }
            return mReplaceStatement;
        } else {
            if (mInsertStatement == null) {
                if (mInsertSQL == null)
                    buildSQL();
                mInsertStatement = mDb.compileStatement(mInsertSQL);
            }
            return mInsertStatement;
        }
    }

    /**
     * Synchronized because the cached statements are shared and their bindings would mix between
     * threads. Column names missing from values bind as NULL. Only SQLException is turned into -1;
     * any other exception reaches the caller.
     */
    private synchronized long insertInternal(final ContentValues values, final boolean allowReplace) {
        long id = -1;
        try {
            final SQLiteStatement stmt = getStatement(allowReplace);
            // The same statement object serves prepareForInsert/Replace. Calling insert or replace
            // between a prepare and execute clears the bindings made there.
            stmt.clearBindings();
            for (int i = 0; i < mStructure.length; i++) {
                DatabaseUtils.bindObjectToProgram(stmt, i + 1, values.get(mStructure[i].getName()));
            }
            id = stmt.executeInsert();
        } catch (final SQLException e) {
            Log.e(TAG, "Error inserting " + values + " into table  " + mTableName, e);
        }
        return id;
    }

    /**
     * Performs a bind on a statement for a given index and double value.
     */
    public void bind(final int index, final double value) {
        mPreparedStatement.bindDouble(index, value);
    }

    /**
     * Performs a bind on a statement for a given index and float value.
     */
    public void bind(final int index, final float value) {
        // SQLite stores reals as 8-byte doubles, so the float is widened.
        mPreparedStatement.bindDouble(index, value);
    }

    /**
     * Performs a bind on a statement for a given index and long value.
     */
    public void bind(final int index, final long value) {
        mPreparedStatement.bindLong(index, value);
    }

    /**
     * Performs a bind on a statement for a given index and int value.
     */
    public void bind(final int index, final int value) {
        mPreparedStatement.bindLong(index, value);
    }

    /**
     * Performs a bind on a statement for a given index and boolean value.
     */
    public void bind(final int index, final boolean value) {
        // SQLite has no boolean type; true is stored as 1 and false as 0.
        mPreparedStatement.bindLong(index, value ? 1 : 0);
    }

    /**
     * Performs a bind on a statement for a given index and null value.
     */
    public void bindNull(final int index) {
        mPreparedStatement.bindNull(index);
    }

    /**
     * Performs a bind on a statement for a given index and byte array value.
     */
    public void bind(final int index, final byte[] value) {
        // Null arrays and strings bind as SQL NULL instead of failing.
        if (value == null) {
            mPreparedStatement.bindNull(index);
        } else {
            mPreparedStatement.bindBlob(index, value);
        }
    }

    /**
     * Performs a bind on a statement for a given index and String value.
     */
    public void bind(final int index, final String value) {
        if (value == null) {
            mPreparedStatement.bindNull(index);
        } else {
            mPreparedStatement.bindString(index, value);
        }
    }

    /**
     * Performs an insert, adding a new row with the given values.
     *
     * @param values the set of values with which to populate the
     * new row
     * @return The row ID of the inserted row, or -1 if an error occurred
     */
    public long insert(final ContentValues values) {
        return insertInternal(values, false);
    }

    /**
     * Executes an insert using the current set of bindings.
     * @return the row ID of the inserted row, or -1 if an error occurred
     */
    public long execute() {
        // A prepare is required before each execute. Without one this throws instead of returning
        // -1.
        if (mPreparedStatement == null) {
            throw new IllegalStateException("you must prepare this inserter before calling "
                    + "execute");
        }
        try {
            return mPreparedStatement.executeInsert();
        } catch (final SQLException e) {
            Log.e(TAG, "Error executing InsertHelper with table " + mTableName, e);
            return -1;
        } finally {
            // you can only call this once per prepare
            mPreparedStatement = null;
        }
    }

    /**
     * Prepare the InsertHelper for an insert. The pattern for this is:
     * <ul>
     *     <li>prepareForInsert()
     *     <li>bind(index, value);
     *     <li>bind(index, value);
     *     <li>...
     *     <li>bind(index, value);
     *     <li>execute();
     * </ul>
     */
    public void prepareForInsert() {
        // Clears the bindings left by the previous row. Indices passed to bind are 1-based and
        // follow mStructure order.
        mPreparedStatement = getStatement(false);
        mPreparedStatement.clearBindings();
    }

    /**
     * Prepare the InsertHelper for a replace. The pattern for this is:
     * <ul>
     *     <li>prepareForReplace()
     *     <li>bind(index, value);
     *     <li>bind(index, value);
     *     <li>...
     *     <li>bind(index, value);
     *     <li>execute();
     * </ul>
     */
    public void prepareForReplace() {
        mPreparedStatement = getStatement(true);
        mPreparedStatement.clearBindings();
    }

    /**
     * Performs a replace, adding a new row with the given values.
     *
     * @param values the set of values with which to populate the
     * new row
     * @return The row ID of the inserted row or -1 if an error occurred
     */
    public long replace(final ContentValues values) {
        return insertInternal(values, true);
    }

    /**
     * Closes any open sqlite resources that InsertHelper has open.
     */
    public void close() {
        // Nulling the cached statements and SQL makes a later getStatement build and compile them
        // again.
        if (mInsertStatement != null) {
            mInsertStatement.close();
            mInsertStatement = null;
        }
        if (mReplaceStatement != null) {
            mReplaceStatement.close();
            mReplaceStatement = null;
        }
        mInsertSQL = null;
    }
}
