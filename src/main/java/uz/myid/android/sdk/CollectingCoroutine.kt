/*
 * Suspends to pass one collected value on to the wrapped collector.
 */
package uz.myid.android.sdk

class CollectingCoroutine(private val collector: ValueCollector) {
    suspend fun run(value: CollectedValue) {
        collector.emit(value)
    }
}
