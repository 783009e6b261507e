package com.badlogic.gdx.utils;

public class PoolManager {
    public final ObjectMap a = new ObjectMap<>();

    /** Adds a pool for the given class with the specified supplier. */
    public final void addPool(Class cls, DefaultPool.PoolSupplier supplier) {
        Pool pool = new DefaultPool<>(supplier);
        // put has already replaced the old entry, so on a duplicate class the new pool is stored
        // before the exception is thrown.
        Pool prev = (Pool) this.a.put(cls, pool);
        if (prev != null)
            throw new GdxRuntimeException("Attempt to add pool with already existing class: " + cls
                + ", register using PoolManager#addPool(" + cls.getSimpleName() + ", " + cls.getSimpleName() + "::new)", 0);

    }
}
