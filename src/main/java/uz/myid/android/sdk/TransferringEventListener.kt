package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferAction
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferState

/**
 * Receives transfer actions and owns the transfer state.
 */
interface TransferringEventListener : StateContainerOwner<TransferState, EmptyContract> {
    fun handleEvent(transferAction: TransferAction)
}

/** What the transfer screens know of their view model. */
typealias BaseTransferViewModel = TransferringEventListener
