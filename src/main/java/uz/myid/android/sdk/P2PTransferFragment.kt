package uz.myid.android.sdk

/** The card-to-card transfer screen, under the name the transfer arguments build it by. */
typealias P2PTransferFragment = TransferCardToCardFragment
