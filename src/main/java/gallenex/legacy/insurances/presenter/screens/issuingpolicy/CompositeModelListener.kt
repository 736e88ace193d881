/*
 * Passes each rendered model unchanged to every observer in this list, in the list's iteration
 * order.
 */
package gallenex.legacy.insurances.presenter.screens.issuingpolicy

import uz.myid.android.sdk.ModelObserver
import uz.myid.android.sdk.ObserverList

class CompositeModelListener : ObserverList<ApplicantState>(), ModelObserver {
    /**
 * Common listener for insurance state
 * */
    override fun render(model: Any) {
        var listener: ModelObserver
        for (l in observers) {
            // A null entry makes the !! throw, which stops the loop before the remaining observers
            // run.
            listener = l!!
            listener.render(model)
        }
    }
}
