/*
 * Starts Humo, Uzcard and MasterCard balance requests in the given scope, then awaits each in turn
 * and merges the cards into one list. If awaiting a source throws, or its data is null, that
 * source contributes an empty list, so the other sources are still returned.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

suspend fun cardLoadingCoroutine(scope: CoroutineScope, manager: CardManagerImpl): List<CardInfoResponse2> {
    // All three requests are launched before the first await.
    val deferredHumo = CoroutineLauncher.async(scope) {
        manager.api.get().getHumoBalances()
    }
    val deferredUzcard = CoroutineLauncher.async(scope) {
        manager.api.get().getUzcardBalances()
    }
    val deferredMasterCard = CoroutineLauncher.async(scope) {
        manager.api.get().getMasterCardBalances()
    }

    val humoCardsList: List<CardInfoResponse2> = try {
        @Suppress("UNCHECKED_CAST")
        val response = deferredHumo.await() as BaseResponse2<List<CardInfoResponse2>?>
        response.getData() ?: emptyList()
    } catch (e: Exception) {
        emptyList()
    }

    val uzcardCardsList: List<CardInfoResponse2> = try {
        @Suppress("UNCHECKED_CAST")
        val response = deferredUzcard.awaitResult() as BaseResponse2<List<CardInfoResponse2>?>
        response.getData() ?: emptyList()
    } catch (e: Exception) {
        emptyList()
    }

    val mastercardCardsList: List<CardInfoResponse2> = try {
        @Suppress("UNCHECKED_CAST")
        val response = deferredMasterCard.awaitResult() as BaseResponse2<List<CardInfoResponse2>?>
        response.getData() ?: emptyList()
    } catch (e: Exception) {
        emptyList()
    }

    // The result lists MasterCard cards first, then Uzcard, then Humo.
    return mastercardCardsList + (uzcardCardsList + humoCardsList)
}
