/*
 * Builds the home screen of a banking app and routes the user's taps on it to other flows.
 * initViews binds the layout and starts the loads on the shared main view model and the local home
 * view model. It then registers a long chain of observers and coroutine collectors, so data
 * reaches the widgets through handler objects rather than direct calls. Most actions pass a role
 * gate first: an unidentified user still waiting for identification gets a "please wait" dialog,
 * and a user who is not a client gets a suggest dialog. Users who pass the gate get a fragment or
 * activity. The chat session and the product carousel's auto-scroll timer are shared state: they
 * are resumed and started in onResume, paused and cancelled in onStop, and the chat session is
 * torn down in onDestroy.
 */
package uz.myid.android.sdk

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter
import java.io.Serializable
import java.time.Duration
import java.util.Calendar
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Supplier
import kotlinx.coroutines.launch
import legacy.ru.webim.android.demo.client.util.WebimSessionDirector
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import ru.webim.android.sdk.ChatSession
import ru.webim.android.sdk.ChatSessionBuilder
import ru.webim.android.sdk.ChatSessionImpl
import uz.gallenex.app.navigator.microloan.MicroloanResultAction
import uz.gallenex.feature.installment.flow.args.InstallmentFlowArgs
import uz.gallenex.feature.installment.main.args.InstallmentMainArgs
import uz.gallenex.feature.installment.review.result.args.InstallmentReviewResultArgs
import uz.gallenex.feature.installment.review.stage.args.InstallmentReviewStageArgs
import uz.gallenex.feature.installment.status.timeline.args.InstallmentStatusTimelineArgs
import uz.gallenex.feature.myhome.flow.args.MyHomeFlowArgs
import uz.gallenex.feature.myhome.flow.args.MyHomeFlowStartScreen
import uz.gallenex.feature.qrpayment.flow.args.QrPaymentFlowArgs
import uz.gallenex.retail.AnorApplication
import uz.gallenex.retail.ui.credit.CreditsActivity
import uz.gallenex.retail.ui.deposit.DepositsActivity
import uz.gallenex.retail.ui.deposit.model.DepositAction
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.fragments.home.HomeViewModel
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit
import uz.gallenex.retail.ui.main.fragments.home.model.TakenDeposit
import uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.HomesListFragmentVMImpl
import uz.gallenex.retail.ui.main.model.BankProductsModel
import uz.gallenex.retail.ui.main.model.IdentificationStatus
import uz.gallenex.retail.ui.main.model.PaidApplication
import uz.gallenex.retail.ui.main.model.SingleCreditModel
import uz.myid.android.sdk.AppConstants as ClientInfo
import uz.myid.android.sdk.ApplicationStatus2 as ReviewResultState
import uz.myid.android.sdk.MainViewScreen as HomeScreenViewEvent
import uz.myid.android.sdk.DeviceSession as UserSessionStore
import uz.myid.android.sdk.AddHomeBottomSheet as AddMyHomeBottomsheet
import uz.anormobile.retail.R
import uz.myid.android.sdk.DeviceRootCheck as AppUtils2

/**
 * The fragment is the listener for the credits repository, deposit id selection, taken-credit
 * rows, saved payments and permission results. The adapters built in initViews are handed this
 * fragment, so their clicks arrive in the override methods below.
 */
