package uz.myid.android.sdk

import uz.gallenex.uikit.view.balance.BalanceBlock

class BalanceStateObserver(
    private val balanceBlock: BalanceBlock
) : ValueListener<Any> {

    private var currentState: ViewState5? = null

    override fun accept(value: Any) {

        // Any value that is not a BalanceModel throws ClassCastException here.
        val model = value as BalanceModel
        val newState = model.state

        val oldState = currentState
        // The new state is recorded before comparing, so the next call compares against this one.
        currentState = newState

        // Only push the state to the view when it actually changed
        if (oldState == null || newState != oldState) {
            balanceBlock.setState(newState)
        }
    }
}
