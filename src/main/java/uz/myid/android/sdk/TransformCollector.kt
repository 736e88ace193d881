package uz.myid.android.sdk

internal class TransformCollector(
    private val collector: FlowCollector<CombinedLoadStates>,
    private val differ: AsyncDiffer,
) : FlowCollector<CombinedLoadStates>{

    override suspend fun emit(loadState: CombinedLoadStates) {
        // Hold the value back until the differ is no longer busy.
        if (differ.isBusy.value) {
            // Yielding first lets queued dispatch work run before waiting on the busy flag.
            yieldUntilDispatchQueueIsIdle()
            differ.isBusy.await { !it }
        }
        collector.emit(loadState)
    }
}
