/*
 * Forwards each rendered model to every observer held in this list, in iteration order, so all of
 * them see the same model.
 */
package gallenex.legacy.insurances.presenter.screens.issuingpolicy

import uz.myid.android.sdk.InsuranceFormState
import uz.myid.android.sdk.ModelObserver
import uz.myid.android.sdk.ObserverList

class CompositePersonListener : ObserverList<InsuranceFormState>(), ModelObserver {
    /**
 * Common listener for insurance state
 * */
    override fun render(model: Any) {
        var listener: ModelObserver
        for (l in observers) {
            // The !! throws on a null entry, so later observers miss that render.
            listener = l!!
            listener.render(model)
        }
    }
}
