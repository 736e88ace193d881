/*
 * A full-screen dialog fragment for entering a four-digit PIN. Keypad taps arrive in onClick,
 * which feeds appendDigit; appendDigit keeps pinBuffer and redraws the four dot views, then calls
 * verifyPin once four digits are typed. In card mode, which only the invoke factory turns on,
 * verifyPin hands the digits to cardPinListener and closes the dialog. Otherwise it compares them
 * with the "encrypted_pin" preference and then either accepts and runs the activity's deep link,
 * or counts the failure and shows the tries left. The biometric prompt fills the buffer with the
 * stored PIN and goes through the same verifyPin path; binding and mainViewModel must be set by
 * onCreate and onCreateView before any of this runs.
 */
package uz.myid.android.sdk

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.MainViewModel
import uz.anormobile.retail.R

class PinCodeDialog : DialogFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView; every dot and keypad method reads it, so calling them before the
     * view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AuthPinBinding
    /**
     * Activity-scoped view model fetched in onCreate; it supplies the shared preferences that hold
     * the stored PIN and the fingerprint flag.
     */
    lateinit var mainViewModel: MainViewModel
    /**
     * Read from the "keepIcon" argument in onCreate; when false, onViewCreated swaps the phone
     * icons for the touch icon.
     */
    private var keepIcon: Boolean = false

    lateinit var biometricHelper: BiometricPromptManager

    /**
     * Counts wrong PINs for this dialog instance only; the tries-left text shows 5 minus this
     * count.
     */
    private var failedAttempts: Int = 0

    /**
     * Bound to the layout in onViewCreated; verifyPin sets it to the match result and appendDigit
     * sets it true again.
     */
    private val keypadEnabled = ObservableBoolean(true)
    private val biometricsEnabled = ObservableBoolean(false)
    /**
     * Bound to the keypad layout; onViewCreated sets it true and onResume then sets it from the
     * "pref_user_fingerprint" preference.
     */
    private val fingerprintEnabled = ObservableBoolean(false)

    /**
     * The digits typed so far; appendDigit never lets it grow past four characters.
     */
    private val pinBuffer = StringBuilder()
    // Callbacks for the dialog's outcome
    var listener: PinCodeDialogListener? = null

    /**
     * An empty string adds nothing and only redraws the dots from the current length, which is how
     * delete and repeat refresh the view. Example: with "12" in the buffer, appendDigit("3") gives
     * "123" and masks the first three dots.
     */
    fun appendDigit(num: String) {
        keypadEnabled.set(true)

        // reset if already 4 digits
        if (pinBuffer.length == 4) {
            // A tap after a full PIN starts a new one: "1234" followed by "5" leaves "5" and one
            // dot. A redraw call with an empty string on a full buffer also empties it.
            pinBuffer.clear()
            clearDot(binding.textPin1)
            clearDot(binding.textPin2)
            clearDot(binding.textPin3)
            clearDot(binding.textPin4)
        }

        // append new digit, but never >4
        if (pinBuffer.length < 4 && num != "") {
            pinBuffer.append(num)
        }

        // reset and mask dots based on pinBuffer count
        clearDot(binding.textPin1)
        clearDot(binding.textPin2)
        clearDot(binding.textPin3)
        clearDot(binding.textPin4)

        // A length of 0 matches no branch, which leaves all four dots blank.
        when (pinBuffer.length) {
            4 -> {
                maskDot(binding.textPin1)
                maskDot(binding.textPin2)
                maskDot(binding.textPin3)
                maskDot(binding.textPin4)

                // trigger a check when full
                val pin = pinBuffer.toString()
                verifyPin(pin)
            }

            3 -> {
                maskDot(binding.textPin1)
                maskDot(binding.textPin2)
                maskDot(binding.textPin3)
            }

            2 -> {
                maskDot(binding.textPin1)
                maskDot(binding.textPin2)
            }

            1 -> {
                maskDot(binding.textPin1)
            }
        }
    }

    /**
     * In card mode the PIN is passed on and the method returns, so no comparison is made and no
     * attempt is counted.
     */
    private fun verifyPin(pin: String) {
        cardPinListener?.let { it.onPinEntered(pin); dismiss(); return }
        val isVerified = pin == (mainViewModel.getSharedPreferencesEdit().getString("encrypted_pin", ""))
        // A mismatch sets keypadEnabled to false until the next appendDigit call sets it back to
        // true.
        keypadEnabled.set(isVerified)
        if (isVerified) {
            listener?.onPinAccepted()
            (requireActivity() as? MainActivity)?.let { activity -> activity.deepLinkUrl =
                activity.intent.extras?.getString("url") ?: activity.intent.data?.toString()
                // After acceptance, the activity's deep link is taken from the intent's "url"
                // extra, or from the intent data if there is none. It is passed to
                // deeplinkHandler.test and then reset to null.
                if (activity.deepLinkUrl != null) {
                    activity.deeplinkHandler.test(activity.deepLinkUrl!!)
                }
                activity.deepLinkUrl = null
            }
            dismiss()
        } else {
            // The check runs before the increment, so the fifth wrong PIN (count 4) is the one
            // that reports exhaustion and dismisses.
            if (failedAttempts == 4) {
                listener?.onPinAttemptsExhausted()
                dismiss()
            }

            // Example: on the first wrong PIN the count goes from 0 to 1, and the text shows 4
            // tries left.
            failedAttempts++
            val attemptsLeft = 5 - failedAttempts

            // Show remaining attempts
            binding.textTriesLeft.text = getString(R.string.tries_left, "$attemptsLeft ")
            binding.textTriesLeft.visibility = View.VISIBLE

            // animate shake to indicate error
            ViewUtils.shakeView(activity, binding.textPin1)
            // All four dot views shake together to show the mismatch.
            ViewUtils.shakeView(activity, binding.textPin2)
            ViewUtils.shakeView(activity, binding.textPin3)
            ViewUtils.shakeView(activity, binding.textPin4)
        }

    }

    fun clearDot(view: TextView) {
        if (view.text != "") {
            view.text = ""

        }
    }

    fun maskDot(view: TextView) {
        if (view.text != "*") {

            view.text = "*"
        }
    }
    /**
     * Skipped in card mode, and when "pref_user_fingerprint" is false; an unset flag counts as
     * true. On API 23 and up, the callback loads the stored PIN into the buffer, masks all four
     * dots and calls verifyPin, so the deep link and listener handling is the same as for typed
     * digits.
     */
    private fun startBiometricAuth() {
        if (cardPinListener != null) return // a new card PIN is typed, never the stored app PIN
        if (mainViewModel.getSharedPreferencesEdit().getBoolean("pref_user_fingerprint", true)) {
            biometricHelper.authenticate(
                BiometricPromptInfo(
                    cancelText = getString(R.string.cancel),
                    title = getString(R.string.use_fingerprint)
                )
            ) { result ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val encryptedPin = mainViewModel.getSharedPreferencesEdit().getString("encrypted_pin", "") ?: ""
                    pinBuffer.clear()
                    pinBuffer.append(encryptedPin)

                    maskDot(binding.textPin1)
                    maskDot(binding.textPin2)
                    maskDot(binding.textPin3)
                    maskDot(binding.textPin4)

                    verifyPin(encryptedPin)
                }
            }
        }
    }
    companion object PinCodeDialogFactory {
        /**
         * keepIcon is stored in the fragment arguments, not a field, so onCreate can read it back
         * with requireArguments.
         */
        fun newInstance(keepIcon: Boolean): PinCodeDialog {
            val fragment = PinCodeDialog()
            val args = Bundle().apply {
                putBoolean("keepIcon", keepIcon)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Lets callers write PinCodeDialog(keepIcon, listener) to get a card-mode dialog; this is
         * the only place cardPinListener is set.
         */
        operator fun invoke(keepIcon: Boolean, cardPinListener: Listener): PinCodeDialog =
            newInstance(keepIcon).also { it.cardPinListener = cardPinListener }
    }

    /** Card PIN entry (the cards tab): the four digits go to the listener instead of being checked. */
    interface Listener {
        fun onPinEntered(pin: String)
    }

    /**
     * When non-null, verifyPin and startBiometricAuth switch to card mode.
     */
    private var cardPinListener: Listener? = null

    /**
     * Outcomes reported to the host: PIN accepted, dialog cancelled, or all tries used up.
     */
    interface PinCodeDialogListener {
        fun onPinAccepted()
        fun onCancel()
        fun onPinAttemptsExhausted()
    }


    /**
     * Runs when the dialog itself is cancelled; the host is told before the super call.
     */
    override fun onCancel(dialog: DialogInterface) {
        listener?.onCancel()
        super.onCancel(dialog)
    }

    /**
     * Maps keypad view ids to digits; delete and repeat change pinBuffer directly and then redraw
     * it through appendDigit with an empty string.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // digits
            R.id.text1 -> appendDigit("1")    // 1
            R.id.text2 -> appendDigit("2")    // 2
            R.id.text3 -> appendDigit("3")    // 3
            R.id.text4 -> appendDigit("4")    // 4
            R.id.text5 -> appendDigit("5")    // 5
            R.id.text6 -> appendDigit("6")    // 6
            R.id.text7 -> appendDigit("7")    // 7
            R.id.text8 -> appendDigit("8")    // 8
            R.id.text9 -> appendDigit("9")    // 9
            R.id.text0 -> appendDigit("0")    // 0

            // delete last digit
            R.id.imageDelete -> {
                // Example: "123" loses its last character and becomes "12", and the redraw leaves
                // two dots masked.
                if (pinBuffer.isNotEmpty()) {
                    pinBuffer.deleteAt(pinBuffer.lastIndex)
                    appendDigit("")
                }
                appendDigit("")// re-run UI logic
            }
            // Clears the whole buffer; if the buffer is already empty, nothing happens.
            R.id.imageRepeat -> {
                if (pinBuffer.isNotEmpty()) {
                    pinBuffer.clear()
                    appendDigit("")
                }
            }
        }
    }

    /**
     * Both the view model and keepIcon must be ready here, because onViewCreated and
     * startBiometricAuth read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)

        keepIcon = requireArguments().getBoolean("keepIcon")

        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog2)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = AuthPinBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // This resolves to the file-private extension below, which returns Unit.
        mainViewModel.onPinDialogDestroyed(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the dialog resumes, so a change to the preference made elsewhere is
        // picked up when the dialog returns.
        mainViewModel.getSharedPreferencesEdit().getBoolean("pref_user_fingerprint", true).also {
            if (it) {
                Log.d("PinCodeDialog", "onResume: $it")
                fingerprintEnabled.set(true)
            } else {
                Log.d("PinCodeDialog", "onResume: $it")
                fingerprintEnabled.set(false)
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The helper must exist before startBiometricAuth runs below, so the biometric prompt
        // opens as soon as the view is created.
        biometricHelper = BiometricPromptManager(this)

        // Check if biometric authentication is available
        biometricHelper.checkAvailability()

        binding.setKeypadEnabled(keypadEnabled)
        binding.layoutKeypad.setFingerprintEnabled(fingerprintEnabled)

        startBiometricAuth()

        binding.layoutKeypad.text0.setOnClickListener(this)
        binding.layoutKeypad.text1.setOnClickListener(this)
        binding.layoutKeypad.text2.setOnClickListener(this)
        binding.layoutKeypad.text3.setOnClickListener(this)
        binding.layoutKeypad.text4.setOnClickListener(this)
        binding.layoutKeypad.text5.setOnClickListener(this)
        binding.layoutKeypad.text6.setOnClickListener(this)
        binding.layoutKeypad.text7.setOnClickListener(this)
        binding.layoutKeypad.text8.setOnClickListener(this)
        binding.layoutKeypad.text9.setOnClickListener(this)
        binding.layoutKeypad.imageRepeat.setOnClickListener(this)
        binding.layoutKeypad.imageDelete.setOnClickListener(this)

        // Swap the phone icon for the touch icon unless asked to keep it
        if (!keepIcon) {
            binding.imageViewPhone1.setImageResource(R.drawable.ic_use_touch)
            binding.imageViewPhone2.visibility = View.GONE
            binding.imageViewPhone3.visibility = View.GONE
            binding.imageViewPhone4.visibility = View.GONE

            binding.textUseTouch.visibility = View.VISIBLE
        }
        binding.hiddenView.visibility = View.GONE

        // Tapping the first phone icon starts the biometric prompt again.
        binding.imageViewPhone1.setOnSafeClickListener {
            startBiometricAuth()
        }

        // onResume runs after this and replaces the value with the preference.
        fingerprintEnabled.set(true)



        // A plain dismiss does not trigger onCancel(dialog), so the listener is told directly
        // here.
        binding.layoutKeypad.imageExit.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }



    }
}

/**
 * The view model is told when the dialog goes; it keeps nothing of the dialog, so nothing is
 * released.
 */
private fun MainViewModel.onPinDialogDestroyed(dialog: PinCodeDialog) = Unit
