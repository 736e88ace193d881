/*
 * Pushes the receiver list from transfer state into the fragment's adapter, resubmitting it only
 * when it differs from the previous render.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.tinkoff.presenter.screens.receivers.ReceiverListItem
import uz.gallenex.legacy.tinkoff.presenter.screens.receivers.ReceiversFragment

class ReceiverListUpdater(val receiver: ReceiversFragment) : ModelObserver {

    var items: List<ReceiverListItem>? = null

    override fun render(model: Any) {
        // A model that is not TransferState3 throws ClassCastException here.
        val receivers = (model as TransferState3).receivers
        val oldItems = items
        items = receivers
        // A null previous list means this is the first render, so the list is always submitted
        // then; later renders compare by equality.
        if (oldItems == null || receivers != oldItems) {
            Logger3.composite.logInfo("List: ${receivers}")
            receiver.receiversAdapter.submitList(receivers)
        }
    }
}
