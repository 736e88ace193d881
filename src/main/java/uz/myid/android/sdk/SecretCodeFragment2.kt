/*
 * Shows the secret code entry step of authorization and sends the entered code to the
 * activity-scoped AuthViewModel. Three ObservableBooleans bound into the layout carry the loading,
 * wrong-code and button-enabled state. Text edits, the continue button and the view model's error
 * callback flip them. Analytics events go through Analytics2 with this fragment as the
 * CodeWordRequestSender. A true pinLocked value from the view model sends the user to the PIN
 * entry screen.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.retail.ui.auth.AuthViewModel
import uz.anormobile.retail.R
import uz.myid.android.sdk.CodeWordRequestSender as RequestSender

/**
 * [SecretCodeFragment2] - fragment for entering the secret code during authorization
 */
class SecretCodeFragment2 : BaseMainFragment(R.layout.auth_secret_code), RequestSender {

    lateinit var binding: AuthSecretCodeBinding
    lateinit var viewModel: AuthViewModel

    private val isLoading = ObservableBoolean(false)
    private val isWrongCode = ObservableBoolean(false)
    private val isButtonEnabled = ObservableBoolean(false)

    /**
     * Built once on the first read of params, without synchronization. It holds "entry_point"
     * mapped to the activity's text, or null when the activity is not a TextProvider.
     */
    private val paramsProvider: Lazy<Map<String, Any>> = lazy(LazyThreadSafetyMode.NONE) {
        singletonPair(
            "entry_point",
            (activity as? TextProvider)?.text
        )
    }
    override val scope: AnalyticsManager
        get() = AppContainer.getAppComponent().analyticsManager()
    override val sessionId: String = screenName

    /**
     * Null when the fragment has no arguments or the key is absent; it is read once and then
     * cached.
     */
    private val screenFrom: String? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("secret_code_key_screen_from")
    }

    override val params: Map<String, Any>
        get() = paramsProvider.value

    /**
     * Logs the view event on every start, so returning to the screen logs it again.
     */
    override fun onStart() {
        super.onStart()
        Analytics2.trackEvent(
            this,
            PinEvent.CODEWORD_VIEW,
            singletonPair("screen_from", screenFrom)
        )
    }

    override fun sendRequest(
        requestName: String, params: Map<String, Any>?, pinEvent: PinEvent
    ) {
        Analytics2.trackEvent(this, pinEvent, params, requestName)
    }

    override fun initViews(view: View) {
        binding = AuthSecretCodeBinding.bind(view)
        viewModel = ViewModelProvider(requireActivity())
            .get(AuthViewModel::class.java)
        binding.loading = isLoading
        binding.wrongCode = isWrongCode
        binding.buttonEnabled = isButtonEnabled
        binding.continueButton.setOnClickListener { finishAuth() }
        binding.clearButton.setOnClickListener { clearText() }
        binding.codeInput.setOnTouchListener(SecretCodeTouchListener(this, 0))
        binding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Any edit clears the wrong-code mark. The button is enabled only while trunc and
            // emptyToNull leave a non-null value.
            override fun afterTextChanged(text: Editable) {
                isWrongCode.set(false)
                isButtonEnabled.set(text.trunc(" ").emptyToNull().isNotNull())
            }
        })
        binding.backButton.setOnClickListener { activity?.onBackPressed() }
        viewModel.pinLocked.observe(
            viewLifecycleOwner,
            FunctionObserver(::gotoPinFragment)
        )
    }

    /**
     * restorePinCounter runs before validation, so even an empty submission resets the counter to
     * 3 and pinLocked to false, and a false value makes gotoPinFragment do nothing. A blank
     * trimmed code shows an error without calling the view model. Otherwise loading starts and
     * showError is passed as the failure callback.
     */
    private fun finishAuth() {
        restorePinCounter()
        val message = binding.codeInput.rawData.trim()
        if (message.isEmpty()) {
            showError()
        } else {
            isLoading.set(true)
            isWrongCode.set(false)
            Analytics2.trackEvent(this, PinEvent.CODEWORD_ENTER, this.params)
            viewModel.authorizeBySecretCode(message, this::showError, EnvParams2())
        }
    }

    /**
     * Only an APIException that reports a wrong PIN counts; null and all other errors give false.
     */
    private fun isCheckError(error: AbstractHttpException?): Boolean {
        if (error is APIException) {
            return error.isWrongPinError()
        }
        return false
    }

    private fun showError(error: AbstractHttpException) {
        // A wrong-PIN API error stops loading and marks the code wrong; any other error stops
        // loading and shows itself.
        if (isCheckError(error)) {
            isLoading.set(false)
            isWrongCode.set(true)
        } else {
            isLoading.set(false)
            error.show(requireContext())
        }
    }

    private fun clearText() {
        binding.codeInput.rawData = null
    }

    private fun restorePinCounter() {
        with(viewModel) {
            pinCounter = 3
            pinLocked.value = false
        }
    }

    private fun gotoPinFragment(locked: Boolean) {
        if (locked) {
            router.pushScreen(
                MainBuilder.fromName(AppDeepLinks.ENTER_PIN)
            )
        }
    }

    companion object {
        private const val screenName = "CodeWord"
    }
}
