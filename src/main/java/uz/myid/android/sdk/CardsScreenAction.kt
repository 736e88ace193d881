/*
 * Sealed set of actions the cards screen can receive; objects mark events without data, and
 * classes carry a payload.
 */
package uz.myid.android.sdk

sealed interface CardsScreenAction {
    data object ExitScreen : CardsScreenAction

    data object OnAddButtonClick : CardsScreenAction

    /**
     * Plain class, so two selections compare by identity.
     */
    class CardSelected(
        val cardId: String,
        val cardNumber: String,
        val brand: String,
    ) : CardsScreenAction

    data object ReloadSkiPassCards : CardsScreenAction

    class ActionClick(val action: SkiPassType) : CardsScreenAction

    data object TrackScreenView : CardsScreenAction
}
