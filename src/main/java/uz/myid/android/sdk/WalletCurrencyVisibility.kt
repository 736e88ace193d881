/*
 * Callback over a wallet list that hides currency views on the given fragment. Wallets whose
 * account starts with 20206 and whose currency is non-blank have that currency converted to an
 * alphabetic code. EUR, RUB, USD or UZS hides the matching view, and other codes are ignored. A
 * null list changes nothing, and no view is made visible again here.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

class WalletCurrencyVisibility(
    val fragment: AccountCurrencyFragment
) : (ArrayList<Wallet>?) -> Unit {

    override fun invoke(wallets: ArrayList<Wallet>?) {
        if (wallets != null) {
            // "20206" accounts that have a non-blank currency
            val currencyWallets = wallets.filter {
                // The false argument makes this a case-sensitive prefix match, and a null currency
                // counts as blank.
                it.account.startsWith("20206", false) && !(it.currency ?: "").isBlank()
            }
            // Hide the view of every currency found among those accounts
            for (wallet in currencyWallets) {
                when (wallet.currency?.let { PanUtils.toAlphaCurrencyCode(it) }) {
                    "EUR" -> fragment.binding.eurView.visibility = View.GONE
                    "RUB" -> fragment.binding.rubView.visibility = View.GONE
                    "USD" -> fragment.binding.usdView.visibility = View.GONE
                    "UZS" -> fragment.binding.uzsView.visibility = View.GONE
                }
            }
        }
    }
}
