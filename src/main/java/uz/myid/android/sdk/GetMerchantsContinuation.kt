/*
 * Requests merchants from the repository with both arguments fixed at zero.
 */
package uz.myid.android.sdk

class GetMerchantsContinuation(val repository: MerchantsRepositoryImpl) {
    suspend fun getMerchants() = repository.getMerchants(0, 0L)
}
