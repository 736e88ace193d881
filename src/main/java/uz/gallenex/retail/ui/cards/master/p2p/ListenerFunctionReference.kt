/*
 * Adapts a listener into a suspending callback that passes each state to its render method.
 */
package uz.gallenex.retail.ui.cards.master.p2p

import uz.myid.android.sdk.ModelObserver as M75

internal class ListenerFunctionReference(
    private val listener: M75
) : suspend (P2pTransferState) -> Unit {
    override suspend fun invoke(state: P2pTransferState) {
        listener.render(state)
    }
}
