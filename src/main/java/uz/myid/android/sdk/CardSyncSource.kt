/*
 * Sealed suspending contract to fetch a profile, save merged cards, and remove cards.
 */
package uz.myid.android.sdk

import uz.gallenex.common.card.manager.base.AbstractCard

internal sealed interface CardSyncSource {

    suspend fun fetchProfile(): CardFetcherResult
    suspend fun saveCards(mergedCards: List<AbstractCard>): CardOperationResult
    suspend fun removeCards(): CardOperationResult
}
