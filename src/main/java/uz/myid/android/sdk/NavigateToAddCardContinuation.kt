/*
 * Moves the check-card flow on to the add-card screen.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.add.card.args.MicroloanAddCardArgs

private suspend fun MicroloanCheckCardExecutor.navigateToAddCard() {
    dispatch(NavigationAction.Open)

    // State is read after the Open dispatch, so it reflects any change that dispatch made. It then
    // supplies the session id and card numbers, beside the repository's client id.
    val state = currentState()
    val clientId = creditsRepository.getClientId()

    statePropertyRenderer(
        CheckCardLabel.OpenAddCard(
            MicroloanAddCardArgs(
                clientId,
                state.sessionId,
                state.cards.map { card -> card.number() },
            )
        )
    )
}
