/*
 * Declares paired attach and detach calls, each given an assumed object count.
 */
package com.brilevan.component.cache.database;

public interface Sessional {

    public abstract void attach(final int assumedObjectCount);

    public abstract void detach(final int assumedObjectCount);

}
