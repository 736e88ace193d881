/*
 * Builds the next installment screen state from each message. It returns a copy of the received
 * state with only the fields that message carries changed, so every other field carries over
 * unchanged.
 */
package uz.myid.android.sdk

class LimitsReducer : Reducer<InstallmentMainState, Message> {

    /**
     * The when has no else branch, so every Message subtype needs a branch here. The receiver is
     * never mutated.
     */
    override fun InstallmentMainState.reduce(msg: Message): InstallmentMainState {
        return when (msg) {
            is Message.SetAvailableLimit -> {
                copy(
                    availableLimitInfo = msg.limitInfo
                )
            }

            is Message.LimitsLoaded -> {
                // A single message updates the limit info and both request statuses together, so
                // they cannot drift apart.
                copy(
                    availableLimitInfo = msg.limitInfo,
                    installmentLimitsRequestStatus = msg.limitsStatus,
                    defaultPeriodRequestStatus = msg.defaultPeriodStatus
                )
            }

            is Message.NextPaymentLoaded -> {
                copy(nextPaymentRequestStatus = msg.status)
            }

            is Message.InstallmentCardLoaded -> {
                copy(installmentCard = msg.card)
            }

            is Message.PanLoaded -> {
                copy(
                    pan = msg.pan
                )
            }

            is Message.DefaultPeriodLoaded -> {
                // This also overwrites availableLimitInfo. If a LimitsLoaded arrives after it,
                // that later message wins.
                copy(
                    defaultPeriodRequestStatus = msg.status,
                    availableLimitInfo = msg.limitInfo
                )
            }

            // Only the flag is cleared, and errorMessage keeps its last value until the next
            // ShowError.
            Message.HideError -> {
                copy(
                    showError = false
                )
            }

            is Message.ShowError -> {
                // The flag and the text are set together, so the message shown always belongs to
                // this error.
                copy(
                    showError = true,
                    errorMessage = msg.message
                )
            }

            is Message.TakenLoaded -> {
                copy(
                    takenInstallment = msg.takenInstallment
                )
            }

            is Message.TakenInstallmentLoaded -> {
                copy(
                    takenInstallmentStatus = msg.status
                )
            }

            Message.FromMyCardsCleared -> {
                copy(
                    isFromMyCards = false
                )
            }

            Message.FromMyCardsSet -> {
                copy(
                    isFromMyCards = true
                )
            }

            Message.FromMyCardsCleared -> {
                copy(
                    isFromMyCards = false
                )
            }

            Message.FromMyCardsSet -> {
                copy(
                    isFromMyCards = true
                )
            }
        }
    }
}