class HomeFragment : BaseMainFragment(R.layout.fragment_actions), CreditsRepository.Listener, IdSelectionListener,
    TakenCreditAdapter.TakenCreditClickListener, SavedPaymentsHolder.Listener,
    EasyPermissions.PermissionCallbacks {

    lateinit var userSessionStore: UserSessionStore
    /**
     * Both lateinit dependencies are assigned in onAttach. onCreate already reads navResultWire,
     * so nothing may use them before attach.
     */
    lateinit var contactSyncWorker: ContactSyncWorker
    lateinit var navResultWire: NavResultWire
    /**
     * Assigned first thing in initViews. Every view access in the methods below goes through it,
     * so those methods must not run before initViews.
     */
    lateinit var binding: FragmentActionsBinding

    /**
     * Scoped to the activity, so the homes list state is shared with other fragments of the same
     * activity. homeLazy below is scoped to this fragment alone.
     */
    private val homesLazy: Lazy<HomesListFragmentVMImpl> = activityViewModels()
    val homesViewModel: HomesListFragmentVM get() = homesLazy.value

    private val homeLazy: Lazy<HomeViewModel> = viewModels()
    val homeViewModel: HomeViewModel get() = homeLazy.value
    // The same view model under the call that the section binder makes
    fun homeViewModel() = homeViewModel

    /**
     * Section visibility flags held as ObservableBoolean. In the shown code only hideSaved,
     * hideCredits, hideDeposits and hideNotifications are restored from preferences in initViews.
     * The rest start false.
     */
    val isEmptyState = ObservableBoolean(false)
    val hideSaved = ObservableBoolean(false)
    val hideCredits = ObservableBoolean(false)
    val hideInvoices = ObservableBoolean(false)
    val hideDeposits = ObservableBoolean(false)
    val hideBalance = ObservableBoolean(false)
    val hideCurrencies = ObservableBoolean(false)
    val hideBanners = ObservableBoolean(false)
    val hideCashback = ObservableBoolean(false)
    val hideNotifications = ObservableBoolean(false)
    val hideTriaBanner = ObservableBoolean(false)
    val hideCards = ObservableBoolean(false)
    val hideCurrencyRate = ObservableBoolean(false)
    /** Flipped by the currency section's refresh button (ClickDispatcher2 case 19). */
    val isExpanded = ObservableBoolean(false)
    val lazyDefaults = lazy(LazyDefaultsInitializer)
    var analyticsUserId: String? = null
    var analyticsSessionId: String? = null
    /**
     * In the shown code this list is only read, in onResume, where its toString() text is sent
     * with the screen-view event.
     */
    val renderedItemsList = ArrayList<Any>()
    var isTriaFormShown = false
    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * while the fragment is being created, before it is started.
     */
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(IntentResultContract(), ResultCallbackAdapter2(this, 7)::onResult)
    val addMyHomeBottomsheet = AddMyHomeBottomsheet()
    /** The my-homes section's sheet and its homes adapter, kept across section rebuilds. */
    val myHomeSheet get() = addMyHomeBottomsheet
    val emptyStateLazy = lazy { MyHomeAdapter() }
    var bannerAdapter: CardListAdapter2? = null
    /**
     * Both fields are used only for a TRIA_SETTING credit click in onCreditClick. There,
     * isClientUser chooses the "client" extra instead of the user role, and triaToken is passed as
     * "token".
     */
    var isClientUser = false
    var triaToken: String? = null
    var webimSession: ChatSession? = null
    /**
     * Read when observeProductCards builds the default carousel: a true value leaves the CREDIT or
     * INSTALLMENT card out of the list.
     */
    var creditHidden: Boolean = false
    var installmentHidden: Boolean = false
    var cardsAdapter: BankProductsAdapter? = null
    /**
     * Set in initViews to wrap cardsAdapter, so the products carousel scrolls endlessly. Being
     * lateinit, it throws if read before initViews.
     */
    lateinit var cardsWrapper: InfiniteScrollAdapter<BankProductsAdapter.BannerViewHolder>
    var autoScrollIndex = 0
    /**
     * Replaced on every startAutoScroll call. onResume restarts it and onStop cancels it, so the
     * carousel only moves while the screen is visible.
     */
    var autoScrollTimer: CountDownTimer? = null
    /**
     * Set only by a user-deposit click in onIdSelected, and sent in the intent by
     * openDepositsScreen.
     */
    var selectedDeposit: TakenDeposit? = null
    var depositProducts: ArrayList<BankProductsModel> = ArrayList()
    /**
     * Read once, when the fragment is constructed. A later change of the flag is not seen by this
     * instance.
     */
    val isNewFlow: Boolean = AppContainer.getContainer().featureFlags().getFeature(NewFlowFlag).value

    /**
     * Fetched from the container on every access rather than kept in a field.
     */
    val eventDispatcher: AnalyticsManager
        get() {
            return AppContainer.getContainer().analytics()
        }

    /**
     * Opens the currency exchange screen only for a client who owns at least one wallet with a USD
     * account. If roleWithStatus has no value yet, nothing happens at all.
     */
    fun openCurrencyExchange(fragmentSupplier: Supplier<Fragment>) {
        val pair = mainViewModel.roleWithStatus.value
        if (pair != null) {
            val role = pair.first
            val status = pair.second
            val notClient = ClientInfo.ClientRole.ROLE_NOT_CLIENT
            if (role == notClient && status == IdentificationStatus.WAITING) {
                val buttonText = getString(R.string.to_close)
                val title = getString(R.string.please_wait)
                val message = getString(R.string.available_after_identity)
                StatusDialog.start(childFragmentManager, title, message, buttonText)
            } else if (mainViewModel.userRoleLiveData.value != notClient) {
                val wallets = mainViewModel.walletsLiveData.value
                if (wallets != null && !wallets.isEmpty()) {
                    // Example: wallets that hold only a non-USD account fall through to the
                    // no-wallet analytics event and the InfoDialog. The same happens with an empty
                    // or null wallet list.
                    if (wallets.any { it.account.hasUsdCurrencyCode() }) {
                        dispatchAction("home_exchange_currency")
                        val supportFragmentManager = requireActivity().supportFragmentManager
                        val fragment = fragmentSupplier.get()
                        AmountFormatter.openFragment(supportFragmentManager, fragment, true, true)
                        return
                    }
                }
                eventDispatcher.track(
                    PropertiesAnalyticsEvent(
                        4,
                        AnalyticsEventName.MAIN_BANNER_POPUP_NO_WALLET.value,
                        "Main",
                        mapOf("popup_text" to getString(R.string.you_dont_have_currency_wallet)),
                        false
                    )
                )
                val title = getString(R.string.you_dont_have_currency_wallet)
                val message = getString(R.string.add_currency_wallet)
                val dialog = InfoDialog()
                val bundle = Bundle()
                bundle.putString("title", title)
                bundle.putString("message", message)
                bundle.putInt("code", 1)
                dialog.arguments = bundle
                dialog.show(requireActivity().supportFragmentManager, InfoDialog::class.simpleName)
            } else {
                RemoteSuggestDialog(0).showSuggest(requireActivity().supportFragmentManager)
            }
        }
    }

    /**
     * cardsAdapter is created in initViews after some observers that call this method are
     * registered. The safe call simply skips the list when the adapter is not there yet.
     */
    fun renderCards(list: List<BankProductsModel>) {
        cardsAdapter?.submitList(list)

        // A single card needs no rotation, so the timer starts only from two cards up. With one
        // card, a timer already running is left as it is.
        if (list.size > 1)
            startAutoScroll()
    }

    /**
     * A user who already has my-home groups goes straight into the my-home flow at its
     * create-group screen. Otherwise the add-home bottom sheet is shown. The sheet instance is
     * kept in a field, so repeated taps reuse it.
     */
    fun openMyHome() {
        if (homeViewModel.hasMyHomeGroups) {
            val supportFragmentManager = requireActivity().supportFragmentManager
            val args = MyHomeFlowArgs(MyHomeFlowStartScreen.CreateGroupScreen)
            val fragment: BaseFragment4 = MyHomeFlowFragment()
            fragment.setArgument(args)
            AmountFormatter.openFragment(supportFragmentManager, fragment, true, true)
        } else {
            val supportFragmentManager = requireActivity().supportFragmentManager
            addMyHomeBottomsheet.show(supportFragmentManager, "AddMyHomeBottomsheet")
        }
    }

    /**
     * Shown only when all three hold: the credit's final status is "SUCCESS", the client is marked
     * blocked (a null value counts as not blocked), and the limited-withdrawal flag is on.
     */
    fun showWithdrawalLimitedDialog(model: SingleCreditModel) {
        if (model.finalStatus == "SUCCESS" && model.isClientBlocked == true && isLimitedWithdrawalEnabled()) {
            val args = with(AmountFormatter) { model.toWithdrawalArgs() }
            val dialog = WithdrawalLimitedBottomSheetFragment()
            dialog.setArgument(args)
            dialog.show(childFragmentManager, WithdrawalLimitedBottomSheetFragment::class.java.name)
            // Clears the pending withdrawal credits once the sheet is shown.
            mainViewModel.withdrawalCredits.value = emptyList()
        }
    }

    fun isLimitedWithdrawalEnabled(): Boolean {
        return AppContainer.getContainer().featureFlags().getFeature(WithdrawalToggles.LIMITED).value
    }

    /**
     * With this annotation, the permissions library calls the method again once the camera request
     * is granted. The check then passes and the scanner opens.
     */
    @AfterPermissionGranted(REQUEST_CAMERA_PERMISSION)
    internal fun requestCameraPermission() {
        if (PermissionUtils.hasPermissions(requireContext(), Manifest.permission.CAMERA)) {
            openQrScanner()
        } else {
            PermissionUtils.requestPermissions(
                this,
                getString(R.string.qr_scanner_permission_description),
                REQUEST_CAMERA_PERMISSION,
                Manifest.permission.CAMERA
            )
        }
    }

    /**
     * Dispatches on the request codes from the companion object. Any other code is ignored.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        when (requestCode) {
            REQUEST_CAMERA_PERMISSION -> {
                openQrScanner()
            }
            REQUEST_INVOICES_PERMISSION -> {
                // The flag starts true and is shared with the observer, so the observer can tell
                // the first product-cards emission from later ones. The observer is owned by the
                // fragment, not by its view.
                val firstEmission = AtomicReference<Boolean?>(true)
                mainViewModel.productCards.observe(
                    this,
                    FunctionObserverAdapter(ProductCardsPermissionObserver(firstEmission, this))
                )
            }
        }
    }

    /**
     * When some permission is permanently denied, only the settings dialog is shown, using request
     * code 16061. Otherwise a denied camera request is left as is until the user taps the QR
     * button again.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (PermissionUtils.somePermissionPermanentlyDenied(this, perms)) {
            with(requireContext()) {
                AppSettingsDialog.Builder(this@HomeFragment)
                    .setRationale(getString(R.string.rationale_ask_again))
                    .setTitle(getString(R.string.title_settings_dialog))
                    .setPositiveButton(getString(android.R.string.ok))
                    .setNegativeButton(getString(android.R.string.cancel))
                    .setRequestCode(16061)
                    .build()
                    .show()
            }
            return
        }
    }

    /**
     * Whether the id names a deposit product or one of the user's own deposits depends on the
     * user's list. A user with no taken deposits is treated as browsing products, and the id is
     * matched against depositProducts.
     */
    override fun onIdSelected(id: Long) {
        val depositList = mainViewModel.getTakenDeposits().value?.depositList ?: emptyList()
        val actionId: Int

        if (depositList.isEmpty()) {
            actionId = DepositAction.OPEN_DEPOSIT_BY_ID.ordinal

            val products = mainViewModel.depositProducts.value ?: emptyList()
            // When no product matches, no analytics event is sent, but the deposits screen is
            // still opened with the id.
            val matchedProduct = products.firstOrNull { it.id == id }

            if (matchedProduct != null)
                eventDispatcher.track(DepositProductClickEvent(matchedProduct.nameEn))
        } else {
            actionId = DepositAction.OPEN_USER_DEPOSIT_BY_ID.ordinal

            // Deposit ids are strings, so the Long is compared by its decimal text. With no match,
            // selectedDeposit becomes null and that null is sent in the intent.
            selectedDeposit = depositList.firstOrNull { it.id == id.toString() }
            dispatchAction("home_taken_deposit_click")
            val deposit = selectedDeposit
            if (deposit != null)
                eventDispatcher.track(TakenDepositClickEvent(deposit.nameDeposit ?: ""))
        }
        // The product branch does not touch selectedDeposit, so the intent carries whatever the
        // last user-deposit click stored.
        openDepositsScreen(actionId, id)
    }

    /**
     * A taken credit whose trimmed credit code is in installmentTerms opens the installment flow,
     * as long as the installment flag is on. Every other credit opens the credit details screen.
     */
    override fun onCreditClicked(takenCredit: TakenCredit) {
        dispatchAction("home_taken_credit_click")
        if (AppContainer.getContainer().featureFlags().getFeature(InstallmentFeatureFlag).value) {
            val kredIdCB = takenCredit.kredIdCB
            // Example: a kredIdCB of " 60 " trims to "60" and matches. A null kredIdCB gives null,
            // which is never in the list.
            val creditCode = if (kredIdCB != null) kredIdCB.trim() else null
            if (creditCode in installmentTerms) {
                Analytics.trackEntryPoint(EntryPoint.MAIN_WIDGET)
                val installment = InstallmentMapper.toTakenInstallment(takenCredit)
                // A missing term becomes 0 and a missing limit becomes 0L. If the whole limits
                // object is null, the args get null instead of an empty list.
                val limits = takenCredit.installmentLimits?.limits?.map { item ->
                    uz.gallenex.feature.installment.main.args.LimitItem(item.term ?: 0, item.limit?.toLong() ?: 0L)
                }
                val defaultPeriod = takenCredit.installmentLimits?.defaultPeriod
                val pan = takenCredit.installmentLimits?.pan
                val installmentArgs = InstallmentMainArgs(installment, limits, defaultPeriod, pan)
                val res = InstallmentFlowArgs(3L, installmentArgs)
                val supportFragmentManager = requireActivity().supportFragmentManager
                InstallmentFlowNavigator.open(res, supportFragmentManager, true, true)
                return
            }
        }

        // Reached when the flag is off or the credit code does not match.
        val supportFragmentManager = requireActivity().supportFragmentManager
        AmountFormatter.openFragment(
            supportFragmentManager,
            CreditDetailsFragment.newInstance(takenCredit, "Main", "Main"),
            true,
            true
        )
    }

    /*SECTION HOME VIEWS*/
    override fun initViews(view: View) {
        binding = FragmentActionsBinding.bind(view)
        binding.setViewModel(homeViewModel)
        // The observer is added only if the flag is on when the view is created. Turning the flag
        // on later has no effect until the view is rebuilt.
        if (isLimitedWithdrawalEnabled()) {
            mainViewModel.withdrawalCredit.observe(
                viewLifecycleOwner,
                FunctionObserverAdapter(::showWithdrawalLimitedDialog)
            )
        }
        // The root warning dialog appears only on a rooted device, and only while
        // SecurityWarningFlag is off.
        if (!AppContainer.getContainer().featureFlags().getFeature(SecurityWarningFlag).value && AppUtils2.isDeviceRooted()) {
            val warnerDialog = WarnerDialogFragment()
            warnerDialog.arguments = bundleOf("current_screen" to "Main")
            warnerDialog.show(childFragmentManager, "warn")
        }
        // With the flag on, the contacts permission path has two outcomes. Without the permission,
        // the permission dialog may be shown. With the permission already granted, contacts are
        // synced at once.
        if (AppContainer.getContainer().featureFlags().getFeature(ContactSyncFlag).value) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                val worker = contactSyncWorker
                // The contacts permission is asked again only 30 days after the last request
                val recentlyRequested = ContextCompat.checkSelfPermission(
                    worker.context,
                    Manifest.permission.READ_CONTACTS
                ) != PackageManager.PERMISSION_GRANTED &&
                        System.currentTimeMillis() - worker.preferences.getLong(
                    "last_requested_permission_contacts",
                    0L
                ) <= Duration.ofDays(30L).toMillis()
                // Example: a request stored 10 days ago counts as recent, so no dialog is shown.
                // When nothing is stored, the default 0L makes the elapsed time huge, so the
                // dialog is shown.
                if (!recentlyRequested) {
                    val fragmentManager = childFragmentManager
                    val name = ContactsPermissionDialog::class.java.name
                    // The dialog is looked up by its tag first, so a copy the fragment manager has
                    // already restored, for example after rotation, is not shown a second time.
                    val shownDialog = fragmentManager.fragments.firstOrNull { it.tag == name }
                    if (shownDialog == null) {
                        ContactsPermissionDialog().show(fragmentManager, name)
                    }
                }
            } else {
                contactSyncWorker.sync()
            }
        }
        homeViewModel.refreshing.set(homeViewModel.refreshing.get())

        val context = requireContext()
        // Converts 276 dp to pixels for the refresh spinner. Example: at 480 dpi, 480 / 160 × 276
        // = 828 px.
        val progressOffset = (context.resources.displayMetrics.densityDpi.toFloat() / 160 * 276.0f).toInt()
        binding.swipeRefreshLayout.setProgressViewOffset(false, 0, progressOffset)
        // Starts the loads. The observers registered further down receive their results through
        // the view models' live data.
        homesViewModel.getMyHomes()
        mainViewModel.loadWallets()
        mainViewModel.loadTakenDeposits()
        mainViewModel.loadTakenCredits()

        binding.swipeRefreshLayout.setOnRefreshListener(HomeRefreshListener(this, 26))
        binding.qrButton.setOnClickListener { requestCameraPermission() }
        binding.exchangeButton.setOnClickListener(ExchangeClickListener(this, 0))
        binding.myHomeButton.setOnClickListener { openMyHome() }

        hideSaved.set(homeViewModel.sharedPreferences.getBoolean("pref_hide_saved", false))
        hideCredits.set(homeViewModel.sharedPreferences.getBoolean("pref_hide_credits", false))
        hideDeposits.set(homeViewModel.sharedPreferences.getBoolean("pref_hide_deposits", false))
        hideNotifications.set(homeViewModel.sharedPreferences.getBoolean("pref_hide_notifications", false))

        binding.textViewBalance.setOnSafeClickListener(BalanceClickHandler(this))
        binding.topUpButton.setOnClickListener(TopUpClickListener(this, 0))
        binding.transferButton.setOnClickListener(TransferClickListener(this, 0))
        // hasCards is read once, here. The adapter does not learn about cards added afterwards
        // from this argument.
        bannerAdapter = CardListAdapter2(layoutInflater, mainViewModel.cardsManager.hasCards(), BannerClickHandler(this))

        mainViewModel.bannersState.observe(viewLifecycleOwner, FunctionObserverAdapter(BannerStateObserver(this)))
        val radius = binding.headerCard.radius
        // The header card's starting corner radius is handed to the scroll listener, so the
        // listener has that value to work from as the page scrolls.
        binding.scrollView.setOnScrollChangeListener(ScrollRadiusListener(this, radius))
        homeViewModel.getLimits("https://retail.bank.example/api/v1/currencies/rates/exchange")

        // These adapters and the repository are created once per view. The one HomeSectionsBinder
        // instance keeps them, so every homeSections emission reuses the same objects.
        val creditsRepository = CreditsRepository(requireContext(), homeViewModel.sessionData.language, this)
        val creditOffersAdapter = InstallmentAdapter(
            requireContext(),
            homeViewModel.sessionData.language,
            ::onCreditClick
        )
        val takenCreditsAdapter = TakenCreditAdapter(requireContext(), this)
        val takenInstallmentsAdapter = TakenCreditAdapter(requireContext(), this)
        val depositProductsAdapter = DepositProductsAdapter(requireContext(), homeViewModel.sessionData.language, this)
        val takenDepositsAdapter = TakenDepositAdapter(requireContext(), this)
        val savedPaymentsHolder = SavedPaymentsHolder(requireContext(), this)
        mainViewModel.homeSections.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter(
                HomeSectionsBinder(
                    this,
                    savedPaymentsHolder,
                    creditOffersAdapter,
                    takenInstallmentsAdapter,
                    creditsRepository,
                    takenCreditsAdapter,
                    takenDepositsAdapter,
                    depositProductsAdapter
                )
            )
        )
        binding.promoButton.setOnClickListener(PromoClickListener(this, 0))

        binding.swapLayout.setLongClickDrag(true)
        binding.swapLayout.setScrollXListener(OverlayScrollXListener(this))
        // Only a snapshot of the swap pages at this moment goes to the swipe listener. Later
        // changes come in through SwapPagesObserver.
        val swapPages = mainViewModel.swapPages.value
        binding.swapLayout.setOnViewSwapListener(OverlayPagerSwipeListener(swapPages, this))
        mainViewModel.swapPages.observe(viewLifecycleOwner, FunctionObserverAdapter(SwapPagesObserver(this)))

        setupInvoicesWidget()
        mainViewModel.loadServicesForClient()
        mainViewModel.loadHomeBanners()
        homeViewModel.updateAll()

        // The seasonal effect is shown only in December and January
        val now = Calendar.getInstance()
        // Calendar months are zero-based constants, so the comparison uses Calendar.DECEMBER and
        // Calendar.JANUARY. In any other month, the view is hidden and every particle is switched
        // off.
        if (now.get(Calendar.MONTH) != Calendar.DECEMBER && now.get(Calendar.MONTH) != Calendar.JANUARY) {
            binding.seasonalEffectView.visibility = View.GONE
            val particles = binding.seasonalEffectView.particles
            if (particles != null) {
                for (k in particles.indices) {
                    particles[k].isActive = false
                }
            }
        }
        // Launched in the view's lifecycle scope, so the collector is cancelled when the view is
        // destroyed and started again with the next view.
        viewLifecycleOwner.lifecycleScope.launch(block = HomeStateCollector(this))

        // Clears observers this view owner already has on the live data before adding one, so one
        // emission is not handled twice.
        mainViewModel.walletsLiveData.removeObservers(viewLifecycleOwner)
        mainViewModel.walletsLiveData.observe(viewLifecycleOwner, FunctionObserverAdapter(WalletsLoadedHandler(this)))
        // The cards flow is turned into LiveData and combined with the currency rates. One
        // observer then receives both.
        HomeExtensions.combineWith(
            mainViewModel.cardsManager.cards().asLiveData(),
            mainViewModel.currencyRates
        ).observe(viewLifecycleOwner, FunctionObserverAdapter(CardsObserver(this)))
        mainViewModel.accountLiveData.observe(viewLifecycleOwner, FunctionObserverAdapter(UserProfileObserver(this)))
        mainViewModel.installmentApplication.removeObservers(viewLifecycleOwner)
        mainViewModel.installmentApplication.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter(InstallmentApplicationObserver(this))
        )
        mainViewModel.pendingApplications.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter(PendingApplicationsObserver(this))
        )
        mainViewModel.paidApplications.removeObservers(viewLifecycleOwner)
        mainViewModel.paidApplications.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter(OrderStatusListHandler(this))
        )
        mainViewModel.savedPayments.removeObservers(viewLifecycleOwner)
        homeViewModel.curRates.observe(viewLifecycleOwner, FunctionObserverAdapter(ExchangeRatesObserver(this)))

        // The carousel adapter is created before the productCards observer below. Earlier calls to
        // renderCards are skipped by the null check in that method.
        val adapter = BankProductsAdapter(homeViewModel.sessionData.language, MainBannerClickHandler(this))
        cardsAdapter = adapter
        val wrapper = InfiniteScrollAdapter.wrap(adapter)
        cardsWrapper = wrapper
        binding.productsScrollView.setAdapter(wrapper)

        homeViewModel.selectedTab.observe(viewLifecycleOwner, FunctionObserverAdapter(SelectedTabObserver(this)))
        // Called on every view creation. initWebimChat returns early once a session exists, so the
        // fragment keeps one chat session across view rebuilds.
        initWebimChat()
        viewLifecycleOwner.lifecycleScope.launch(block = BannersCollector(this))
        mainViewModel.remoteRequestStatusLiveData.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter(IdentificationStatusObserver(this))
        )
        viewLifecycleOwner.lifecycleScope.launch(block = NotificationsCollector(this))
        mainViewModel.productCards.observe(viewLifecycleOwner, FunctionObserverAdapter(::renderCards))

        // The cast requires the host to be MainActivity. Any other host throws ClassCastException
        // here.
        val mainActivity = activity as MainActivity
        mainActivity.homeEvents.observe(viewLifecycleOwner, FunctionObserverAdapter(ActivityEventsObserver(this)))

        // A missing phone number becomes an empty string. It is stored on sessionData before
        // loadUserData runs with the same value.
        val phone = mainViewModel.sharedPreferences.getString("AUTH_PHONE_NUMBER", "") ?: ""
        homeViewModel.sessionData.legacyPhoneNumber = phone

        mainViewModel.loadNotifications()
        mainViewModel.loadUserData(phone)
    }
    /*END SECTION HOME VIEWS*/

    fun runForClient(action: () -> Unit) {
        val pair = mainViewModel.roleWithStatus.value ?: return
        val role = pair.first
        val status = pair.second
        val notClient = ClientInfo.ClientRole.ROLE_NOT_CLIENT
        if (role == notClient && status == IdentificationStatus.WAITING) {
            val buttonText = getString(R.string.to_close)
            val title = getString(R.string.please_wait)
            val message = getString(R.string.available_after_identity)
            StatusDialog.start(childFragmentManager, title, message, buttonText)
        } else if (mainViewModel.userRoleLiveData.value == notClient) {
            RemoteSuggestDialog(0).showSuggest(requireActivity().supportFragmentManager)
        } else {
            action()
        }
    }

    fun hideOverlay() {
        // Fully transparent and GONE, so the overlay neither draws nor takes touches.
        binding.swapLayout.alpha = 0f
        binding.swapLayout.visibility = View.GONE
    }

    /**
     * Rebuilds the carousel each time roleWithStatus emits. A waiting non-client sees a single
     * waiting card. A non-client, when not allowed, sees a single identification card. Everyone
     * else gets the product list.
     */
    fun observeProductCards(allowNotClientCards: Boolean) {
        mainViewModel.roleWithStatus.observe(
            viewLifecycleOwner,
            FunctionObserverAdapter { pair: Pair<ClientInfo.ClientRole, IdentificationStatus> ->
                val role = pair.first
                val status = pair.second
                val notClient = ClientInfo.ClientRole.ROLE_NOT_CLIENT
                if (role == notClient && status == IdentificationStatus.WAITING) {
                    renderCards(listOf(BankProductsModel(productType = ClientInfo.REMOTE_IDENTIFICATION_WAITING)))
                } else if (!allowNotClientCards && role == notClient) {
                    renderCards(listOf(BankProductsModel(productType = ClientInfo.REMOTE_IDENTIFICATION)))
                } else {
                    // Example: a client without a remote promotion, with the P2P promo unavailable
                    // and nothing hidden, gets DEPOSIT, CARD, INSTALLMENT, CREDIT. That is four
                    // cards, so auto-scroll starts.
                    val list = ArrayList<BankProductsModel>(4)
                    val promoModel = BankProductsModel()
                    if (homeViewModel.hasRemotePromotion) {
                        promoModel.productType = "REMOTE_PROMOTION"
                        list.add(promoModel)
                    } else {
                        promoModel.productType = "DEPOSIT"
                        list.add(promoModel)
                    }
                    val p2pModel = BankProductsModel()
                    p2pModel.productType = "P2P_PROMO"
                    if (mainViewModel.isP2pPromoAvailable.value == true) {
                        list.add(p2pModel)
                    }
                    val cardModel = BankProductsModel()
                    cardModel.productType = "CARD"
                    list.add(cardModel)
                    val creditModel = BankProductsModel()
                    creditModel.productType = "CREDIT"
                    val installmentModel = BankProductsModel()
                    installmentModel.productType = "INSTALLMENT"
                    if (!installmentHidden) {
                        list.add(installmentModel)
                    }
                    if (!creditHidden) {
                        list.add(creditModel)
                    }
                    renderCards(list)
                }
                Unit
            }
        )
    }

    /**
     * Packs the deposit state into the intent for DepositsActivity. The depositProducts field is
     * overwritten with the current product list, or an empty list.
     */
    fun openDepositsScreen(actionId: Int, id: Long) {
        depositProducts = mainViewModel.depositProducts.value ?: ArrayList()

        val intent = Intent(requireContext(), DepositsActivity::class.java)
        intent.putExtra("id", id)
        intent.putExtra("actionId", actionId)
        intent.putExtra("deposit", selectedDeposit)
        intent.putExtra("depositProducts", depositProducts)
        intent.putExtra("userDeposits", mainViewModel.getTakenDeposits().value as Serializable?)
        intent.putExtra("hasTriaForm", mainViewModel.hasTriaForm)
        // "client" is 0 for any role other than ROLE_NOT_CLIENT, including a role that has not
        // loaded yet, and 1 for a non-client.
        if (mainViewModel.userRoleLiveData.value != ClientInfo.ClientRole.ROLE_NOT_CLIENT) {
            intent.putExtra("client", 0)
        } else {
            intent.putExtra("client", 1)
        }

        (requireActivity() as MainActivity).launchIntent(intent)
    }

    /**
     * With no roleWithStatus value yet, the method returns without opening anything. A non-client
     * who is not waiting is not stopped here.
     */
    fun openInstallmentFlow() {
        val clientData = mainViewModel.roleWithStatus.value ?: return
        val installmentProduct = mainViewModel.creditProduct.value
        val role = clientData.first
        val status = clientData.second

        if (role == ClientInfo.ClientRole.ROLE_NOT_CLIENT && status == IdentificationStatus.WAITING) {
            val buttonText = getString(R.string.to_close)
            val title = getString(R.string.please_wait)
            val message = getString(R.string.available_after_identity)
            StatusDialog.start(childFragmentManager, title, message, buttonText)
            return
        }

        // Under the new-flow flag, the screen opened depends on the current installment
        // application. The old path starts CreditsActivity with the installment product.
        if (AppContainer.getContainer().featureFlags().getFeature(NewInstallmentFlowFlag).value) {
            val application = mainViewModel.installmentApplication.value
            if (application != null) {
                // "SUCCESS" and "ELMA_OFFERED" open the review stage. "CLIENT_APPROVED" opens the
                // status timeline. Every other status falls through to the review result screen
                // below.
                when (application.finalStatus) {
                    "SUCCESS", "ELMA_OFFERED" -> {
                        val res = InstallmentFlowArgs(3L, InstallmentReviewStageArgs(application.id))
                        val supportFragmentManager = requireActivity().supportFragmentManager
                        InstallmentFlowNavigator.open(res, supportFragmentManager, true, true)
                        return
                    }
                    "CLIENT_APPROVED" -> {
                        val res = InstallmentFlowArgs(3L, InstallmentStatusTimelineArgs(application.id))
                        val supportFragmentManager = requireActivity().supportFragmentManager
                        InstallmentFlowNavigator.open(res, supportFragmentManager, true, true)
                        return
                    }
                }

                val rejects = listOf(
                    "BAD_RESPONSE_FROM_ELMA", "REJECTED_FROM_CLIENT",
                    "REJECTED_FROM_SCORING", "REJECTED", "TIMEOUT_FORM"
                )
                // Example: "TIMEOUT_FORM" gives REJECTED. A status missing from both lists, or a
                // null status, gives WAITING.
                val resultState = if (rejects.contains(application.finalStatus))
                    ReviewResultState.REJECTED else ReviewResultState.WAITING
                val reviewResultStageDescription: String
                if (resultState == ReviewResultState.WAITING) {
                    reviewResultStageDescription =
                        getString(R.string.installment_review_result_checking_limit_subtitle)
                } else {
                    val repliesDto = application.repliesDto
                    // A rejection shows the first reply's reason in the app language. "uz", "ru"
                    // and "en" choose their own text, and any other language falls back to the
                    // Russian one. A missing reason becomes an empty string. With no replies at
                    // all, a generic regulations message is used.
                    if (repliesDto != null && !repliesDto.isEmpty()) {
                        val reasonUz = repliesDto.first().elmaDTO?.messageContent?.system?.reasonMsgUZ ?: ""
                        val reasonRu = repliesDto.first().elmaDTO?.messageContent?.system?.reasonMsg ?: ""
                        val reasonEn = repliesDto.first().elmaDTO?.messageContent?.system?.reasonMsgEN ?: ""
                        reviewResultStageDescription = when (AppLanguage.appLang) {
                            "uz" -> reasonUz
                            "ru" -> reasonRu
                            "en" -> reasonEn
                            else -> reasonRu
                        }
                    } else {
                        reviewResultStageDescription =
                            getString(R.string.installment_review_result_denied_banks_regulations)
                    }
                }

                val reviewResultStateDescription =
                    if (resultState == ReviewResultState.WAITING) getString(R.string.installment_review_result_checking_limit)
                    else getString(R.string.rejected)

                val res = InstallmentFlowArgs(
                    3L,
                    InstallmentReviewResultArgs(
                        3L,
                        reviewResultStageDescription,
                        reviewResultStateDescription,
                        resultState
                    )
                )
                val supportFragmentManager = requireActivity().supportFragmentManager
                InstallmentFlowNavigator.open(res, supportFragmentManager, true, true)
                return
            }
            // No application yet, so the flow starts with null screen args.
            val res = InstallmentFlowArgs(3L, null)
            val supportFragmentManager = requireActivity().supportFragmentManager
            InstallmentFlowNavigator.open(res, supportFragmentManager, true, true)
        } else {
            // If creditProduct has no value, "productId" and "available" are put as null extras.
            val i = Intent(requireContext(), CreditsActivity::class.java)
            i.putExtra("productId", installmentProduct?.id)
            i.putExtra("available", installmentProduct?.available)
            i.putExtra("hasTriaForm", mainViewModel.hasTriaForm)
            i.putExtra("card_type", "INSTALLMENT")
            i.putExtra("flow", "Main")
            i.putExtra("screen_from", "Main")
            (requireActivity() as MainActivity).launchIntent(i)
        }
    }

    fun openQrScanner() {
        // With the flag on, the QR payment flow opens at its scanner screen. Otherwise the
        // standalone scanner dialog is shown.
        if (AppContainer.getContainer().featureFlags().getFeature(QrPaymentFlowFlag).value) {
            Analytics.trackEntryPoint(EntryPoint.MAIN_WIDGET)
            val args = QrPaymentFlowArgs(QrPaymentFlowArgs.StartScreen.SCANNER, EntryPoint.MAIN_WIDGET)
            val supportFragmentManager = requireActivity().supportFragmentManager
            val fragment: BaseFragment4 = QrPaymentFlowFragment()
            fragment.setArgument(args)
            AmountFormatter.openFragment(supportFragmentManager, fragment, true, false)
        } else {
            ScannerFragment().show(requireActivity().supportFragmentManager, ScannerFragment::class.simpleName)
        }
    }

    // The order status card's state: whether the orders arrived once, and the first application's
    // method and payment status as last shown
    var ordersLoaded = false
    var lastMethodName: String? = null
    var lastPaymentStatus: String? = null

    fun bindPaidApplication(t: ItemOrderStatusBinding, paid: PaidApplication) {
        t.statusTitle.setText(getString(R.string.waiting_for_payment))
        t.payButtonText.setText(getString(R.string.to_pay))
        // The click listener keeps this paid application, so a rebound row pays for the
        // application it was last bound with.
        t.payButton.setOnClickListener(ClickActionListener3(17, this, paid))
    }

    fun setupInvoicesWidget() {
        // The controller is built with the child fragment manager and the widget view, and is not
        // kept in a field.
        InvoiceWidgetController(childFragmentManager, binding.invoiceWidget)
    }

    /**
     * Builds the chat session asynchronously. Until the builder callback runs, webimSession stays
     * null, so a second call in that window starts another build.
     */
    fun initWebimChat() {
        if (webimSession != null) return
        try {
            WebimSessionDirector.createSessionBuilderWithAuth1Visitor(
                requireContext(),
                object : WebimSessionDirector.SessionBuilderListener {
                    override fun onSessionBuilderReady(sessionBuilder: ChatSessionBuilder) {
                        // The session is stored before it is resumed. The unread listener is
                        // attached only when the implementation exposes a message stream.
                        val session = sessionBuilder.build()
                        webimSession = session
                        session.resume()
                        val currentSession = webimSession
                        if (currentSession != null) {
                            val messageStream = (currentSession as ChatSessionImpl).messageStream
                            if (messageStream != null) {
                                messageStream.listener = ChatUnreadListener(this@HomeFragment)
                            }
                        }
                    }
                }
            )
        } catch (e: Exception) {
            Logger.composite.logDebug(e.message)
        }
    }

    // What Hilt injects into this screen: the app's result wire, and the contacts' sync on the app's preferences
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreate, so both dependencies exist when onCreate subscribes
        // through navResultWire.
        navResultWire = NavResultWireFactory.InstanceHolder.INSTANCE.get()
        contactSyncWorker = ContactSyncWorker(context.applicationContext, ActivityComponentImpl.AppGraph.get(context).preferences)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These results are observed once, with the fragment itself as owner: they are handled
        // while the view is destroyed (their handlers touch only the view models), and a new view
        // adds no second observer.
        navResultWire.observe<NavResult>("PdfViewerFragmentClose").load(this, PdfViewerCloseHandler(this))
        navResultWire.observe<MicroloanResultAction>("result_key_microloan_approved").load(this, MicroloanResultHandler(this))
        // Launched in the fragment's own scope. It lives across view rebuilds and is cancelled
        // only when the fragment is destroyed.
        lifecycleScope.launch(block = HomeOnCreateCoroutine(this))
    }

    /**
     * Stops the chat client and destroys the session only if its destroyer has not already done
     * so. The field keeps its reference afterwards.
     */
    override fun onDestroy() {
        val session = webimSession
        if (session != null) {
            val sessionImpl = session as ChatSessionImpl
            val destroyer = sessionImpl.destroyer as ChatSessionImpl.Destroyer
            if (!destroyer.destroyed) {
                (sessionImpl.client as ChatSessionImpl.Client).stop()
                destroyer.destroy()
            }
        }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The fragment implements PermissionCallbacks and passes itself, so the results can come
        // back through onPermissionsGranted and onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        // Sends the screen-view event with the analytics ids and the rendered items text on every
        // resume, not only the first.
        eventDispatcher.track(HomeScreenViewEvent(analyticsUserId, analyticsSessionId, renderedItemsList.toString()))
        try {
            val session = webimSession
            if (session != null) {
                (session as ChatSessionImpl).resume()
            }
        } catch (e: IllegalStateException) {
            Logger.composite.logWarning(e)
        }
        // CountDownTimer.start begins the countdown again from the full 20 s, so the carousel
        // restarts its cycle after each resume.
        autoScrollTimer?.start()

        // A white navigation bar for the light theme, and the theme's navigation colour for the
        // dark one.
        if (!isDarkTheme(requireContext())) {
            activity?.window?.navigationBarColor = resources.getColor(R.color.white)
        } else {
            activity?.window?.navigationBarColor = resources.getColor(R.color.backgroundNavigation)
        }

        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR is combined with the layout flag, and the whole
        // statement is guarded by an API level check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireActivity().window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        mainViewModel.refreshSession()
        val application = requireActivity().application as? AnorApplication
        // Starts the app session from here only when the application class reports none started. A
        // different application class skips this step.
        if (application != null && !application.isSessionStarted) {
            (requireActivity() as MainActivity).startSession()
        }
    }

    /**
     * Pausing the chat and cancelling the timer mirror the resume and start calls in onResume.
     */
    override fun onStop() {
        val session = webimSession
        if (session != null) {
            (session as ChatSessionImpl).pause()
        }
        super.onStop()
        autoScrollTimer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered on the activity's fragment manager, so results posted by fragments outside
        // this one arrive. The view lifecycle owner drops the listener when the view is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "MY_HOME_RESULT",
            viewLifecycleOwner,
            FragmentResultDispatcher(this, 5)
        )
    }

    /**
     * Cancels any running timer before creating a new one, so only one timer drives the carousel
     * at a time.
     */
    fun startAutoScroll() {
        autoScrollTimer?.cancel()
        // Ticks about every 5 s over a 20 s run. When the run finishes, a fresh timer starts and
        // the index goes back to 0, so the loop continues until cancel() is called.
        autoScrollTimer = object : CountDownTimer(20000L, 5000L) {
            override fun onTick(l: Long) {
                try {
                    // requireActivity throws when the fragment is detached. The catch resets the
                    // index and starts a new timer instead of crashing.
                    requireActivity().runOnUiThread(FragmentTaskRunnable(this@HomeFragment, 1))
                } catch (e: Exception) {
                    autoScrollIndex = 0
                    startAutoScroll()
                }
            }

            override fun onFinish() {
                startAutoScroll()
                autoScrollIndex = 0
            }
        }
        autoScrollTimer?.start()
    }

    override fun onSavedPaymentsClick(savedPaymentsData: SavedPaymentsData) {
        dispatchAction("home_saved_payments_click")
        Analytics.trackEntryPoint(EntryPoint.MAIN_WIDGET)
        // Passes isNewFlow, read once at construction, along with the view model and this
        // fragment, to the saved-payment handler.
        AmountFormatter.handleSavedPayment(savedPaymentsData, isNewFlow, mainViewModel, this)
    }

    /**
     * Product cards and credit offers both land here. The version string decides the analytics
     * event and the "card_type" extra, and any version other than the two named ones gives an
     * empty product.
     */
    override fun onCreditClick(credit: BankProductsModel) {
        val version = credit.version
        val product: String
        if (version == "FastMicroloanDbo") {
            eventDispatcher.track(MicroloanClickEvent())
            product = "MICROLOAN"
        } else if (version == "InstallmetDbo") {
            eventDispatcher.track(InstallmentClickEvent())
            product = "INSTALLMENT"
        } else {
            product = ""
        }

        // The click event above is tracked even when the gate below stops the navigation.
        val status = mainViewModel.roleWithStatus.value ?: return
        val role = status.first
        val identificationStatus = status.second
        val notClient = ClientInfo.ClientRole.ROLE_NOT_CLIENT

        if (role == notClient && identificationStatus == IdentificationStatus.WAITING) {
            val buttonText = getString(R.string.to_close)
            val title = getString(R.string.please_wait)
            val message = getString(R.string.available_after_identity)
            StatusDialog.start(childFragmentManager, title, message, buttonText)
            return
        }

        val intent = Intent(requireContext(), CreditsActivity::class.java)
        val id = credit.id
        // Installment offers go to openInstallmentFlow, and the prepared intent is not used.
        if (credit.version == "InstallmetDbo") {
            Analytics.trackEntryPoint(EntryPoint.MAIN_WIDGET)
            openInstallmentFlow()
        } else {
            // A TRIA_SETTING card takes its client flag from isClientUser and also carries the
            // stored token. Other cards use the user role.
            if (credit.productType == "TRIA_SETTING") {
                intent.putExtra("token", triaToken)
                if (isClientUser) {
                    intent.putExtra("client", 0)
                } else {
                    intent.putExtra("client", 1)
                }
            } else if (mainViewModel.userRoleLiveData.value != notClient) {
                intent.putExtra("client", 0)
            } else {
                intent.putExtra("client", 1)
            }
            intent.putExtra("productId", id)
            intent.putExtra("available", credit.available)
            intent.putExtra("hasTriaForm", mainViewModel.hasTriaForm)
            intent.putExtra("card_type", product)
            intent.putExtra("flow", "Main")
            intent.putExtra("screen_from", "Main")
            intent.putExtra("entry_point", EntryPoint.MAIN_WIDGET)
            dispatchAction("home_credit_click")
            Analytics.trackEntryPoint(EntryPoint.MAIN_WIDGET)
            (requireActivity() as MainActivity).launchIntent(intent)
        }
    }

    /*SECTION CONSTANTS*/
    companion object {
        /** The observer adapter under the name that the section binder calls it by. */
        fun FunctionObserverAdapter(function: Function1<*, *>) = uz.myid.android.sdk.FunctionObserverAdapter(function)

        /**
         * The two request codes let onPermissionsGranted tell the camera request from the invoices
         * request.
         */
        private const val REQUEST_CAMERA_PERMISSION = 1001
        private const val REQUEST_INVOICES_PERMISSION = 2022
        val microloanVersions: Set<String> = setOf("Microloan", "FastMicroloanDbo")
        /**
         * Credit codes are kept as strings because they are compared with the trimmed kredIdCB
         * text in onCreditClicked.
         */
        val installmentTerms: ArrayList<String> = arrayListOf("35", "60")
    }
    /*END SECTION CONSTANTS*/
}
