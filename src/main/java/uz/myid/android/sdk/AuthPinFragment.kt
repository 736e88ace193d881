/*
 * A four-digit PIN entry screen with an optional biometric shortcut. Digit keys fill a buffer of
 * up to four characters, and star indicators show its length. A full buffer is passed to the
 * activity-scoped view model's checkPin, and the logo rotates. When biometrics pass, the stored
 * "encrypted_pin" preference fills the buffer and is checked the same way. onCreate must set
 * viewModel before initViews reads it, and onDestroy detaches this fragment's observers.
 */
package uz.myid.android.sdk

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.retail.ui.auth.AuthViewModel
import uz.anormobile.retail.R

class AuthPinFragment : BaseMainFragment(R.layout.auth_pin), View.OnClickListener {

    /**
     * Bound to the layout in initViews, and set back to true on every appendDigit call.
     */
    val pinEnabled = ObservableBoolean(true)
    /**
     * Stays false until the preference and emulator checks in initViews allow the fingerprint icon
     * to show.
     */
    val fingerprintVisible = ObservableBoolean(false)
    lateinit var viewModel: AuthViewModel
    /**
     * appendDigit keeps this at most four characters long, but the biometric callback replaces its
     * whole content with the stored string.
     */
    val pin = StringBuilder()
    lateinit var binding: AuthPinBinding
    /**
     * Read from preferences in initViews, falling back to INITIAL_INDEX when no value is stored.
     */
    var incorrectCount = 0

