package uz.gallenex.retail.ui.identification

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import uz.gallenex.retail.AnorApplication
import uz.myid.android.sdk.A34
import uz.myid.android.sdk.B34
import uz.myid.android.sdk.C34
import uz.myid.android.sdk.Dn2
import uz.myid.android.sdk.Gs0
import uz.myid.android.sdk.JK1
import uz.myid.android.sdk.NK
import uz.myid.android.sdk.Qs0
import uz.myid.android.sdk.Tq2
import uz.myid.android.sdk.Uq2
import uz.myid.android.sdk.Wz2
import uz.myid.android.sdk.am4
import uz.myid.android.sdk.cc3
import uz.myid.android.sdk.db0
import uz.myid.android.sdk.dd1
import uz.myid.android.sdk.de3
import uz.myid.android.sdk.fT0
import uz.myid.android.sdk.gm4
import uz.myid.android.sdk.lD
import uz.myid.android.sdk.rm1
import uz.myid.android.sdk.u34
import uz.myid.android.sdk.uA
import uz.myid.android.sdk.uB
import uz.myid.android.sdk.vB0
import uz.myid.android.sdk.wB0
import uz.myid.android.sdk.xB0
import uz.myid.android.sdk.y34
import uz.myid.android.sdk.yi1
import uz.myid.android.sdk.z34
import uz.myid.android.sdk.capture.MyIdClient
import uz.myid.android.sdk.capture.MyIdConfig
import uz.myid.android.sdk.capture.model.MyIdCameraShape
import uz.myid.android.sdk.capture.model.MyIdEntryType
import uz.myid.android.sdk.capture.model.MyIdEnvironment
import uz.myid.android.sdk.capture.model.MyIdResidency
import uz.myid.android.sdk.capture.takeUserResult
import uz.anormobile.retail.R as AppR

class RemoteIdentificationActivity : JK1(0), Qs0<A34>, y34 {

    // Resolves the screen component through the entry point of the hosting ComponentActivity.
    private val presenter: A34 by lazy(LazyThreadSafetyMode.NONE) {
        // Exactly one host must be found; none or several fail the singleOrNull check and throw
        // IllegalStateException.
        val host = gm4.g(am4.e(wB0.a, this), xB0.a).singleOrNull() as Gs0?
            ?: throw IllegalStateException("Context must be a androidx.activity.ComponentActivity. Current is $this")
        val entryPoint: B34 = uA.t(host, B34::class.java)
        fT0(entryPoint, Q())
    }
    private val viewModel: RemoteIdentificationViewModel2 by viewModels(factoryProducer = { presenter.b() })

    override fun L(): A34 = presenter

