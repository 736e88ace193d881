package uz.myid.android.sdk

import androidx.fragment.app.FragmentActivity
import uz.gallenex.legacy.card.api.base.Amount

/**
 * The P2P flow's screens over the activity that hosts the transfer form: the form's cards and
 * wallets buttons go to the list of cards or of wallets to transfer to.
 */
class TransferP2PActivity {
    companion object {
        fun showCardListScreen(activity: FragmentActivity) =
            AmountFormatter.openFragment(activity.supportFragmentManager, CardToCardFragment(), true, true)

        fun showWalletListScreen(activity: FragmentActivity) =
            AmountFormatter.openFragment(activity.supportFragmentManager, WalletsBigFragment(), true, true)
    }
}

/** The transfer form that the card and wallet lists open (it reads the same argument keys). */
typealias TransferP2PFragment = TransferCardToCardFragment

/** An amount's value in minor units, as the transfer binders name it. */
val Amount.amount: Long
    get() = value
