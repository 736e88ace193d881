/*
 * Sorts wallets in descending order of sOut by passing the second wallet's value first to
 * compareValues.
 */
package uz.gallenex.retail.ui.deposit

import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

// Orders wallets by outflow, highest first.
class WalletOutflowComparator<T: Wallet> : Comparator<T> {
    override fun compare(firstWallet: T, secondWallet: T): Int {
        return compareValues(secondWallet.sOut, firstWallet.sOut)
    }
}
