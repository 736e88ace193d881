/*
 * Suspend consumer that passes each ActionResult, unchanged, to the collector it was built with.
 */
package uz.myid.android.sdk

internal class CollectSuspendLambda(
    private val collector: ResultCollector,
) : suspend (ActionResult) -> Unit {
    override suspend fun invoke(result: ActionResult) {
        collector.emit(result)
    }
}
