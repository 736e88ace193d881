/*
 * Fans each render call out to every registered observer, in the order the list iterates them.
 */
package uz.myid.android.sdk

class ListenerList : ObserverList<DepositWithdrawUiState>(), ModelObserver {

    override fun render(model: Any) {
        for (listener in observers) {
            listener.render(model)
        }
    }
}
