/*
 * Creates a DelegateLastClassLoader over dexPath whose parent is classLoader; that loader searches
 * dexPath before asking the parent.
 */
package unnamed;

import dalvik.system.DelegateLastClassLoader;

public abstract class DelegateLoaderHelper {
    public static void prepare() {
    }

    public static DelegateLastClassLoader createClassLoader(ClassLoader classLoader, String dexPath) {
        return new DelegateLastClassLoader(dexPath, classLoader);
    }
}
