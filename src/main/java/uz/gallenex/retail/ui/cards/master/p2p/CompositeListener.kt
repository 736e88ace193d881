/*
 * Is both a list of observers and a single observer, so rendering one model renders it on each
 * observer held in the list.
 */
package uz.gallenex.retail.ui.cards.master.p2p

import uz.myid.android.sdk.ModelObserver as M75
import uz.myid.android.sdk.ObserverList as o81

internal class CompositeListener : o81<P2pTransferState>(), M75 {
    override fun render(model: Any) {
        // Forward the model to every registered listener
        for (listener in observers) {
            listener.render(model)
        }
    }
}
