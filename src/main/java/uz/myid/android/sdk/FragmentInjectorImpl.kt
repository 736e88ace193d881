/*
 * Fills the dependency fields of many fragments, dialogs and pages. Each value comes from the
 * app-wide component, from the activity-level module, from one of five SwitchingProvider fields,
 * or from a new object built on the spot. The integer id of a SwitchingProvider picks what its
 * get() builds. Ids 0 and 4 are wrapped by CachingProvider.of, while ids 1 to 3 are used directly
 * and build a new view model on every get(). The three OTP inject methods each put one of those
 * view model providers into a single-entry keyed map that the screen's controller factory
 * receives.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import uz.gallenex.legacy.anorgo.presenter.ui.AnorGoFragment
import uz.gallenex.legacy.card.presenter.child.ForeignCurrencyPage
import uz.gallenex.legacy.card.presenter.child.UzsCardPage
import uz.gallenex.legacy.tinkoff.presenter.screens.cheque.ChequeFragment
import uz.gallenex.legacy.tinkoff.presenter.screens.receivers.ReceiversFragment
import uz.gallenex.retail.ui.cards.master.otp.ControllerFactory
import uz.gallenex.retail.ui.cards.master.otp.VerificationDialogFragment
import uz.gallenex.retail.ui.cards.master.p2p.MoneySendFragment
import uz.gallenex.retail.ui.cards.master.p2p.MoneySendVerificationVM
import uz.gallenex.retail.ui.main.dialog.otp.ControllerProviders
import uz.gallenex.retail.ui.main.dialog.otp.OrderVirtualMasterCardVerificationViewModel
import uz.gallenex.retail.ui.main.dialog.otp.OtpVerificationDialog
import uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeFragment
import uz.gallenex.retail.ui.main.fragments.moneysend.otp.MoneySendControllerFactory
import uz.gallenex.retail.ui.main.fragments.moneysend.otp.MoneySendOtpFragment
import uz.gallenex.retail.ui.main.fragments.moneysend.otp.MoneySendVerificationViewModel
import uz.gallenex.retail.ui.main.fragments.moneysend.precheck.PrecheckFragment
import uz.gallenex.retail.ui.main.fragments.payments.cashback.raise.CashbackRaiseFragment
import uz.gallenex.retail.ui.main.fragments.payments.contact.screen1.ContactReceiverFragment
import uz.gallenex.retail.ui.main.fragments.payments.contact.screen3.ContactGetFundsFragment

/**
 * appComponent feeds most app-wide values and fragmentModule the activity-level ones.
 * activityComponent is reached only by SwitchingProvider, to obtain Retrofit, and fragment is used
 * only by id 0.
 */
