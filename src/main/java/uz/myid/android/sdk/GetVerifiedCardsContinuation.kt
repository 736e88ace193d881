package uz.myid.android.sdk

/**
 * Loads the verified cards and matches them with the local ones; on failure shows the error message.
 */
suspend fun MicroloanCheckCardExecutor.getVerifiedCards() {
    // On success the verified list is stored before local cards are fetched, because the callback
    // reads executor.cards.
    creditRepository.getVerifiedCards().run {
        onSuccess {
            cards = it
            fetchCards(
                HandleVerifiedCardsReference(
                    1,
                    this@getVerifiedCards,
                    MicroloanCheckCardExecutor::class.java,
                    "handleVerifiedAndLocalCards",
                    "handleVerifiedAndLocalCards(Ljava/util/List;)V",
                    0
                )
            )
        }
        // On failure the error is shown and the selected cards are still displayed; an empty
        // message is used if none exists.
        exceptionOrNull()?.let {
            onAction(FeatureAction.ShowError(ErrorText.Message(it.localizedMessage.orEmpty())))
            showSelectedMyCards()
        }
    }
}
