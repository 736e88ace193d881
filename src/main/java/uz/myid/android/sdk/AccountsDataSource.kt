/*
 * Suspending source of wallet details and card lists, fetched separately.
 */
package uz.myid.android.sdk

interface AccountsDataSource {
    suspend fun fetchAccounts(): List<WalletDetails>
    suspend fun fetchCards(): List<Card2>
}
