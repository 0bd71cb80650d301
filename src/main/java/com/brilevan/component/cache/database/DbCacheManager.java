/*
 * Wraps one table's storage through AbstractDbCacheManager and keeps one open Cursor over the
 * current filter, sort order and page window, with mCount caching that cursor's row count. Data
 * calls such as save, update and delete lock on this and run the matching base-class operation.
 * The onChanged and onClosed hooks, invoked from the base class, rebuild or drop the cursor and
 * then notify change listeners. The filter, start index and page size setters re-query at once
 * only while mAutoQuery is true; otherwise query() applies them. The single close listener is told
 * of a close before the change listeners.
 */
package com.brilevan.component.cache.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brilevan.component.log.AFLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

/**
 * 封装数据库操作，负责与数据库通讯
 */
public class DbCacheManager extends AbstractDbCacheManager {
	public static String TAG = "DbCacheManager";

	public static interface OnChangeListener {
		public void onChanged(DbCacheManager cacheManager);
	}

	interface OnCloseListener {
		public void onClosed(DbCacheManager cacheManager);
	}

	/**
	 * When false, the filter, start index and page size setters only store the new value, and the
	 * cursor keeps the old query until query() or setAutoQuery(true) runs.
	 */
	private volatile boolean mAutoQuery = true;
	/**
	 * These volatile fields are read without the lock by the getters and by the setters'
	 * pre-checks, but written only inside synchronized(this).
	 */
	private volatile int mStartIndex;
	private volatile int mPageSize;
	private volatile int mCount;
	private volatile Cursor mCursor;

	private String mSelection;
	private String mSortOrder;

	/**
	 * DbCacheService sets this so a closing manager can drop its record; the service resets it to
	 * null before closing a manager itself.
	 */
	private OnCloseListener mCloseListener;
	/**
	 * Guarded by its own monitor, not by this; a listener added twice is kept once.
	 */
	private final HashSet<OnChangeListener> mChangeListeners = new HashSet<OnChangeListener>();

	/*
	 * 通过{@link DbCacheService}对象获取
	 */
	protected DbCacheManager(Context context, Class<? extends DbCacheable> clazz, long uin, String tableName,int dbVersion) {
		super(context, clazz, uin, tableName,dbVersion);
		createCursor();
	}

	// ===== 影响底层数据的操作

	/**
	 * 获取指定索引位置的对象
	 * 
	 * @param index 索引位置
	 */
	public DbCacheable getData(int index) {
		// The index is a row position in the current cursor, so with paging it counts from
		// mStartIndex rather than from the table's first row.
		synchronized (this) {
			return this.get(mCursor, index);
		}
	}

	/**
	 * 获取列表对应的数据条目数量
	 */
	public int getCount() {
		return this.mCount;
	}

	/**
	 * 保存数据
	 * 
	 * @param data
	 * @param strategy 保存策略
	 */
	public void saveData(DbCacheable data, int strategy) {
		synchronized (this) {
			this.save(strategy, data);
		}
	}

	public void replaceData(DbCacheable[] data){
		synchronized (this) {
			this.replace(data);
		}
	}
		
	/**
	 * 保存数据
	 * 
	 * @param data
	 * @param strategy 保存策略
	 */
	public void saveData(DbCacheable[] data, int strategy) {
		synchronized (this) {
			this.save(strategy, data);
		}
	}

	/**
	 * 保存一系列数据
	 * 
	 * @param datas
	 * @param strategy 保存策略
	 */
	public void saveData(Collection<? extends DbCacheable> datas, int strategy) {
		synchronized (this) {
			this.save(strategy, datas);
		}
	}

	/**
	 * 重写该函数，是为了上支持{@link DbCacheManager#setFilter(String)}方法 所必须的 <br />
	 * 在数据保存时，不是简单的保存，还有进行业务删除操作
	 */
	@Override
	protected void prepareForSave(SQLiteDatabase db, int strategy) {
		switch (strategy) {
		case DbCacheable.SaveStrategy.CLEAR:{
			delete(db, mSelection);
		}
			break;
		default:
			super.prepareForSave(db, strategy);
		}
	}

	/**
	 * 更新响应的数据内容
	 * 
	 * @param data
	 * @param where
	 */
	public int updateData(DbCacheable data, String where) {
		synchronized (this) {
			return this.update(data, where);
		}
	}

	/**
	 * 删除某一项数据
	 * 
	 * @param index
	 * @return 删除数据项的数量
	 */
	public int deleteData(int index) {
		synchronized (this) {
			// getId reads the row at this cursor position; an id of 0 is treated as no row, so
			// nothing is deleted and 0 is returned.
			long id = this.getId(mCursor, index);
			return id != 0 ? this.delete(id) : 0;
		}
	}

