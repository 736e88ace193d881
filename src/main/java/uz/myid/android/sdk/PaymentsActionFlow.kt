/*
 * Turns a stream of deeplink actions into navigation markers. PaymentsActionFlow wraps an upstream
 * flow, and on each collect it feeds that flow through a new PaymentsActionMapper, which converts
 * every item and emits the result downstream. Nothing runs until the wrapper is collected, and
 * each upstream item yields exactly one downstream item, null included.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uz.gallenex.feature.payments.data.model.item.QuickActionId

internal class PaymentsActionFlow(private val source: Flow<*>) : Flow<PaymentsActionMarker?> {
    override suspend fun collect(collector: FlowCollector<PaymentsActionMarker?>) {
        val mapper = PaymentsActionMapper(collector)
        source.collect(mapper)
    }
}

internal class PaymentsActionMapper(private val downstream: FlowCollector<PaymentsActionMarker?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Every upstream item must be a DeeplinkAction; any other type throws ClassCastException
        // and ends the collection.
        val action = value as DeeplinkAction
        // Actions without a navigation counterpart are passed on as null
        val mapped: PaymentsActionMarker? = when (action) {
            is DeeplinkAction.OpenPaymentCategory -> PaymentsActionMarker.OpenPaymentCategory(
                action.isPrimary,
                action.isVerified,
                action.paymentCategory,
                action.label
            )

            is DeeplinkAction.OpenNotice -> PaymentsActionMarker.OpenNotice(action.notice)
            is DeeplinkAction.QuickAction -> {
                // This when is used as a value without an else branch, so these seven cases must
                // cover every QuickActionId.
                when (action.quickActionId) {
                    QuickActionId.Transfers -> PaymentsActionMarker.Transfers
                    QuickActionId.PhonePayment -> PaymentsActionMarker.PhonePayment
                    QuickActionId.LoanPayment -> PaymentsActionMarker.LoanPayment
                    QuickActionId.InstallmentPayment -> PaymentsActionMarker.InstallmentPayment
                    QuickActionId.ScanQr -> PaymentsActionMarker.ScanQr
                    QuickActionId.BankDetails -> PaymentsActionMarker.BankDetails
                    QuickActionId.AnorCheck -> PaymentsActionMarker.AnorCheck
                }
            }
            is DeeplinkAction.OpenDeeplink -> PaymentsActionMarker.OpenDeeplink(action.deeplink)
            // Object cases are matched by equality and the others by type, copying only the fields
            // that the marker needs.
            DeeplinkAction.OpenMyHomeMainScreen -> PaymentsActionMarker.OpenMyHomeMain
            DeeplinkAction.OpenMyHomeCreateGroupScreen -> PaymentsActionMarker.OpenMyHomeCreateGroup
            is DeeplinkAction.OpenMyHomeGroup -> PaymentsActionMarker.OpenMyHomeGroup(action.homeId)
            is DeeplinkAction.Back -> PaymentsActionMarker.Back
            is DeeplinkAction.OpenMessage -> PaymentsActionMarker.OpenMessage(action.message)
            is DeeplinkAction.PaymentToRecipient -> PaymentsActionMarker.PaymentToRecipient(
                action.recipient,
                action.tag
            )
            else -> null
        }
        // Null results are emitted as well, so the downstream collector must accept null; for
        // example, DeeplinkAction.Dismiss falls to the else branch and arrives here as null.
        downstream.emit(mapped)
    }
}
