/*
 * Set that hashes and compares elements by reference identity rather than equals. It reuses
 * ObjectSet's open-addressing table and overrides only slot placement, key lookup and the set's
 * hash.
 */
package com.badlogic.gdx.utils;

import unnamed.ErrorLogger;

public class IdentitySet<T> extends ObjectSet<T> {

    protected IdentitySet() {
        super(0);
    }

    @Override
    public final int place(Object item) {

        return System.identityHashCode(item) >>> shift;
    }

    @Override
    public final int locateKey(Object key) {

        if (key == null) {
            ErrorLogger.error("key cannot be null.");
            return 0;
        }
        final Object[] keyTable = this.keyTable;
        int index = place(key);
        Object other;
        // Linear probing wraps at mask; on reaching an empty slot it returns -(slot+1), so an
        // empty slot 3 gives -4 and any negative result means absent.
        while ((other = keyTable[index]) != null) {
            if (other == key)
                return index;

            index = (index + 1) & mask;
        }
        return -(index + 1);
    }

    @Override
    public final int hashCode() {
        // Summing the identity hashes onto size ignores slot order.
        int h = size;
        for (Object t : keyTable)
            if (t != null)
                h = System.identityHashCode(t) + h;
        return h;
    }
}
