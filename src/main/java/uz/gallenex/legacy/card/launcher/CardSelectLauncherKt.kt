/*
 * Adds a shorter launch overload for a Fragment that is itself the SelectionListener. It takes the
 * child fragment manager and the view lifecycle owner from that fragment, and both filters default
 * to null.
 */
package uz.gallenex.legacy.card.launcher

import androidx.fragment.app.Fragment
import uz.gallenex.legacy.card.api.filter.card.CardFilter
import uz.gallenex.legacy.card.api.filter.wallet.WalletFilter

fun <T> CardSelectLauncher.launch(
  fragment: T,
  type: CardSelectLauncher.Type,
  cardFilter: CardFilter? = null,
  walletFilter: WalletFilter? = null
) where T : Fragment, T : CardSelectLauncher.SelectionListener {
  launch(
    fragmentManager = fragment.childFragmentManager,
    lifecycleOwner = fragment.viewLifecycleOwner,
    type = type,
    cardFilter = cardFilter,
    walletFilter = walletFilter,
    listener = fragment
  )
}
