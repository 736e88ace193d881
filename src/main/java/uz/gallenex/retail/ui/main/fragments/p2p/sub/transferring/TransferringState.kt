package uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring

/** The card-to-card form's binders name the transfer state so. */
typealias TransferringState = TransferState
