/*
 * Switches the card flow screen in response to ButtonModel values, acting only when the state
 * changes. accept casts each value to ButtonModel, so a value of any other type throws
 * ClassCastException. For AddCard, CardList or ChooseCard, it sets the matching screen on the
 * controller's state machine and shows that container. Any other state only becomes the remembered
 * state.
 */
package uz.myid.android.sdk

import android.view.View

internal class CardFlowListener(private val controller: CardFlowController) : ValueListener {

    private var previous: ButtonModel.CardFlowState? = null

    override fun accept(model: Any) {
        val newState = (model as ButtonModel).state
        val old = previous
        previous = newState
        // Acts on the first value or on a changed state, so repeats of the same state are ignored.
        if (old == null || newState != old) {
            val binding = controller.binding
            val sm = controller.stateMachine
            if (newState == ButtonModel.CardFlowState.AddCard) {
                sm.setState(CardFlowController.Screen.ADD_CARD)
                binding.addCardContainer.visibility = View.VISIBLE
            } else if (newState == ButtonModel.CardFlowState.CardList) {
                sm.setState(CardFlowController.Screen.CARD_LIST)
                binding.cardListContainer.visibility = View.VISIBLE
            } else if (newState == ButtonModel.CardFlowState.ChooseCard) {
                sm.setState(CardFlowController.Screen.CHOOSE_CARD)
                binding.chooseCardContainer.visibility = View.VISIBLE
            }
        }
    }
}
