/*
 * Fetches an installment payment graph for a code and a period key, maps it into a payment history
 * and a list of future payments, and publishes a loaded debt-list state through the executor. The
 * history flattens the coverings of every detail entry, one mapped item per covering, and an entry
 * with null coverings adds nothing. Future payments map one item per entry.
 */
package uz.myid.android.sdk

class LoadPaymentGraphDetail (
    private val executor: InstallmentPaymentGraphDetailExecutor,
    private val graphCode: String,
    private val periodKey: String,
){
    suspend fun run() {
        val repository = executor.repository
        val result = repository.getInstallmentGraph(graphCode, periodKey)

        // используем тот же languageManager, что был в executor/instance
        val languageManager = executor.languageManager

        // On success the raw detail list is kept alongside both mapped lists. Any failure
        // publishes only an error load state, with no mapped data.
        result.fold(
            onSuccess = { detailList ->
                val paymentHistory = detailList.flatMap { paymentDetail ->
                    paymentDetail.coverings?.map { coveringItem ->
                        PaymentHistoryMapper(
                            from = coveringItem,
                            paymentOfDebit = paymentDetail.paymentOfDebit,
                            languageManager = languageManager
                        ).map()
                    } ?: emptyList()
                }

                val futurePayments = detailList.map { paymentDetail ->
                    FuturePaymentMapper(
                        from = paymentDetail,
                        languageManager = languageManager
                    ).map()
                }

                executor.publish(
                    DebtListState.Loaded(
                        logic = LoadState.Success(detailList),
                        futurePayment = futurePayments,
                        paymentHistory = paymentHistory
                    )
                )
            },
            onFailure = {
                executor.publish(DebtListState.Loaded(LoadState.Error))
            }
        )
    }
}
