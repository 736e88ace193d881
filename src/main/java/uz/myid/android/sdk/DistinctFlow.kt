/*
 * Wraps an upstream flow and forwards a value only when its key, taken by Illuminant's selector,
 * does not compare equal under Illuminant's comparer to the last forwarded key. Each collect call
 * makes its own last-key holder, so separate collectors never share state.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class DistinctFlow<T>(private val upstream: Flow<T>) : Flow<T> {
    private val keySelector: (T) -> Any? = Illuminant.identityKeySelector
    private val keyComparer: (Any?, Any?) -> Boolean = Illuminant.keysEqual

    override suspend fun collect(collector: FlowCollector<T>) {
        val previousKey = MutableRef<Any?>()
        // Seeding with the sentinel instead of null lets the first value through even when its key
        // is null.
        previousKey.value = SdkUtils.NULL_SENTINEL

        upstream.collect(object : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val key = keySelector(value)
                val previous = previousKey.value

                // Only values whose key differs from the previous one are passed on.
                if (previous === SdkUtils.NULL_SENTINEL || !keyComparer(previous, key)) {
                    previousKey.value = key
                    collector.emit(value)
                }
            }
        })
    }
}
