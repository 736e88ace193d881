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

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.m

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
import uz.myid.android.sdk.A05
import uz.myid.android.sdk.Ad
import uz.myid.android.sdk.B23
import uz.myid.android.sdk.Bd3
import uz.myid.android.sdk.Bv4
import uz.myid.android.sdk.CD2
import uz.myid.android.sdk.Ci0
import uz.myid.android.sdk.D
import uz.myid.android.sdk.DD2
import uz.myid.android.sdk.Dh3
import uz.myid.android.sdk.Di0
import uz.myid.android.sdk.ED2
import uz.myid.android.sdk.Ev2
import uz.myid.android.sdk.FD2
import uz.myid.android.sdk.GC4
import uz.myid.android.sdk.GD2
import uz.myid.android.sdk.HD2
import uz.myid.android.sdk.I34
import uz.myid.android.sdk.Jq
import uz.myid.android.sdk.LR1
import uz.myid.android.sdk.MD2
import uz.myid.android.sdk.MT
import uz.myid.android.sdk.NB4
import uz.myid.android.sdk.NK4
import uz.myid.android.sdk.Od
import uz.myid.android.sdk.Pm3
import uz.myid.android.sdk.Q53
import uz.myid.android.sdk.Qc
import uz.myid.android.sdk.Rf3
import uz.myid.android.sdk.TQ3
import uz.myid.android.sdk.Tk
import uz.myid.android.sdk.UJ1
import uz.myid.android.sdk.Ut1
import uz.myid.android.sdk.W2
import uz.myid.android.sdk.We0
import uz.myid.android.sdk.YE3
import uz.myid.android.sdk.YL2
import uz.myid.android.sdk.ZG
import uz.myid.android.sdk.ci0
import uz.myid.android.sdk.d51
import uz.myid.android.sdk.dB4
import uz.myid.android.sdk.dG0
import uz.myid.android.sdk.dO4
import uz.myid.android.sdk.dd1
import uz.myid.android.sdk.f51
import uz.myid.android.sdk.gg
import uz.myid.android.sdk.h51
import uz.myid.android.sdk.hF4
import uz.myid.android.sdk.jS3
import uz.myid.android.sdk.kt1
import uz.myid.android.sdk.lq0
import uz.myid.android.sdk.nW0
import uz.myid.android.sdk.oE2
import uz.myid.android.sdk.oh
import uz.myid.android.sdk.qB0
import uz.myid.android.sdk.r60
import uz.myid.android.sdk.rE2
import uz.myid.android.sdk.rF3
import uz.myid.android.sdk.rM1
import uz.myid.android.sdk.rn4
import uz.myid.android.sdk.rq0
import uz.myid.android.sdk.s65
import uz.myid.android.sdk.sA
import uz.myid.android.sdk.sD2
import uz.myid.android.sdk.sF3
import uz.myid.android.sdk.sR3
import uz.myid.android.sdk.sh1
import uz.myid.android.sdk.tL0
import uz.myid.android.sdk.ts0
import uz.myid.android.sdk.uB
import uz.myid.android.sdk.uD2
import uz.myid.android.sdk.vD2
import uz.myid.android.sdk.wD2
import uz.myid.android.sdk.wV0
import uz.myid.android.sdk.x93
import uz.myid.android.sdk.xi
import uz.myid.android.sdk.yD2
import uz.myid.android.sdk.yG1
import uz.myid.android.sdk.yi0
import uz.myid.android.sdk.z23

class MainActivity : UJ1(), dd1.a, I34, h51, Di0, dG0 {

    val lifecycleHelper = Qc()

