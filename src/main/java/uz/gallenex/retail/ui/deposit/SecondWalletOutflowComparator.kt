/*
 * Sorts wallets in descending order of sOut by comparing the second wallet's value against the
 * first's.
 */
package uz.gallenex.retail.ui.deposit

import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

// Orders wallets by outflow, highest first.
class SecondWalletOutflowComparator<T : Wallet> : Comparator<T> {
    override fun compare(firstWallet: T, secondWallet: T): Int {
        return compareValues(secondWallet.sOut, firstWallet.sOut)
    }
}
