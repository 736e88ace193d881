/*
 * Fetches an installment schedule by passing the card and amount to the graph-detail API in one
 * request.
 */
package uz.myid.android.sdk

class PaymentGraphDetailRepositoryImpl(
    private val paymentGraphDetailApi: PaymentGraphDetailApi,
): InstallmentGraphRepository {
    override suspend fun getInstallmentGraph(
        cardNumber: String,
        amount: String
    ): Result<List<InstallmentPaymentGraphDetail>> {
        // The request takes amount before card number.
        return paymentGraphDetailApi.fetchGraphDetails(
            request = InstallmentGraphRequest(
                amount, cardNumber
            )
        )
    }
}
