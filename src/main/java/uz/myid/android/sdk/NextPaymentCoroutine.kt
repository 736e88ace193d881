/*
 * Fetches the installment graph for one id and emits exactly one Result. On success it carries the
 * next payment, or null if there is none; otherwise it carries the failure.
 */
package uz.myid.android.sdk

/**
 * Flow body built by NextPaymentUseCaseImpl.getNextPayment: emits the first
 * payment that is not fully paid, numbered by its position in the graph.
 */
class NextPaymentCoroutine(
    private val useCase: NextPaymentUseCaseImpl,
    private val id: String
) : suspend (ValueCollector<Result<MonthlyGraphs?>>) -> Unit {
    override suspend fun invoke(collector: ValueCollector<Result<MonthlyGraphs?>>) {
        val result = useCase.repository.getInstallmentGraph(
            InstallmentGraphRequest(
                id,
                useCase.sessionData.legacyTransId ?: ""
            )
        )
        result.onSuccess { response ->
            val graphs = response.graphs
            val next = graphs.firstOrNull { it.status != "FULL_PAID" }
            // Example: with two FULL_PAID entries followed by one with any other status, index is
            // 2 and the payment is numbered 3. If every entry is FULL_PAID, next is null and
            // success(null) is emitted.
            val index = graphs.indexOf(next)
            val payment = next?.let {
                MonthlyGraphs(
                    it.status,
                    it.paymentDate,
                    it.amountTotal,
                    it.mainDebt,
                    it.percentDebt,
                    it.serviceFee,
                    index + 1
                )
            }
            collector.emit(Result.success(payment))
        }
        // This runs only for a failed result, so success and failure are never both emitted.
        result.exceptionOrNull()?.let { collector.emit(Result.failure(it)) }
    }
}
