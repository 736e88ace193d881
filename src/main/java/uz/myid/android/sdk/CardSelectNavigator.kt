/*
 * Opens card selection, a delete confirmation and other screens through a ScreenNavigator, and
 * turns the user's response into a ResultLoader. Each result method builds a listener, pushes the
 * screen with pushScreenSingle, then returns navResultWire.observeResult for a key. The listener
 * later calls sendResult with that same key, so the key constants are what tie each screen to its
 * observer.
 */
package uz.myid.android.sdk

import com.github.terrakok.cicerone.androidx.FragmentScreen
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.api.filter.card.ActiveCardFilter
import uz.gallenex.legacy.card.api.filter.card.CardFilterFactory
import uz.gallenex.legacy.card.api.filter.card.CurrencyCardFilter
import uz.gallenex.legacy.card.launcher.CardSelectLauncher

/**
 * [CardSelectContract] that opens its screens through [router] and hands their results
 * back through [navResultWire].
 */
class CardSelectNavigator(
    val router: ScreenNavigator,
    val navResultWire: NavResultWire,
) : CardSelectContract {

    override fun openCardSelection(args: FragmentNavigationHost): ResultLoader<NavResult> {
        // Wallet and card selections share KEY_CARD_SELECTED, so the observer has to tell a
        // WalletHolder2 from a CardHolder to know which kind was picked.
        val listener = object : CardSelectLauncher.SelectionListener {
            override fun onWalletSelected(wallet: AbstractWallet) {
                navResultWire.sendResult(KEY_CARD_SELECTED, WalletHolder2(wallet))
            }

            override fun onCardSelected(card: AbstractCard) {
                navResultWire.sendResult(KEY_CARD_SELECTED, CardHolder(card))
            }
        }
        // The selector gets a filter built from a UZS currency filter and an active-card filter.
        val cardFilter = CardFilterFactory.createHiddenFilter(
            CurrencyCardFilter(Currency.UZS),
            ActiveCardFilter(),
        )
        router.pushScreenSingle(
            FragmentScreen.create(
                CardSelectHandler(
                    cardFilter = cardFilter,
                    fragmentManager = args.fragmentManager,
                    lifecycleOwner = args.lifecycleOwner,
                    selectedCardListener = listener,
                ),
                3,
            ),
        )
        // This is returned right after the push; a result arrives only when the listener fires.
        return navResultWire.observeResult(KEY_CARD_SELECTED)
    }

    override fun confirmSkiPassDelete(cardNumber: String?): ResultLoader<NavResult> {
        val listener = object : ConfirmDialog.Listener {
            override fun onConfirm() {
                navResultWire.sendResult(KEY_SKI_PASS_DELETE_CONFIRM, ConfirmedResult)
            }

            // Cancelling sends nothing, so the returned loader gets no result for that key.
            override fun onCancel() = Unit
        }
        router.pushScreenSingle(
            FragmentScreen.create(ConfirmDialogScreen(3, cardNumber, listener), 3),
        )
        return navResultWire.observeResult(KEY_SKI_PASS_DELETE_CONFIRM)
    }

    override fun openScreen(command: String?) {
        router.pushScreenSingle(
            CoroutineLauncher2.launch(command, null, 6),
        )
    }

    override fun navigateBack() {
        // Returns to the root screen, not just one step back.
        router.popToRoot()
    }

    private companion object {
        const val KEY_CARD_SELECTED = "card_selected"
        const val KEY_SKI_PASS_DELETE_CONFIRM = "ski_pass_card_delete_confirm"
    }
}
