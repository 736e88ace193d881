package uz.myid.android.sdk

// Written for the card type sheet's executor (CardTypeViewModel): its intents, actions and effects,
// which no file holds.

/** The sheet's actions: the card types are offered when the store starts. */
sealed interface CardTypeModalAction {
    data object Init : CardTypeModalAction
}

/** What the pick leads to: ordering a card, adding a card, or nothing known. */
sealed interface CardTypeModalEffect {
    data object OrderCard : CardTypeModalEffect

    data object AddCard : CardTypeModalEffect

    data object Unknown : CardTypeModalEffect
}

/** The store's effects under the name its contract ([ActionReducer2]) gives them. */
typealias AddCardTypeEffect = CardTypeModalEffect
