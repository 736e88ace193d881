/*
 * Holds a concurrent map and a reference queue for CachedResource references, and exposes one
 * shared instance through the nested Holder class.
 */
package uz.myid.android.sdk;

import j$.util.concurrent.ConcurrentHashMap;

import java.lang.ref.ReferenceQueue;

public final class WeakCache {
    public final ConcurrentHashMap entries =
            new ConcurrentHashMap<>();
    public final ReferenceQueue<CachedResource> referenceQueue =
            new ReferenceQueue<>();

    public static final class Holder {
        /**
         * The JVM initializes Holder only when it is first used, so INSTANCE is created on first
         * access, exactly once by class initialization.
         */
        public static final WeakCache INSTANCE = new WeakCache();
    }
}
