/*
 * Answers whether the user holds an Anor MasterCard or a USD wallet by fetching filtered lists
 * from the card and wallet repositories.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import org.jetbrains.annotations.NotNull
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.api.models.anor.AnorMasterCard

internal class StoreHelper(
    @NotNull private val cardManager: CardRepository2,
    @NotNull private val walletManager: WalletRepository,
    val sharedPreferences: SharedPreferences,
) {

    /**
     * Stateless predicate that keeps only AnorMasterCard instances.
     */
    object MasterCardFilter: CardPredicate {
        override fun invoke(it: AbstractCard): Boolean = it is AnorMasterCard
    }

    /**
     * Keeps wallets whose amount is in US dollars.
     */
    object UsdWalletFilter: WalletFilterPredicate {
        override fun invoke(it: AbstractWallet): Boolean = it.amount.currency == Currency.USD
    }

    /**
     * Returns true only when the fetch yields data with at least one card. Any other result,
     * including failure, gives false.
     */
    suspend fun hasMasterCard(): Boolean {
        return when(val data = cardManager.fetchCards(MasterCardFilter)) {
            is Result3.Data -> data.value.isNotEmpty()
            else -> { false }
        }
    }

    /**
     * Follows the same rule as hasMasterCard: a non-data result or an empty list gives false.
     */
    suspend fun hasUSDWallet(): Boolean {
        return when(val data = walletManager.fetchWalletsFor(UsdWalletFilter)) {
            is Result3.Data -> data.value.isNotEmpty()
            else -> false
        }
    }
}
