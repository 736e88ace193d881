package uz.gallenex.retail.ui.cards.master.p2p

import uz.myid.android.sdk.M75
import uz.myid.android.sdk.o81

/**
 * Listener that is itself a listener, so one registration can fan out to many.
 */
internal class CompositeListener : o81<P2pTransferState>(), M75 {
    override fun a(model: Any) {
        // Forward the model to every registered listener
        for (listener in a as ArrayList<M75>) {
            listener.a(model)
        }
    }
}
