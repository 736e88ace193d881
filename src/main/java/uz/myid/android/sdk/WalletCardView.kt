/*
 * Contract for a wallet card screen: toggle loading, show an amount, wallet or card details and
 * errors for a conversion side, render a currency item, open the currency sheet and take one-time
 * cross-conversion intents.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet

internal interface WalletCardView : StateContainerOwner<BalanceState, TransferEvent2> {
    fun showLoading()

    fun hideLoading()

    fun showAmount(amount: Double?)

    fun showWalletDetails(
        wallet: AbstractWallet,
        conversionSide: ConversionSide
    ): Unit

    fun showCardDetails(
        card: AbstractCard,
        conversionSide: ConversionSide
    ): Unit

    fun showError(conversionSide: ConversionSide): Unit
    fun showState(state: CurrencyItem): Unit

    /** Asks the screen to open the currency list. */
    fun showSheetCurrency()

    fun onIntent(intent: OneTimeCrossConversionIntents)
}
