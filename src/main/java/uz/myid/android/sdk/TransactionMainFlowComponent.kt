package uz.myid.android.sdk

import android.content.SharedPreferences
import com.github.terrakok.cicerone.NavigatorHolder
import retrofit2.Retrofit
import uz.gallenex.feature.transactions.main.args.TransactionMainArgument

/** Keys under which the transfers flow serves its child screens. */
interface CommonChildDeps : BaseComponent

/** The transfers main screen reads its dependencies under this key. */
typealias MainFlowChildDeps = ProductDependencies

interface TransferChildDeps : BaseComponent

/**
 * The transfers flow's component: the navigation of its container, the store of its tabs, the
 * argument of its main screen and the routers of its child screens.
 */
interface TransactionMainFlowComponent :
    TransactionParentComponent,
    CommonChildDeps,
    MainFlowChildDeps,
    TransferChildDeps {
    override val navigationController: NavigationController

    val screenProvider: ScreenProvider

    fun getTransactionMainArgument(): TransactionMainArgument

    fun getExecutorStore(): ExecutorStore

    fun getRecipientsRouter(): RecipientsRouter

    fun getTransactionMainRouter(): TransactionMainRouter

    fun getTransferRecipientsCoordinator(): TransferRecipientsCoordinator

    fun getNavigatorHolder(): NavigatorHolder

    fun getPreferences(): SharedPreferences

    val productStatusStore: ProductStatusStore get() = getExecutorStore()

    val argument: TransactionMainArgument get() = getTransactionMainArgument()

    override val sessionStore: ResourceManager get() = checkNotNull(getResourceManager())

    override val analytics: AnalyticsManager get() = checkNotNull(getAnalyticsManager())

    override val errorHandler: CardRepository2 get() = secondaryDependency()

    override val preferences: StoreFactory get() = checkNotNull(getStoreFactory())

    override val navigator: TransactionsNavigator get() = getTransactionMainRouter()

    override val config: ScreenProvider get() = screenProvider

    override val resourceProvider: FeatureConfig get() = checkNotNull(getFeatureConfig())

    override val networkClient: Retrofit get() = primaryDependency()
}
