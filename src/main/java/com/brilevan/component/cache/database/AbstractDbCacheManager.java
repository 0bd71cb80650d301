package com.brilevan.component.cache.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

/**
 * 单表的数据库缓存操作：按可缓存类的 {@link DbCacheable.DbCreator} 建表，提供增删改查。
 * <p>
 * 可缓存类以一个 public static 的 DbCreator 字段描述自己。同一 uin 的各表存放在同一个数据库文件中，
 * 各管理对象共享它的连接。表带有自增主键 {@link #COLUMN_ID}；DbCreator 的版本变化时重建该表。
 * </p>
 */
public abstract class AbstractDbCacheManager {
	public static final String COLUMN_ID = "_id";

	private static final String DB_NAME_PREFIX = "db_cache_";
	private static final String TABLE_VERSIONS = "db_cache_table_versions";
	private static final int MAX_ARGS_PER_DELETE = 500;

	private static final HashMap<String, DbHelper> sHelpers = new HashMap<String, DbHelper>();

	private final String mTableName;
	private final DbCacheable.DbCreator<? extends DbCacheable> mCreator;
	private final DbHelper mHelper;
	private volatile boolean mClosed;

	/**
	 * @param dbVersion version of the whole database file; a change drops every table in it.
	 *                  Values below 1 mean version 1.
	 */
	protected AbstractDbCacheManager(Context context, Class<? extends DbCacheable> clazz, long uin,
			String tableName, int dbVersion) {
		mTableName = tableName;
		mCreator = findCreator(clazz);
		String dbName = DB_NAME_PREFIX + uin + ".db";
		synchronized (sHelpers) {
			DbHelper helper = sHelpers.get(dbName);
			if (helper == null) {
				helper = new DbHelper(context.getApplicationContext(), dbName, dbVersion > 0 ? dbVersion : 1);
				sHelpers.put(dbName, helper);
			}
			helper.mUsers++;
			mHelper = helper;
		}
		ensureTable();
	}

	// ===== 子类响应的事件

	/**
	 * Called once after {@link #close()}.
	 */
	protected abstract void onClosed();

	/**
	 * Called after a write changed the table.
	 */
	protected abstract void onChanged();

	/**
	 * Runs inside the save transaction before the rows are inserted. CLEAR empties the table.
	 */
	protected void prepareForSave(SQLiteDatabase db, int strategy) {
		if (strategy == DbCacheable.SaveStrategy.CLEAR) {
			delete(db, null);
		}
	}

	// ===== 查询

	protected Cursor getCursor(String selection, String sortOrder) {
		return getCursor(selection, sortOrder, null);
	}

	/**
	 * A null sortOrder uses the creator's. Returns null when the query fails or the manager is
	 * closed; the cursor returned never throws.
	 *
	 * @param limit "count" or "offset,count", or null
	 */
	protected Cursor getCursor(String selection, String sortOrder, String limit) {
		try {
			Cursor cursor = getDatabase().query(mTableName, null, selection, null, null, null,
					sortOrder != null ? sortOrder : mCreator.sortOrder(), limit);
			return cursor == null ? null : new DbSafeCursorWrapper(cursor);
		} catch (Throwable t) {
			DbCacheExceptionHandler.getInstance().handleException(t);
			return null;
		}
	}

	/**
	 * The object of the cursor's row at index, or null if there is none.
	 */
	protected DbCacheable get(Cursor cursor, int index) {
		if (cursor == null || cursor.isClosed() || !cursor.moveToPosition(index)) {
			return null;
		}
		try {
			return mCreator.createFromCursor(cursor);
		} catch (Throwable t) {
			DbCacheExceptionHandler.getInstance().handleException(t);
			return null;
		}
	}

	/**
	 * The {@link #COLUMN_ID} of the cursor's row at index, or 0 if there is none.
	 */
	protected long getId(Cursor cursor, int index) {
		if (cursor == null || cursor.isClosed() || !cursor.moveToPosition(index)) {
			return 0;
		}
		int column = cursor.getColumnIndex(COLUMN_ID);
		return column < 0 ? 0 : cursor.getLong(column);
	}

	// ===== 写入

	protected void save(int strategy, DbCacheable data) {
		write(strategy, data == null ? null : Collections.singletonList(data), false);
	}

	protected void save(int strategy, DbCacheable[] data) {
		write(strategy, data == null ? null : Arrays.asList(data), false);
	}

	protected void save(int strategy, Collection<? extends DbCacheable> datas) {
		write(strategy, datas, false);
	}

	/**
	 * Inserts the rows, replacing rows that have the same primary or unique key.
	 */
	protected void replace(DbCacheable[] data) {
		write(DbCacheable.SaveStrategy.APPEND, data == null ? null : Arrays.asList(data), true);
	}

	protected int update(DbCacheable data, String where) {
		if (data == null) {
			return 0;
		}
		ContentValues values = new ContentValues();
		data.writeTo(values);
		int count = getDatabase().update(mTableName, values, where, null);
		if (count > 0) {
			onChanged();
		}
		return count;
	}

	protected int delete(long id) {
		int count = getDatabase().delete(mTableName, COLUMN_ID + "=?", new String[] { String.valueOf(id) });
		if (count > 0) {
			onChanged();
		}
		return count;
	}

