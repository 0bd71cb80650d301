/*
 * Listener that receives the int id of a released reference.
 */
package com.brilevan.common.model.collections;

import java.util.EventListener;

public interface ReferenceListener extends EventListener {
    void referenceReleased(int id);
}