    lateinit var hostDeps: hF4
    lateinit var binding: Ad
    var cardSelectionHistory = ArrayList<String>()
    lateinit var sessionData: rn4
    lateinit var screenDeps: TQ3
    lateinit var serviceDeps: wV0
    val viewModel: MainViewModel by viewModels()
    var backToFirstTabPending = false
    private val flowDeps: Map<Class<out f51>, f51> by r60.u {
        it.put(z23::class.java, monitoringHistoryFlowDeps)
        it.put(oE2::class.java, mainFlowDeps)
        it.put(x93::class.java, myHomeFlowDeps)
        it.put(yi0::class.java, vD2(this@MainActivity))
    }
    var openNotification = false
    var deepLinkUrl: String? = null
    var oneLinkPending = false
    lateinit var oneLinkManager: Pm3
    lateinit var deeplinkHandler: nW0
    lateinit var monitoringHistoryFlowDeps: z23
    lateinit var mainFlowDeps: oE2
    lateinit var myHomeFlowDeps: x93
    lateinit var navResultWire: Bd3
    var notificationId = ""
    val mainHandler = Handler(Looper.getMainLooper())
    private val appUpdateManager by lazy { AppUpdateManagerFactory.create(this) }

    // Create a listener to track request state updates.
    private val installStateListener by lazy {
        InstallStateListener(this)
    }
    val booleanSignal = Q53<Boolean>()


