/*
 * Events for the cards and wallets screen: loaded cards, loaded wallets together with accounts,
 * and a switch state.
 */
package uz.myid.android.sdk

import uz.gallenex.common.card.manager.base.AbstractWallet
import uz.gallenex.feature.mycards.ui.model.CardItem

sealed interface WalletEvent {

    class CardsLoaded(val cards: List<CardItem>) : WalletEvent

    class WalletsLoaded(
        val wallets: List<AbstractWallet>,
        val accounts: List<AbstractWallet>
    ) : WalletEvent

    class SwitchState(val value: Boolean) : WalletEvent

    /**
     * SwitchOn takes no argument and its value is always true, so its content matches
     * SwitchState(true) but its type differs.
     */
    class SwitchOn : WalletEvent {
        val value: Boolean = true
    }
}
