/*
 * Turns each sending effect into a new immutable input state by copying the current one with one
 * field replaced. Most effects store their payload as is. Amount changes are filtered and trimmed.
 * Reset and Cleared set the transfer detail model and the info model to null.
 */
package uz.myid.android.sdk

class TransferDetailReducer : Reducer<HermesSendingInputState, SendingEffect> {
    override fun HermesSendingInputState.reduce(
        msg: SendingEffect,
    ): HermesSendingInputState {
        return when (msg) {
            is SendingEffect.AmountChanged -> {
                // When matchesText reports the amount as matching "0", the field becomes an empty
                // string. Any other amount goes through limitText with 12 before it is stored.
                val enteredAmount = if (!matchesText(msg.amount, "0", false)) msg.amount else null
                copy(
                    amount = enteredAmount?.let { limitText(12, it) } ?: ""
                )
            }

            is SendingEffect.TransferDetailChanged -> {
                // If no transfer detail model exists yet, the field stays null and the new
                // description is dropped.
                copy(
                    transferDetailModel = transferDetailModel?.copy(
                        description = msg.description
                    )
                )
            }

            is SendingEffect.SenderCardChanged -> {
                copy(
                    senderCard = msg.senderCard
                )
            }

            is SendingEffect.SummaryInfoChanged -> {
                copy(
                    summaryInfoModel = msg.summaryInfo
                )
            }

            is SendingEffect.MonthlyLimitChanged -> {
                copy(
                    monthlyLimitBottomSheetModel = msg.model
                )
            }

            is SendingEffect.RequestingChanged -> {
                copy(
                    isRequesting = msg.isRequesting
                )
            }

            is SendingEffect.ErrorShown -> {
                copy(
                    errorBottomSheetModel = msg.model
                )
            }

            is SendingEffect.Reset -> copy(transferDetailModel = null)

            is SendingEffect.Cleared -> copy(infoModel = null)
        }
    }
}
