/*
 * One-shot messages from OsagoViewModel to the screen: either a failure text to show or a cheque
 * to open. Being sealed, the type limits handlers to these two cases.
 */
package gallenex.legacy.insurances.presenter.screens.osoga

import gallenex.legacy.insurances.expect.models.Arguments

sealed interface OsagoEvent {

    /**
     * Show message failed
     *
     * */
    data class FailureMessage(val message: String) : OsagoEvent


    /**
     *
     * Show receipt
     *
     * */
    data class ShowCheque(val arg: Arguments.Cheque) : OsagoEvent

}