    override fun initViews(view: View) {
        binding = AuthPinBinding.bind(view)
        // Scoped to viewLifecycleOwner, so the progress dialog stops following loading once the
        // view is destroyed.
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            if (it) showProgressDialog() else hideProgressDialog()
        })
        pinEnabled.set(true)
        binding.pinEnabled = pinEnabled
        incorrectCount = viewModel.sharedPreferences.getInt("incorrectCount", INITIAL_INDEX)
        // All ten digit keys, plus repeat and delete, are routed through onClick.
        binding.pinLayout.text1.setOnClickListener(this)
        binding.pinLayout.text2.setOnClickListener(this)
        binding.pinLayout.text3.setOnClickListener(this)
        binding.pinLayout.text4.setOnClickListener(this)
        binding.pinLayout.text5.setOnClickListener(this)
        binding.pinLayout.text6.setOnClickListener(this)
        binding.pinLayout.text7.setOnClickListener(this)
        binding.pinLayout.text8.setOnClickListener(this)
        binding.pinLayout.text9.setOnClickListener(this)
        binding.pinLayout.text0.setOnClickListener(this)
        binding.pinLayout.imageRepeat.setOnClickListener(this)
        binding.pinLayout.imageDelete.setOnClickListener(this)
        if (viewModel.sharedPreferences.getBoolean(
                "pref_user_fingerprint",
                true
            )
        ) {
            binding.pinLayout.fingerprintVisible = fingerprintVisible
            // Throws if the fragment is not attached to a context.
            val context = context!!
            val biometricManager = BiometricManagerCompat(context)
            // Lazy, so the key store is created only when the API-level check on the keyReady line
            // passes, because && short-circuits.
            val keyStore = lazy { BiometricKeyStore() }
            // Biometric kinds whose hardware feature the device reports
            val availableTypes = listOf(
                "android.hardware.fingerprint" to BiometricResult.FINGERPRINT,
                "android.hardware.biometrics.face" to BiometricResult.FACE,
                "android.hardware.biometrics.iris" to BiometricResult.IRIS
            ).filter { context.packageManager.hasSystemFeature(it.first) }
                .map { it.second }
            val fingerprintAllowed = viewModel.sharedPreferences.getBoolean(
                "pref_user_fingerprint", true
            )
            // True only on API 23 or later when checkKey completes without throwing.
            val keyReady = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && keyStore.value.let {
                try {
                    it.checkKey()
                    true
                } catch (e: Exception) {
                    false
                }
            }
            // For example, status 0 with only the fingerprint feature gives FINGERPRINT, and
            // fingerprint plus face gives MULTIPLE. Any status other than 0 or 11 gives NONE.
            val biometricType = if (keyReady) {
                val status = biometricManager.canAuthenticate()
                if (status != 0 && status != 11) BiometricResult.NONE
                else if (availableTypes.isEmpty()) BiometricResult.NONE
                else if (availableTypes.size == 1) availableTypes[0]
                else BiometricResult.MULTIPLE
            } else {
                BiometricResult.NONE
            }
            // The icon can show while biometricType is NONE. The prompt, whether automatic or from
            // tapping the icon, opens only for another type.
            if (fingerprintAllowed && !isEmulatorRooted()) {
                fingerprintVisible.set(true)
                if (biometricType != BiometricResult.NONE) showFingerprintPrompt()
                binding.pinLayout.imageFingerprint.setOnClickListener {
                    if (biometricType != BiometricResult.NONE) showFingerprintPrompt()
                }
            }
        }
        // Back is hidden on this screen, and the exchange icon opens UserDialog instead.
        binding.imageViewBack.visibility = View.GONE
        binding.imageViewBack.setOnClickListener { }
        binding.imageExchange.visibility = View.VISIBLE
        binding.imageExchange.setOnClickListener { UserDialog(this@AuthPinFragment).show() }
    }

    /**
     * Adds one digit and redraws the stars. If four digits are already entered, the buffer
     * restarts, so "1234" followed by "5" leaves just "5". An empty num only redraws for the
     * current length.
     */
    fun appendDigit(num: String) {
        pinEnabled.set(true)
        if (pin.length == 4) {
            pin.clear()
            clearPinViews()
        }
        if (pin.length < 4 && num != "") {
            pin.append(num)
        }
        // Clearing all four and then starring the first pin.length indicators keeps the display
        // right after deletions.
        clearPinViews()
        when (pin.length) {
            1 -> {
                showDigitStar(binding.textPin1)
            }
            2 -> {
                showDigitStar(binding.textPin1)
                showDigitStar(binding.textPin2)
            }
            3 -> {
                showDigitStar(binding.textPin1)
                showDigitStar(binding.textPin2)
                showDigitStar(binding.textPin3)
            }
            4 -> {
                showDigitStar(binding.textPin1)
                showDigitStar(binding.textPin2)
                showDigitStar(binding.textPin3)
                showDigitStar(binding.textPin4)
                // Runs only when the fourth character has just arrived. The rotation starts only
                // if checkPin returns without throwing.
                try {
                    viewModel.checkPin(pin.toString())
                    val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate)
                    anim.fillAfter = true
                    binding.logo.startAnimation(anim)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Blanks all four indicators, and appendDigit redraws them afterwards.
     */
    fun clearPinViews() {
        clearDigitView(binding.textPin1)
        clearDigitView(binding.textPin2)
        clearDigitView(binding.textPin3)
        clearDigitView(binding.textPin4)
    }

    fun clearDigitView(textView: TextView) {
        // Writes only when the text differs from the target value; showDigitStar does the same
        // with "*".
        if (textView.text != "") {
            textView.text = ""
        }
    }

    fun showDigitStar(textView: TextView) {
        if (textView.text != "*") {
            textView.text = "*"
        }
    }

    /**
     * Shows a prompt that is not cancellable through the first flag, using the cancel and
     * use-fingerprint strings. On success, the callback below runs only on API 23 or later.
     */
    fun showFingerprintPrompt() {
        BiometricPromptManager(this).build(
            BiometricPromptInfo(
                false,
                getString(R.string.cancel),
                "",
                getString(R.string.use_fingerprint)
            )
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val model = viewModel
                KeyStoreUtils.init(PinKey)
                // A missing value becomes an empty string. All four stars are still drawn whatever
                // its length.
                val userDeviceAnswer = model.sharedPreferences.getString("encrypted_pin", "") ?: ""
                pin.let {
                    it.clear()
                    it.append(userDeviceAnswer)
                }
                binding.textPin1.let { showDigitStar(it) }
                binding.textPin2.let { showDigitStar(it) }
                binding.textPin3.let { showDigitStar(it) }
                binding.textPin4.let { showDigitStar(it) }
                try {
                    viewModel.checkPin(userDeviceAnswer)
                    val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate)
                    anim.fillAfter = true
                    binding.logo.startAnimation(anim)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Maps each key id to appendDigit. A null view or an unknown id matches no branch.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.text1 -> {
                appendDigit("1")
            }
            R.id.text2 -> {
                appendDigit("2")
            }
            R.id.text3 -> {
                appendDigit("3")
            }
            R.id.text4 -> {
                appendDigit("4")
            }
            R.id.text5 -> {
                appendDigit("5")
            }
            R.id.text6 -> {
                appendDigit("6")
            }
            R.id.text7 -> {
                appendDigit("7")
            }
            R.id.text8 -> {
                appendDigit("8")
            }
            R.id.text9 -> {
                appendDigit("9")
            }
            R.id.text0 -> {
                appendDigit("0")
            }
            // Drops the last character, then redraws through appendDigit with an empty digit,
            // which appends nothing.
            R.id.imageDelete -> {
                if (pin.isNotEmpty()) {
                    pin.setLength(pin.length - 1)
                    appendDigit("")
                }
                appendDigit("")
            }
            R.id.imageRepeat -> {
                // Empties the buffer and redraws, but only if something was entered.
                if (pin.isNotEmpty()) {
                    pin.clear()
                    appendDigit("")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so other fragments of that activity get the same AuthViewModel
        // instance.
        viewModel = ViewModelProvider(requireActivity()).get(AuthViewModel::class.java)
        activity?.window?.let {
            // Colours the navigation bar with the backgroundMain colour.
            it.navigationBarColor = resources.getColor(R.color.backgroundMain)
        }
        val sp = viewModel.sharedPreferences
        // Stored version older than 191242: drop the credits timestamp and record the new version
        if (sp.getLong("app_version", 0L) < 191242L) {
            sp.edit().apply {
                remove("CREDITS_LAST_UPDATE_TIME")
                putLong("app_version", 191242L)
                apply()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the observers of registrationRequired and loading whose owner is this fragment.
        with(viewModel) {
            registrationRequired.removeObservers(this@AuthPinFragment)
            loading.removeObservers(this@AuthPinFragment)
        }
    }

    /**
     * A callback with one method and no arguments.
     */
    interface Callback {
        fun onCallback()
    }

    companion object {
        /**
         * Default for incorrectCount when nothing is stored yet.
         */
        const val INITIAL_INDEX: Int = 0
    }
}
