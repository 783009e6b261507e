package com.badlogic.gdx.utils;

public class PoolManager {
    public final ObjectMap pools = new ObjectMap<>();

    /** Adds a pool for the given class with the specified supplier. */
    public final void addPool(Class cls, DefaultPool.PoolSupplier supplier) {
        Pool pool = new DefaultPool<>(supplier);
        // A duplicate class throws before anything is stored, so the registered pool stays.
        if (this.pools.containsKey(cls))
            throw new GdxRuntimeException("Attempt to add pool with already existing class: " + cls
                + ", register using PoolManager#addPool(" + cls.getSimpleName() + ", " + cls.getSimpleName() + "::new)", 0);
        this.pools.put(cls, pool);

    }
}
