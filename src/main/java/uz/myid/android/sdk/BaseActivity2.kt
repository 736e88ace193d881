/*
 * Base activity for screens picked by a layout id. Before attach it caps the font scale at 1 and
 * wraps the context with the app language. In onCreate it styles the system bars, inflates the
 * binding chosen by layout id and hands it to the subclass's bindLayout. A network callback posts
 * to connectionState, and an observer of that value shows or hides a non-cancelable
 * lost-connection dialog; onDestroy unregisters the callback. Every resume checks for a call in
 * progress and, outside authentication, shows a PIN dialog once after the session expires.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import timber.log.Timber
import uz.gallenex.retail.AnorApplication
import uz.gallenex.retail.ui.auth.AuthenticationActivity
import uz.gallenex.retail.ui.auth.liveness.LivenessActivity
import uz.anormobile.retail.R

/**
 * Subclasses must pass one of the layout ids mapped in the when below; any other id leaves the
 * binding null, and binding!! then throws NullPointerException.
 */
abstract class BaseActivity2(
    val layoutId: Int
) : RestrictActivity() {

    /**
     * Copied from the application's isDarkTheme flag in onCreate; when true, the light status and
     * navigation bar flags are left off.
     */
    var debugMode = false
    /**
     * Created in onCreate before the connection observer is registered, so show and hide only run
     * after it exists.
     */
    lateinit var lostConnectionDialog: LostConnectionDialog
    /**
     * Guards against showing the dialog twice or dismissing it when it is not shown; set back to
     * false if show throws.
     */
    var isLostConnectionShown = false
    /**
     * Kept so onDestroy unregisters the same instance that was registered; null when none is
     * registered.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * Example: a system fontScale of 1.3 is replaced by 1.0 in a copied configuration, while 0.85
     * is kept because only values above 1 are replaced.
     */
    final override fun attachBaseContext(newBase: Context) {
        val sysFontScale = newBase.resources.configuration.fontScale

        if (sysFontScale > 1f) {
            val newConfig = Configuration(newBase.resources.configuration)
            newConfig.fontScale = 1.0f

            super.attachBaseContext(
                AppLanguage().wrap(
                    newBase.createConfigurationContext(newConfig)
                )
            )
        } else {
            super.attachBaseContext(AppLanguage().wrap(newBase))
        }
    }

    /**
     * A tap outside the focused EditText clears its focus and hides the keyboard; the event is
     * still passed to super, so normal touch handling goes on.
     */
    final override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // KeyEvent.ACTION_DOWN has the same value, 0, as MotionEvent.ACTION_DOWN, so this matches
        // the first touch of a gesture.
        if (event.action == KeyEvent.ACTION_DOWN) {
            val v: View? = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                // The global visible rect is in screen coordinates, the same space as rawX and
                // rawY.
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    v.clearFocus()
                    val imm: InputMethodManager =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before the bar styling below, which branches on it.
        debugMode = (application as AnorApplication).isDarkTheme

        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        lostConnectionDialog = LostConnectionDialog()
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Needed for the statusBarColor and navigationBarColor set below to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (Build.VERSION.SDK_INT >= 23) {
            // The visibility flags are set only on API 26 and above, where
            // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists; below that only the status bar colour is
            // set.
            if (Build.VERSION.SDK_INT >= 26) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                val bars = listOf<Int>(
                    R.layout.activity_main,
                    R.layout.activity_authentication,
                    R.layout.fragment_location_picker,
                    R.layout.activity_credits,
                    R.layout.activity_deposits,
                    R.layout.activity_liveness
                )
                // Layouts in this list also get the backgroundMain navigation bar colour; the
                // flags chosen in both branches are the same.
                if (bars.contains(layoutId)) {
                    window?.navigationBarColor = resources.getColor(R.color.backgroundMain)

                    if (debugMode) {
                        window.decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    } else {
                        window.decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    }
                } else {
                    if (debugMode) {
                        window.decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    } else {
                        window.decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    }
                }
            }
        }

        // On API 26 and above, together with LAYOUT_FULLSCREEN, this lets content draw behind the
        // status bar.
        window.statusBarColor = Color.TRANSPARENT

        // activity_lost_connection has a binding here but is not in the bars list, so it gets the
        // default bar styling.
        val binding: ViewBinding2? = when (layoutId) {
            R.layout.activity_main -> ActivityMainBinding.inflate(layoutInflater, null, false)
            R.layout.activity_authentication -> ActivityAuthenticationBinding.inflate(layoutInflater)
            R.layout.activity_credits -> ActivityCreditsBinding.inflate(layoutInflater)
            R.layout.activity_deposits -> ActivityDepositsBinding.inflate(layoutInflater)
            R.layout.activity_liveness -> ActivityLivenessBinding.inflate(layoutInflater)
            R.layout.fragment_location_picker -> FragmentLocationPickerBinding.inflate(
                layoutInflater,
                null,
                false
            )
            R.layout.activity_lost_connection -> ActivityLostConnectionBinding.inflate(layoutInflater)
            else -> null
        }

        // The root is attached before bindLayout runs, so the subclass binds views that are
        // already in the window.
        setContentView(binding?.root)

        setTitle("base")

        binding!!.bindLayout()

        val connectivtyManager: ConnectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        val requestBuilder = NetworkRequest.Builder()
        val request = requestBuilder.build()
        requestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)

        // On API 24 and above the default network is followed; older versions use the request.
        // Callbacks run off the main thread, so they use postValue.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivtyManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    connectionState.postValue(true)
                }

                override fun onLost(network: Network) {
                    connectionState.postValue(false)
                }
            }.also { networkCallback = it })
        } else {
            connectivtyManager.registerNetworkCallback(
                request,
                object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        connectionState.postValue(true)
                    }

                    override fun onLost(network: Network) {
                        connectionState.postValue(false)
                    }
                }.also { networkCallback = it })
        }
        // Bound to this activity's lifecycle. The initial value is true, so nothing shows until a
        // loss arrives: onLost posts false and shows the dialog, and onAvailable posts true and
        // dismisses it.
        connectionState.observe(this@BaseActivity2) { isConnected ->
            if (isConnected) {
                hideLostConnectionDialog()
            } else {
                showLostConnectionDialog()
            }
        }

        // The authentication and liveness screens skip this collector; it runs in lifecycleScope
        // and is cancelled with the activity.
        if (this !is AuthenticationActivity && this !is LivenessActivity) {
            lifecycleScope.launch {
                // handle authentication
                Timber.d("Observing: " + Thread.currentThread().name)
                CredentialRepository.instance()
                    .observeAuthState().asFlow()
                    .collect { token ->
                        if (token is ResultWithData.Error) {
                            // remove user data
                            CredentialRepository.instance()
                                .resetAuthentication()
                        }
                    }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        Timber.d("BaseActivity, Intent: " + intent.data)
        // Makes later getIntent calls return this newest intent instead of the one that started
        // the activity.
        setIntent(intent)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy; clearing the field stops a second unregister of the
        // same callback.
        networkCallback?.let {
            (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it)
        }
        networkCallback = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a call that started while the app was in the background is
        // caught.
        showRestrictedScreen()

        // The authentication screen never shows the PIN dialog. sessionExpired is cleared after
        // show, so the dialog appears once per expiry.
        if (layoutId != R.layout.activity_authentication) {
            if ((application as AnorApplication).sessionExpired) {
                val dialog = PinCodeDialog.newInstance(true)
                dialog.listener = object : PinCodeDialog.PinCodeDialogListener {
                    override fun onPinAccepted() {
                        // Acts only when the back stack has at least one entry.
                        if (supportFragmentManager.getBackStackEntryCount() > 0) {
                            supportFragmentManager.setFragmentVisibility(
                                0,
                                false
                            )
                        }
                    }

                    // Cancelling and running out of attempts both finish this activity.
                    override fun onCancel() {
                        finish()
                    }

                    override fun onPinAttemptsExhausted() {
                        finish()
                    }
                }
                dialog.show(supportFragmentManager, "pinCode")

                (application as AnorApplication).sessionExpired = false
            }
        }
    }

    /**
     * Implemented by subclasses to wire views on the binding inflated in onCreate.
     */
    abstract fun ViewBinding2.bindLayout()

    final override fun showRestrictedScreen() {
        val audioManager = ContextCompat.getSystemService(this, AudioManager::class.java)
        // If audioManager is null, both mode checks are false and only isInCall decides.
        if (audioManager?.mode == AudioManager.MODE_IN_CALL ||
            audioManager?.mode == AudioManager.MODE_IN_COMMUNICATION ||
            isInCall()
        ) {
            // The dialog is tagged with its class name, so this lookup keeps repeated resumes from
            // stacking copies.
            if (supportFragmentManager.fragments.firstOrNull { it.tag == RestrictAppInCallDialog::class.java.name } == null) {
                val fragment = RestrictAppInCallDialog()
                fragment.arguments = Bundle()
                fragment.show(
                    supportFragmentManager,
                    RestrictAppInCallDialog::class.java.name
                )
            }
        }
    }

    final override fun showPermissionRationale() {
        // Same single-instance check by class-name tag as showRestrictedScreen.
        if (supportFragmentManager.fragments.firstOrNull { it.tag == RequiredPermissionDialog::class.java.name } == null) {
            val fragment = RequiredPermissionDialog()
            fragment.arguments = Bundle()
            fragment.show(
                supportFragmentManager,
                RequiredPermissionDialog::class.java.name
            )
        }
    }

    final override fun requestPermission() {
        // Same single-instance check by class-name tag.
        if (supportFragmentManager.fragments.firstOrNull { it.tag == InfoPermissionDialog::class.java.name } == null) {
            val fragment = InfoPermissionDialog()
            fragment.arguments = Bundle()
            fragment.show(
                supportFragmentManager,
                InfoPermissionDialog::class.java.name
            )
        }
    }

    override fun hideLostConnectionDialog() {
        if (isLostConnectionShown) {
            isLostConnectionShown = false
            // Made cancelable again before dismissing.
            lostConnectionDialog.isCancelable = true
            lostConnectionDialog.dismiss()
        }
    }

    override fun showLostConnectionDialog() {
        // DialogFragment.show can throw, for example after the state is saved; the flag is reset
        // so the next loss tries again.
        try {
            if (!isLostConnectionShown) {
                isLostConnectionShown = true
                lostConnectionDialog.isCancelable = false
                lostConnectionDialog.show(supportFragmentManager, "network")
            }
        } catch (e: Exception) {
            isLostConnectionShown = false
            e.printStackTrace()
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Starts true; the network callbacks write it and the observer in onCreate reads it.
     */
    val connectionState = MutableLiveData(true)

    interface ActionCallback {
        fun onComplete()
    }
}
