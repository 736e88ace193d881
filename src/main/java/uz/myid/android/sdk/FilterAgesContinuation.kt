/*
 * Suspending wrapper that calls filterAges on the executor with all three arguments null.
 */
package uz.myid.android.sdk

class FilterAgesContinuation(private val executor: AmirsoyReplenishSkiPassCardExecutor) {
    suspend fun execute() = executor.filterAges(null, null, null)
}
