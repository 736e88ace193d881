/*
 * Storage contract for wallet lists: saving suspends, while reading returns the list
 * synchronously.
 */
package uz.myid.android.sdk

import java.util.ArrayList
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

interface WalletSource {

    suspend fun saveWallets(wallets: ArrayList<Wallet>)

    fun getWallets(): ArrayList<Wallet>
}
