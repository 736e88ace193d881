/*
 * Adapts a flow of screen navigation values into Effect values for a downstream collector. Each
 * emitted value is cast to Screen, translated by case, and forwarded. Values that are not Screen
 * make the cast throw ClassCastException.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector
import uz.gallenex.feature.amirsoy.payment.detail.args.AmirsoyPaymentDetailArgs

class MappingCollector<T>(val collector: FlowCollector<Effect>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // PaymentScreen combines its sub-flow, fields from the original arguments and fields from
        // the payment data into the detail-screen arguments.
        val action = when (val screen = value as Screen) {
            is Screen.PaymentScreen -> Effect.OpenDetail(
                AmirsoyPaymentDetailArgs(
                    subFlow = screen.subFlow,
                    amount = screen.paymentData.amount,
                    optionalId = screen.args.optionalId,
                    type = screen.args.type,
                    commission = screen.args.commission,
                    ticketJournalNumber = screen.paymentData.ticketJournalNumber,
                    senderName = screen.paymentData.senderName,
                    senderNumber = screen.paymentData.senderNumber,
                    receiverName = screen.paymentData.receiverName,
                    transactionDate = screen.paymentData.transactionDate,
                    commissionAmount = screen.paymentData.commissionAmount,
                    totalAmount = screen.paymentData.totalAmount,
                )
            )

            Screen.CardSelectScreen -> Effect.OpenCardSelect
            is Screen.OfferScreen -> Effect.OpenOffer(screen.url)
            Screen.ExitScreen -> Effect.Exit
        }
        collector.emit(action)
    }
}
