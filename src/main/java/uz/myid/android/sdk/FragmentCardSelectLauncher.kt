package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import uz.gallenex.legacy.card.api.filter.card.CardFilter
import uz.gallenex.legacy.card.api.filter.wallet.WalletFilter
import uz.gallenex.legacy.card.launcher.CardSelectLauncher

/**
 * The card picker of one fragment (FragmentInjectorImpl builds it on the injected fragment): shows
 * the card select sheet, with the fragment's class name as the screen it was opened from.
 */
class FragmentCardSelectLauncher(private val fragment: Fragment) : CardSelectLauncher {

    override fun launch(
        fragmentManager: FragmentManager,
        lifecycleOwner: LifecycleOwner,
        type: CardSelectLauncher.Type,
        cardFilter: CardFilter?,
        walletFilter: WalletFilter?,
        listener: CardSelectLauncher.SelectionListener
    ) {
        CardSelectDialog.show(
            cardFilter,
            fragmentManager,
            lifecycleOwner,
            listener,
            fragment.javaClass.simpleName,
            type,
            walletFilter
        )
    }
}
