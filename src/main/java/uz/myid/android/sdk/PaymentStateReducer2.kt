/*
 * Computes the next payment-screen state from the current PayState and one PaymentAction2, with no
 * side effects or requests. Each branch returns a copy with only its listed fields replaced, so
 * every other field keeps its earlier value. The when has no else branch, so any new action type
 * needs its own branch here before it compiles. Loading and dialog flags are set and cleared by
 * paired actions.
 */
package uz.myid.android.sdk

class PaymentStateReducer2 : Reducer<PayState, PaymentAction2> {
    /**
     * reduce is an extension on PayState, so each bare copy call and field name refers to the
     * current state.
     */
    override fun PayState.reduce(msg: PaymentAction2): PayState {
        return when (msg) {
            is PaymentAction2.AmountInputEvent -> {
                copy(
                    amountValue = msg.amountValue,
                    amountInputModel = msg.amountInputModel,
                )
            }

            is PaymentAction2.TransferPrepared -> {
                copy(
                    transferCards = msg.cards,
                    fromToModel = msg.fromToModel,
                    needSaveTemplate = msg.saveTemplate
                )
            }

            is PaymentAction2.CardsLoaded -> {
                copy(
                    loadedCards = msg.cards
                )
            }

            // Starting a check only raises the loading flag and leaves the earlier paymentModel in
            // place.
            PaymentAction2.CheckRequestLoading -> {
                copy(
                    checkRequestLoading = true
                )
            }

            is PaymentAction2.CheckRequestFailed -> {
                // A failed check clears loading but keeps any paymentModel and commission
                // timestamp from an earlier success.
                copy(
                    checkRequestLoading = false
                )
            }

            is PaymentAction2.CheckRequestSucceeded -> {
                // The commission timestamp is stored in the same copy as the payment model it
                // belongs to.
                copy(
                    checkRequestLoading = false,
                    paymentModel = msg.paymentModel,
                    commissionTimestampMs = msg.timestampMs,
                )
            }

            // The pay request reuses checkRequestLoading, so one flag covers both requests; every
            // check and pay result branch clears it.
            PaymentAction2.PayRequestLoading -> {
                copy(
                    checkRequestLoading = true
                )
            }

            is PaymentAction2.PayRequestFailed -> {
                // Both pay results set payRequestSucceeded explicitly, so an earlier outcome never
                // carries over.
                copy(
                    checkRequestLoading = false,
                    payRequestSucceeded = false,
                )
            }

            is PaymentAction2.PayRequestSucceeded -> {
                copy(
                    checkRequestLoading = false,
                    payRequestSucceeded = true,
                )
            }

            PaymentAction2.CloseRecipientInfoDialog -> {
                copy(
                    openRecipientInfoDialog2 = false
                )
            }

            PaymentAction2.OpenRecipientInfoDialog -> {
                copy(
                    openRecipientInfoDialog2 = true
                )
            }

            is PaymentAction2.RecipientAmountPrepared -> {
                // This branch overwrites the recipient amount range together with the recipient,
                // whereas RecipientInfoAmount below changes only the range.
                copy(
                    transferRecipient = msg.recipient,
                    senderData = msg.senderData,
                    installmentMonthlyLimits = msg.installmentMonthlyLimits,
                    recipientAmountRange = msg.recipientAmountRange
                )
            }

            is PaymentAction2.InstallmentPrepared -> {
                // Both prepared actions hide the map screen by setting mapScreenVisibility to
                // false.
                copy(
                    cards = msg.cards,
                    transferRecipient = msg.recipient,
                    installmentLimit = msg.installmentLimit,
                    installmentMonthlyLimits = msg.installmentMonthlyLimits,
                    mapScreenVisibility = false
                )
            }

            is PaymentAction2.PaymentPrepared -> {
                copy(
                    cards = msg.cards,
                    limitsData = msg.limitsData,
                    transferRecipient = msg.recipient,
                    senderData = msg.senderData,
                    mapScreenVisibility = false
                )
            }

            is PaymentAction2.ModelReady -> {
                copy(
                    commissionModel = msg.commissionModel
                )
            }

            is PaymentAction2.MapVisibilityChanged -> {
                copy(
                    mapScreenVisibility = msg.visibility
                )
            }

            is PaymentAction2.RecipientInfoAmount -> {
                copy(
                    recipientAmountRange = msg.amountRange,
                )
            }

            is PaymentAction2.EnabledChanged -> {
                // Only the enabled flag changes; the stored commission model is left untouched.
                copy(
                    commissionEnabled = msg.enabled
                )
            }

            PaymentAction2.OpenMapBottomSheetDialog -> {
                copy(
                    openMapBottomSheetDialog = true
                )
            }

            PaymentAction2.CloseMapBottomSheetDialog -> {
                copy(
                    openMapBottomSheetDialog = false
                )
            }
        }
    }

}
