/*
 * Hosts the signed-in main screen: a five-tab pager, fragments pushed over it, and the routing of
 * deep links, notification opens, permission results, in-app updates and child-screen results onto
 * it. setupScreen takes the inflated binding and reads the launching intent into the
 * pending-navigation fields deepLinkUrl, oneLinkPending, openNotification and notificationId. It
 * then either subscribes to the view model's session streams or, when the auth extra is not true,
 * forwards those fields to AuthenticationActivity and finishes. handlePendingNavigation consumes
 * those fields, clearing each one it handles. Back presses, resetToHomeTab and tabHistory all work
 * on supportFragmentManager's back stack and binding.viewPager.
 */
package uz.gallenex.retail.ui.main

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.appsflyer.AppsFlyerLib
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

import uz.gallenex.app.navigator.microloan.MicroloanResultAction
import uz.gallenex.feature.microloan.credit.rate.form.args.CreditRateFormArgs
import uz.gallenex.feature.payments.argument.MainPaymentArgs
import uz.gallenex.feature.qrpayment.flow.args.QrPaymentFlowArgs
import uz.gallenex.feature.transactions.main.flow.analytics.TransactionFlowEntryPoint
import uz.gallenex.retail.AnorApplication
import uz.gallenex.retail.ui.auth.AuthenticationActivity
import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureContract
import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureParams
import uz.anormobile.retail.R
import uz.myid.android.sdk.ActivityMainBinding as Ad
import uz.myid.android.sdk.MonitoringHistoryListFragment as B23
import uz.myid.android.sdk.NavResultWire as Bd3
import uz.myid.android.sdk.ComingSoonDialog as Bv4
import uz.myid.android.sdk.SessionEventCollector as CD2
import uz.myid.android.sdk.PinChangeStatus as Ci0
import androidx.lifecycle.lifecycleScope
import uz.myid.android.sdk.AppContainer
import uz.myid.android.sdk.AppRouter
import uz.myid.android.sdk.MainScreenNavigator
import uz.myid.android.sdk.CompletionNotifier
import uz.myid.android.sdk.getFeature
import uz.myid.android.sdk.BackStackClearer as mD
import uz.myid.android.sdk.MainSetupAction as DD2
import uz.myid.android.sdk.NotificationDetailsFragment as Dh3
import uz.myid.android.sdk.DepsProvider as Di0
import uz.myid.android.sdk.MainActivityCardsSync as ED2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import uz.myid.android.sdk.AccountRoleHandler as FD2
import uz.myid.android.sdk.BottomSheetFactory
import uz.myid.android.sdk.MainActivityObserver as GD2
import uz.myid.android.sdk.PassportUpdatePrompt as HD2
import uz.myid.android.sdk.IdentityHost as I34
import uz.myid.android.sdk.BackToHomeFragment as LR1
import androidx.lifecycle.Observer as MD2
import uz.myid.android.sdk.BaseFragment4 as MT
import androidx.fragment.app.Fragment as NB4
import timber.log.Timber
import uz.myid.android.sdk.OneLinkNavigator as Pm3
import androidx.lifecycle.MutableLiveData as Q53
import uz.myid.android.sdk.MainScreenReset
import uz.myid.android.sdk.InAppUpdateFlag
import uz.myid.android.sdk.QrPaymentFlowFlag
import uz.myid.android.sdk.SerializableMapper as TQ3
import uz.myid.android.sdk.TabHelper
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.myid.android.sdk.MainActivityBase as UJ1
import uz.myid.android.sdk.CardsFragment as We0
import uz.myid.android.sdk.PaymentsFragment
import uz.myid.android.sdk.MerchantPayFragment as YL2
import uz.myid.android.sdk.Analytics as ZG
import uz.myid.android.sdk.BackToTabsFragment as ci0
import java.lang.Deprecated as d51
import uz.myid.android.sdk.ReplacedOnBackFragment as dB4
import uz.myid.android.sdk.PinChangeListener as dG0
import uz.myid.android.sdk.TransactionsMainFlowFragment
import pub.devrel.easypermissions.EasyPermissions
import uz.myid.android.sdk.BaseComponent as f51
import uz.myid.android.sdk.Refreshable as h51
import uz.myid.android.sdk.ScannerFragment as jS3
import androidx.lifecycle.flowWithLifecycle
import uz.myid.android.sdk.DeeplinkMatcher as nW0
import uz.myid.android.sdk.TransactionMainFlowDeps as oE2
import uz.myid.android.sdk.AddWalletErrorFragment as oh
import androidx.core.content.ContextCompat as qB0
import uz.myid.android.sdk.buildWrappedMap
import uz.gallenex.retail.ui.main.fragments.home.component.HomeComponentFragment as rE2
import uz.myid.android.sdk.AnalyticsSource as rF3
import uz.myid.android.sdk.HomeFragment as rM1
import uz.myid.android.sdk.DeviceSession as rn4
import uz.myid.android.sdk.ViewBinding2 as s65
import uz.myid.android.sdk.AllServicesFragment as sA
import uz.myid.android.sdk.ReviewCompleteListener2 as sD2
import com.google.android.gms.tasks.OnSuccessListener
import uz.myid.android.sdk.QrPaymentFlowFragment
import uz.myid.android.sdk.EntryPoint as sh1
import uz.myid.android.sdk.CreditRateFormDialog as tL0
import uz.myid.android.sdk.AppUpdateHandler as uD2
import uz.myid.android.sdk.MainQrPaymentDeps as vD2
import uz.myid.android.sdk.MyHomeFeatureApi as x93
import pub.devrel.easypermissions.AfterPermissionGranted as xi
import uz.myid.android.sdk.UiUtils
import uz.myid.android.sdk.FlowDeps
import uz.myid.android.sdk.QrPaymentFlowParentDeps as yi0
import uz.myid.android.sdk.MonitoringHistoryListDeps as z23

