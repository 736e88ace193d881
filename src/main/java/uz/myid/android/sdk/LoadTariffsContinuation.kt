/*
 * Continuation object for the suspending loadTariffs. It stores the executor, the last resumed
 * result, and a label that loadTariffs uses to track where it is.
 */
package uz.myid.android.sdk

@CoroutineDebugInfo(
    c = "uz.gallenex.feature.amirsoy.replenish.skipass.card.store.AmirsoyReplenishSkiPassCardExecutor",
    f = "AmirsoyReplenishSkiPassCardExecutor.kt",
    l = [191],
    m = "loadTariffs"
)
class LoadTariffsContinuation(
    @JvmField val executor: AmirsoyReplenishSkiPassCardExecutor,
    completion: CoroutineContinuation<in LoadTariffsContinuation>
) : InterceptedContinuation(completion as CoroutineContinuation<Any?>) {
    @JvmField
    var executorRef: AmirsoyReplenishSkiPassCardExecutor? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        // Before calling loadTariffs again with this object and 0L, it stores the result and sets
        // label's highest bit.
        this.label = this.label or Int.MIN_VALUE
        return AmirsoyReplenishSkiPassCardExecutor.loadTariffs(this.executor, 0L, this)
    }
}
