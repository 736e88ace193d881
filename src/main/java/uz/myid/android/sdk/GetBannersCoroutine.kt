/*
 * Loads banners through the executor's repository and dispatches them as a BannersLoaded state.
 */
package uz.myid.android.sdk

class GetBannersCoroutine(
    private val executor: BannersExecutor
) {
    suspend fun run() {
        val result = executor.repository.getBanners()
        result.onSuccess { data ->
            executor.dispatch(
                HomeState.BannersLoaded(
                    ReadOnlyBannersList(data)
                )
            )
        }
        // On failure the banners are reset to an empty list.
        if (result.exceptionOrNull() != null) {
            // A failed load still produces a BannersLoaded state, the same state type as on
            // success but with no items.
            executor.dispatch(HomeState.BannersLoaded(ReadOnlyBannersList(emptyList())))
        }
    }
}
