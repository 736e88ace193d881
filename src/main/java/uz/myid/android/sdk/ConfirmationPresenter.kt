package uz.myid.android.sdk

import gallenex.legacy.feature.tinkoff.api.models.ConfirmationArg

/**
 * Contract for the confirmation screen: events and state are exposed, and the rest are user or
 * lifecycle actions.
 */
internal interface ConfirmationPresenter {
    val events: IntentChannel
    val state: StateFlowSource<TransferState>

    fun setAmount(amount: Double)
    fun showConfirmation(confirmationArg: ConfirmationArg)
    fun showError(message: String)
    fun render(payable: Payable)
    fun onStart()
    fun onCancel()
    fun onBackPressed()
    fun onResendClicked()
}