    private val intentLauncher = registerForActivityResult(Od(), Jq(this, 2))
    fun launchIntent(intent: Intent) {
        intentLauncher.a(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        dd1.b(requestCode, permissions, grantResults, this)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun R() {
        viewModel.refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            FLEXIBLE_APP_UPDATE_REQ_CODE -> if (resultCode != RESULT_OK) {
                Toast.makeText(this, getString(R.string.error_updating), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private val identificationLauncher = registerForActivityResult(RemoteIdentificationFeatureContract, A05(this, 2))
    override fun S(params: RemoteIdentificationFeatureParams) {
        identificationLauncher.a(params)
    }

    override fun o3(): Map<Class<out f51>, f51> = flowDeps

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navResultWire.a("key_microloan_flow_result").d(this) { result: MicroloanResultAction ->
            resultHandler(result)
        }
    }

    @d51
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.containerView)

        var superBack = true
        when (currentFragment) {
            is ci0 -> {
                val fragmentManager = currentFragment.requireActivity().supportFragmentManager
                if (fragmentManager.backStackEntryCount > 0) {
                    W2.e(fragmentManager, 0, false)
                }
                return
            }
            is oh -> {
                supportFragmentManager.S(supportFragmentManager.getBackStackEntryAt(0).id, false)
                binding.c.setCurrentItem(0)
                return
            }
            is dB4 -> {
                yG1.c(supportFragmentManager, NB4(), currentFragment)
                superBack = false
            }
            is LR1 -> resetToHomeTab()
            is MT -> {
                super.onBackPressed()
                return
            }
        }

        if (supportFragmentManager.backStackEntryCount > 0) {
            if (supportFragmentManager.backStackEntryCount == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
            if (superBack) {
                if (binding.c.currentItem == 2) supportFragmentManager.Q()
                else super.onBackPressed()
            }
        } else {
            if (binding.c.currentItem == DEFAULT_INDEX) {
                if (superBack) {
                    if (viewModel.alternativeHomeEnabled) super.onBackPressed() else finish()
                }
            } else {
                backToFirstTabPending = true

                lq0.s(cardSelectionHistory)
                if (!cardSelectionHistory.isEmpty()) binding.c.setCurrentItem(
                    Integer.parseInt(
                        rq0.G(
                            cardSelectionHistory
                        )
                    )
                )
                else binding.c.setCurrentItem(DEFAULT_INDEX)
            }
        }
    }

    override fun w0(binding: s65) {
        NK4.a.a("onViewDidCreate Intent: ${intent.data}")

        this.binding = binding as Ad
        viewModel.activityCallback = wD2(this)
        viewModel.notIncludersList.addAll(
            ArrayList(TextUtils.split(viewModel.tinyDb.a.getString("notIncluders", ""), "\u201a\u2017\u201a").asList())
        )

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener(sF3(1, uD2(this)))

        when (intent.data?.host) {
            "mobilebank.example" -> {
                var url = intent.extras?.getString("url")
                if (intent.extras == null || url == null)
                    url = intent?.data?.toString()
                deepLinkUrl = url
            }
            "applink.example" -> oneLinkPending = true
        }
        openNotification = intent.extras?.getBoolean("openNotification") ?: false
        notificationId = intent.extras?.getString("notificationId") ?: ""

        intent.extras?.getBoolean("auth").let {
            if (it == true) {
                viewModel.onAuthorized()
                Tk.z(Ut1(CD2(this, null), kt1.a(viewModel.sessionFlow, lifecycle, Ev2.b.STARTED)), D.i(this))
                viewModel.authStateLive.e(this, MD2(DD2(this)))
                viewModel.cardsSyncLive.e(this, MD2(ED2(this)))
                viewModel.accountRoleLive.e(this, MD2(FD2(this)))
                viewModel.unreadPushesLive.e(this, MD2(GD2(this)))
                viewModel.passportPromptLive.e(this, MD2(HD2(this)))
            } else {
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

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !dd1.a(this, Manifest.permission.POST_NOTIFICATIONS))
            dd1.c(this, getString(R.string.notification_permission), 45, Manifest.permission.POST_NOTIFICATIONS)

        viewModel.sessionData.u = AppsFlyerLib.getInstance().getAppsFlyerUID(this) ?: ""
        viewModel.updateAdvertisingId(this)
    }

    @xi(1001)
    fun requireQRPermission() {
        if (dd1.a(this, Manifest.permission.CAMERA)) startQrScan()
        else dd1.c(this, "1001", 1001, Manifest.permission.CAMERA)
    }

    override fun s1(requestCode: Int, perms: ArrayList<*>) = when (requestCode) {
        1001 -> startQrScan()
        else -> Unit
    }

    override fun E0(requestCode: Int, perms: List<String>) = Unit

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        NK4.a.a("Intent: $intent")
        oneLinkManager.d = { oneLinkPending = true; viewModel.oneLinkReceived.value = true }
        if (intent.data?.host != null && application.let { if (it is AnorApplication) !it.isLocked else false }) {
            if (intent.data?.host == "mobilebank.example") {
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
                val updateType =
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) AppUpdateType.FLEXIBLE
                    else AppUpdateType.IMMEDIATE
                appUpdateManager.registerListener(installStateListener)
                try {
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

    private fun showUpdateSnackbar() {
        if (uB.a.a().i().b(D.b).a) {
            val snackbar = Snackbar.make(binding.a, getString(R.string.update_is_downloaded), Snackbar.LENGTH_INDEFINITE)
            snackbar.setAction(getString(R.string.update), gg(this, 24))
            snackbar.setActionTextColor(qB0.getColor(this, R.color.white))
            snackbar.show()
        }
    }

    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        viewModel.onActivityDestroyed()
    }

    override fun onPause() {
        super.onPause()
        uB.a.a().m().b()
    }

    override fun a(result: Ci0) {
        supportFragmentManager.Q()
        when (result) {
            Ci0.a -> Unit
            Ci0.b -> showPinResult(false)
            Ci0.c -> showPinResult(true)
        }
    }

    fun showPinResult(value: Boolean) {
        val icon = if (value) R.drawable.cross_done else R.drawable.cross_mark
        val text = if (value) R.string.pin_code_success else R.string.error_try_later
        val component = if (value) R.string.continueText else R.string.to_close
        GC4.a.a("", icon, resources.getString(text), value, component).showNow(supportFragmentManager, "")
    }

    fun resetToHomeTab() {
        try {
            if (supportFragmentManager.backStackEntryCount > 0) {
                val firstEntry = supportFragmentManager.getBackStackEntryAt(0)
                supportFragmentManager.S(firstEntry.id, false)
            }
            binding.c.let {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) mainHandler.postDelayed(yD2(it), 300)
                else it.setCurrentItem(DEFAULT_INDEX)
            }
        } catch (e: Exception) {
            NK4.a.e(e)
        }
    }

    fun startQrScan() {
        val ff = uB.a.a().i()
        if (ff.b(Rf3.a).a) {
            ZG.D(rF3.DEEPLINK)

            val args = QrPaymentFlowArgs(
                QrPaymentFlowArgs.StartScreen.SCANNER,
                sh1.DEEPLINK,
            )
            yG1.d(supportFragmentManager, sR3.a.a(args), true, false)
        } else jS3().show(supportFragmentManager, jS3::class.simpleName)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        uB.a.a().m().a(mD(this))
    }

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

    fun requestInAppReview() {
        val manager: ReviewManager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener(sD2(manager, this))
    }

    fun showComingSoon() {
        Bv4 { }.show(supportFragmentManager, "soon")
    }

    fun handlePendingNavigation() {
        if (deepLinkUrl != null || oneLinkPending) {
            if (oneLinkPending) {
                val oneLinkManager = oneLinkManager
                var oneLinkPort = false
                if (Pm3.e?.let { oneLinkManager.b.a(it) == true } == true) {
                    Pm3.e = null
                    oneLinkPort = true
                }
                if (Pm3.f?.let { oneLinkManager.b.a(it) == true } == true) {
                    Pm3.f = null
                    oneLinkPort = oneLinkPending
                    oneLinkPending = false
                }
                if (oneLinkPort) {
                    oneLinkPending = false
                    openNotification = false
                    return
                }
            }
            deepLinkUrl?.let {
                if (deeplinkHandler.a(it)) {
                    deepLinkUrl = null
                    openNotification = false
                    return
                }
            }
            val url = deepLinkUrl

            if (
                intent.action == Intent.ACTION_VIEW &&
                url != null &&
                url.isNotEmpty() &&
                url.startsWith("https://checkout.mobilebank.example")
            ) {
                val id = url.split("/").lastOrNull().let { if (it == null || it.isBlank()) null else it }

                if (id != null) try {
                    NK4.a.a("Invoice id: $id")
                    yG1.d(supportFragmentManager, YL2().apply {
                        arguments = Bundle().apply {
                            putString("invoice_code", id)
                        }
                    }, true, true)
                } catch (e: Exception) {
                    NK4.a.e(e)
                }
                else {
                    NK4.a.d("Invalid invoice code in deeplink: $url")
                }
            }
            deepLinkUrl = null
            oneLinkPending = false
        } else if (openNotification) {
            if (notificationId != "") {
                val s = notificationId
                val token = viewModel.sessionData.d
                val fragment: Fragment = Dh3()
                val bundle = Bundle()
                bundle.putSerializable("id", s)
                bundle.putString("token", token)
                fragment.arguments = bundle
                yG1.d(supportFragmentManager, fragment, true, true)
            } else {
                Handler(Looper.getMainLooper()).postDelayed(
                    ts0(this, 13),
                    1000,
                )
            }
            openNotification = false
        }
    }

    inner class MainPagerAdapter(fm: FragmentManager) : m(fm) {
        override fun k(position: Int): Fragment = when (position) {
            DEFAULT_INDEX -> if (viewModel.alternativeHomeEnabled) rE2() else rM1()
            1 -> if (viewModel.transactionsFlowEnabled) dO4.a.a(TransactionFlowEntryPoint.Main, null, true) else We0()
            2 -> YE3.a.a(MainPaymentArgs("Bottombar"))
            3 -> B23()
            4 -> sA()
            else -> Fragment()
        }

        override fun c(): Int = 5
    }

    fun resultHandler(result: MicroloanResultAction) {
        if (result == MicroloanResultAction.GoToMain) {
            resetToHomeTab()
        } else if (result == MicroloanResultAction.OpenCreditRateForm) {
            val args = CreditRateFormArgs(sessionData.h)
            val dialog = tL0()
            dialog.P6(args)
            dialog.show(supportFragmentManager, tL0::class.java.name)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val FLEXIBLE_APP_UPDATE_REQ_CODE = 1991
    }
}
