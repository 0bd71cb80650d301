/*
 * A process-wide singleton that hands out one DbCacheManager per uin, table name and persist key,
 * reusing a live one and replacing one that is closed. mActiveRecords maps keys to records and
 * mKeysMap maps each manager back to its key; both change only under the mActiveRecords lock. Each
 * new manager gets a CloseRecordListener, so a manager that reports closing drops both entries,
 * while close(uin) detaches that listener and removes the entries itself.
 */
package com.brilevan.component.cache.database;

import android.content.Context;
import android.text.TextUtils;

import com.brilevan.common.utils.app.AssertUtil;

import java.util.HashMap;
import java.util.Iterator;

public class DbCacheService {

	public interface Interaction {
		int getDbOptiSync();
	}

	// 数据库操作服务对象
	private volatile static DbCacheService sInstance;
	
	final HashMap<String/* uniqueKey */, DbCacheManagerRecord> mActiveRecords = new HashMap<String, DbCacheManagerRecord>();
	final HashMap<DbCacheManager, String> mKeysMap = new HashMap<DbCacheManager, String>();

	private final Context mContext;
	private Interaction interaction;
	/**
	 * -1 means not fetched yet; it is read from interaction when still -1 and an interaction is
	 * set, then passed to each new manager as its dbVersion.
	 */
	private int dbOptiSync = -1;

	// 全局共享一个Db操作，即不与用户相绑定
	public DbCacheManager getGlobalCacheManager(Class<? extends DbCacheable> clazz,
			String tableName) {
		// Global managers use uin 0, and close() and clear() also pass 0, which there means every
		// uin, so they reach user-bound managers too.
		return getCacheManager(clazz, 0, tableName);
	}

	public DbCacheManager getGlobalCacheManager(Class<? extends DbCacheable> clazz,String tableName,boolean persist){
		return getCacheManager(clazz,0,tableName,persist);
	}
	
	public DbCacheManager getCacheManager(Class<? extends DbCacheable> clazz,
			long uin, String tableName) {
		return getCacheManager(clazz, uin, tableName, false);
	}

	public DbCacheManager getCacheManager(Class<? extends DbCacheable> clazz,
			long uin, String tableName, boolean persist) {
		if (clazz == null) {
			throw new RuntimeException("invalid IDbCacheData class: null");
		}
		if (TextUtils.isEmpty(tableName)) {
			throw new RuntimeException("invalid table name: " + tableName);
		}
		// e.g. uin 42, table "msg" and persist false give "42_msg_false", so the same table with
		// persist true gets a separate manager.
		final String key = uniqueKey(uin, tableName, persist);
		synchronized (mActiveRecords) {
			DbCacheManagerRecord r = mActiveRecords.get(key);
			if (r == null || r.db.isClosed()) {
				if(dbOptiSync==-1&&interaction!=null){
					dbOptiSync = interaction.getDbOptiSync();
				}
				DbCacheManager newCacheManager = new DbCacheManager(mContext,
						clazz, uin, tableName,dbOptiSync);
				newCacheManager.setOnCloseListener(mCacheCloseListener);
				r = new DbCacheManagerRecord(newCacheManager, uin, persist);
				mActiveRecords.put(key, r);
				mKeysMap.put(newCacheManager, key);
			}
			return r.db;
		}
	}

	public void close() {
		close(0);
	}

	public void close(long uin) {
		synchronized (mActiveRecords) {
			for (Iterator<DbCacheManagerRecord> iterator = mActiveRecords
					.values().iterator(); iterator.hasNext();) {
				DbCacheManagerRecord record = iterator.next();
				if (record == null) {
					iterator.remove();
					continue;
				}
				// uin 0 closes every record, any other uin only that user's; the listener is
				// detached first, or CloseRecordListener would change mActiveRecords while this
				// iterator walks it.
				if (uin != 0) {
					if (record.uin == uin) {
						record.db.setOnCloseListener(null);
						record.db.close();
						iterator.remove();
						mKeysMap.remove(record.db);
					}
				} else {
					record.db.setOnCloseListener(null);
					record.db.close();
					iterator.remove();
					mKeysMap.remove(record.db);
				}
			}
		}
	}

	public void clear() {
		clear(0);
	}

	public void clear(long uin) {
		synchronized (mActiveRecords) {
			for (DbCacheManagerRecord record : mActiveRecords.values()) {
				// Persistent records are skipped; matching rows are deleted, but the managers stay
				// open and cached.
				if (record == null || record.persist) {
					continue;
				}
				if (uin == 0) {
					record.db.delete(null);
				} else if (record.uin == uin) {
					record.db.delete(null);
				}
			}
		}
	}

	private static String uniqueKey(long uin, String tableName, boolean persist) {
		return uin + "_" + tableName + "_" + persist;
	}

	private DbCacheService(Context context) {
		// Only the application context is kept, so the singleton holds no shorter-lived context.
		mContext = context.getApplicationContext();
	}
	
	/**
	 * Double-checked locking on the volatile sInstance; only the first call's context is used.
	 */
	public static  DbCacheService getInstance(Context context){
		if(sInstance==null){
			synchronized (DbCacheService.class) {
				if(sInstance==null){
					sInstance = new DbCacheService(context);
				}
			}
		}
		return sInstance;
	}
	
	public void setInteraction(Interaction interaction){
		this.interaction = interaction;
	}

	static final class DbCacheManagerRecord {
		public final DbCacheManager db;
		public final long uin;
		public final boolean persist;

		public DbCacheManagerRecord(DbCacheManager db, long uin, boolean persist) {
			AssertUtil.assertTrue(db != null);
			this.db = db;
			this.uin = uin;
			this.persist = persist;
		}

	}

	private DbCacheManager.OnCloseListener mCacheCloseListener = new CloseRecordListener(this);
}
