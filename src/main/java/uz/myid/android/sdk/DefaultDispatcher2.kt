/*
 * Singleton dispatcher configured from DispatcherDefaults; close always throws, so no caller can
 * shut down this one shared pool.
 */
package uz.myid.android.sdk

internal object DefaultDispatcher2 : DispatcherBase(
    name = DispatcherDefaults.schedulerName,
    corePoolSize = DispatcherDefaults.corePoolSize,
    maxPoolSize = DispatcherDefaults.maxPoolSize,
    idleWorkerKeepAliveNs = DispatcherDefaults.idleWorkerKeepAliveNs,
) {
    override fun close() {
        throw UnsupportedOperationException("Dispatchers.Default cannot be closed")
    }

    override fun toString(): String = "Dispatchers.Default"
}
