/*
 * Checks a loan card through the repository and drives the check-card store from the result.
 * Status goes to Loading, then to Success or to Error. When a card comes back, it is bound,
 * reported as already linked, or handed on with its details.
 */
package uz.myid.android.sdk

import kotlin.Unit

suspend fun permissionCheck(executor: MicroloanCheckCardExecutor, card: LoanCard) {
    executor.dispatch(CheckCardMessage.UpdateStatus(CheckStatus.Loading))

    executor.creditsRepository.checkCard(card.getId(), card.getCardKey(), true).onSuccess {
        executor.dispatch(CheckCardMessage.UpdateStatus(CheckStatus.Success))
        when (it) {
            // A null card leaves the status at Success and dispatches nothing more.
            null -> Unit
            else -> {
                executor.dispatch(CheckCardMessage.CardReceived)
                val creditCardId = card.getId()
                val cardsUDS = executor.cards.map { card -> card.pan }
                when {
                    // Binding is tried only when the feature is enabled and the returned pan is
                    // not among executor.cards; a missing pan is compared as an empty string.
                    executor.featureConfig.get(MicroloanCardFeature).ENABLED &&
                            cardsUDS.contains(it.cardPan.orEmpty()).not() -> {
                        // A pan already in the state's cards publishes CardAlreadyLinked instead
                        // of binding.
                        if (executor.state().cards.any { card -> card.getPan() == it.cardPan }) {
                            executor.publish(CheckCardLabel.CardAlreadyLinked)
                        } else {
                            val state = executor.state()
                            // The state is read once before launching, and bindCard receives that
                            // value.
                            executor.scope.launch { executor.bindCard(state, it, creditCardId) }
                        }
                    }
                    else -> {
                        executor.proceedWithCard(
                            it.cardPan.orEmpty(),
                            it.expiry.orEmpty(),
                            it.cardType.orEmpty(),
                            creditCardId
                        )
                    }
                }
            }
        }
    }.onFailure {
        // A failure with no message gives an empty error text for both the status and the label.
        val err = it.localizedMessage.orEmpty()
        executor.dispatch(CheckCardMessage.UpdateStatus(CheckStatus.Error(err)))
        executor.publish(CheckCardLabel.ShowError(err))
    }
}
