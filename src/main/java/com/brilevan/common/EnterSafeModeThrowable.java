/*
 * Wraps a cause together with a count and a thresh value, both stored unchanged in public fields.
 */
package com.brilevan.common;

public class EnterSafeModeThrowable extends Throwable {
    public int count;
    public int thresh;

    public EnterSafeModeThrowable(int count, int thresh, Throwable cause) {
        super(cause);
        this.count = count;
        this.thresh = thresh;
    }
}
