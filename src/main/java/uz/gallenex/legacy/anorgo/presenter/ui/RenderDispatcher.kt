/*
 * Fans each state emission out to every registered observer, passing each the same model.
 */
package uz.gallenex.legacy.anorgo.presenter.ui

import uz.myid.android.sdk.ObserverList
import uz.myid.android.sdk.QrCardState
import uz.myid.android.sdk.StateObserver

class RenderDispatcher : ObserverList<QrCardState>(), StateObserver {
    override fun render(model: Any) {
        for (item in observers) item.render(model)
    }
}
