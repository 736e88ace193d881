/*
 * Singleton cache holding a read-write lock and a map with weakly held keys.
 */
package uz.myid.android.sdk

import java.util.WeakHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock

internal object WeakCacheHolder : CacheBase() {
	private val lock = ReentrantReadWriteLock()
	private val fixedSizeCache = WeakHashMap<Any?, Any?>()
}
