/*
 * Fetches home content from CreditRepository and returns its Result unchanged.
 */
package uz.myid.android.sdk

class ProductListUseCase(
    private val repository: CreditRepository,
) {
    suspend operator fun invoke(): Result<List<HomeContent>> {
        return repository.getHomeContent()
    }
}