	/**
	 * Deletes the rows whose {@link #COLUMN_ID} is in ids.
	 */
	protected int batchDelete(ArrayList<String> ids) {
		if (ids == null || ids.isEmpty()) {
			return 0;
		}
		SQLiteDatabase db = getDatabase();
		int count = 0;
		db.beginTransaction();
		try {
			for (int start = 0; start < ids.size(); start += MAX_ARGS_PER_DELETE) {
				String[] args = ids.subList(start, Math.min(start + MAX_ARGS_PER_DELETE, ids.size()))
						.toArray(new String[0]);
				StringBuilder where = new StringBuilder(COLUMN_ID).append(" IN (");
				for (int i = 0; i < args.length; i++) {
					where.append(i == 0 ? "?" : ",?");
				}
				count += db.delete(mTableName, where.append(')').toString(), args);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		if (count > 0) {
			onChanged();
		}
		return count;
	}

	/**
	 * A null where deletes every row.
	 */
	protected int delete(String where) {
		int count = delete(getDatabase(), where);
		if (count > 0) {
			onChanged();
		}
		return count;
	}

	protected int delete(SQLiteDatabase db, String where) {
		return db.delete(mTableName, where, null);
	}

	// ===== 生命周期

	public boolean isClosed() {
		return mClosed;
	}

	/**
	 * Releases this manager's share of the database; the connection closes with its last user.
	 */
	public void close() {
		synchronized (sHelpers) {
			if (mClosed) {
				return;
			}
			mClosed = true;
			if (--mHelper.mUsers == 0) {
				sHelpers.remove(mHelper.getDatabaseName());
				mHelper.close();
			}
		}
		onClosed();
	}

	// ===== 内部实现

	private void write(int strategy, Collection<? extends DbCacheable> datas, boolean replace) {
		SQLiteDatabase db = getDatabase();
		InsertHelper inserter = new InsertHelper(db, mTableName, mCreator.structure());
		db.beginTransaction();
		try {
			if (!replace) {
				prepareForSave(db, strategy);
			}
			if (datas != null) {
				for (DbCacheable data : datas) {
					if (data == null) {
						continue;
					}
					ContentValues values = new ContentValues();
					data.writeTo(values);
					if (replace) {
						inserter.replace(values);
					} else {
						inserter.insert(values);
					}
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			inserter.close();
		}
		onChanged();
	}

	private SQLiteDatabase getDatabase() {
		if (mClosed) {
			throw new DbCacheSQLiteException("db cache closed: " + mTableName);
		}
		try {
			return mHelper.getWritableDatabase();
		} catch (SQLiteException e) {
			throw new DbCacheSQLiteException("cannot open db cache for " + mTableName, e);
		}
	}

	/**
	 * Creates the table, or drops and re-creates it when the creator's version changed.
	 */
	private void ensureTable() {
		SQLiteDatabase db = getDatabase();
		int version = mCreator.version();
		db.beginTransaction();
		try {
			Cursor cursor = db.query(TABLE_VERSIONS, new String[] { "version" }, "name=?",
					new String[] { mTableName }, null, null, null);
			Integer oldVersion = null;
			try {
				if (cursor.moveToFirst()) {
					oldVersion = cursor.getInt(0);
				}
			} finally {
				cursor.close();
			}
			if (oldVersion == null || oldVersion != version) {
				db.execSQL("DROP TABLE IF EXISTS " + mTableName);
				db.execSQL(createTableSql());
				ContentValues values = new ContentValues();
				values.put("name", mTableName);
				values.put("version", version);
				db.insertWithOnConflict(TABLE_VERSIONS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	private String createTableSql() {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(mTableName).append(" (");
		DbCacheable.Structure[] structure = mCreator.structure();
		boolean hasId = false;
		for (DbCacheable.Structure s : structure) {
			hasId |= COLUMN_ID.equals(s.getName());
		}
		if (!hasId) {
			sql.append(COLUMN_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
		}
		for (int i = 0; i < structure.length; i++) {
			if (i > 0 || !hasId) {
				sql.append(", ");
			}
			sql.append(structure[i].getName()).append(' ').append(structure[i].getType());
		}
		return sql.append(')').toString();
	}

	/**
	 * The value of the cacheable class's public static DbCreator field.
	 */
	@SuppressWarnings("unchecked")
	private static DbCacheable.DbCreator<? extends DbCacheable> findCreator(Class<? extends DbCacheable> clazz) {
		for (Field field : clazz.getFields()) {
			if (Modifier.isStatic(field.getModifiers())
					&& DbCacheable.DbCreator.class.isAssignableFrom(field.getType())) {
				try {
					Object creator = field.get(null);
					if (creator != null) {
						return (DbCacheable.DbCreator<? extends DbCacheable>) creator;
					}
				} catch (IllegalAccessException e) {
					throw new DbCacheSQLiteException(e);
				}
			}
		}
		throw new DbCacheSQLiteException(clazz.getName() + " has no public static DbCreator field");
	}

	private static final class DbHelper extends SQLiteOpenHelper {
		int mUsers;

		DbHelper(Context context, String name, int version) {
			super(context, name, null, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_VERSIONS + " (name TEXT PRIMARY KEY, version INTEGER)");
		}

		/**
		 * The cache holds nothing that cannot be fetched again, so a new database version starts
		 * empty.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			ArrayList<String> tables = new ArrayList<String>();
			Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type=? AND name NOT LIKE ? AND name<>?",
					new String[] { "table", "sqlite_%", "android_metadata" });
			try {
				while (cursor.moveToNext()) {
					tables.add(cursor.getString(0));
				}
			} finally {
				cursor.close();
			}
			for (String table : tables) {
				db.execSQL("DROP TABLE IF EXISTS " + table);
			}
			onCreate(db);
		}

		@Override
		public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			onUpgrade(db, oldVersion, newVersion);
		}
	}
}
