/*
 * Builds the cheque in one pass over the response's fields. Every sum is wrapped as a UZS amount,
 * and driverCount is turned into text, so a null count gives an empty string.
 */
package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments
import uz.gallenex.legacy.core.Currency

/**
 * Turns the service's payment detail into the cheque the insurance screens show; absent values
 * become empty texts and zero sums.
 */
class StatusMapper {
    fun toCheque(response: StatusResponse): Arguments.Cheque = with(response) {
        // A detail without an order takes its list position instead, so orders [null, 5, null]
        // become 0, 5, 2. tranId is passed through as it is, null included.
        Arguments.Cheque(
            status = status.orEmpty(),
            service = service.orEmpty(),
            recipient = recipient.orEmpty(),
            tranId = tranId,
            driverCount = driverCount?.toString().orEmpty(),
            prem = Arguments.Amount(prem ?: 0.0, Currency.UZS),
            senderCard = senderCard.orEmpty(),
            transactionDate = transactionDate.orEmpty(),
            details = details.orEmpty().mapIndexed { index, detail ->
                Arguments.Preview(detail.order ?: index, detail.caption.orEmpty(), detail.value.orEmpty())
            },
            totalAmount = Arguments.Amount(totalAmount ?: 0.0, Currency.UZS),
            commission = Arguments.Amount(commission ?: 0.0, Currency.UZS),
            policyURL = policyURL.orEmpty()
        )
    }
}
