/*
 * Defines the one-off events the cheque view model sends to its screen: repeat a transfer to a
 * receiver, do nothing, show an error message, or show OFD data as dialog content or a web view
 * URL.
 */
package uz.gallenex.legacy.tinkoff.presenter.screens.cheque

import gallenex.legacy.feature.tinkoff.api.models.Arguments

sealed interface ChequeAction{
    data class RepeatAction(val arg: Arguments.Receiver ): ChequeAction {
        override fun toString(): String = "Repeat(arg=$arg)"
    }

    /**
     * Sent after a successful save, carrying no data.
     */
    object EmptyAction : ChequeAction
    data class ErrorAction(val message: String): ChequeAction {
        override fun toString(): String = "Error(message=$message)"
    }
    data class LaunchOfdDialogAction(
        val ofdContent: String
    ) : ChequeAction {
        override fun toString(): String = "LaunchOFDDialog(ofdContent=$ofdContent)"
    }

    data class LaunchOfdWebViewAction(
        val ofdUrl: String? = null
    ) : ChequeAction {
        override fun toString(): String = "LaunchOFDWebView(ofdUrl=$ofdUrl)"
    }
}
