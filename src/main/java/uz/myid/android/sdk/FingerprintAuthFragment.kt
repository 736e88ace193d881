/*
 * Biometric sign-in screen that shares the activity-scoped AuthViewModel. Its buttons either ask
 * the view model for the fingerprint prompt or send it Command.BACK. onCreate logs one event
 * through getScope() chosen by the flow argument, and onStart sends BIOMETRICS_VIEW with the
 * screen_from argument.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.retail.ui.auth.AuthViewModel
import uz.anormobile.retail.R
import uz.myid.android.sdk.FingerprintRequestSender as RequestSender

internal class FingerprintAuthFragment : BaseMainFragment(R.layout.auth_fingerprint), RequestSender {

    private val fromScreen by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("fingerprint_key_screen_from")
    }
    lateinit var bindinig: AuthFingerprintBinding

    lateinit var viewModel: AuthViewModel

    /**
     * entry_point is null when the activity is not a TextProvider.
     */
    private val entryParams: Map<String, Any?> by lazy(LazyThreadSafetyMode.NONE) {
        mapOf("entry_point" to (activity as? TextProvider)?.getText())
    }
    override val screenName: String
        get() = "Biometrics"
    override fun getScope(): AnalyticsManager = AppContainer.instance.appComponent().analyticsManager()
    override fun getParams(): Map<String, Any?> = entryParams

    override fun onStart() {
        super.onStart()
        val value = fromScreen
        sendRequest(PinEvent.BIOMETRICS_VIEW, mapOf("screen_from" to value))
    }

    /**
     * Returns null when the arguments or the flow entry are missing; a string that names no
     * AuthMode makes valueOf throw.
     */
    fun parseFlow(): AuthMode? = arguments
        ?.getString("flow")
        ?.let(AuthMode::valueOf)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing flow, or any flow other than AUTH and REGISTRATION, logs nothing.
        val analyticModel = when (parseFlow()) {
            AuthMode.AUTH -> ViewBiometryRequest()
            AuthMode.REGISTRATION -> ViewBiometryRegistrationLogin()
            else -> null
        }
        analyticModel?.let { getScope().logEvent(it) }
    }

    override fun initViews(view: View) {
        bindinig = AuthFingerprintBinding.bind(view)
        // Scoped to the activity, so every fragment of that activity gets the same instance.
        viewModel = ViewModelProvider(requireActivity())[AuthViewModel::class.java]
        bindinig.buttonBiometric.setOnClickListener {
            viewModel.showFingerprintSdk()
        }
        bindinig.textAuthWithAnotherMethod.setOnClickListener {
            viewModel.exxcuteCommand(Command.BACK)
        }
    }
}
