package uz.myid.android.sdk

import kotlinx.coroutines.launch
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.models.AbstractHumoCard
import uz.gallenex.legacy.card.api.models.AbstractUzCard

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

/**
 * The base of the main screen's navigator (MainNavigatorExecutor): it takes each intent, reads the state and
 * publishes its events and effects as the store's labels.
 */
abstract class HomeNavigatorExecutor : BaseViewModel<HomeIntent2, DashboardAction, MainState, HomeState, StatusEvent>() {
    abstract fun handleIntent(intent: HomeIntent2)

    override fun onIntent(intent: HomeIntent2) = handleIntent(intent)

    protected fun sendEvent(event: StatusEvent) = publish(event)

    protected fun sendEffect(effect: StatusEvent) = publish(effect)
}

/** The user's cards that the main screen's navigator checks before a card transfer: the UZS cards, by kind. */
interface CardRepository {
    suspend fun getAnorCards(): Result<List<AbstractCard>>

    suspend fun getUzsHumoCards(): List<AbstractCard> = getAnorCards().getOrDefault(emptyList()).filterIsInstance<AbstractHumoCard>()

    suspend fun getUzsUzCards(): List<AbstractCard> = getAnorCards().getOrDefault(emptyList()).filterIsInstance<AbstractUzCard>()
}

/** The tapped active product under the name that the main screen's navigator reads it by. */
val HomeIntent2.ActiveProductItemIntent.activeProductItem: ActiveProductListItem get() = activeProductListItem
