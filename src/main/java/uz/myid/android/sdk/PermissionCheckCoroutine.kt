/*
 * Checks whether the chosen card may be used and reports through the executor in a fixed order. A
 * loading action goes out first, then a CardSelected or error effect, and last a Loaded action
 * with the card list held in state.
 */
package uz.myid.android.sdk

class PermissionCheckCoroutine(
    val executor: MicroloanSelectCardExecutor,
    val card: MyCardListItem
) {
    suspend operator fun invoke() {
        executor.dispatch(MicroloanSelectCardAction.CardsRequestEvent.Loading)
        executor.creditsRepository.checkCardPermission(
            card.id,
            card.expireDate.orEmpty(),
            true
        ).onSuccess {
            executor.publish(
                MicroloanSelectCardEffect.CardSelected(
                    CardWrapper.CardInfoItem(
                        card.copy(
                            cardType = it?.cardType?.let { type -> runCatching { CardType.valueOf(type) }.getOrNull() } ?: card.cardType,
                            isAlreadyAdded = false
                        )
                    )
                )
            )
        }.onFailure {
            executor.publish(
                MicroloanSelectCardEffect.OpenErrorDialog(it.localizedMessage.orEmpty())
            )
        }
        // This runs after both the success and the failure branch, so the loading state ends
        // either way.
        executor.dispatch(MicroloanSelectCardAction.CardsRequestEvent.Loaded(executor.state.cardList))
    }
}
