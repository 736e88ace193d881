/*
 * Suspending contract for loading credits, home content, offers by source and a card permission
 * check; four calls wrap results in MyIdResult3, while the status is a plain string.
 */
package uz.myid.android.sdk

interface CreditRepository {
    suspend fun getCredits(): MyIdResult3<List<CreditItem>>
    suspend fun getCurrentStatus(): String
    suspend fun getHomeContent(): MyIdResult3<List<HomeContent>>
    suspend fun getOffers(source: String): MyIdResult3<List<CreditOffer>>
    suspend fun getCardPermission(
        cardId: String,
        secretCode: String,
        forceRefresh: Boolean
    ): MyIdResult3<PermissionCheckData>
}
