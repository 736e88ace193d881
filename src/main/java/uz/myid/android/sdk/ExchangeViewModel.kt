package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeEffect

/** What the currency exchange screen asks of its view model: the user's actions on the two sides, and its state. */
interface MasterExchangeActions : StateContainerOwner<ConversionState, MasterExchangeEffect> {
    fun launchSenderCardSelector()
    fun launchReceiverCardSelector()
    fun swap()
    fun pay()
    fun setCurrency(currency: Currency)
    fun setSenderCard(card: Payable)
    fun setReceiverCard(card: Payable)
    fun setEnterAmount(amount: Double)
}

typealias ExchangeViewModel = MasterExchangeActions