	public int batchDeleteData(ArrayList<String> ids) {
		synchronized (this) {
			return this.batchDelete(ids);
		}
	}

	/**
	 * 删除数据
	 * 
	 * @param where
	 */
	public int deleteData(String where) {
		synchronized (this) {
			// The caller's clause is ANDed with the current filter, e.g. where "a=1" and filter
			// "b=2" give "(a=1) and (b=2)".
			return this.delete(concatWhereClause(where, mSelection));
		}
	}

	/**
	 * 清除数据，即，删除所有数据
	 */
	public void clearData() {
		synchronized (this) {
			this.delete(mSelection);
		}
	}

	// ===== 光标控制

	/**
	 * 设置过滤条件
	 * 
	 * @param selection
	 */
	public void setFilter(String selection) {
		// The check outside the lock skips locking for repeats; it runs again inside because
		// another thread may change mSelection in between.
		if (equals(this.mSelection, selection))
			return; // 设置重复，不需要处理
		synchronized (this) {
			if (equals(this.mSelection, selection))
				return; // 设置重复，不需要处理
			this.mSelection = selection;
			if (!mAutoQuery)
				return;
			this.queryInner();
		}
		// Reached only after a query ran; the early returns skip notification when the value
		// repeats or auto-query is off.
		notifyDataChanged();
	}

	/**
	 * 设置开始索引
	 * 
	 * @param startIndex
	 */
	public void setStartIndex(int startIndex) {
		if (startIndex < 0 || startIndex == this.mStartIndex)
			return; // 设置重复，不需要处理
		synchronized (this) {
			if (startIndex < 0 || startIndex == this.mStartIndex)
				return; // 设置重复，不需要处理
			this.mStartIndex = startIndex;
			// 如果不进行自动查询，则不进行查询
			if (!mAutoQuery)
				return;
			this.queryInner();
		}
		notifyDataChanged();
	}

	/**
	 * 设置分页大小
	 * 
	 * @param pageSize
	 */
	public void setPageSize(int pageSize) {
		// Zero or negative sizes are ignored; since mPageSize starts at 0, paging stays off until
		// a positive size arrives and cannot be switched back off here.
		if (pageSize <= 0 || pageSize == this.mPageSize)
			return; // 设置重复，不需要处理
		synchronized (this) {
			if (pageSize <= 0 || pageSize == this.mPageSize)
				return; // 设置重复，不需要处理
			this.mPageSize = pageSize;
			// 如果不进行自动查询，则不进行查询
			if (!mAutoQuery)
				return;
			this.queryInner();
		}
		notifyDataChanged();
	}

	/**
	 * The old cursor is closed before the new one is built; the setters already hold this monitor
	 * when calling it, which Java allows because monitors are reentrant.
	 */
	private synchronized void queryInner() {
		if (mCursor != null) {
			mCursor.close();
		}
		createCursor();
	}

	/**
	 * 手动查询，当{@link DbCacheManager#mAutoQuery}为false时，需要调用此方法才能使 设置生效
	 */
	public void query() {
		// Re-queries and notifies even when no setting has changed.
		queryInner();
		notifyDataChanged();
	}

	/**
	 * 获取分页开始索引
	 */
	public int getStartIndex() {
		return mStartIndex;
	}

	/**
	 * 获取分页查询大小
	 */
	public int getPageSize() {
		return mPageSize;
	}

	/**
	 * 是否自动执行查询，默认true<br />
	 * 如果为true,则在{@link DbCacheManager#setFilter(String)}和 ，
	 * {@link DbCacheManager#setStartIndex(int)}
	 * 和{@link DbCacheManager#setPageSize(int)}时，会重新查一次库
	 * 
	 * @see DbCacheManager#mAutoQuery
	 */
	public boolean isAutoQuery() {
		return mAutoQuery;
	}

	/**
	 * 设置是否自动查询，{@link DbCacheManager#isAutoQuery()}
	 * 
	 * @param autoQuery
	 */
	public void setAutoQuery(boolean autoQuery) {
		// Turning it on re-queries at once so values stored while it was off take effect; turning
		// it off neither queries nor notifies.
		if (this.mAutoQuery == autoQuery)
			return; // 设置重复
		synchronized (this) {
			if (this.mAutoQuery == autoQuery)
				return; // 设置重复
			this.mAutoQuery = autoQuery; // 缓存规则
			if (autoQuery) {
				this.queryInner();
			}
		}
		if (autoQuery) {
			notifyDataChanged();
		}
	}

	/**
	 * 获取过滤条件
	 */
	public String getFilter() {
		return mSelection;
	}

