/*
 * Loads cards, then wallets, in that order, from the shared app database.
 */
package uz.myid.android.sdk

class FetchCommonCardsCoroutine{
    suspend fun run() {
        val db = AppContainer.getInstance().database()
        db.cardSource().loadCards()
        db.walletRepository().getWallets()
    }
}
