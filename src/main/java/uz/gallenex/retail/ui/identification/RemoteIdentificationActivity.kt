/*
 * Runs a remote identification flow by launching MyID camera screens and returning the outcome to
 * its caller. The entry flow is read from the launching intent and fed, with Hilt entry points,
 * into a screen component that supplies the view model, the interactor and the Cicerone navigator
 * holder. The component's service fires string-keyed result loaders registered in onCreate, which
 * start one of two MyID launchers or finish the activity with a result. Launcher callbacks save
 * the portrait bitmap and pass its path to the interactor, or show an error dialog and cancel.
 * Navigation is attached while resumed and detached on pause.
 */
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
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.androidx.AppNavigator
import dagger.hilt.android.EntryPointAccessors
import pub.devrel.easypermissions.EasyPermissions
import uz.myid.android.sdk.AppContainer
import uz.myid.android.sdk.AppDependencies
import uz.myid.android.sdk.AppLanguage
import uz.myid.android.sdk.ComponentOwner
import uz.myid.android.sdk.EncryptedPrefs
import uz.myid.android.sdk.identificationDependencies
import uz.myid.android.sdk.finishOnFlowEnd
import uz.myid.android.sdk.LaunchMyIdAuthScreen
import uz.myid.android.sdk.LaunchMyIdScreen
import uz.myid.android.sdk.MyIdKeyType
import uz.myid.android.sdk.MyIdResultCallbacks
import uz.myid.android.sdk.RemoteIdEventType
import uz.myid.android.sdk.RemoteIdentificationComponent
import uz.myid.android.sdk.RemoteIdentificationEvent
import uz.myid.android.sdk.RemoteIdentificationProvider
import uz.myid.android.sdk.ScreenDependencies9
import uz.myid.android.sdk.SdkCallbacks2
import uz.myid.android.sdk.createMyIdIntent
import uz.myid.android.sdk.saveBitmapToFile
import uz.myid.android.sdk.takeMyIdResult
import uz.myid.android.sdk.MessageDialog
import uz.myid.android.sdk.capture.MyIdClient
import uz.myid.android.sdk.capture.MyIdConfig
import uz.myid.android.sdk.capture.model.MyIdCameraShape
import uz.myid.android.sdk.capture.model.MyIdEntryType
import uz.myid.android.sdk.capture.model.MyIdEnvironment
import uz.myid.android.sdk.capture.model.MyIdResidency
import uz.myid.android.sdk.capture.takeUserResult
import uz.anormobile.retail.R as AppR

/**
 * Acts as both owner and provider of the identification component, so fragments can reach the same
 * component and entry flow through this activity.
 */
class RemoteIdentificationActivity : FragmentActivity(AppR.layout.activity_remote_identification), ComponentOwner<RemoteIdentificationComponent>, RemoteIdentificationProvider, hiltsupport.ComponentHolder {

    /** The activity's component for Hilt's entry points: the app's services. */
    override fun generatedComponent(): Any = uz.myid.android.sdk.ActivityComponentImpl.AppGraph.get(this).identificationDependencies()

    // Resolves the screen component through the entry point of the hosting ComponentActivity.
    private val presenter: RemoteIdentificationComponent by lazy(LazyThreadSafetyMode.NONE) {
        // Walks the ContextWrapper chain starting at this activity; singleOrNull gives null both
        // when no ComponentActivity is found and when more than one is, and either case throws.
        val host = generateSequence<Context>(this) { (it as? android.content.ContextWrapper)?.baseContext }
            .filterIsInstance<ComponentActivity>().singleOrNull()
            ?: throw IllegalStateException("Context must be a androidx.activity.ComponentActivity. Current is $this")
        val entryPoint: AppDependencies = EntryPointAccessors.fromActivity(host, AppDependencies::class.java)
        // Reading entryFlow here forces the lazy intent parsing, so the component is bound to the
        // flow the activity was launched with.
        ScreenDependencies9(entryPoint, getEntryFlow())
    }
    /**
     * The factory comes from the component, so the first access, in onCreate, also builds the
     * component.
     */
    private val viewModel: RemoteIdentificationViewModel by viewModels(factoryProducer = { presenter.createViewModel() })

    override fun provideComponent(): RemoteIdentificationComponent = presenter

