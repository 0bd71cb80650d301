/*
 * Removes a closed DbCacheManager from its owner's two record maps, under the mActiveRecords lock
 * that DbCacheService also holds when changing them.
 */
package com.brilevan.component.cache.database;

class CloseRecordListener implements DbCacheManager.OnCloseListener {
	final DbCacheService owner;

	CloseRecordListener(DbCacheService owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClosed(DbCacheManager cache) {
		synchronized (owner.mActiveRecords) {
			String key = owner.mKeysMap.remove(cache);
			owner.mActiveRecords.remove(key);
		}
	}
	
}
