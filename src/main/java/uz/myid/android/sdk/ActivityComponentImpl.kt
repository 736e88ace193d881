package uz.myid.android.sdk

import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.room.Room
import com.github.terrakok.cicerone.Cicerone
import com.google.gson.Gson
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import java.util.Locale
import kotlinx.coroutines.flow.flow
import javax.inject.Provider as InjectProvider
import retrofit2.Retrofit
import uz.gallenex.core.network.model.session.LegacySessionData
import uz.gallenex.feature.myhome.flow.data.model.MyHomeChangeObserver
import uz.gallenex.feature.transactions.main.flow.analytics.TransactionFlowEntryPoint
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.filter.card.CardFilter
import uz.gallenex.legacy.card.impl.db.LegacyCardWalletDatabase
import uz.gallenex.retail.AnorApplication
import uz.gallenex.retail.database.AnorDatabase
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.MainViewModel

/**
 * An activity's component, built by its Hilt base's component manager: injects the main activity's
 * fields, builds the components of the activity's Hilt fragments and hands the view-model factory
 * its keys and the builder of the view-model component that serves them (the main screen's view
 * model; the others come from the default factory). [context] is the activity's, for the app-wide
 * objects the view models are built from; a base that gives none is served no view model.
 */
class ActivityComponentImpl @JvmOverloads constructor(private val context: Context? = null) :
    ActivityComponent, GeneratedComponent, MainActivityBase.Injector, DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint, MonitoringHistoryListDeps {

    /** The history tab's monitoring API, made from the app graph like the main view model's. */
    override fun monitoringRepository(): MainMonitoringRepository = with(AppGraph.get(checkNotNull(context))) {
        MainMonitoringRepository(
            retrofit.create(MonitoringApiService::class.java), retrofit.create(MonitoringApi2::class.java),
            featureConfig, errorMapper,
        )
    }

    override fun analyticsManager(): AnalyticsManager = AppContainer.getContainer().analytics()

    /** The history list's filter sheet over the main screen, with the user's cards and wallets from the bank. */
    private val historyScreens by lazy {
        val repository = AppGraph.get(checkNotNull(context)).mainRepository
        MonitoringHistoryScreens((context as MainActivity).supportFragmentManager, PaymentMethodRepositoryImpl(BankCards(repository), BankWallets(repository)))
    }

    override fun historyScreens(): MonitoringHistoryScreens = historyScreens

    override fun injectMainActivity(activity: MainActivity) {
        activity.navResultWire = NavResultWireFactory.InstanceHolder.INSTANCE.get()
        activity.sessionData = AppGraph.get(activity).session
        activity.monitoringHistoryFlowDeps = this
        val fragmentManager = activity.supportFragmentManager
        activity.oneLinkManager = OneLinkNavigator(activity, OneLinkDestinationMatcher(setOf(
            DeeplinkHandler2(activity), CardsOrderDeeplinkHandler(fragmentManager),
            DeeplinkCardHandler(fragmentManager), PayDetailsDeepLinkHandler(fragmentManager),
            PayServiceDeepLinkHandler(fragmentManager), AnorCheckDeeplinkHandler(fragmentManager),
        )))
        activity.deeplinkHandler = DeeplinkMatcher(setOf(
            MoneySendDeeplinkHandler(fragmentManager), RequisitePayDeeplinkHandler(fragmentManager),
            QrScannerDeeplinkHandler(activity), DeeplinkHandler(fragmentManager), CardOrderDeeplinkHandler(fragmentManager),
            DeeplinkRouter(fragmentManager), DepositsDeeplinkHandler(fragmentManager),
            DeeplinkHandler5(fragmentManager), DeeplinkHandler6(fragmentManager), DeepLinkHandler3(fragmentManager),
        ))
        activity.mainFlowDeps = transfersFlowDeps(AppGraph.get(activity))
        activity.myHomeFlowDeps = myHomeFlowDeps(activity, AppGraph.get(activity))
        activity.installmentFlowDeps = installmentFlowDeps(AppGraph.get(activity))
    }

    /** What the installment flow takes from the main screen: the bank's API and cards, the session and the app's services. */
    private fun installmentFlowDeps(graph: AppGraph): AppDependencies6 = object : AppDependencies6 {
        override val applicationContext: Context = graph.context
        override val tokenProvider: ResourceManager = ResourceManager(graph.context)
        override val settings: LanguageManager = object : LanguageManager {
            override fun getLocale(): Locale = Locale(AppLanguage.appLang)
        }
        override val binding: CoroutineDispatchers = CoroutineDispatchers()
        override val preferences2: AnalyticsManager = analyticsManager()
        override val storage: CardRepository2 = BankCards(graph.mainRepository)
        override val router: Retrofit = graph.retrofit
        override val router4: InstallmentFlowNavigator = InstallmentNavigator3(AppRouter.cicerone.router, NavResultWireFactory.InstanceHolder.INSTANCE.get())
        override val resources: EncryptedPrefsFactory = EncryptedPrefsFactory(graph.context)
        override val legacySession: LegacySessionData = graph.session
        override val dispatcher: ContentSlot = StoreFactory
    }

    /** What the transfers flow takes from the main screen: its own router and navigator holder, and the bank's API and cards. */
    private fun transfersFlowDeps(graph: AppGraph): TransactionMainFlowDeps = object : TransactionMainFlowDeps {
        private val cicerone = Cicerone.create(ScreenNavigator())
        override val navigationController: NavigationController = cicerone.getNavigatorHolder()
        override val flowRouter: FlowRouter = object : FlowRouter {
            override val router: ScreenNavigator = cicerone.router
        }

        override fun getAnalyticsManager(): AnalyticsManager = analyticsManager()
        override fun getMyIdNavigator(): MyIdNavigator = MyIdNavigatorImpl(NavResultWireFactory.InstanceHolder.INSTANCE.get(), cicerone.router, graph.featureConfig)
        override fun getResourceManager(): ResourceManager = ResourceManager(graph.context)
        override fun getFeatureConfig(): FeatureConfig = graph.featureConfig
        override fun getStoreFactory(): StoreFactory = StoreFactory
        override fun getEncryptedSharedPreferenceFactory(): EncryptedSharedPreferenceFactory = EncryptedPrefsFactory(graph.context)
        override fun primaryDependency(): Retrofit = graph.retrofit
        override fun secondaryDependency(): CardRepository2 = BankCards(graph.mainRepository)
    }

    /**
     * What the my-home flow takes from the main screen: the my-home API and the host's navigation. A change of the
     * homes reloads the home tab's homes; leaving the flow pops it, and a top-up opens the transfers flow.
     */
    private fun myHomeFlowDeps(activity: MainActivity, graph: AppGraph): MyHomeFeatureApi = object : MyHomeFeatureApi {
        override val router: ContentSlot = StoreFactory
        override val repository: AnalyticsManager = analyticsManager()
        override val errorHandler: Retrofit = graph.retrofit
        override val analytics: LanguageManager = object : LanguageManager {
            override fun getLocale(): Locale = Locale(AppLanguage.appLang)
        }
        override val dispatcher: FeatureConfig = graph.featureConfig
        override val myHomeObserver: MyHomeChangeObserver = object : MyHomeChangeObserver {
            override fun onChange() =
                activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().forEach { it.homesViewModel.getMyHomes() }
        }
        override val myHomeState: MyHomeState = object : MyHomeState {
            override fun goBack() = activity.supportFragmentManager.popBackStack()

            override fun openTopUp(amount: Double, account: String) = AmountFormatter.openFragment(
                activity.supportFragmentManager, TransactionsMainFlowFragment.create(TransactionFlowEntryPoint.Main), true, true,
            )

            override fun openPayment(paymentDetailsLegacy: PaymentDetailsLegacy) = activity.openMyHomePayment(paymentDetailsLegacy)
        }
    }

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        if (context == null) DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(emptyMap(), null)
        else DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            (mapOf(MainViewModel::class.java to true) + ScreenViewModels.providers(AppGraph.get(context)).mapValues { true } +
                transfersViewModels(AppGraph.get(context), SavedStateHandle()).mapValues { true }),
            ViewModelComponentBuilderImpl(AppGraph.get(context)),
        )

    /** Builds one view model's component, with the saved state (the screen's arguments) that some view models read. */
    class ViewModelComponentBuilderImpl(private val graph: AppGraph) : ViewModelComponentBuilder {
        private var handle = SavedStateHandle()

        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = apply { this.handle = handle }

        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

        override fun build(): ViewModelComponent = ViewModelComponentImpl(graph, handle)
    }

    /** Serves the main screen's view model, with the repositories it sets after the constructor. */
    class ViewModelComponentImpl(private val graph: AppGraph, private val handle: SavedStateHandle = SavedStateHandle()) :
        ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

        override fun getHiltViewModelMap(): Map<Class<*>, InjectProvider<ViewModel>> =
            mapOf(MainViewModel::class.java to InjectProvider<ViewModel> { mainViewModel() }) + ScreenViewModels.providers(graph, handle) +
                transfersViewModels(graph, handle)

        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

        private fun mainViewModel(): MainViewModel = with(graph) {
            val model = MainViewModel(
                authManager,
                authManager,
                AuthRepository(retrofit.create(AuthApi::class.java), database, errorMapper),
                ProfileRepository(mainApi, errorMapper),
                mainRepository,
                CardsRepository(retrofit.create(CardApi2::class.java), mainApi, errorMapper),
                TinyDB(context),
                preferences,
                session,
                legacyDatabase,
                MerchantRepositoryActual(retrofit.create(InvoiceApi::class.java)),
                monitoringRepository,
                BalanceVisibilityPreferences(preferences),
                AppContainer.getContainer().analytics(),
                featureConfig,
                checkUseCase,
                CoroutineDispatchers(),
                FQ3 { FcmTokenProvider() },
                FQ3 { SubmitHandler(retrofit.create(DeviceTokenApi::class.java)) },
            )
            model.depositsRepository = DepositCloseUseCase(mainApi, errorMapper)
            model.transportRepository = AttoCardsRepository(retrofit.create(AttoCardApi::class.java))
            model
        }
    }

    /**
     * The app-wide objects (Hilt's singleton scope), made once per process from the application: the
     * "ANOR_PREFERENCES" file the sign-in writes, the device's session, the bank's network layer and
     * the databases.
     */
    class AppGraph private constructor(val context: Context) {
        val preferences = EncryptedPrefsFactory(context).create("ANOR_PREFERENCES")
        val session = DeviceSession(
            Settings.Secure.getString(context.contentResolver, "android_id") ?: "",
            "${Build.MANUFACTURER} ${Build.MODEL}",
        ).apply { token = preferences.getString("AUTH_TOKEN", null).orEmpty() }
        val authManager = AuthManager()
        val retrofit: Retrofit = NetworkModule(
            object : LanguageManager {
                override fun getLocale(): Locale = Locale(AppLanguage.appLang)
            },
            session,
            object : AuthSessionController {
                override fun onComplete() {
                    (context as? AnorApplication)?.sessionExpired = true
                }
            },
        ).retrofit
        val errorMapper = ErrorResponseMapper(context, Gson())
        val mainApi: MainApiService = retrofit.create(MainApiService::class.java)
        val database: AnorDatabase = Room.databaseBuilder(context, AnorDatabase::class.java, "anor_database")
            .allowMainThreadQueries().fallbackToDestructiveMigration().build()
        val legacyDatabase: LegacyCardWalletDatabase =
            Room.inMemoryDatabaseBuilder(context, LegacyCardWalletDatabase::class.java).build()
        val featureConfig: FeatureConfig = AppContainer.getContainer().featureFlags()

        val mainRepository by lazy {
            MainRepository(
                retrofit.create(ChequeApi::class.java), retrofit.create(CardApi2::class.java),
                retrofit.create(CardBalanceSource::class.java), errorMapper, mainApi, database, preferences,
            )
        }
        val monitoringRepository by lazy {
            MainMonitoringRepository(
                retrofit.create(MonitoringApiService::class.java), retrofit.create(MonitoringApi2::class.java),
                featureConfig, errorMapper,
            )
        }

        /** The check of a saved payment that the main view model runs again (SendCheckRequestCoroutine). */
        val checkUseCase: CheckUseCase by lazy { CheckUseCase(PaymentRepositoryImpl(retrofit.create(PaymentApi::class.java), CheckResponseMapper())) }

        companion object {
            @Volatile
            private var instance: AppGraph? = null

            fun get(context: Context): AppGraph = instance?.takeIf { it.context === context.applicationContext }
                ?: synchronized(this) {
                    instance?.takeIf { it.context === context.applicationContext }
                        ?: AppGraph(context.applicationContext).also { instance = it }
                }

            /** The graph once the app has made it, for holders that get no context (deps maps of static initializers). */
            fun current(): AppGraph = checkNotNull(instance) { "The app graph is made on the first screen's start" }
        }
    }

    /** No fragment binding reads the fragment itself, so the builder only makes the component. */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        override fun fragment(fragment: Fragment): FragmentComponentBuilder = this

        override fun build(): FragmentComponent = FragmentComponentImpl()
    }

    /** One Hilt fragment's component; its view models come from the activity's factory. */
    inner class FragmentComponentImpl :
        FragmentComponent, GeneratedComponent, MainServicesFragment.Injector, DefaultViewModelFactories.FragmentEntryPoint,
        CardToCardFragmentBase.CardToCardFragmentInjector, CreditDetailsFragmentBase.Injector,
        DepositInfoFragment_GeneratedInjector, PaymentByRequisiteFragment_GeneratedInjector {

        /** The deposit product page: its Hilt base checks the component's type; it has no @Inject field. */
        override fun injectDepositInfoFragment(fragment: DepositInfoFragment) {}

        /** The payment by bank details: as the deposit page, only checked by its Hilt base. */
        override fun injectPaymentByRequisiteFragment(fragment: PaymentByRequisiteFragment) {}

        /** A taken credit's details screen: its @Inject field. */
        override fun injectCreditDetailsFragment(fragment: CreditDetailsFragment) {
            fragment.notifyManager = NotifyManager()
        }

        /** The card-to-card form's card picker: the card select sheet over the form. */
        override fun injectTransferCardToCardFragment(fragment: TransferCardToCardFragment) {
            fragment.cardSelectLauncher = FragmentCardSelectLauncher(fragment)
        }

        /** The services screen's `viewModel` is a Navigator, which has no class in the sources yet: nothing is set. */
        override fun injectAllServicesFragment(fragment: AllServicesFragment) {
        }

        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            this@ActivityComponentImpl.getHiltInternalFactoryFactory()
    }
}
