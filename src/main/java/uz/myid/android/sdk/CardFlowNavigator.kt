/*
 * Declares the navigation entry points of the card flow. Account, card and wallet selectors each
 * return a ResultLoader of the chosen CardModel2, the card picker applies card and wallet filters,
 * and the transfer OTP screen returns nothing.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager
import uz.gallenex.common.card.manager.filter.card.CardFilter
import uz.gallenex.common.card.manager.filter.wallet.WalletFilter
import uz.gallenex.feature.transfers.flow.arg.TransferOtpArgs

interface CardFlowNavigator {
    fun openAccountSelector(hostProvider: LifecycleFragmentHolder): ResultLoader<CardModel2>
    fun openCardSelector(args: CardSelectorArgs): ResultLoader<CardModel2>
    fun openWalletSelector(hostProvider: FragmentManagerHolder): ResultLoader<CardModel2>
    fun createCardPicker(
        fragmentManager: FragmentManager,
        preferenceKey: String?,
        cardFilter: CardFilter,
        walletFilter: WalletFilter
    ): ResultLoader<*>
    fun openTransferOtp(args: TransferOtpArgs)
}
