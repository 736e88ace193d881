/*
 * Builds a transfer request between two accounts, tagged with a new random transaction id. It
 * passes the request to the payment repository and returns the repository's result unchanged.
 */
package uz.myid.android.sdk

import java.util.UUID
import uz.gallenex.legacy.card.api.base.Amount

internal class TransactionInvoker(
    private val repository: PaymentRepositoryImpl,
) : TransferRequester {

    override suspend fun requestTransfer(
        from: Account,
        to: Account,
        amount: Amount,
    ): Result2<P2pOtpResponse> {
        // A new random UUID is generated on every call, so a repeated call is sent under a
        // different id.
        val agentTranId = UUID.randomUUID().toString()

        val request = TransferRequest(
            agentTranId = agentTranId,
            from = from,
            to = to,
            amount = amount.value.toDouble(),
            currency = amount.currency.code,
        )

        return repository.methodP2P(request)
    }
}
