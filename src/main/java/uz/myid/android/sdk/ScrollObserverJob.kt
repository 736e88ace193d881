package uz.myid.android.sdk

// Reports every new scroll position to the executor
internal class ScrollObserverJob(
    private val executor: PaymentsExecutor,
) {
    suspend operator fun invoke(scrollPosition: Int) {
        // Suspends until the executor takes the event, so the positions stay in order.
        executor.emit(PaymentCategoriesMessage.ScrollPosition(scrollPosition))
    }
}