class FragmentInjectorImpl(
    val appComponent: AppComponent6,
    val activityComponent: ActivityComponentHolder,
    val fragmentModule: ActivityComponent,
    val fragment: Fragment,
) : FragmentInjector() {

    /**
     * This one card-select launcher provider (id 0) serves many of the inject methods below.
     */
    val presenterProvider: Provider<FragmentCardSelectLauncher> =
        CachingProvider.of(SwitchingProvider(appComponent, this, 0))
    /**
     * These are unwrapped providers, so each get() builds a new view model with its own data
     * source. The OTP inject methods only place them in maps and never call get() themselves.
     */
    val moneySendVmProvider: SwitchingProvider<MoneySendVerificationVM> = SwitchingProvider(appComponent, this, 1)
    val orderCardVmProvider: SwitchingProvider<OrderVirtualMasterCardVerificationViewModel> = SwitchingProvider(appComponent, this, 2)
    val moneySendOtpVmProvider: SwitchingProvider<MoneySendVerificationViewModel> = SwitchingProvider(appComponent, this, 3)
    /**
     * Id 4 serves PrecheckFragment and PayFragment.
     */
    val fragmentHelperProvider: Provider<FragmentHelper> = CachingProvider.of(SwitchingProvider(appComponent, this, 4))

    override fun injectCardSelectDialog(dialog: CardSelectDialog) {
        // The analyticsManager field receives provideSdkConfig. The same source feeds UzsCardPage,
        // ForeignCurrencyPage and the view models built for ids 2 and 3.
        dialog.analyticsManager = AppComponent6.provideSdkConfig(appComponent)
    }

    override fun injectTransferCardToCardFragment(fragment: TransferCardToCardFragment) {
        fragment.cardSelectLauncher = presenterProvider.get()
    }

    override fun injectMoneySendFragmentHolder(instance: MoneySendFragmentHolder) {
        // The value of helperProvider is cast to the launcher type at injection, so a different
        // runtime type throws ClassCastException here. InternationalTransfer, Receivers and
        // SavedPayments use the same cast.
        instance.launcher = fragmentModule.helperProvider.get() as TinkoffFragmentLauncher
        // The activity is read once, when injection runs, and wrapped. MoneySendFragment and
        // AvailableCountriesFragment receive their ActivityProvider the same way.
        instance.activityProvider = ActivityProvider(fragmentModule.activityProvider.get())
        // createCardProcessor builds a new object on every call. TransferContactFailure,
        // ChequeFragment4, both contact screens and TransactionContact each get a separate
        // instance.
        instance.cardProcessor = ActivityComponent.createCardProcessor(fragmentModule)
    }

    override fun injectDriverArgumentsDialog(dialog: DriverArgumentsDialog) {
        // The provider itself is passed, not its value, so no fragment manager is fetched at
        // injection time.
        dialog.helper = CachingProvider.lazyOf(fragmentModule.fragmentManager)
    }

    override fun injectCreditDetailsFragment(fragment: CreditDetailsFragment) {
        fragment.helper = appComponent.cardsProvider.get()
    }

    override fun injectPdfViewerDialog(dialog: PdfViewerDialog) {
        dialog.sessionData = appComponent.sessionDataProvider.get()
    }

    override fun injectPaymentsFragment(fragment: PaymentsFragment) {
        fragment.sessionHolder = appComponent.sessionHolderProvider.get()
        // deeplinkRouter receives the local session store, the same source given to
        // SessionAwareFragment, and languageManager receives the network monitor.
        fragment.deeplinkRouter = fragmentModule.getLocalSessionStore()
        fragment.languageManager = fragmentModule.getNetworkMonitor()
    }

    override fun injectMoneySendFragment(fragment: MoneySendFragment) {
        fragment.activityProvider = ActivityProvider(fragmentModule.activityProvider.get())
        fragment.cardSelectLauncher = presenterProvider.get()
    }

    override fun injectAllServicesFragment(fragment: AllServicesFragment) {
        // The fragmentManager value is cast to Navigator, as it is for the Replenish,
        // CheckVehicle, IssuingPolicy, Osago, InsurancePayment and ChequeView screens. The cast
        // throws if the module supplies another type.
        fragment.viewModel = fragmentModule.fragmentManager.get() as Navigator
    }

    override fun injectTransferContactFailureFragment(fragment: TransferContactFailureFragment) {
        fragment.presenter = ActivityComponent.createCardProcessor(fragmentModule)
    }

    override fun injectDepositWithdrawalFragment(fragment: DepositWithdrawalFragment) {
        fragment.cardSelectLauncher = presenterProvider.get()
    }

    override fun injectWalletsBigFragment(fragment: WalletsBigFragment) {
        // createPipeline returns a new CardWalletMapper on every call, so this screen, the cards
        // list and card details never share one.
        fragment.navigator = createPipeline()
    }

    override fun injectReplenishFragment(fragment: ReplenishFragment) {
        fragment.navigator = fragmentModule.fragmentManager.get() as Navigator
    }

    override fun injectCardsListFragment(fragment: CardsListFragment) {
        val preferences: SharedPreferences = appComponent.sharedPreferencesProvider.get()
        fragment.pipeline = createPipeline()
    }

    override fun injectCreditStatusFragment3(fragment: CreditStatusFragment3) {
        // provideAppDepsConfig feeds the credit status, credit info and insurance screens, under
        // varying field names.
        fragment.router = AppComponent6.provideAppDepsConfig(appComponent)
    }

    override fun injectCheckVehicleFragment(fragment: CheckVehicleFragment) {
        fragment.navigationHolder = fragmentModule.fragmentManager.get() as Navigator
    }

    override fun injectInsuranceFragment(fragment: InsuranceFragment) {
        fragment.appDepsConfig = AppComponent6.provideAppDepsConfig(appComponent)
    }

    override fun injectMerchantPayFragment(fragment: MerchantPayFragment) {
        fragment.cardSelectLauncher = presenterProvider.get()
    }

    override fun injectChequeFragment4(fragment: ChequeFragment4) {
        // paymentsProvider also feeds IssuingPolicy, ChequeFragment and ChequeViewFragment.
        fragment.fileHelper = appComponent.paymentsProvider.get()
        fragment.previewAdapter = ActivityComponent.createCardProcessor(fragmentModule)
    }

    override fun injectIssuingPolicyFragment(fragment: IssuingPolicyFragment) {
        fragment.navigator = fragmentModule.fragmentManager.get() as Navigator
        fragment.factory = appComponent.paymentsProvider.get()
    }

    override fun injectOsagoFragment(fragment: OsagoFragment) {
        fragment.navigator = fragmentModule.fragmentManager.get() as Navigator
    }

    override fun injectAnorgo(anorgoFeatureFragment: AnorGoFragment) {
        // The holder wraps the module's fragment manager as it is read at this moment.
        anorgoFeatureFragment.managerHolder = FragmentManagerHolder(fragmentModule.getFragmentManager())
        anorgoFeatureFragment.cardSelectLauncher = presenterProvider.get()
    }

    override fun injectCardToCardFragment(fragment: CardToCardFragment) {
        fragment.cardSelectLauncher = presenterProvider.get()
    }

    override fun injectMasterExchange(fragment: MasterExchangeFragment) {
        fragment.cardSelectLauncher = presenterProvider.get()
    }

    override fun injectContactScreen1(fragment: ContactReceiverFragment) {
        fragment.navigation = ActivityComponent.createCardProcessor(fragmentModule)
    }

    override fun injectCheque(fragment: ChequeFragment) {
        // The helper provider is wrapped here rather than read. injectMoneySendFragmentHolder, by
        // contrast, calls get() and casts at once.
        fragment.resultCallback = CachingProvider.lazyOf(fragmentModule.helperProvider)
        fragment.pendingAction = appComponent.paymentsProvider.get()
    }

    override fun injectMoneySendPrecheck(fragment: PrecheckFragment){
        fragment.cardSelectLauncher = presenterProvider.get()
        // Each call builds a new CardHelper chain, so nothing is shared with PayFragment.
        fragment.launcher = CardHelper(MergeCardHelper(MergeStrategy()))
        fragment.helper = fragmentHelperProvider.get()
    }

    override fun injectMoneySendOtp(fragment: MoneySendOtpFragment) {
        val keyClass = MoneySendVerificationViewModel.Key::class.java
        val provider = moneySendOtpVmProvider
        EntryPreconditions.checkEntry(keyClass, provider)
        // MultiProviderHelper.create receives a size of 1 and an array holding the key class
        // followed by its provider. The factory can therefore resolve only the view model keyed by
        // MoneySendVerificationViewModel.Key, built fresh by id 3 on each request.
        fragment.controllerFactory = MoneySendControllerFactory(
            MultiProviderHelper.create(
                1,
                arrayOf(MoneySendVerificationViewModel.Key::class.java, provider),
                null,
            ),
        )
    }

    override fun injectCardOperationFragment(fragment: CardOperationFragment) {
        fragment.cardSelectLauncher = presenterProvider.get()
    }

    override fun injectHomeFragment(fragment: HomeFragment) {
        // The session data source matches the one given to PdfViewerDialog, and walletProvider
        // matches the one given to WalletOverviewFragment.
        fragment.homeState = appComponent.sessionDataProvider.get()
        fragment.contactSyncWorker = appComponent.walletProvider.get()
        fragment.navResultWire = appComponent.cardsProvider.get()
        createPipeline()
    }

    override fun injectCardSettingsBottomSheet(dialog: CardSettingsBottomSheet) {
        // This uses provideAppDepsConfigOrSession, not the provideAppDepsConfig used by the credit
        // screens.
        dialog.featureConfig = AppComponent6.provideAppDepsConfigOrSession(appComponent)
    }

    override fun injectInternationalTransferFragment(fragment: InternationalTransferFragment) {
        fragment.navigator = fragmentModule.helperProvider.get() as TinkoffFragmentLauncher
        fragment.cardSelectLauncher = presenterProvider.get()
    }

    override fun injectCreditStatusFragment(fragment: CreditStatusFragment) {
        fragment.debugPanelOptions = AppComponent6.provideAppDepsConfig(appComponent)
    }

    override fun injectAdapterLogger(logger: AttoControlFragment) {
        fragmentModule.activityProvider.get()
    }

    override fun injectPayFragment(fragment: PayFragment) {
        fragment.cardLauncher = presenterProvider.get()
        // As in the precheck screen, the card helper chain is built per fragment.
        fragment.cardHelper = CardHelper(MergeCardHelper(MergeStrategy()))
        fragment.listener = fragmentHelperProvider.get()
    }

    override fun injectReceiversFragment(receiver: ReceiversFragment) {
        receiver.navigation = fragmentModule.helperProvider.get() as TinkoffFragmentLauncher
    }

    override fun injectInputCardFragment(fragment: InputCardFragment) {
        fragment.cardSelectLauncher = presenterProvider.get()
    }

    override fun injectCashbackRaise(fragment: CashbackRaiseFragment) {
        fragment.cardSelectLauncher = presenterProvider.get()
    }

    override fun injectCardDetailsFragment(fragment: CardDetailsFragment) {
        fragment.router = createPipeline()
        val preferences: SharedPreferences = appComponent.sharedPreferencesProvider.get()
    }

    override fun injectContactScreen3(fragment: ContactGetFundsFragment) {
        fragment.transferContactNavigation = ActivityComponent.createCardProcessor(fragmentModule)
    }

    override fun injectUzsCardPage(page: UzsCardPage) {
        page.analyticsManager = AppComponent6.provideSdkConfig(appComponent)
    }

    override fun injectForeignCurrencyPage(page: ForeignCurrencyPage) {
        page.listener = AppComponent6.provideSdkConfig(appComponent)
    }

    override fun injectSavedPaymentsFragment(fragment: SavedPaymentsFragment) {
        fragment.childNavigator = fragmentModule.helperProvider.get() as TinkoffFragmentLauncher
    }

    override fun injectRequestMoney(fragment: RequestMoneyFragment) {
        fragment.cardSelectLauncher = presenterProvider.get()
    }

    override fun injectAvailableCountriesFragment(fragment: AvailableCountriesFragment) {
        fragment.navigation = ActivityProvider(fragmentModule.activityProvider.get())
    }

    override fun injectInsurancePaymentFragment(fragment: InsurancePaymentFragment) {
        fragment.adapter = fragmentModule.fragmentManager.get() as Navigator
        fragment.cardSelectLauncher = presenterProvider.get()
    }

    override fun injectChequeViewFragment(fragment: ChequeViewFragment) {
        fragment.chequeAdapter = fragmentModule.fragmentManager.get() as Navigator
        fragment.fileHelper = appComponent.paymentsProvider.get()
    }

    override fun injectMasterOtp(dialogFragment: VerificationDialogFragment) {
        val keyClass = MoneySendVerificationVM.Key::class.java
        val provider = moneySendVmProvider
        EntryPreconditions.checkEntry(keyClass, provider)
        // This is the same single-entry map as in injectMoneySendOtp, here keyed by
        // MoneySendVerificationVM.Key with the id 1 provider.
        dialogFragment.controllerFactory = ControllerFactory(
            MultiProviderHelper.create(
                1,
                arrayOf(MoneySendVerificationVM.Key::class.java, provider),
                null,
            ),
        )
    }

    override fun injectVirtualCardOtp(dialogFragment: OtpVerificationDialog) {
        val keyClass = OrderVirtualMasterCardVerificationViewModel.Key::class.java
        val provider = orderCardVmProvider
        EntryPreconditions.checkEntry(keyClass, provider)
        // This map is keyed by the order-card view model key with the id 2 provider, and the
        // result goes into controllerProviders rather than a controllerFactory.
        dialogFragment.controllerProviders = ControllerProviders(
            MultiProviderHelper.create(
                1,
                arrayOf(
                    OrderVirtualMasterCardVerificationViewModel.Key::class.java,
                    provider,
                ),
                null,
            ),
        )
    }

    override fun injectCreditStatusFragment2(fragment: CreditStatusFragment2) {
        fragment.appDepsConfig = AppComponent6.provideAppDepsConfig(appComponent)
    }

    override fun injectCreditInfoFragment(fragment: CreditInfoFragment) {
        fragment.debugPanelOptions = AppComponent6.provideAppDepsConfig(appComponent)
    }

    override fun injectSessionAwareFragment(fragment: SessionAwareFragment) {
        fragment.localSessionStore = fragmentModule.getLocalSessionStore()
    }

    override fun injectWalletOverviewFragment(fragment: WalletOverviewFragment) {
        fragment.walletSource = appComponent.walletProvider.get()
    }

    override fun getMainSession(): HiltViewModelFactory.InternalFactory {
        // The factory is taken from the module as is; nothing in this class builds it.
        return fragmentModule.getViewModelFactory()
    }

    override fun injectTransactionContactFragment(fragment: TransactionContactFragment) {
        fragment.cardSelectLauncher = presenterProvider.get()
        fragment.router = ActivityComponent.createCardProcessor(fragmentModule)
    }

    companion object {

        /**
         * Being static and holding no state, it can run without an injector. Each call composes
         * four new mappers in a fixed order: card info, card, account-to-summary, wallet.
         */
        @JvmStatic
        fun createPipeline(): CardWalletMapper = CardWalletMapper(
            CardInfoMapper(),
            CardMapper2(),
            AccountToSummaryMapper(),
            WalletMapper(),
        )
    }

    /**
     * Lets a single class back all five provider fields by switching on id. parent gives access to
     * the injector's fragment and activity component.
     */
    class SwitchingProvider<T>(
        val appComponent: AppComponent6,
        val parent: FragmentInjectorImpl,
        val id: Int,
    ) : Provider<T> {

        // Builds the binding that the id stands for.
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // An id outside 0 to 4 throws AssertionError carrying that id.
            when (id) {
                // The launcher is bound to the injector's own fragment, not to whatever fragment
                // the inject method is filling.
                0 -> return FragmentCardSelectLauncher(parent.fragment) as T
                1 -> {
                    // Retrofit is reached through the activity component's app component, not the
                    // appComponent field. A new API and data source are created on every get().
                    val retrofit = parent.activityComponent.appComponent.retrofitProxyFactory.get()
                    val api = retrofit.create(MoneySendApi2::class.java)
                    DaggerChecks.checkFromProvides(api)
                    val dataSource = MoneySendDataSource(api)
                    return MoneySendVerificationVM(dataSource) as T
                }

                2 -> {
                    // The repository comes from the app component's provider, and the config from
                    // the same provideSdkConfig used for the analytics fields.
                    val repository = appComponent.orderCardRepositoryProvider.get()
                    val config = AppComponent6.provideSdkConfig(appComponent)
                    return OrderVirtualMasterCardVerificationViewModel(
                        repository = repository,
                        appDepsConfig = config,
                    ) as T
                }

                3 -> {
                    // This follows the same chain as id 1 plus the SDK config. Apart from that,
                    // the two ids differ only in the view model class they return.
                    val retrofit = parent.activityComponent.appComponent.retrofitProxyFactory.get()
                    val api = retrofit.create(MoneySendApi2::class.java)
                    DaggerChecks.checkFromProvides(api)
                    val dataSource = MoneySendDataSource(api)
                    val config = AppComponent6.provideSdkConfig(appComponent)
                    return MoneySendVerificationViewModel(dataSource, config) as T
                }

                // A new FragmentHelper is built on each call; any reuse depends on the
                // CachingProvider.of wrapping in the field above.
                4 -> return FragmentHelper() as T
                else -> throw AssertionError(id)
            }
        }
    }
}
