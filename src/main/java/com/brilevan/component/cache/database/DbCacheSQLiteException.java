/*
 * An unchecked exception that adds nothing to RuntimeException; each of its four constructors
 * passes the message, the cause or both to the superclass.
 */
package com.brilevan.component.cache.database;

public class DbCacheSQLiteException extends RuntimeException {

	public DbCacheSQLiteException() {
		super();
	}

	public DbCacheSQLiteException(String detailMessage) {
		super(detailMessage);
	}

	public DbCacheSQLiteException(Throwable throwable) {
		super(throwable);
	}

	public DbCacheSQLiteException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

}
