package uz.gallenex.legacy.tinkoff.presenter.screens.cheque

/** The Tinkoff cheque screen under the name its state and action handlers give it. */
typealias ChequeDialog = ChequeFragment
