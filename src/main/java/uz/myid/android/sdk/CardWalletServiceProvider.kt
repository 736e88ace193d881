/*
 * Hands out the repository's walletService on every get call and caches nothing itself.
 */
package uz.myid.android.sdk

internal class CardWalletServiceProvider(
    private val repository: CardWalletRepository,
) : ApiServiceProvider<CardWalletService> {

    override fun get(): CardWalletService {
        return repository.walletService
    }
}