    /**
     * Falls back to Undefined when the intent or its params are absent, so Q() always returns a
     * value and trackEvent can check it at any time.
     */
    private val entryFlow: RemoteIdentificationEntryFlow by lazy(LazyThreadSafetyMode.NONE) {
        intent?.let {
            // From TIRAMISU on, the params are read through db0.b; older versions use the
            // deprecated untyped getParcelableExtra with a safe cast, so a value of another type
            // yields null.
            val params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                db0.b(it) as RemoteIdentificationFeatureParams?
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra<Parcelable>("key_remote_identification_feature_params") as? RemoteIdentificationFeatureParams
            }
            params?.entryFlow
        } ?: RemoteIdentificationEntryFlow.Undefined
    }

    override fun Q(): RemoteIdentificationEntryFlow = entryFlow

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(Wz2().a(newBase))
    }

    private val flowController: u34
        get() = presenter.a()

    private var isDarkMode = false

    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the window is styled, since light status and navigation bar icons are used
        // only outside dark mode.
        isDarkMode = (application as AnorApplication).isDarkTheme

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window?.navigationBarColor = resources.getColor(AppR.color.backgroundMain)
            if (isDarkMode) {
                // In dark mode the light-bar flags are left off, so the icons stay light over the
                // dark background.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }

        window.statusBarColor = Color.TRANSPARENT

        // Only on the first create: setting the phone and starting the flow again after
        // re-creation would restart the process from the beginning.
        if (savedInstanceState == null) {
            when (val flow = Q()) {
                is RemoteIdentificationEntryFlow.Auth -> viewModel.setPhone(flow.phoneNumber)
                else -> viewModel.setPhone(viewModel.sharedPreferences.getString("AUTH_PHONE_NUMBER", "") ?: "")
            }

            flowController.n()
        }
        // Registered on every create, including re-creation, so results posted after a
        // configuration change still reach this activity.
        presenter.z().a("key_launch_my_id").d(this) { _: Uq2 ->
            trackEvent(C34.MYID_VIEW)
            myIdLauncher.a(
                rm1.a(
                    this,
                    uB.a.a().g().a()
                )
            )
        }
        presenter.z().a("key_launch_my_id_auth").d(this) { screenData: Tq2 ->
            trackEvent(C34.MYID_VIEW)
            val securePrefs = cc3(sharedPreferences)
            val cfg = MyIdConfig.Builder(securePrefs.c(Dn2.MYID_CLIENT_ID))
                .withClientHash(
                    securePrefs.c(Dn2.MYID_HASH),
                    securePrefs.c(Dn2.MYID_HASH_ID),
                )
                .withEntryType(MyIdEntryType.Identification)
                .withExternalId(screenData.c ?: "")
                .withLocale(uB.a.a().g().a())
                .withCameraShape(MyIdCameraShape.Circle)
                .withEnvironment(MyIdEnvironment.Production)
                .withResidency(if (screenData.d) MyIdResidency.NonResident else MyIdResidency.Resident).apply {
                    screenData.a?.let { data -> withPassportData(data) }
                    screenData.b?.let { date -> withBirthDate(date) }
                }
                .build()
            val authIntent = MyIdClient().createIntent(this, cfg)
            authLauncher.a(authIntent)
        }
        // The result action is returned as a Parcelable extra under "action.key" with RESULT_OK
        // before the activity finishes.
        presenter.z().a("key_finish_flow").d(this) { result: RemoteIdentificationFeatureContract.ResultAction ->
            setResult(
                RESULT_OK,
                Intent().apply { putExtra("action.key", result as Parcelable) },
            )

            finish()
        }
    }

    override fun onPause() {
        // Called before super.onPause so the switcher is released while the activity is still
        // resumed; onResumeFragments attaches it again.
        featureSwitcher.b()
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Forwarded to dd1 after super so permission results also reach handlers outside the
        // fragments.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        dd1.b(requestCode, permissions, grantResults, this)
    }

    private val fragmentNavigator = lD(
        this,
        AppR.id.main_container,
        supportFragmentManager,
        supportFragmentManager.fragmentFactory
    )

    private val featureSwitcher: de3 by lazy(LazyThreadSafetyMode.NONE) {
        presenter.f()
    }

    /**
     * Attached in onResumeFragments rather than onResume, so fragment transactions run only once
     * the fragment state has been restored.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        featureSwitcher.a(fragmentNavigator)
    }

    /**
     * Same rule as authLauncher: created at construction so registration precedes STARTED.
     */
    private val myIdLauncher = rm1.b(
        this,
        {
            trackEvent(C34.MYID_SUCCESS)
            val path = it.a?.let { bitmap -> vB0.a(this, bitmap) }
            if (path != null) {
                flowController.h(path, false)
            } else {
                // A successful result without a bitmap, or one that could not be saved, is treated
                // as a failure; the log records which of the two happened.
                showError(
                    message = null,
                    log =
                        "save bitmap error. IsBitmapExists: ${it.a != null}")

            }
        },
        { message: String, code: Int ->
            showError(
                message = message,
                log = "code: $code, message: $message")
        },
        {
            trackEvent(C34.MYID_CANCEL_CLICK)
            flowController.d()
        }
    )

    /**
     * Registered as a property initializer, before onCreate, since activity result launchers must
     * be registered before the activity is started.
     */
    private val authLauncher = takeUserResult(
        NK(
            {
                trackEvent(C34.MYID_SUCCESS)
                val path = it.a?.let { bitmap -> vB0.a(this, bitmap) }

                if (path != null) {
                    // The true flag marks the image as coming from the auth capture; the plain
                    // launcher passes false.
                    flowController.h(path, true)
                } else {
                    showError(
                        message = null,
                        log =
                            "save bitmap error. IsBitmapExists: ${it.a != null}")
                }

            },
            { msg: String, code: Int ->
                showError(
                    message = msg,
                    log = "code: $code, message: $msg"
                )
                // A failed auth capture sets retryAuth, whereas a failure from the plain MyID
                // launcher leaves it unchanged.
                viewModel.retryAuth = true
            },
            {
                flowController.d()
            }
        )
    )

    private fun showError(message: String?, log: String) {
        yi1(message ?: getString(AppR.string.myid_error_message))
            .show(supportFragmentManager, yi1::class.java.name)

        trackEvent(C34.MYID_FAIL, mapOf("error_type" to log))
        flowController.c()
    }

    private fun trackEvent(event: C34, data: Map<String, String>? = null) {
        // No analytics are sent in the Auth flow, which covers success, cancel and failure events
        // alike.
        if (Q() is RemoteIdentificationEntryFlow.Auth) return

        uB.a.a().d().c(
            z34(
                event,
                this@RemoteIdentificationActivity,
                data
            )
        )
    }

    companion object {
        private const val ZERO_CODE = 0
    }
}
