package uz.myid.android.sdk

// Written for the card type sheet's executor (CardTypeViewModel): its intents, actions and effects,
// which no file holds.

/** The sheet's actions: the card types are offered when the store starts. */
sealed interface CardTypeModalAction {
    data object Init : CardTypeModalAction
}

/**
 * What the pick leads to, as the card type sheet (LabelPickerDialog) routes it: adding a card
 * (Confirm), ordering a card (Create), or nothing known (Cancel). The executor names the same three
 * AddCard, OrderCard and Unknown.
 */
sealed interface CardTypeModalEffect {
    data object Confirm : CardTypeModalEffect

    data object Cancel : CardTypeModalEffect

    data object Create : CardTypeModalEffect

    companion object {
        val AddCard: CardTypeModalEffect = Confirm
        val OrderCard: CardTypeModalEffect = Create
        val Unknown: CardTypeModalEffect = Cancel
    }
}

/** The store's effects under the name its contract ([ActionReducer2]) gives them. */
typealias AddCardTypeEffect = CardTypeModalEffect
