/*
 * Predicate keeping only wallets whose account begins with "20206", compared case-sensitively.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

val AccountPrefixFilter: (Wallet) -> Boolean = { wallet ->
    wallet.account.startsWith("20206", false)
}
