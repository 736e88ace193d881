package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that tells [subscribedCounter] when collection of [upStream] starts, and again when it ends,
 * whether normally or with an error.
 */
public class RefCountFlow<out T>(
        upStream: Flow<T>,
        @JvmField val subscribedCounter: DataRefresher,
) : Flow<T> {

    @JvmField
    val upStream: Flow<T> = upStream

    /**
     * refreshData runs inside the try, so resetData still runs if it throws; every collection gets
     * one reset even without a matching refresh.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        try {
            subscribedCounter.refreshData()
            upStream.collect(collector)
        } finally {
            subscribedCounter.resetData()
        }
    }
}
