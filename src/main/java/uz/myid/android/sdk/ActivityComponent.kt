/*
 * Builds and injects the objects that belong to one activity, taking app-wide ones from an
 * AppComponent6 and adding ones tied to this activity. The init block sets up three id-keyed
 * SwitchingProviders. The activity provider (id 1) is wrapped in a CachingProvider, and ids 0 and
 * 2 read the activity through that wrapper. The inject methods fill fields of MainActivity and
 * three other activities, and the getters forward to appComponent providers or to the shared
 * dependency object, null-checking the result. The fragment builder receives this component, while
 * the view model builder receives only appComponent and moduleRef.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.content.SharedPreferences

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import uz.gallenex.feature.myhome.flow.data.model.MyHomeChangeObserver
import uz.gallenex.retail.ui.auth.AuthenticationActivity
import uz.gallenex.retail.ui.credit.CreditsActivity
import uz.gallenex.retail.ui.identification.RemoteIdentificationActivity
import uz.gallenex.retail.ui.main.MainActivity

/**
 * appComponent supplies app-wide providers and static helpers, moduleRef is passed on to both
 * child builders, and activity is the one Activity that every processor, repository and provider
 * here is built around.
 */
class ActivityComponent(
    val appComponent: AppComponent6,
    val moduleRef: ActivityModule,
    val activity: Activity
) : ComponentBase() {

    /**
     * Alias of this, passed to FragmentComponentBuilder by createSubcomponent.
     */
    val selfRef: ActivityComponent = this

    /**
     * After init this is the CachingProvider around SwitchingProvider id 1, not the raw provider.
     * Provider ids 0 and 2 and createSessionBinder all obtain the activity through it.
     */
    val activityProvider: InstanceProvider<FragmentActivity>

    /**
     * Id 0: each get() builds a new ActivityHelper around the activity taken from
     * activityProvider.
     */
    val helperProvider: SwitchingProvider<ActivityHelper>

    /**
     * Id 2: each get() builds a new ActivityInteractor around the activity taken from
     * activityProvider.
     */
    val interactorProvider: SwitchingProvider<ActivityInteractor>

    init {
        // Declared with the wider InstanceProvider type so that the CachingProvider below can
        // replace the switching provider in the same variable.
        var provider: InstanceProvider<FragmentActivity> = SwitchingProvider(this, 1)
        // The activity provider is wrapped so that the resolved activity is cached
        if (provider !is CachingProvider<*> && provider !is SingleCachingProvider<*>) {
            val cachingProvider = CachingProvider<FragmentActivity>()
            // The wrapper starts out holding the UNINITIALIZED marker and gets the id-1 provider
            // as its delegate, so the FragmentActivity cast runs only when the delegate is asked.
            cachingProvider.instance = CachingProvider.UNINITIALIZED
            cachingProvider.delegate = provider
            provider = cachingProvider
        }
        // Set before the id-0 and id-2 providers exist. Those providers read activityProvider only
        // inside get(), and init has finished by then.
        activityProvider = provider
        helperProvider = SwitchingProvider(this, 0)
        interactorProvider = SwitchingProvider(this, 2)
    }

    /**
     * Each call returns a new builder carrying appComponent, moduleRef and this component through
     * selfRef.
     */
    override fun createSubcomponent(): FragmentComponentBuilder {
        return FragmentComponentBuilder(appComponent, moduleRef, selfRef)
    }

    // region Injections

    override fun injectMainActivity(activity: MainActivity) {
        // Inside this method the parameter activity shadows the field, so this.activity is the
        // component's Activity. Every processor except Linden gets the support FragmentManager,
        // and each getFragmentManager() call repeats the SupportActivity cast and null check.
        // Linden receives the Activity itself.
        val processors = UnmodifiableSet.of(
            AlderOneLinkProcessor(getFragmentManager()),
            AspenOneLinkProcessor(getFragmentManager()),
            BirchOneLinkProcessor(getFragmentManager()),
            CedarOneLinkProcessor(getFragmentManager()),
            CypressOneLinkProcessor(getFragmentManager()),
            ElmOneLinkProcessor(getFragmentManager()),
            *arrayOf<OneLinkProcessor>(
                FirOneLinkProcessor(getFragmentManager()),
                HazelOneLinkProcessor(getFragmentManager()),
                HollyOneLinkProcessor(getFragmentManager()),
                JuniperOneLinkProcessor(getFragmentManager()),
                LarchOneLinkProcessor(getFragmentManager()),
                LindenOneLinkProcessor(this.activity),
                MapleOneLinkProcessor(getFragmentManager()),
                OakOneLinkProcessor(getFragmentManager()),
                OliveOneLinkProcessor(getFragmentManager()),
                PineOneLinkProcessor(getFragmentManager()),
                PoplarOneLinkProcessor(getFragmentManager()),
                RowanOneLinkProcessor(getFragmentManager()),
                SpruceOneLinkProcessor(getFragmentManager()),
                SycamoreOneLinkProcessor(getFragmentManager()),
                WalnutOneLinkProcessor(getFragmentManager()),
                WillowOneLinkProcessor(getFragmentManager())
            )
        )
        // The handler takes the whole processor set. The navigator pairs that handler with the
        // component's Activity.
        val oneLinkHandler = OneLinkHandler(processors)
        // The assignments from here on write fields of the MainActivity being injected, not of the
        // component's Activity.
        activity.oneLinkNavigator = OneLinkNavigator(this.activity, oneLinkHandler)
        activity.mainState = appComponent.mainStateProvider.get()
        activity.deeplinkMatcher = createDeeplinkMatcher()
        appComponent.gsonProvider.get()
        // Each feature is looked up by its entry point interface on the component's Activity, cast
        // to the feature type and null-checked before it is stored. If the lookup yields an object
        // of another type, the cast throws ClassCastException before the check runs.
        val creditFeature = EntryPointAccessor.get(this.activity, CreditFeatureEntryPoint::class.java) as CreditFeature
        ProvisionChecks.checkNotNull(creditFeature)
        activity.creditFeature = creditFeature
        val depositFeature = EntryPointAccessor.get(this.activity, DepositFeatureEntryPoint::class.java) as DepositFeature
        ProvisionChecks.checkNotNull(depositFeature)
        activity.depositFeature = depositFeature
        val homeFeature = EntryPointAccessor.get(this.activity, HomeFeatureEntryPoint::class.java) as HomeFeature
        ProvisionChecks.checkNotNull(homeFeature)
        activity.homeFeature = homeFeature
        AppComponent6.initMainDefaults(appComponent)
        activity.mainDefaults = MainDefaults.DEFAULT
        // activityService and appPreferences come from app-level providers, with a fresh get() for
        // each injection.
        activity.activityService = appComponent.activityServiceProvider.get()
        activity.appPreferences = appComponent.appPreferencesProvider.get()
    }

    /**
     * Only app-wide values are set here, with no activity-bound object. preferences reads the same
     * preferencesProvider as getSharedPreferences.
     */
    override fun injectAuthenticationActivity(activity: AuthenticationActivity) {
        activity.preferences = appComponent.preferencesProvider.get()
        activity.activityService = appComponent.activityServiceProvider.get()
    }

    /**
     * Sets only the shared preferences, from the same preferencesProvider as the authentication
     * screen.
     */
    override fun injectRemoteIdentificationActivity(activity: RemoteIdentificationActivity) {
        activity.preferences = appComponent.preferencesProvider.get()
    }

    /**
     * Sets only activityService, from the same provider MainActivity and AuthenticationActivity
     * use.
     */
    override fun injectCreditsActivity(activity: CreditsActivity) {
        activity.activityService = appComponent.activityServiceProvider.get()
    }

    // endregion

    override fun getViewModelFactory(): ViewModelFactories.FactorySetup {
        // Keys are fully qualified class names because several simple names repeat across
        // packages. ChequeViewModel, OTPViewModel and MainViewModel each appear twice, so only the
        // full name tells them apart.
        val keys = UnmodifiableSet.of(
            "uz.gallenex.retail.ui.main.fragments.cards.sub.account.AccountViewModel",
            "uz.gallenex.retail.ui.main.fragments.cards.sub.add.AddCardViewModel",
            "uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.AddMobilePaymentVMImpl",
            "uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.AddServiceFragmentVMImpl",
            "uz.gallenex.legacy.anorgo.presenter.ui.AnorGoViewModel",
            "uz.gallenex.retail.ui.cards.transport.screens.control.AttoViewModel",
            *arrayOf(
                "uz.gallenex.retail.ui.auth.AuthViewModel",
                "uz.gallenex.legacy.card.presenter.child.BalanceViewModel",
                "uz.gallenex.retail.ui.base.BaseViewModel",
                "uz.gallenex.retail.ui.deposit.calc.CalcViewModel",
                "uz.gallenex.retail.ui.main.fragments.cards.sub.info.CardInfoViewModel",
                "uz.gallenex.retail.ui.main.fragments.cards.sub.requisite.CardRequisiteViewModel",
                "uz.gallenex.retail.ui.main.fragments.p2p.CardToCardViewModel",
                "uz.gallenex.retail.ui.main.fragments.cards.sub.cards_big.CardsBigViewModel",
                "gallenex.legacy.cards.presenter.vm.CardsViewModel",
                "uz.gallenex.retail.ui.main.fragments.payments.cashback.raise.CashbackRaiseViewModel",
                "uz.gallenex.retail.ui.main.fragments.payments.cashback.CategoriesViewModel",
                "uz.gallenex.retail.ui.main.fragments.profile.sub.codeword.ChangeCodewordViewModel",
                "uz.gallenex.retail.ui.auth.liveness.sub.CheckPhotoViewModel",
                "uz.gallenex.retail.ui.auth.fragments.secretCode.CheckSecretViewModel",
                "gallenex.legacy.insurances.presenter.screens.chechvehicle.CheckVehicleViewModel",
                "gallenex.legacy.insurances.presenter.screens.cheque.ChequeViewModel",
                "uz.gallenex.legacy.tinkoff.presenter.screens.cheque.ChequeViewModel",
                "uz.gallenex.retail.ui.main.fragments.payapplication.confirmcard.ConfirmPhoneViewModel",
                "uz.gallenex.legacy.tinkoff.presenter.screens.confirmation.ConfirmationViewModel",
                "uz.gallenex.retail.ui.main.fragments.payments.contact.screen3.ContactGetFundsViewModel",
                "uz.gallenex.retail.ui.main.fragments.payments.contact.screen1.ContactReceiverViewModel",
                "uz.gallenex.retail.ui.main.fragments.contact.ContactViewModel",
                "uz.gallenex.legacy.moneysend.presenter.screens.countries.CountriesViewModel",
                "uz.gallenex.retail.ui.credit.creditCard.CreditCardViewModel",
                "uz.gallenex.retail.ui.main.fragments.credit.CreditDetailsViewModel",
                "uz.gallenex.retail.ui.credit.viewModels.CreditViewModel",
                "uz.gallenex.retail.ui.credit.CreditsViewModel",
                "uz.gallenex.retail.ui.main.fragments.crossconversion.viewmodels.impl.CrossConversionViewModel",
                "uz.gallenex.retail.ui.deposit.sub.details.DepositDetailsViewModel",
                "uz.gallenex.retail.ui.deposit.sub.userinfo.DepositOfUserInfoViewModel",
                "uz.gallenex.retail.ui.deposit.sub.withdrawal.DepositWithdrawalViewModel",
                "uz.gallenex.retail.ui.deposit.DepositsViewModel",
                "gallenex.legacy.insurances.presenter.screens.driver.DriverViewModel",
                "uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.EditHomeFragmentVMImpl",
                "uz.gallenex.retail.ui.main.fragments.facePay.FacePayViewModel",
                "uz.gallenex.retail.ui.main.fragments.finance.FinanceViewModel",
                "uz.gallenex.legacy.card.presenter.child.ForeignCurrencyViewModel",
                "uz.gallenex.retail.ui.main.fragments.payments.contact.screen2.GetTransactionContactViewModel",
                "uz.gallenex.retail.ui.main.fragments.home.component.HomeComponentViewModel",
                "uz.gallenex.retail.ui.main.fragments.home.HomeViewModel",
                "uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.HomesListFragmentVMImpl",
                "uz.gallenex.retail.ui.main.fragments.humoPay.HumoPayViewModel",
                "uz.gallenex.retail.ui.main.fragments.moneysend.inputcard.InputCardViewModel",
                "uz.gallenex.retail.ui.main.fragments.notifications.invoices.InvoicesViewModel",
                "gallenex.legacy.insurances.presenter.screens.issuingpolicy.IssuingViewModel",
                "uz.gallenex.retail.ui.main.fragments.profile.sub.lang.LangViewModel",
                "uz.gallenex.retail.ui.main.fragments.payments.cashback.pay.LegacyPayViewModel",
                "uz.gallenex.retail.ui.auth.liveness.LivenessViewModel",
                "uz.gallenex.retail.ui.main.fragments.location.LocationPickerViewModel",
                "uz.gallenex.retail.ui.main.fragments.new_monitoring.MainMonitoringViewModel",
                "uz.gallenex.legacy.moneysend.presenter.screens.main.MainViewModel",
                "uz.gallenex.retail.ui.main.MainViewModel",
                "uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeViewModel",
                "uz.gallenex.retail.ui.main.fragments.payments.merchant.MerchantPayViewModel",
                "uz.gallenex.retail.ui.cards.master.p2p.MoneySendViewModel",
                "uz.gallenex.retail.ui.main.fragments.monitoring.MonitoringViewModel",
                "uz.gallenex.retail.ui.main.fragments.mygov.fields.MyGovServiceFieldsViewModel",
                "uz.gallenex.retail.ui.main.fragments.mygov.info.MyGovServiceInfoViewModel",
                "uz.gallenex.retail.ui.main.fragments.mygov.MyGovViewModel",
                "uz.gallenex.retail.ui.main.fragments.mygov.web.MyGovWebViewModel",
                "uz.gallenex.retail.ui.main.fragments.notifications.notifies.news.NewsViewModel",
                "uz.gallenex.retail.ui.auth.fragments.seconddevice.NotClientSecondDeviceViewModel",
                "uz.gallenex.retail.ui.main.fragments.cards.sub.add.OTPDialogViewModel",
                "uz.gallenex.legacy.moneysend.presenter.screens.otp.OTPViewModel",
                "uz.gallenex.legacy.tinkoff.presenter.screens.otp.OTPViewModel",
                "uz.gallenex.retail.ui.main.dialog.OrderCardViewModel",
                "gallenex.legacy.insurances.presenter.screens.osoga.OsagoViewModel",
                "uz.gallenex.retail.ui.main.fragments.payapplication.PaidApplicationPaymentViewModel",
                "gallenex.legacy.insurances.presenter.screens.partners.PartnersViewModel",
                "uz.gallenex.retail.ui.main.fragments.payments.credit.pay.PaymentCreditChequeViewModel",
                "uz.gallenex.retail.ui.main.fragments.payments.credit.PaymentCreditViewModel",
                "uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.PaymentFragmentVMImpl",
                "uz.gallenex.retail.ui.main.fragments.payments.cashback.fields.PaymentInputsViewModel",
                "uz.gallenex.retail.ui.main.fragments.payments.phone.PaymentPhoneViewModel",
                "gallenex.legacy.insurances.presenter.screens.payment.PaymentViewModel",
                "uz.gallenex.retail.ui.main.fragments.payments.PaymentsViewModel",
                "uz.gallenex.retail.utils.view.PdfViewerViewModel",
                "uz.gallenex.retail.ui.main.fragments.moneysend.precheck.PrecheckViewModel",
                "uz.gallenex.retail.ui.main.fragments.profile.ProfileViewModel",
                "uz.gallenex.retail.ui.main.fragments.notifications.push.PushViewModel",
                "uz.gallenex.retail.ui.main.fragments.qr.QrScanViewModel",
                "uz.gallenex.retail.ui.main.fragments.cards.sub.rassrochki.RassrochkiViewModel",
                "uz.gallenex.legacy.tinkoff.presenter.screens.receivers.ReceiversViewModel",
                "uz.gallenex.retail.ui.main.fragments.payments.cashback.recipient.RecipientViewModel",
                "uz.gallenex.retail.ui.auth.remote.RemoteIdentificationViewModel",
                "uz.gallenex.retail.ui.main.fragments.credit.repay.RepayCreditViewModel",
                "uz.gallenex.retail.ui.main.fragments.qr.RequestMoneyViewModel",
                "uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.RequisitePayViewModel",
                "uz.gallenex.retail.ui.main.fragments.payments.requisite.RequisiteViewModel",
                "uz.gallenex.retail.ui.auth.fragments.reset.ResetCodeViewModel",
                "uz.gallenex.retail.ui.auth.fragments.reset.ResetSecretViewModel",
                "uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.SavedPaymentsFragmentVMImpl",
                "uz.gallenex.retail.ui.main.fragments.profile.sub.security.SecurityViewModel",
                "uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.SingleHomeFragmentVMImpl",
                "uz.gallenex.retail.ui.main.fragments.payapplication.stranger.StrangerCardViewModel",
                "uz.gallenex.retail.ui.main.fragments.payments.sub.SubChequeViewModel",
                "uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.SubServicesFragmentVMImpl",
                "uz.gallenex.retail.ui.main.fragments.payments.tkb.sub.TkbExchangeViewModel",
                "uz.gallenex.retail.ui.main.fragments.payments.tkb.TkbViewModel",
                "uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferP2PViewModel",
                "uz.gallenex.retail.ui.main.fragments.p2p.sub.TransferToCardViewModel",
                "uz.gallenex.legacy.tinkoff.presenter.screens.transfer.TransferViewModel",
                "uz.gallenex.retail.ui.base.otp.UniversalOTPViewModel",
                "uz.gallenex.retail.ui.main.fragments.p2p.VerificationViewModel",
                "uz.gallenex.retail.ui.main.dialog.VirtualMasterViewModel",
                "uz.gallenex.retail.ui.main.fragments.cards.sub.wallets.WalletsBigViewModel",
                "uz.gallenex.retail.ui.main.fragments.notifications.invoices.widget.WidgetViewModel",
                "uz.gallenex.retail.ui.main.fragments.notifications.zayavki.ZayavkiViewModel"
            )
        )
        // Unlike createSubcomponent, this builder is not given the component itself. FactorySetup
        // pairs it with the key set above.
        val builder = ViewModelComponentBuilder(appComponent, moduleRef)
        return ViewModelFactories.FactorySetup(keys, builder)
    }

    override fun getAnalytics(): StorageProvider {
        // appDepsProvider is read anew on every call. Here its result is typed as AnalyticsDeps;
        // the other getters view the same provider's result as CoreDeps or AppDeps, depending on
        // which dependency they need.
        val deps: AnalyticsDeps = appComponent.appDepsProvider.get()
        val storageProvider = deps.getAnalytics()
        ProvisionChecks.checkNotNull(storageProvider)
        return storageProvider
    }

    /**
     * Same pattern as getAnalytics, typed as CoreDeps, with the returned SessionManager
     * null-checked before it is handed out.
     */
    override fun getSessionManager(): SessionManager {
        val deps: CoreDeps = appComponent.appDepsProvider.get()
        val sessionManager = deps.getSessionManager()
        ProvisionChecks.checkNotNull(sessionManager)
        return sessionManager
    }

    /**
     * Has no override, so it belongs to this class alone. getTokenProvider, the three repository
     * factories and createSessionBinder each call it and fetch the storage again rather than
     * sharing one result.
     */
    fun getSessionStorage(): SessionStorage {
        val appDeps: AppDeps = appComponent.appDepsProvider.get()
        val sessionStorage = appDeps.getSessionStorage()
        ProvisionChecks.checkNotNull(sessionStorage)
        return sessionStorage
    }

    /**
     * Creates a new DefaultTokenProvider on every call, wrapping the session storage resolved at
     * that moment.
     */
    override fun getTokenProvider(): TokenProvider = DefaultTokenProvider(getSessionStorage())

    override fun getPreferenceStore(): PreferenceStore {
        val deps: CoreDeps = appComponent.appDepsProvider.get()
        val preferenceStore = deps.getPreferenceStore()
        ProvisionChecks.checkNotNull(preferenceStore)
        return preferenceStore
    }

    override fun getCacheStore(): CacheStore {
        val appDeps: AppDeps = appComponent.appDepsProvider.get()
        val cacheStore = appDeps.getCacheStore()
        ProvisionChecks.checkNotNull(cacheStore)
        return cacheStore
    }

    override fun getCrashReporter(): CrashReporter {
        val deps: CoreDeps = appComponent.appDepsProvider.get()
        val crashReporter = deps.getCrashReporter()
        ProvisionChecks.checkNotNull(crashReporter)
        return crashReporter
    }

    /**
     * Both come from static helpers on AppComponent6 that are given appComponent. The config
     * helper is also called by createHomeRepository and by two deeplink processors.
     */
    override fun getNotificationStore(): NotificationStore = AppComponent6.provideNotificationStore(appComponent)

    override fun getConfigProvider(): ConfigProvider = AppComponent6.provideConfigProvider(appComponent)

    override fun getNetworkMonitor(): NetworkMonitor {
        val deps: CoreDeps = appComponent.appDepsProvider.get()
        val networkMonitor = deps.getNetworkMonitor()
        ProvisionChecks.checkNotNull(networkMonitor)
        return networkMonitor
    }

    /**
     * The provider result is cast to ConnectivityStore, so a value of any other type throws
     * ClassCastException here. getUserManager below casts the same way.
     */
    override fun getConnectivityStore(): ConnectivityStore =
        appComponent.connectivityStoreProvider.get() as ConnectivityStore

    override fun getUserManager(): UserManager = appComponent.userManagerProvider.get() as UserManager

    override fun getEventBus(): EventBus = appComponent.eventBusProvider.get()

    override fun getLocalStore(): CoroutineDispatchers = appComponent.dispatchersProvider.get()

    /**
     * getMyHomeObserver and getPaymentRepository both read cardManagerProvider, so the card
     * manager's value must serve both as a MyHomeChangeObserver and as a CardManager.
     */
    override fun getMyHomeObserver(): MyHomeChangeObserver = appComponent.cardManagerProvider.get()

    override fun getPaymentRepository(): CardManager = appComponent.cardManagerProvider.get()

    /**
     * The same preferencesProvider fills the preferences fields during activity injection.
     */
    override fun getSharedPreferences(): SharedPreferences = appComponent.preferencesProvider.get()

    override fun getAppPreferences(): AppPreferences = appComponent.appPreferencesProvider.get()

    /**
     * Each repository factory returns a new instance bound to the support FragmentManager and the
     * current session storage. Only the home repository also receives the config provider.
     */
    override fun createHomeRepository(): HomeRepository {
        return HomeRepositoryImpl(getFragmentManager(), getSessionStorage(), AppComponent6.provideConfigProvider(appComponent))
    }

    override fun createCreditRepository(): CreditRepository {
        return CreditRepositoryImpl(getFragmentManager(), getSessionStorage())
    }

    override fun createDepositRepository(): DepositRepository {
        return DepositRepositoryImpl(getFragmentManager(), getSessionStorage())
    }

    /**
     * Casts activity to SupportActivity, so an activity of another type throws a plain
     * ClassCastException here. SwitchingProvider id 1 instead wraps that exception in an
     * IllegalStateException.
     */
    fun getFragmentManager(): FragmentManager {
        val supportFragmentManager = (activity as SupportActivity).supportFragmentManager
        ProvisionChecks.checkNotNull(supportFragmentManager)
        return supportFragmentManager
    }

    /**
     * Built like the one-link set in injectMainActivity, with new processors and a new matcher on
     * each call. Albatross and Nightjar also get the config provider, Oriole and Osprey get the
     * Activity in place of a FragmentManager, and the rest take the FragmentManager alone.
     */
    fun createDeeplinkMatcher(): DeeplinkMatcher {
        val processors = UnmodifiableSet.of(
            AlbatrossDeeplinkProcessor(getFragmentManager(), AppComponent6.provideConfigProvider(appComponent)),
            BitternDeeplinkProcessor(getFragmentManager()),
            CraneDeeplinkProcessor(getFragmentManager()),
            DoveDeeplinkProcessor(getFragmentManager()),
            EgretDeeplinkProcessor(getFragmentManager()),
            FalconDeeplinkProcessor(getFragmentManager()),
            *arrayOf<DeeplinkProcessor>(
                FinchDeeplinkProcessor(getFragmentManager()),
                GullDeeplinkProcessor(getFragmentManager()),
                HeronDeeplinkProcessor(getFragmentManager()),
                IbisDeeplinkProcessor(getFragmentManager()),
                JayDeeplinkProcessor(getFragmentManager()),
                KestrelDeeplinkProcessor(getFragmentManager()),
                LarkDeeplinkProcessor(getFragmentManager()),
                MagpieDeeplinkProcessor(getFragmentManager()),
                NightjarDeeplinkProcessor(getFragmentManager(), AppComponent6.provideConfigProvider(appComponent)),
                OrioleDeeplinkProcessor(activity),
                OspreyDeeplinkProcessor(activity),
                PloverDeeplinkProcessor(getFragmentManager()),
                QuailDeeplinkProcessor(getFragmentManager()),
                RavenDeeplinkProcessor(getFragmentManager()),
                RobinDeeplinkProcessor(getFragmentManager()),
                SparrowDeeplinkProcessor(getFragmentManager()),
                StarlingDeeplinkProcessor(getFragmentManager()),
                SwiftDeeplinkProcessor(getFragmentManager()),
                TernDeeplinkProcessor(getFragmentManager()),
                ThrushDeeplinkProcessor(getFragmentManager()),
                WarblerDeeplinkProcessor(getFragmentManager()),
                WrenDeeplinkProcessor(getFragmentManager())
            )
        )
        return DeeplinkMatcher(processors)
    }

    companion object {
        @JvmStatic
        fun createSessionBinder(component: ActivityComponent): SessionBinder {
            return SessionBinder(component.activityProvider.get(), component.getSessionStorage())
        }
    }

    // Resolves the activity-scoped bindings by their id
    class SwitchingProvider<T>(
        val component: ActivityComponent,
        val providerId: Int
    ) : InstanceProvider<T> {

        /**
         * The cast to T is unchecked because of erasure, so each id must be paired with the type
         * init gives it: 0 with ActivityHelper, 1 with FragmentActivity, 2 with
         * ActivityInteractor. A mismatch surfaces only where the caller uses the value.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // Any id other than 0, 1 or 2 throws an AssertionError carrying the id.
            when (providerId) {
                0 -> {
                    return ActivityHelper(component.activityProvider.get()) as T
                }

                1 -> {
                    // A failed cast is rethrown as IllegalStateException naming the activity, with
                    // the original exception kept as its cause.
                    val fragmentActivity = try {
                        component.activity as FragmentActivity
                    } catch (e: ClassCastException) {
                        throw IllegalStateException(
                            "Expected activity to be a FragmentActivity: ${component.activity}",
                            e
                        )
                    }
                    ProvisionChecks.checkNotNull(fragmentActivity)
                    return fragmentActivity as T
                }

                2 -> {
                    return ActivityInteractor(component.activityProvider.get()) as T
                }

                else -> throw AssertionError(providerId)
            }
        }
    }
}
