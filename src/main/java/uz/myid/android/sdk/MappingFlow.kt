/*
 * Adapts an upstream flow into a Flow<SearchState>, passing each collected item through
 * MerchantSearchViewModel.mapResult before it reaches the downstream collector, in order.
 */
package uz.myid.android.sdk

class MappingFlow(
    upstream: SourceFlow,
    private val executor: MerchantSearchViewModel
) : Flow<SearchState> {

    private val upstream: Flow<*> = upstream

    override suspend fun collect(collector: FlowCollector<SearchState>) {
        upstream.collect(MappingCollector(collector, executor))
    }

    class MappingCollector(private val collector: FlowCollector<SearchState>, private val executor: MerchantSearchViewModel) : FlowCollector<Object?> {

        override suspend fun emit(value: Object?) {
            // Each item must be a Result2 or the cast throws, and only its value is mapped.
            val data = (value as Result2<*>).value
            val p = MerchantSearchViewModel.mapResult(executor, data)
            collector.emit(p)
        }
    }
}
