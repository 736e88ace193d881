/*
 * Predicate that is true when the state's text equals the selected card's text.
 */
package uz.myid.android.sdk

class CardSelectionMatcher(
    val state: CardSelectionState
) : Lambda(0), Function0<Boolean> {
    override fun invoke(): Boolean {
        val currentText = state.text
        // No selection gives null here, which matches only a null text.
        val cardText = state.selectedCard.value?.card?.text

        return currentText == cardText
    }
}