/**
 * Implements EasyPermissions.PermissionCallbacks so the permission requests made here are reported
 * back to onPermissionsGranted and onPermissionsDenied.
 */
class MainActivity : UJ1(), EasyPermissions.PermissionCallbacks, I34, h51, Di0, dG0 {

    val lifecycleHelper: Any? = null

    var hostDeps: Any? = null
    lateinit var binding: Ad

    /** The binding once the layout is set, else null (a navigator may run before it is made). */
    val bindingOrNull: Ad?
        get() = if (::binding.isInitialized) binding else null
    /**
     * Visited tab positions, kept as strings. A back press on a non-default tab with an empty back
     * stack removes the last entry, then selects the new last one through Integer.parseInt, or
     * DEFAULT_INDEX if none is left. Entries must be numeric strings, or parseInt throws
     * NumberFormatException.
     */
    var tabHistory = ArrayList<String>()
    lateinit var tabHelper: TabHelper
    lateinit var sessionData: rn4
    lateinit var screenDeps: TQ3
    var serviceDeps: Any? = null
    /**
     * Obtained through viewModels(), so it outlives configuration changes and is the one instance
     * shared by every observer set up in setupScreen.
     */
    val viewModel: MainViewModel by viewModels()
    /**
     * Set to true when a back press moves between tabs instead of popping a fragment.
     */
    var backToFirstTabPending = false
    /**
     * Keyed by deps interface class. depsMap returns this map, so a child flow looks up its host
     * dependencies by the class it needs. Several values are lateinit fields, so they must be
     * assigned before the builder block runs.
     */
    private val flowDeps: Map<Class<out f51>, f51> by buildWrappedMap {
        // monitoringHistoryFlowDeps, mainFlowDeps, myHomeFlowDeps and installmentFlowDeps are
        // lateinit; reading one before it is assigned throws UninitializedPropertyAccessException.
        it.put(z23::class.java, monitoringHistoryFlowDeps)
        it.put(oE2::class.java, mainFlowDeps)
        it.put(x93::class.java, myHomeFlowDeps)
        it.put(uz.myid.android.sdk.AppDependencies6::class.java, installmentFlowDeps)
        it.put(yi0::class.java, vD2(this@MainActivity))
        // The main screen hosts the onboarding flow that MainSetupAction opens
        it.put(FlowDeps::class.java, object : FlowDeps {})
        // DeeplinkRouter opens the change-phone-number flow over the main screen
        it.put(uz.myid.android.sdk.ChangePhoneNumberFlowDeps::class.java, uz.myid.android.sdk.changePhoneNumberHostDeps(this@MainActivity))
        // The payments' ski-resort recipient opens the Amirsoy flow over the main screen
        it.put(uz.myid.android.sdk.AmirsoyFlowParentDeps::class.java, object : uz.myid.android.sdk.AmirsoyFlowParentDeps {})
        // The services tab's international transfers tile opens their screen over the main screen
        it.put(uz.myid.android.sdk.AppDependencies2::class.java, uz.myid.android.sdk.intlTransactionsDeps(uz.myid.android.sdk.ActivityComponentImpl.AppGraph.get(this@MainActivity)))
        // The international screen's AsiaPay history opens over the main screen
        it.put(uz.myid.android.sdk.AsiaPayHistoryDeps::class.java, uz.myid.android.sdk.asiaPayHistoryDeps(this@MainActivity))
        // The international screen's UPT sending flow (amount, confirmation, SMS code, cheque) opens over the main screen
        uz.myid.android.sdk.UptSendingFlowDeps(this@MainActivity).let { deps -> it.put(uz.myid.android.sdk.UptSendingConfirmDeps::class.java, deps); it.put(uz.myid.android.sdk.UptSendingOtpDeps::class.java, deps); it.put(uz.myid.android.sdk.AstraSendServices::class.java, deps) }
        // The international screen's AsiaPay sending (and its SMS code screen) opens over the main screen
        it.put(uz.myid.android.sdk.AsiaPayOtpDeps::class.java, uz.myid.android.sdk.AsiaPayOtpFlowDeps(this@MainActivity))
        // ... and the AsiaPay recipients screen that the sending screen opens, its pick going back to it
        uz.myid.android.sdk.TransferToRussiaFlowDeps(this@MainActivity).let { deps -> it.put(uz.myid.android.sdk.TransferToRussiaDeps::class.java, deps); it.put(uz.myid.android.sdk.RecipientsDeps::class.java, deps) }
        // The international screen's Hermes sending (the receiver, then the amount) opens over the main screen
        uz.myid.android.sdk.HermesSendingFlowDeps(this@MainActivity).let { deps -> it.put(uz.myid.android.sdk.HermesSendingDeps::class.java, deps); it.put(uz.myid.android.sdk.HermesSendingComponentDeps::class.java, deps) }
        // The international screen's AstraSend receiving (the control number, the confirmation, the cheque) opens over the main screen
        uz.myid.android.sdk.AstraSendReceivingFlowDeps(this@MainActivity).let { deps -> it.put(uz.myid.android.sdk.ReceivingInputDeps::class.java, deps); it.put(uz.myid.android.sdk.ReceivingConfirmationDeps::class.java, deps) }
        // The international screen's AsiaPay receiving (the amount input) opens over the main screen
        it.put(uz.myid.android.sdk.AmountInputDeps::class.java, uz.myid.android.sdk.AmountInputFlowDeps(this@MainActivity))
        // The payments tab's phone quick action opens the mobile payment flow (DepsFragment) over the main screen
        it.put(uz.myid.android.sdk.MobileFlowHostDeps::class.java, uz.myid.android.sdk.mobileFlowHostDeps(this@MainActivity))
        // The main screen (MainFragment) builds its component from these deps
        it.put(uz.myid.android.sdk.FragmentDeps::class.java, uz.myid.android.sdk.mainScreenDeps(this@MainActivity))
        // The history list's filter sheet and its date pickers answer to the list's screens
        it.put(uz.myid.android.sdk.FilterParentDependencies::class.java, monitoringHistoryFlowDeps.historyScreens())
        it.put(uz.myid.android.sdk.DatePickerDeps::class.java, monitoringHistoryFlowDeps.historyScreens())
    }
    /**
     * Read from the launching intent. handlePendingNavigation opens a notification screen only
     * when no deep link or app link is pending, and resets this flag to false afterwards.
     */
    var openNotification = false
    /**
     * Pending deep link URL; null means nothing is pending. handlePendingNavigation clears it
     * after one attempt, whether or not a screen opened.
     */
    var deepLinkUrl: String? = null
    /**
     * Set by an intent whose host is "applink.example" or by oneLinkManager's onOneLink callback;
     * handlePendingNavigation clears it.
     */
    var oneLinkPending = false
    lateinit var oneLinkManager: Pm3
    lateinit var deeplinkHandler: nW0
    lateinit var monitoringHistoryFlowDeps: z23
    lateinit var mainFlowDeps: oE2
    internal lateinit var myHomeFlowDeps: x93
    lateinit var installmentFlowDeps: uz.myid.android.sdk.AppDependencies6
    /**
     * lateinit and read in onCreate right after super.onCreate, so it must be assigned by then.
     */
    lateinit var navResultWire: Bd3
    /**
     * An empty string means no id. handlePendingNavigation then opens rM1 after a delay instead of
     * Dh3.
     */
    var notificationId = ""
    /**
     * Main-looper handler for the delayed wallet sync and the delayed tab switch. onDestroy
     * removes all of its pending callbacks so none of them runs after the activity is destroyed.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Created lazily on first use in setupScreen or onResume, then reused. The listener
     * registration, startUpdateFlowForResult and completeUpdate therefore all go to the same
     * manager.
     */
    val appUpdateManager by lazy { AppUpdateManagerFactory.create(this) }

