/*
 * Suspend error handler that wraps the Throwable with errorResultOf and emits the result to the
 * collector.
 */
package uz.myid.android.sdk

internal class CatchSuspendLambda : suspend (ResultCollector, Throwable) -> Unit {
    override suspend fun invoke(collector: ResultCollector, error: Throwable) {
        collector.emit(errorResultOf(error))
    }
}
