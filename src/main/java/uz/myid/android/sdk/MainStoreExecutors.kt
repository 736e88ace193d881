package uz.myid.android.sdk

import kotlinx.coroutines.launch

// Written for the main screen's store: the executors that the first commit's coroutines of that
// store run in (ProductStatusesLoader, ...), with only the members those call.

/** The product statuses service (ProductStatusesRepositoryImpl over the form agents' API). */
interface ProductStatusesRepository {
    suspend fun getProductStatuses(): Result<List<ProductStatusListItem>>
}

/** The product statuses of the main list: loaded at the store's start and again on each refresh intent. */
class ProductStatusExecutor(
    val repository: ProductStatusesRepository,
) : MviExecutor<HomeIntent2, DashboardAction, MainState, HomeState, StatusEvent>() {

    override fun handleAction(action: DashboardAction, getState: StateGetter<MainState>) {
        if (action == DashboardAction.LoadProductStatuses) load()
    }

    override fun handleIntent(intent: HomeIntent2, getState: StateGetter<MainState>) {
        if (intent == HomeIntent2.UpdateProductStatuses) load()
    }

    private fun load() {
        scope.launch { ProductStatusesLoader(this@ProductStatusExecutor).load() }
    }
}