    // Create a listener to track request state updates.
    val installStateListener by lazy {
        // Lazy, so every registerListener call in onResume passes the same listener object.
        InstallStateListener(this)
    }
    val mainScreenSelection = Q53<Boolean>()


    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onScreenResult(it) }
    /**
     * Results of every screen started this way arrive in onScreenResult.
     */
    fun launchIntent(intent: Intent) {
        intentLauncher.launch(intent)
    }

    /**
     * EasyPermissions splits the raw result into the granted and denied sets and calls
     * onPermissionsGranted and onPermissionsDenied on this activity.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Reloads through the view model; an "update" extra in onScreenResult triggers the same
     * reload.
     */
    override fun refresh() {
        viewModel.refresh()
    }

    /**
     * Only FLEXIBLE_APP_UPDATE_REQ_CODE is handled here. Any result other than RESULT_OK from the
     * update flow started in onResume, cancelling included, shows an error toast. Other request
     * codes go only to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            FLEXIBLE_APP_UPDATE_REQ_CODE -> if (resultCode != RESULT_OK) {
                Toast.makeText(this, getString(R.string.error_updating), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Registered at construction like intentLauncher; its result action goes to
     * onIdentificationResult.
     */
    private val identificationLauncher = registerForActivityResult(RemoteIdentificationFeatureContract) { onIdentificationResult(it) }
    override fun launchIdentification(params: RemoteIdentificationFeatureParams) {
        identificationLauncher.launch(params)
    }

    override fun depsMap(): Map<Class<out f51>, f51> = flowDeps

    /**
     * What a screen started through [launchIntent] asks for when it finishes: go home, reload the
     * data, or sync the wallets five seconds later.
     */
    fun onScreenResult(result: ActivityResult) {
        // A non-OK result carries no instructions and is ignored.
        if (result.resultCode != RESULT_OK) return
        val extras = result.data?.extras
        // Each flag is checked on its own, so one result can both go home and refresh. The goHome
        // extra and an "action" of "GO_HOME" both lead to resetToHomeTab.
        if (extras?.getBoolean("goHome", false) == true) resetToHomeTab()
        if (extras?.getBoolean("update") == true) viewModel.refresh()
        // Posted on mainHandler with a 5000 ms delay, so onDestroy drops the sync if the activity
        // is destroyed first.
        if (extras?.getBoolean("syncWallet") == true) mainHandler.postDelayed({ viewModel.syncWallets() }, 5000L)
        if (result.data?.getStringExtra("action") == "GO_HOME") resetToHomeTab()
    }

    /**
     * NavigateToMainScreen clears the stack back to the home tab, and Success is reported to the
     * view model. Every other action is ignored.
     */
    fun onIdentificationResult(action: RemoteIdentificationFeatureContract.ResultAction) {
        when (action) {
            RemoteIdentificationFeatureContract.ResultAction.NavigateToMainScreen -> resetToHomeTab()
            is RemoteIdentificationFeatureContract.ResultAction.Success -> viewModel.onRemoteIdentificationSuccess()
            else -> Unit
        }
    }

    /**
     * After super.onCreate, subscribes to microloan flow results under
     * "key_microloan_flow_result", passing this activity to load. Each result delivered goes to
     * resultHandler.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navResultWire.observe<MicroloanResultAction>("key_microloan_flow_result").load(this) { result: MicroloanResultAction ->
            resultHandler(result)
        }
    }

    /**
     * Chooses the back behaviour by the type of the fragment in R.id.containerView, then falls
     * through to a generic pop or tab switch. superBack set to false skips the generic pop and the
     * finish, but tab switching still runs.
     */
    @d51
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.containerView)

        var superBack = true
        when (currentFragment) {
            is ci0 -> {
                // popBackStack(0, …) takes an entry id, not an index. With
                // POP_BACK_STACK_INCLUSIVE it removes that entry and every entry above it, and the
                // method returns without further handling.
                val fragmentManager = currentFragment.requireActivity().supportFragmentManager
                if (fragmentManager.backStackEntryCount > 0) {
                    fragmentManager.popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
                return
            }
            is oh -> {
                // Requires a non-empty back stack, because getBackStackEntryAt(0) throws when the
                // stack is empty. Pops everything, including the first entry, then selects tab 0.
                supportFragmentManager.popBackStack(supportFragmentManager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                binding.viewPager.setCurrentItem(0)
                return
            }
            is dB4 -> {
                // Replaces the current fragment with a plain Fragment instead of popping, and sets
                // superBack to false so the pop below does not also run.
                UiUtils.switchFragment(supportFragmentManager, currentFragment, NB4())
                superBack = false
            }
            is LR1 -> resetToHomeTab()
            is MT -> {
                // Leaves the whole press to the default handling and skips the generic logic.
                super.onBackPressed()
                return
            }
        }

        if (supportFragmentManager.backStackEntryCount > 0) {
            // When exactly one entry is left, restores the layout-fullscreen and
            // light-navigation-bar system UI flags before that entry is popped.
            if (supportFragmentManager.backStackEntryCount == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
            if (superBack) {
                // On tab 2 the stack is popped directly instead of through super.onBackPressed.
                if (binding.viewPager.currentItem == 2) supportFragmentManager.popBackStack()
                else super.onBackPressed()
            }
        } else {
            // With an empty back stack on the home tab, back leaves the screen:
            // super.onBackPressed when alternativeHomeEnabled, otherwise finish().
            if (binding.viewPager.currentItem == DEFAULT_INDEX) {
                if (superBack) {
                    if (viewModel.alternativeHomeEnabled) super.onBackPressed() else finish()
                }
            } else {
                backToFirstTabPending = true

                // For example, with tabHistory ["0","3","1"] on tab 1, "1" is removed and tab 3 is
                // selected. From ["3"], removal empties the list and DEFAULT_INDEX is selected.
                // Calling removeLast on an empty list throws.
                tabHistory.removeLast()
                if (!tabHistory.isEmpty()) binding.viewPager.setCurrentItem(
                    Integer.parseInt(
                        tabHistory.last()
                    )
                )
                else binding.viewPager.setCurrentItem(DEFAULT_INDEX)
            }
        }
    }

    /**
     * Called with the inflated binding; the cast to Ad throws ClassCastException for any other
     * binding type. binding is assigned first because showUpdateSnackbar, onBackPressed and
     * resetToHomeTab read it.
     */
    override fun setupScreen(binding: s65) {
        Timber.d("onViewDidCreate Intent: ${intent.data}")

        this.binding = binding as Ad
        // The view model invokes this listener to show the lost-connection dialog.
        viewModel.callFromApi = CompletionNotifier.Listener { showLostConnectionDialog() }
        // Restores the saved notIncluders list by splitting the stored string on a fixed
        // separator. A missing preference becomes "", and TextUtils.split returns no elements for
        // an empty string, so nothing is added.
        viewModel.notIncludersList.addAll(
            ArrayList(TextUtils.split(viewModel.tinyDB.preferences.getString("notIncluders", ""), "\u201a\u2017\u201a").asList())
        )

        // uD2 receives the update info only on success; a failed task is not handled here.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener(OnSuccessListener(uD2(this)))

        // The intent's host decides what is pending. For "mobilebank.example", the "url" extra
        // wins and the intent's data URI is the fallback. "applink.example" only marks a link as
        // pending.
        when (intent.data?.host) {
            "mobilebank.example" -> {
                var url = intent.extras?.getString("url")
                if (intent.extras == null || url == null)
                    url = intent?.data?.toString()
                deepLinkUrl = url
            }
            "applink.example" -> oneLinkPending = true
        }
        // Missing extras become false and ""; handlePendingNavigation consumes both later.
        openNotification = intent.extras?.getBoolean("openNotification") ?: false
        notificationId = intent.extras?.getString("notificationId") ?: ""

        // The let receives a nullable Boolean, so only an explicit true counts. A missing extra or
        // a missing bundle takes the sign-in branch.
        intent.extras?.getBoolean("auth").let {
            if (it == true) {
                viewModel.onAuthorized()
                // flowWithLifecycle collects only while the activity is at least STARTED and
                // restarts collection each time it returns to STARTED. The job ends with
                // lifecycleScope.
                viewModel.sessionFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).onEach(CD2(this)).launchIn(lifecycleScope)
                // Every observer here is bound to this activity as LifecycleOwner, so LiveData
                // removes them when it is destroyed.
                viewModel.isLoggedIn.observe(this, MD2(DD2(this)))
                viewModel.userRoleLiveData.observe(this, MD2(ED2(this)))
                viewModel.accountLiveData.observe(this, MD2(FD2(this)))
                viewModel.oneLinkReceived.observe(this, MD2(GD2(this)::onVisibilityChanged))
                viewModel.passportExpiring.observe(this, MD2(HD2(this)))
            } else {
                // Hands everything read above to AuthenticationActivity so a pending deep link,
                // notification or app link survives sign-in, then finishes this activity.
                startActivity(Intent(this, AuthenticationActivity::class.java).apply {
                    putExtra("openNotification", openNotification)
                    putExtra("notificationId", notificationId)
                    putExtra("url", deepLinkUrl)
                    putExtra("oneLink", oneLinkPending)
                    data = intent?.data
                    action = intent.action
                })
                finish()
            }
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33, hence the version check.
        // onPermissionsGranted does not act on request code 45.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !EasyPermissions.hasPermissions(this, Manifest.permission.POST_NOTIFICATIONS))
            EasyPermissions.requestPermissions(this, getString(R.string.notification_permission), 45, Manifest.permission.POST_NOTIFICATIONS)

        // A null AppsFlyer id is stored as an empty string.
        viewModel.sessionData.appsflyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(this) ?: ""
        viewModel.updateAdvertisingId(this)
    }

    /**
     * If the camera permission is held, scanning starts at once. Otherwise it is requested with
     * code 1001, and a grant reaches startQrScan through onPermissionsGranted.
     */
    @xi(1001)
    fun requireQRPermission() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) startQrScan()
        else EasyPermissions.requestPermissions(this, "1001", 1001, Manifest.permission.CAMERA)
    }

    /**
     * Only code 1001 leads anywhere; all other grants are ignored.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) = when (requestCode) {
        1001 -> startQrScan()
        else -> Unit
    }

    /**
     * Denials are not acted on.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) = Unit

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.d("Intent: $intent")
        // The callback marks a link as pending and pushes true to oneLinkReceived, which
        // setupScreen observes.
        oneLinkManager.onOneLink = { oneLinkPending = true; viewModel.oneLinkReceived.value = true }
        // Acts only when the intent has a host and the application is an AnorApplication that is
        // not locked. Any other Application class counts as locked.
        if (intent.data?.host != null && application.let { if (it is AnorApplication) !it.isLocked else false }) {
            if (intent.data?.host == "mobilebank.example") {
                // Here the data URI itself is used, not a "url" extra, and it is handled at once.
                deepLinkUrl = intent.data?.toString()
                handlePendingNavigation()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) showUpdateSnackbar()

            if ((appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) || appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))) {
                // FLEXIBLE is preferred when both update types are allowed.
                val updateType =
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) AppUpdateType.FLEXIBLE
                    else AppUpdateType.IMMEDIATE
                // Registered on each qualifying resume, always with the same lazy listener object.
                appUpdateManager.registerListener(installStateListener)
                try {
                    // The update flow is started only when a developer-triggered update is already
                    // in progress. Its result returns to onActivityResult under
                    // FLEXIBLE_APP_UPDATE_REQ_CODE.
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            updateType,
                            this,
                            FLEXIBLE_APP_UPDATE_REQ_CODE
                        )
                    }
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Gated by InAppUpdateFlag. The indefinite snackbar stays until the user taps the update
     * action, whose completeUpdate installs the downloaded update and restarts the app. binding
     * must already be set.
     */
    fun showUpdateSnackbar() {
        if (AppContainer.getContainer().featureFlags().getFeature(InAppUpdateFlag).value) {
            val snackbar = Snackbar.make(binding.root, getString(R.string.update_is_downloaded), Snackbar.LENGTH_INDEFINITE)
            snackbar.setAction(getString(R.string.update)) { appUpdateManager.completeUpdate() }
            snackbar.setActionTextColor(qB0.getColor(this, R.color.white))
            snackbar.show()
        }
    }

    /**
     * Pending handler callbacks are removed before super.onDestroy so a delayed wallet sync or tab
     * switch cannot run on a destroyed activity. The view model is told afterwards.
     */
    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        viewModel.onActivityDestroyed()
    }

    /**
     * Undoes onResumeFragments. Router commands issued while the navigator is removed are held by
     * Cicerone until a navigator is set again.
     */
    override fun onPause() {
        super.onPause()
        MainScreenReset.detach()
        AppRouter.cicerone.getNavigatorHolder().removeNavigator()
    }

    /**
     * Pops the PIN-change screen for every outcome, NOTHING included, and then shows a result
     * sheet only for SUCCESS or FAILURE.
     */
    override fun onPinChangeResult(result: Ci0) {
        supportFragmentManager.popBackStack()
        when (result) {
            Ci0.NOTHING -> Unit
            Ci0.FAILURE -> showPinResult(false)
            Ci0.SUCCESS -> showPinResult(true)
        }
    }

    /**
     * true picks the done icon, the success text and the continue label; false picks the cross,
     * the try-later text and the close label. showNow adds the sheet synchronously with an empty
     * tag.
     */
    fun showPinResult(value: Boolean) {
        val icon = if (value) R.drawable.cross_done else R.drawable.cross_mark
        val text = if (value) R.string.pin_code_success else R.string.error_try_later
        val component = if (value) R.string.continueText else R.string.to_close
        BottomSheetFactory.create("", icon, resources.getString(text), value, component).showNow(supportFragmentManager, "")
    }

    // What the home follows from the activity: the view model's refresh after a lost connection
    val homeEvents: LiveData<Boolean> get() = viewModel.refreshLiveData

    // The home starts the app's session once per process; the application keeps that it was started
    fun startSession() {
        (application as? AnorApplication)?.isSessionStarted = true
    }

    /**
     * Pops the whole back stack by popping inclusively to the first entry's id, then selects
     * DEFAULT_INDEX. On API 27 and below the tab switch waits 300 ms on mainHandler. Any
     * exception, such as binding not yet being set, is logged instead of thrown.
     */
    fun resetToHomeTab() {
        try {
            if (supportFragmentManager.backStackEntryCount > 0) {
                val firstEntry = supportFragmentManager.getBackStackEntryAt(0)
                supportFragmentManager.popBackStack(firstEntry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            binding.viewPager.let {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) mainHandler.postDelayed({ it.setCurrentItem(DEFAULT_INDEX) }, 300)
                else it.setCurrentItem(DEFAULT_INDEX)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun startQrScan() {
        // With QrPaymentFlowFlag on, records a deep-link open source and pushes the QR flow at its
        // scanner screen. Otherwise jS3 is shown through the fragment manager, tagged with its
        // simple name.
        val ff = AppContainer.getContainer().featureFlags()
        if (ff.getFeature(QrPaymentFlowFlag).value) {
            ZG.trackOpenSource(rF3.DEEPLINK)

            val args = QrPaymentFlowArgs(
                QrPaymentFlowArgs.StartScreen.SCANNER,
                sh1.DEEPLINK,
            )
            UiUtils.openFragment(supportFragmentManager, QrPaymentFlowFragment.newInstance(args), true, false)
        } else jS3().show(supportFragmentManager, jS3::class.simpleName)
    }

    /**
     * Runs once fragments have resumed, so navigation lands on a screen that can take fragment
     * transactions. onPause detaches both hooks.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        MainScreenReset.attach(mD(this))
        // Screens opened through the app-wide router (a saved transfer) go onto this screen.
        AppRouter.cicerone.getNavigatorHolder().setNavigator(MainScreenNavigator(this))
    }

    /**
     * Tries the store app's market URI first. When no app can handle it, the same listing opens
     * through an https URL.
     */
    fun openStoreListing() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    /**
     * sD2 receives the manager and this activity; the complete listener runs whether the review
     * request succeeds or fails.
     */
    fun requestInAppReview() {
        val manager: ReviewManager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener(sD2(manager, this))
    }

    fun showComingSoon() {
        Bv4 { }.show(supportFragmentManager, "soon")
    }

    /**
     * Handles one pending navigation in this order: app link, then deep link, then notification.
     * Each path that handles something clears its flags, so a repeated call does nothing.
     */
    fun handlePendingNavigation() {
        if (deepLinkUrl != null || oneLinkPending) {
            // An app link counts as handled when oneLinkManager's matcher accepts the stored
            // conversion data or deep-link data. Matched data is set to null so it is not
            // replayed.
            if (oneLinkPending) {
                val oneLinkManager = oneLinkManager
                var oneLinkPort = false
                if (Pm3.conversionData?.let { oneLinkManager.matcher.matches(it) == true } == true) {
                    Pm3.conversionData = null
                    oneLinkPort = true
                }
                if (Pm3.deepLinkData?.let { oneLinkManager.matcher.matches(it) == true } == true) {
                    Pm3.deepLinkData = null
                    // oneLinkPort takes oneLinkPending's value (true here) before the flag is
                    // cleared, so a match on deep-link data also ends the method.
                    oneLinkPort = oneLinkPending
                    oneLinkPending = false
                }
                // On a match, the pending flags and openNotification are cleared and nothing else
                // runs. An unmatched app link falls through to the URL handling.
                if (oneLinkPort) {
                    oneLinkPending = false
                    openNotification = false
                    return
                }
            }
            deepLinkUrl?.let {
                // A true from deeplinkHandler.test ends handling, with the URL and
                // openNotification cleared.
                if (deeplinkHandler.test(it)) {
                    deepLinkUrl = null
                    openNotification = false
                    return
                }
            }
            val url = deepLinkUrl

            // A URL not recognised above opens an invoice payment only when the current intent is
            // a VIEW intent and the URL starts with the checkout prefix.
            if (
                intent.action == Intent.ACTION_VIEW &&
                url != null &&
                url.isNotEmpty() &&
                url.startsWith("https://checkout.mobilebank.example")
            ) {
                // The invoice code is the last path segment. A URL ending in "/pay/ABC" gives
                // "ABC", while a trailing "/" leaves a blank segment, which becomes null and is
                // logged as invalid.
                val id = url.split("/").lastOrNull().let { if (it == null || it.isBlank()) null else it }

                if (id != null) try {
                    Timber.d("Invoice id: $id")
                    UiUtils.openFragment(supportFragmentManager, YL2().apply {
                        arguments = Bundle().apply {
                            putString("invoice_code", id)
                        }
                    }, true, true)
                } catch (e: Exception) {
                    Timber.e(e)
                }
                else {
                    Timber.e("Invalid invoice code in deeplink: $url")
                }
            }
            // Cleared whether or not a screen opened, so each URL is tried once.
            deepLinkUrl = null
            oneLinkPending = false
        } else if (openNotification) {
            // With an id, opens Dh3 with the id as a Serializable and the session token. Without
            // one, rM1 opens after a 1000 ms delay on a new main-looper Handler.
            if (notificationId != "") {
                val s = notificationId
                val token = viewModel.sessionData.token
                val fragment: Fragment = Dh3()
                val bundle = Bundle()
                bundle.putSerializable("id", s)
                bundle.putString("token", token)
                fragment.arguments = bundle
                UiUtils.openFragment(supportFragmentManager, fragment, true, true)
            } else {
                Handler(Looper.getMainLooper()).postDelayed(
                    { UiUtils.openFragment(supportFragmentManager, rM1(), true, true) },
                    1000,
                )
            }
            // Cleared after either branch, so the notification opens once.
            openNotification = false
        }
    }

    /**
     * FragmentPagerAdapter keeps created fragments in the manager and calls getItem only for
     * positions that have no fragment yet. The flags read here therefore only affect tabs that are
     * not yet created.
     */
    inner class MainPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment = when (position) {
            DEFAULT_INDEX -> if (viewModel.alternativeHomeEnabled) rE2() else rM1()
            // Tab 1 is the transactions flow when transactionsFlowEnabled is set, otherwise We0.
            1 -> if (viewModel.transactionsFlowEnabled) TransactionsMainFlowFragment.create(TransactionFlowEntryPoint.Main, null, true) else We0()
            2 -> PaymentsFragment.Factory.create(MainPaymentArgs("Bottombar"))
            3 -> B23()
            4 -> sA()
            else -> Fragment()
        }

        /**
         * Five tabs, positions 0 to 4; the else branch above is not reached for these positions.
         */
        override fun getCount(): Int = 5
    }

    /**
     * GoToMain returns to the home tab. OpenCreditRateForm opens tL0 with the session's client id
     * as its parcelable argument, tagged with the class name. Any other action is ignored.
     * sessionData is lateinit and must be assigned before this runs.
     */
    fun resultHandler(result: MicroloanResultAction) {
        if (result == MicroloanResultAction.GoToMain) {
            resetToHomeTab()
        } else if (result == MicroloanResultAction.OpenCreditRateForm) {
            val args = CreditRateFormArgs(sessionData.clientId)
            val dialog = tL0()
            dialog.setParcelableArgument(args)
            dialog.show(supportFragmentManager, tL0::class.java.name)
        }
    }

    companion object {
        /**
         * Home tab position, to which both the back handling and resetToHomeTab return.
         */
        const val DEFAULT_INDEX = 0
        /**
         * Request code of the in-app update flow started in onResume and matched in
         * onActivityResult.
         */
        const val FLEXIBLE_APP_UPDATE_REQ_CODE = 1991
        /** Request code of the NFC card read (CardNFCScanActivity) that the card scan sheet starts. */
        const val REQ_NFC_SCAN = 1992
    }
}
