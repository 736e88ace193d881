/*
 * Declares the contract for opening a card or wallet picker. A caller passes a FragmentManager, a
 * LifecycleOwner, a Type, optional card and wallet filters and a SelectionListener. The listener
 * then receives either the chosen AbstractCard or the chosen AbstractWallet. Type is Parcelable,
 * so it can be stored in a Bundle.
 */
package uz.gallenex.legacy.card.launcher

import android.os.Parcelable
import androidx.fragment.app.FragmentManager
import kotlinx.parcelize.Parcelize
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.filter.card.CardFilter
import uz.gallenex.legacy.card.api.filter.wallet.WalletFilter
import uz.myid.android.sdk.LifecycleOwner

interface CardSelectLauncher {

  @Parcelize
  enum class Type : Parcelable {
    ALL,
    SUM,
    FOREIGN,
    CARD,
    WALLET;
  }

  interface SelectionListener {
    fun onCardSelected(card: AbstractCard)
    fun onWalletSelected(wallet: AbstractWallet)
  }

  fun launch(
    fragmentManager: FragmentManager,
    lifecycleOwner: LifecycleOwner,
    type: Type,
    cardFilter: CardFilter?,
    walletFilter: WalletFilter?,
    listener: SelectionListener
  )
}
