/*
 * ObjectPool whose release and getValue are serialized on one shared lock.
 */
package uz.myid.android.sdk

class SynchronizedPool<T>(size: Int) : ObjectPool<T>(size) {
    val lock = Any()

    override fun release(instance: T): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun getValue(): T {
        synchronized(lock) {
            return super.getValue()
        }
    }

}
