/*
 * Loads payment details for the record in the executor's arguments, sending a Loading screen state
 * first. A P2P payment is answered directly with a PaymentDetailsLoaded event whose rows show the
 * recipient card, when known, and the amount. Any other payment goes to merchantPayment in a new
 * coroutine on the executor's scope, and a failed load sends the Error state.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch
import uz.anormobile.retail.R

private suspend fun PaymentExecutor.loadDetails() {
    send(PaymentDetailsEvent.UpdateScreenState(ViewState2.Loading))

    val recordId = arguments.recordId

    val result = repository.getDetails(recordId)
    result.onSuccess { details ->

        if (details.payment.isP2P) {
            val paymentData = details.payment
            // Card number passed here
            val cardNumber = details.checkRequestParams?.get("maskedPan")

            // The recipient row is left out when the request params carry no maskedPan, so the
            // list then holds only the amount row.
            val rows = buildList {
                if (cardNumber != null) {
                    add(
                        PaymentInfoRow(
                            R.string.myhome_payment_details_recipient,
                            DisplayValue.Text2(cardNumber)
                        )
                    )
                }
                add(
                    PaymentInfoRow(
                        R.string.myhome_payment_details_transfer_amount,
                        DisplayValue.Amount2(paymentData.amount)
                    )
                )
            }
            send(
                PaymentDetailsEvent.PaymentDetailsLoaded(
                    paymentData,
                    rows,
                    PaymentResult2(details.paymentResponseLegacy, null, null, null)
                )
            )
        } else {
            scope.launch {
                merchantPayment(details)
            }
        }
    }
    result.onFailure { send(PaymentDetailsEvent.UpdateScreenState(ViewState2.Error)) }
}
