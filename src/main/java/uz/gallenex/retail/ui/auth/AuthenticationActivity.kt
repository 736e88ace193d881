package uz.gallenex.retail.ui.auth

import android.widget.Toast
import uz.gallenex.feature.auth.flow.api.args.AuthFlowArg
import uz.gallenex.feature.auth.flow.api.args.AuthRootScreen
import uz.anormobile.retail.R
import uz.myid.android.sdk.ActivityAuthenticationBinding
import uz.myid.android.sdk.AuthFlowDeps
import uz.myid.android.sdk.AuthFlowFragment
import uz.myid.android.sdk.BaseActivity2
import uz.myid.android.sdk.BaseComponent
import uz.myid.android.sdk.DepsProvider
import uz.myid.android.sdk.EncryptedPrefsFactory
import uz.myid.android.sdk.SessionAppContract
import uz.myid.android.sdk.ViewBinding2

/**
 * The screen the app opens on: signs the user in (phone number, SMS code, PIN) and then hands
 * over to the main screen with the notification and deep link it was started with. It serves the
 * sign-in flow's app services to AuthFlowFragment.
 */
class AuthenticationActivity : BaseActivity2(R.layout.activity_authentication), DepsProvider {

    private val flowDeps: Map<Class<out BaseComponent>, BaseComponent> by lazy {
        mapOf(SessionAppContract::class.java to AuthFlowDeps(this))
    }

    override fun depsMap(): Map<Class<out BaseComponent>, BaseComponent> = flowDeps

    lateinit var binding: ActivityAuthenticationBinding

    val logTag = "AuthenticationActivity"

    var openNotification = false
    var notificationId = ""

    // Set when an SMS code is sent, read when the entered code is checked.
    var verificationId: String? = null

    override fun ViewBinding2.bindLayout() {
        binding = this as ActivityAuthenticationBinding

        openNotification = intent.extras?.getBoolean("openNotification") ?: false
        notificationId = intent.extras?.getString("notificationId") ?: ""

        // A recreated activity keeps the screen it had.
        if (supportFragmentManager.findFragmentById(R.id.containerView) == null) {
            val fragment = AuthFlowFragment().apply {
                setParcelableArgument(AuthFlowArg(startScreen(), authFlowStrategy()))
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.containerView, fragment, AuthFlowFragment::class.java.simpleName)
                .commit()
        }
    }

    /**
     * A registered user who was not logged out enters the PIN; anyone else starts from the phone
     * number.
     */
    private fun startScreen(): AuthRootScreen {
        val registered = EncryptedPrefsFactory(this).create("ANOR_PREFERENCES")
            .getBoolean("pref_user_registered", false)
        val loggedOut = authFlowStrategy() == "LogOut"
        return if (registered && !loggedOut) AuthRootScreen.AuthPinCodeScreen else AuthRootScreen.AuthLoginScreen
    }

    /**
     * Where sign-in was started from (for instance "LogOut"); every screen of the flow is given it.
     */
    fun authFlowStrategy(): String? = intent.getStringExtra("auth_activity_key_entry_point")

    fun showError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}
