/*
 * Wires the transactions main screen from the supplied ProductDependencies: repositories, a state
 * store and plain forwarding of the shared dependencies. Every property is a getter without
 * caching, so each read of sectionOne or sectionTwo builds new objects, and one read of sectionTwo
 * creates two separate repositories. The store receives three executors plus an analytics handler
 * bound to the screen argument.
 */
package uz.myid.android.sdk

import retrofit2.Retrofit
import uz.gallenex.feature.transactions.main.args.TransactionMainArgument

class TransactionMainComponent(
    val dependencies: ProductDependencies,
    val argument: TransactionMainArgument
) : ProductSectionsSource {

    override val sectionOne: InstallmentCardRepositoryImpl
        get() = createTransactionRepository()

    override val sectionTwo: StateStore
        get() {

            // buildSet keeps insertion order, so executors stay in the order start, intent
            // reducer, main executor; 3 is only a capacity hint.
            val executors = buildSet<MviStore<CardsEvent, BootstrapAction, TransactionsMainState, StoreMessage, NavEvent>>(3) {
                add(TransactionsMainStartExecutor())
                add(TransactionIntentReducer())
                add(
                    TransactionsMainExecutor(
                        transactionsMainRepository = createTransactionRepository(),
                        getInstallmentIssueUseCase = InstallmentsRepositoryWrapper(
                            createTransactionRepository()
                        ),
                        featureConfig = dependencies.resourceProvider,
                        cardInfoUseCase = dependencies.config!!.let(::CardInfoUseCase),
                        resourceManager = dependencies.sessionStore
                    )
                )
            }
            return StateStore(
                executors = executors,
                observer = TransactionAnalyticsHandler(
                    analyticsManager = dependencies.analytics,
                    argument = argument,
                ),
                storeFactory = dependencies.preferences
            )
        }

    override val navigator: TransactionsNavigator
        get() = dependencies.navigator

    fun createTransactionRepository(): InstallmentCardRepositoryImpl {
        // Each call asks Retrofit for a new TransferApi proxy and pairs it with the shared error
        // handler, so repositories never share a service instance.
        val service = dependencies.networkClient.create(TransferApi::class.java)!!
        val errorHandler = dependencies.errorHandler
        return InstallmentCardRepositoryImpl(service, errorHandler)
    }

    /**
     * These overrides forward straight to dependencies on every read.
     */
    override val preferences: StoreFactory
        get() = dependencies.preferences

    override val analytics: AnalyticsManager
        get() = dependencies.analytics

    override val networkClient: Retrofit
        get() = dependencies.networkClient

    override val resourceProvider: FeatureConfig
        get() = dependencies.resourceProvider

    override val sessionStore: ResourceManager
        get() = dependencies.sessionStore

    override val errorHandler: CardRepository2
        get() = dependencies.errorHandler

    override val config: ScreenProvider
        get() = dependencies.config!!
}
