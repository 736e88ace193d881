/*
 * Fetches product statuses through the owner's repository and dispatches ProductStatusesLoaded
 * with them, or with an empty list on failure.
 */
package uz.myid.android.sdk

class ProductStatusesLoader(private val owner: ProductStatusExecutor) {

    suspend fun load() {
        val error = owner.repository.getProductStatuses()
            .onSuccess { statuses ->
                owner.dispatch(HomeState.ProductStatusesLoaded(statuses))
            }
            .exceptionOrNull()
        error?.let {
            owner.dispatch(HomeState.ProductStatusesLoaded(emptyList()))
        }
    }
}