	/**
	 * 设置排序规则
	 * 
	 * @param sortOrder
	 */
	public void setSortOrder(String sortOrder) {
		if (equals(this.mSortOrder, sortOrder))
			return; // 无需重复设置
		synchronized (this) {
			if (equals(this.mSortOrder, sortOrder))
				return; // 无需重复设置
			this.mSortOrder = sortOrder;
			// 重新构建查询游标，即，数据改变
			if (mCursor != null) {
				mCursor.close();
				createCursor();
			}
		}
		notifyDataChanged();
	}

	/**
	 * 获取排序规则
	 */
	public String getSortOrder() {
		return mSortOrder;
	}

	// ===== 监听接口
	public void addChangeListener(OnChangeListener listener) {
		if (listener == null)
			return;
		synchronized (mChangeListeners) {
			mChangeListeners.add(listener);
		}
	}

	public void removeChangeListener(OnChangeListener listener) {
		if (listener == null)
			return;
		synchronized (mChangeListeners) {
			mChangeListeners.remove(listener);
		}
	}

	private OnChangeListener[] collectChangeListener() {
		// Returns null rather than an empty array so notifyDataChanged stops early; the array
		// snapshot lets listeners run without holding the listener lock.
		if (mChangeListeners.isEmpty())
			return null;
		synchronized (mChangeListeners) {
			return mChangeListeners.toArray(new OnChangeListener[0]);
		}
	}

	void setOnCloseListener(OnCloseListener listener) {
		mCloseListener = listener;
	}

	// ===== 底层触发事件
	@Override
	protected void onClosed() {
		// The cursor is dropped and the count zeroed, so afterwards getCount returns 0 and getData
		// gets a null cursor.
		synchronized (this) {
			if (mCursor != null) {
				mCursor.close();
				mCursor = null;
			}
			mCount = 0;
		}
		// 通知关闭
		notifyClosed();
		// 通知其他人，数据已经发生变化
		notifyDataChanged();
	}

	@Override
	protected void onChanged() {
		// The cursor is rebuilt from the current filter, order and page even when mAutoQuery is
		// false, so settings stored earlier take effect on any data change.
		synchronized (this) {
			if (mCursor != null) {
				mCursor.close();
			}
			createCursor();
		}
		// 通知数据已经发生变化
		notifyDataChanged();
	}

	// ===== 工具方法
	/**
	 * 创建游标
	 */
	private void createCursor() {
		synchronized (this) {
			// Paged only for a positive page size; the limit string puts the start first, e.g.
			// start 20 and size 10 give "20,10".
			if (mPageSize > 0 && mStartIndex >= 0) {
				mCursor = getCursor(mSelection, mSortOrder, mStartIndex + ","
						+ mPageSize);

			} else {
				mCursor = getCursor(mSelection, mSortOrder);
			}
			try {
				// A null or closed cursor counts as 0 rows, and an IllegalStateException from
				// getCount is logged and also yields 0 instead of propagating.
				mCount = mCursor == null || mCursor.isClosed() ? 0 : mCursor
						.getCount();
			} catch (IllegalStateException e) {
				mCount = 0;
				AFLog.e(TAG,e.toString(),e);
			}
		}
	}

	/**
	 * 通知数据改变
	 */
	private void notifyDataChanged() {
		OnChangeListener[] listeners = collectChangeListener();
		if (listeners == null)
			return;
		for (OnChangeListener listener : listeners) {
			// A listener added during this loop is not called this time, since the loop walks a
			// snapshot.
			if (listener != null)
				listener.onChanged(this);
		}
	}

	/**
	 * 发送关闭通知
	 */
	private void notifyClosed() {
		// Read once into a local, so clearing the listener between the check and the call cannot
		// cause a NullPointerException.
		OnCloseListener listener = mCloseListener;
		if (listener != null) {
			listener.onClosed(this);
		}
	}

	/**
	 * 合并查询语句，查询语句可以被析构成：(原查询语句) and (添加的查询语句)
	 * 
	 * @param where
	 * @param thisWhere
	 */
	private static String concatWhereClause(String where, String thisWhere) {
		// A null or empty where returns thisWhere unchanged, possibly null; e.g. where "" with
		// filter "b=2" returns "b=2".
		if (!isEmpty(where)) {
			// 只有传入的查询语句为非null和非""，才可进行合并
			if (isEmpty(thisWhere)) {
				// 当前的查询语句为空，则返回传入的语句即可
				thisWhere = where;
			} else {
				thisWhere = "(" + where + ") and (" + thisWhere + ")";
			}
		}
		return thisWhere;
	}

	private static boolean equals(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	private static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

}