    @get:JvmName("entryFlowValue")
    private val entryFlow: RemoteIdentificationEntryFlow by lazy(LazyThreadSafetyMode.NONE) {
        // A missing intent, a missing extra or a null entryFlow inside the params all end in
        // Undefined.
        intent?.let {
            // From TIRAMISU on, the params are read through the typed getParcelableExtra; older versions use the
            // deprecated untyped getParcelableExtra with a safe cast, so a value of another type
            // yields null.
            val params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("key_remote_identification_feature_params", RemoteIdentificationFeatureParams::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra<Parcelable>("key_remote_identification_feature_params") as? RemoteIdentificationFeatureParams
            }
            params?.entryFlow
        } ?: RemoteIdentificationEntryFlow.Undefined
    }

    override fun getEntryFlow(): RemoteIdentificationEntryFlow = entryFlow

    override fun attachBaseContext(newBase: Context) {
        // Wrapping before super means resources resolved by this activity use the locale chosen by
        // AppLanguage.
        super.attachBaseContext(AppLanguage().wrap(newBase))
    }

    /**
     * A getter rather than a stored value, so each access reads the interactor from the component.
     */
    private val flowController: SdkCallbacks2
        get() = presenter.interactor

    private var isDarkMode = false

    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before the auth loader runs, because that loader decrypts the MyID keys from
        // these preferences.
        sharedPreferences = viewModel.sharedPreferences
        isDarkMode = (application as AnorApplication).isDarkTheme

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window?.navigationBarColor = resources.getColor(AppR.color.backgroundMain)
            if (isDarkMode) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }

        window.statusBarColor = Color.TRANSPARENT

        // Runs only on first creation; after recreation the view model already holds the phone and
        // the interactor is not reset.
        if (savedInstanceState == null) {
            // An Auth flow supplies its own phone number; any other flow falls back to the stored
            // AUTH_PHONE_NUMBER, and a missing value becomes an empty string.
            when (val flow = getEntryFlow()) {
                is RemoteIdentificationEntryFlow.Auth -> viewModel.setPhone(flow.phoneNumber)
                else -> viewModel.setPhone(viewModel.sharedPreferences.getString("AUTH_PHONE_NUMBER", "") ?: "")
            }

            flowController.onClose()
        }
        // Loaders are registered on every onCreate, including after recreation, so results sent
        // under these keys reach the current instance.
        presenter.provideService().resultLoader<LaunchMyIdScreen>("key_launch_my_id").load(this) { _: LaunchMyIdScreen ->
            trackEvent(RemoteIdEventType.MYID_VIEW)
            myIdLauncher.launch(
                createMyIdIntent(
                    AppContainer.getContainer().myIdConfigProvider().getConfig()
                )
            )
        }
        presenter.provideService().resultLoader<LaunchMyIdAuthScreen>("key_launch_my_id_auth").load(this) { screenData: LaunchMyIdAuthScreen ->
            trackEvent(RemoteIdEventType.MYID_VIEW)
            val securePrefs = EncryptedPrefs(sharedPreferences)
            // The client id, hash and hash id are decrypted from shared preferences, while the
            // locale comes from the same config provider the plain MyID launch uses.
            val cfg = MyIdConfig.Builder(securePrefs.decrypt(MyIdKeyType.MYID_CLIENT_ID))
                .withClientHash(
                    securePrefs.decrypt(MyIdKeyType.MYID_HASH),
                    securePrefs.decrypt(MyIdKeyType.MYID_HASH_ID),
                )
                .withEntryType(MyIdEntryType.Identification)
                .withExternalId(screenData.externalId ?: "")
                .withLocale(AppContainer.getContainer().myIdConfigProvider().getConfig())
                .withCameraShape(MyIdCameraShape.Circle)
                .withEnvironment(MyIdEnvironment.Production)
                .withResidency(if (screenData.isNotResident) MyIdResidency.NonResident else MyIdResidency.Resident).apply {
                    // Passport data and birth date are set only when present; a null externalId is
                    // sent as an empty string instead.
                    screenData.passportData?.let { data -> withPassportData(data) }
                    screenData.birthDate?.let { date -> withBirthDate(date) }
                }
                .build()
            val authIntent = MyIdClient().createIntent(this, cfg)
            authLauncher.launch(authIntent)
        }
        // The action is returned under "action.key" with RESULT_OK, then the activity closes.
        presenter.provideService().resultLoader<RemoteIdentificationFeatureContract.ResultAction>("key_finish_flow").load(this) { result: RemoteIdentificationFeatureContract.ResultAction ->
            setResult(
                RESULT_OK,
                Intent().apply { putExtra("action.key", result as Parcelable) },
            )

            finish()
        }
        finishOnFlowEnd(viewModel, presenter.interactor)
    }

    override fun onPause() {
        // Removing the navigator before super.onPause stops navigation commands from being applied
        // to fragments while the activity is not resumed.
        featureSwitcher.removeNavigator()
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Forwarded to EasyPermissions after super so permission results also reach handlers outside the
        // fragments.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Cicerone navigator that performs fragment transactions in main_container using the
     * activity's fragment factory.
     */
    private val fragmentNavigator = AppNavigator(
        this,
        AppR.id.main_container,
        supportFragmentManager,
        supportFragmentManager.fragmentFactory
    )

    /**
     * Taken from the component's storage, so setNavigator and removeNavigator act on the holder
     * that the component's routers use.
     */
    private val featureSwitcher: NavigatorHolder by lazy(LazyThreadSafetyMode.NONE) {
        presenter.getStorage()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Attached in onResumeFragments rather than onResume, so navigation commands run only once
        // fragments have been resumed.
        featureSwitcher.setNavigator(fragmentNavigator)
    }

    /**
     * Three callbacks: success, error and cancel. Success passes false as the second argument of
     * onResult, while the auth launcher passes true.
     */
    private val myIdLauncher = takeMyIdResult(
        {
            trackEvent(RemoteIdEventType.MYID_SUCCESS)
            // A null portrait and a failed save both leave path null; the log then tells them
            // apart, "IsBitmapExists: false" versus "true".
            val path = it.portraitImage?.let { bitmap -> saveBitmapToFile(this, bitmap) }
            if (path != null) {
                flowController.onResult(path, false)
            } else {
                showError(
                    message = null,
                    log =
                        "save bitmap error. IsBitmapExists: ${it.portraitImage != null}")

            }
        },
        { message: String, code: Int? ->
            showError(
                message = message,
                log = "code: $code, message: $message")
        },
        {
            trackEvent(RemoteIdEventType.MYID_CANCEL_CLICK)
            // Cancelling is tracked as MYID_CANCEL_CLICK before the interactor is told, unlike the
            // auth launcher, which records no event on dismissal.
            flowController.onDismiss()
        }
    )

    private val authLauncher = takeUserResult(
        MyIdResultCallbacks(
            {
                trackEvent(RemoteIdEventType.MYID_SUCCESS)
                val path = it.portraitImage?.let { bitmap -> saveBitmapToFile(this, bitmap) }

                if (path != null) {
                    flowController.onResult(path, true)
                } else {
                    showError(
                        message = null,
                        log =
                            "save bitmap error. IsBitmapExists: ${it.portraitImage != null}")
                }

            },
            { msg: String, code: Int? ->
                showError(
                    message = msg,
                    log = "code: $code, message: $msg"
                )
                // Set after showError, which has already called onCancel on the interactor, so the
                // view model knows an auth retry follows a failure.
                viewModel.retryAuth = true
            },
            {
                flowController.onDismiss()
            }
        )
    )

    private fun showError(message: String?, log: String) {
        // A null message falls back to the generic MyID error string; the detailed log goes only
        // to analytics.
        MessageDialog(message ?: getString(AppR.string.myid_error_message))
            .show(supportFragmentManager, MessageDialog::class.java.name)

        trackEvent(RemoteIdEventType.MYID_FAIL, mapOf("error_type" to log))
        // Every error path ends here, so each failure both shows a dialog and cancels the flow in
        // the interactor.
        flowController.onCancel()
    }

    private fun trackEvent(event: RemoteIdEventType, data: Map<String, String>? = null) {
        // Events are dropped entirely for the Auth flow, so MYID_VIEW, MYID_SUCCESS and MYID_FAIL
        // are recorded only for other entry flows.
        if (getEntryFlow() is RemoteIdentificationEntryFlow.Auth) return

        AppContainer.getContainer().analytics().track(
            RemoteIdentificationEvent(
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
