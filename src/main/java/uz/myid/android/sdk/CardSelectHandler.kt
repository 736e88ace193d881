/*
 * Shows a card-selection dialog whenever a value is mapped, through CardSelectDialog.Factory.show,
 * and returns whatever show returns. The constructor's card filter, fragment manager, lifecycle
 * owner and listener are passed through unchanged, with a fixed SUM type and no wallet filter.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager
import uz.gallenex.legacy.card.api.filter.card.CardFilter
import uz.gallenex.legacy.card.api.filter.wallet.WalletFilter
import uz.gallenex.legacy.card.launcher.CardSelectLauncher

class CardSelectHandler(
    val cardFilter: CardFilter,
    val fragmentManager: FragmentManager,
    val lifecycleOwner: LifecycleOwner,
    val selectedCardListener: CardSelectLauncher.SelectionListener,
) : ValueMapper {
    val cardSelectScreen: CoroutineLauncher2 = CoroutineLauncher2
    /**
     * Always null, so show never receives a wallet filter from this handler.
     */
    val walletFilter: WalletFilter? = null

    override fun map(value: Any?): Any? {
        val componentActivity = value as androidx.fragment.app.h
        // The tag is the simple class name of the object held in cardSelectScreen, so every dialog
        // shown by this handler gets the same tag.
        val tag = cardSelectScreen.javaClass.simpleName
        return CardSelectDialog.Factory.show(
            cardFilter = cardFilter,
            fragmentManager = fragmentManager,
            lifecycleOwner = lifecycleOwner,
            selectionListener = selectedCardListener,
            tag = tag,
            type = CardSelectLauncher.Type.SUM,
            walletFilter = walletFilter,
        )
    }
}
