/*
 * One-off events that the transfer view model sends to the screen. The two ConfirmationArg effects
 * carry data onward, and the failure effects carry an optional message that may be null.
 */
package uz.gallenex.legacy.tinkoff.presenter.screens.transfer

import gallenex.legacy.feature.tinkoff.api.models.ConfirmationArg

internal sealed interface TransferEffect {
    data class LaunchOTP(val data: ConfirmationArg) : TransferEffect

    data class ShowActualCurrency(val currencies: List<String>) : TransferEffect

    data class OpenConfirmationScreen(val data: ConfirmationArg) : TransferEffect

    data class CheckFailure(val failure: String?) : TransferEffect

    data class ExchangeRateFailure(val failure: String?) : TransferEffect

    data class ErrorMessage(val failure: String? = null) : TransferEffect
}
