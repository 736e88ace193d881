/*
 * Declares the closed set of effects for the exchange screen: error texts, opening the sender or
 * receiver card picker with a selector type, and opening the cheque for a finished transfer.
 * Because the interface is sealed, a `when` over these cases can be exhaustive.
 */
package uz.gallenex.retail.ui.main.fragments.masterexchange

import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.myid.android.sdk.P2PResult
import uz.myid.android.sdk.UiText2

sealed interface MasterExchangeEffect {

    object IdleEffect : MasterExchangeEffect

    data class ShowError(
        val text: UiText2,
    ) : MasterExchangeEffect

    data class ShowAvailableError(
        val text: UiText2,
    ) : MasterExchangeEffect

    data class LaunchSenderCardSelector(
        val type: CardSelectLauncher.Type,
    ) : MasterExchangeEffect

    data class LaunchReceiverCardSelector(
        val type: CardSelectLauncher.Type,
    ) : MasterExchangeEffect

    data class LaunchCheque(
        val data: P2PResult,
        val senderCard: String,
        val senderName: String,
        val receiverCard: String,
        val receiverName: String,
        val senderCurrency: Currency,
        val usdAmount: Double = 0.0
    ) : MasterExchangeEffect
}
