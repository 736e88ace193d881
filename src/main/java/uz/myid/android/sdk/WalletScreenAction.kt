/*
 * Lists what a wallet screen can ask for: leaving the screen, picking a wallet or a card, opening
 * the offer link, the pay and sender taps, tracking the view, and reloading.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet

sealed interface WalletScreenAction {
        data object ExitScreen : WalletScreenAction
        /**
         * WalletSelected and CardSelected are plain classes, so two instances compare by
         * reference, unlike the data objects around them.
         */
        class WalletSelected(val wallet: AbstractWallet) : WalletScreenAction
        class CardSelected(val card: AbstractCard) : WalletScreenAction
        data object OpenAmirsoyOfferLink : WalletScreenAction
        data object OnPayButtonClick : WalletScreenAction
        data object OnSenderClick : WalletScreenAction
        data object TrackScreenView : WalletScreenAction
        data object ReloadRequest : WalletScreenAction
    }
