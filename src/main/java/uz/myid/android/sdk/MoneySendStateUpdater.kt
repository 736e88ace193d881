/*
 * Copies the receiver name, card number and send amount from the money-send form into the view
 * model's state and recomputes both limit flags against the view model's limits. When a new card
 * number of at least 19 characters is entered, it is stored and a NullableFlagCleaner coroutine is
 * launched in the view model scope.
 */
package uz.myid.android.sdk

import kotlin.Unit
import kotlin.jvm.functions.Function0
import uz.gallenex.retail.ui.cards.master.p2p.MoneySendFragment
import uz.gallenex.retail.ui.cards.master.p2p.MoneySendViewModel

class MoneySendStateUpdater(
    val fragment: MoneySendFragment
) : Function0<Unit> {
    override fun invoke() {
        val model: MoneySendViewModel = fragment.viewModel
        val nameText: String? = fragment.binding.cardIncludeDetail.etReceiverName.text?.toString()
        val panText: String? = fragment.binding.cardIncludeDetail.etReceiverNum.text?.toString()
        val sendAmountText: String? = fragment.binding.cardIncludeDetail.tvSendAmount.text?.toString()
        val amountClean: String? = sendAmountText?.let { cur ->
            cur.replace("\\s".toRegex(), String.empty())
        }

        // Comparing with the stored text means a repeated number or one shorter than 19 characters
        // launches nothing, so each changed full-length number starts the coroutine once.
        if (panText != null && panText != model.amountText && panText.length >= 19) {
            model.amountText = panText
            model.viewModelScope.launch(block = NullableFlagCleaner(panText, null, model))
        }

        val maxLimit = model.amountValue
        val feeAmount = model.feeValue

        // A null amountValue gives null, and a value of 0 or below always counts as exceeded.
        // Otherwise only a non-blank amount above it is exceeded, so 1500 against a limit of 1000
        // gives true.
        val isMonthlyLimitExceeded = if (maxLimit != null) {
            if (maxLimit <= 0.0) true else (amountClean != null && !StringChecks.isBlank(amountClean) && amountClean.toDouble() > maxLimit)
        } else {
            null
        }

        // A blank or missing amount, or a feeValue that is null or not positive, gives false.
        // Otherwise 700 against a feeValue of 500 gives true.
        val isOneTimeLimitExceeded = if (amountClean != null && !StringChecks.isBlank(amountClean) && feeAmount != null && !(feeAmount <= 0.0)) {
            amountClean.toDouble() > feeAmount
        } else {
            false
        }

        // This is a compare-and-set loop. If another writer replaces the state between the read
        // and the write, the copy is rebuilt from the newer value, so that writer's other fields
        // are kept.
        while (true) {
            val oldState = model.state
            val currentState = oldState.value
            val newState = currentState.copy(
                receiverName = nameText,
                receiverPan = panText,
                amountStr = amountClean,
                isMonthLimitReached = isMonthlyLimitExceeded,
                isOneTimeLimitReached = isOneTimeLimitExceeded
            )
            if (oldState.compareAndSet(currentState, newState)) {
                break
            }
        }
    }
}
