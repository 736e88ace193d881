package uz.myid.android.sdk

class FilteredFlow2(
    private val source: IntentChannel,
) : Flow<Any> {
    override suspend fun e(collector: Ys1<Any>) {
        // Wraps the downstream collector so that only Start intents reach it. Other values are
        // dropped without error.
        source.e(FilteredCollector(collector))
    }
    class FilteredCollector(
        private val collector: Ys1<Any>,
    ) : Ys1<Any> {
        // Passes on only values of the start intent type.
        override suspend fun a(value: Any) {
            if (value is WithdrawalLimitedTimerIntent.Start) {
                collector.a(value)
            }
        }
    }
}
