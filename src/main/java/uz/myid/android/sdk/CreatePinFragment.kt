/*
 * Collects a four-digit PIN twice on an on-screen keypad and hands it to the activity-scoped
 * AuthViewModel when both entries match. Every key goes through onClick into onDigitEntered, which
 * appends to enteredPin, redraws the four dots and, at four digits, either stores the entry as
 * firstPin or compares against it. enteredPin, firstPin and wrongAttempts are shared across these
 * methods; a third mismatch in a row resets all of them to the create step. Analytics differ by
 * the flow argument set by CreatePinFactory, and initViews must run before any click because
 * binding is lateinit.
 */
package uz.myid.android.sdk

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.retail.ui.auth.AuthViewModel
import uz.anormobile.retail.R
import uz.myid.android.sdk.CreatePinRequestSender as RequestSender

internal class CreatePinFragment : BaseMainFragment(R.layout.auth_pin), View.OnClickListener , RequestSender{
    lateinit var binding: AuthPinBinding

    /**
     * Digits typed so far, 0 to 4 long; a full entry stays here until the next key press clears
     * it.
     */
    private var enteredPin = StringBuilder()
    /**
     * Empty while the PIN is being created for the first time, and holds that PIN during the
     * repeat step.
     */
    private var firstPin = ""
    lateinit var viewModel: AuthViewModel
    /**
     * Mismatches since the last reset, kept between 0 and 2.
     */
    private var wrongAttempts = 0
    /**
     * Bound to the layout through binding.isEnabled; set false after a mismatch and back to true
     * at the start of every onDigitEntered call.
     */
    private val inputEnabled = ObservableBoolean(true)
    /**
     * Single pair under "entry_point" holding the activity's text when it is a TextProvider, else
     * null; computed once on first access and returned by getParams.
     */
    private val entryPointArgs by lazy(LazyThreadSafetyMode.NONE) { singletonPair("entry_point", (activity as? TextProvider)?.text) }
    /**
     * Screen-from key passed by CreatePinFactory, sent with the registration view event in
     * onStart.
     */
    private val keyScreenFrom by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("create_pin_key_screen_from")
    }

    companion object {
        const val INITIAL_COUNT = 0
    }

    /**
     * Forwards to Analytics2 with this fragment as the source.
     */
    override fun sendRequest(screen:String, details: Map<String, Any>, event:PinEvent) {
        Analytics2.trackEvent(this, event, details, screen)

    }

    object CreatePinFactory {
        /**
         * Stores the flow as its enum name; the flow getter parses it back, so a null flow yields
         * a null flow.
         */
        fun newInstance(flow: AuthMode?, screenFrom: String?) = CreatePinFragment().apply {
            arguments = bundle("flow" to flow?.name,"create_pin_key_screen_from" to screenFrom)
        }
    }

    override fun initViews(view: View) {
        binding = AuthPinBinding.bind(view)
        // Taken from the activity's ViewModelProvider so the PIN set here is seen by anything
        // sharing that activity.
        viewModel = ViewModelProvider(requireActivity())[AuthViewModel::class.java]
        binding.keyboard.text1.setOnClickListener(this@CreatePinFragment)
        binding.keyboard.text2.setOnClickListener(this@CreatePinFragment)
        binding.keyboard.text3.setOnClickListener(this@CreatePinFragment)
        binding.keyboard.text4.setOnClickListener(this@CreatePinFragment)
        binding.keyboard.text5.setOnClickListener(this@CreatePinFragment)
        binding.keyboard.text6.setOnClickListener(this@CreatePinFragment)
        binding.keyboard.text7.setOnClickListener(this@CreatePinFragment)
        binding.keyboard.text8.setOnClickListener(this@CreatePinFragment)
        binding.keyboard.text9.setOnClickListener(this@CreatePinFragment)
        binding.keyboard.text0.setOnClickListener(this@CreatePinFragment)
        binding.keyboard.imageDelete.setOnClickListener(this@CreatePinFragment)
        binding.keyboard.imageRepeat.setOnClickListener(this@CreatePinFragment)
        binding.textTitle.text = getString(R.string.create_pin)
        binding.isEnabled = inputEnabled
        binding.imageBack2.setOnClickListener { activity?.onBackPressed() }

    }

    /**
     * An empty num appends nothing and only redraws the dots; delete and repeat use it that way.
     */
    fun onDigitEntered(num: String) {
        inputEnabled.set(true)
        // Example: after a mismatch "1234" stays in the buffer, so pressing "5" first clears it
        // and the buffer becomes "5".
        if (enteredPin.length == 4) clearPin()
        if (enteredPin.length < 4 && num != "") {
            enteredPin.append(num)
        }

        // Dots are wiped first, then the first enteredPin.length of them are filled again.
        clearDot(binding.textPin1)
        clearDot(binding.textPin2)
        clearDot(binding.textPin3)
        clearDot(binding.textPin4)

        when (enteredPin.length) {
            1 -> fillDot(binding.textPin1)
            2 -> {
                fillDot(binding.textPin1)
                fillDot(binding.textPin2)
            }
            3 -> {
                fillDot(binding.textPin1)
                fillDot(binding.textPin2)
                fillDot(binding.textPin3)
            }
            4 -> {
                fillDot(binding.textPin1)
                fillDot(binding.textPin2)
                fillDot(binding.textPin3)
                fillDot(binding.textPin4)
                // An empty firstPin means this is the first complete entry.
                if (firstPin == "") {
                    // Store the first entered PIN
                    if (flow == AuthMode.AUTH){
                        scope.track(AuthAddPinRepeatEvent())
                    }else if (flow == AuthMode.REGISTRATION){
                        Analytics2.trackEvent(this, PinEvent.CREATE_PIN_TO_REPEAT, screen = "Pin1")
                        Analytics2.trackEvent(this, PinEvent.CREATE_PIN_REPEAT_VIEW, screen = "Pin2")
                    }
                    // The entry is saved before the buffer is cleared, so the repeat step compares
                    // against it.
                    firstPin = enteredPin.toString()
                    binding.textTitle.text = getString(R.string.repeat_pin)
                    // Prompt user to re-enter PIN
                    clear(enteredPin)
                    clearDot(binding.textPin1)
                    clearDot(binding.textPin2)
                    clearDot(binding.textPin3)
                    clearDot(binding.textPin4)
                } else if (enteredPin.toString() == firstPin) {
                    fillDot(binding.textPin1)
                    fillDot(binding.textPin2)
                    fillDot(binding.textPin3)
                    fillDot(binding.textPin4)
                    Analytics2.trackEvent(this, PinEvent.CREATE_PIN_NEXT, screen = "Pin2")
                    viewModel.setAuthPin(enteredPin.toString())
                } else {
                    // Two earlier mismatches mean this is the third; it resets without shaking,
                    // vibrating or tracking a mismatch.
                    if (wrongAttempts == 2) { // Third mismatch in a row: start over
                        if (flow == AuthMode.AUTH){
                            scope.track(AuthAddPinCreateViewEvent())
                        }
                        binding.textTitle.text = getString(R.string.create_pin)
                        // clearPin on the next line also clears this new builder and the dots.
                        enteredPin = StringBuilder() // Reset all values
                        firstPin = ""
                        clearPin() // Clear PIN dots
                        wrongAttempts = 0
                    } else {
                        // The else branch tracks nothing for a null flow.
                        when (flow) {
                            AuthMode.AUTH -> scope.track(AuthAddPinMismatchEvent())
                            AuthMode.REGISTRATION -> scope.track(RegistrationPinMismatchEvent())
                            else -> null
                        }
                        inputEnabled.set(false) // Disable the PIN input temporarily
                        wrongAttempts++
                        val remainingAttempts = 3 - wrongAttempts

                        binding.textIncorrectPinChecker.text = getString(R.string.pin_doesnt_match_try_3, "$remainingAttempts ")

                        PanUtils.shakeView(activity, binding.textPin1)
                        PanUtils.shakeView(activity, binding.textPin2)
                        PanUtils.shakeView(activity, binding.textPin3)
                        PanUtils.shakeView(activity, binding.textPin4)

                        // API 26 and up use the effect from VibrationPattern.create(); older
                        // versions use the deprecated 100 ms call.
                        val vibrator =
                            activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator?.vibrate(VibrationPattern.create())
                        } else {
                            @Suppress("DEPRECATION")
                            vibrator?.vibrate(100)
                        }
                    }
                }
            }
        }
    }

    /**
     * Empties the buffer and all four dots; firstPin and wrongAttempts are untouched.
     */
    fun clearPin() {
        clear(enteredPin)
        clearDot(binding.textPin1)
        clearDot(binding.textPin2)
        clearDot(binding.textPin3)
        clearDot(binding.textPin4)
    }

    /**
     * Text is only assigned when it differs, to skip redundant updates.
     */
    fun clearDot(view: TextView) {
        if (view.text != "") view.text = ""
    }

    fun fillDot(view: TextView) {
        if (view.text != "*") view.text = "*"
    }

    /**
     * Parsed from arguments on every access; a string naming no AuthMode constant makes valueOf
     * throw.
     */
    val flow: AuthMode?
        get() = arguments?.getString("flow")?.let { AuthMode.valueOf(it) }

    /**
     * Looked up from the AnalyticsHub instance on every access.
     */
    override val scope: EventScope
        get() = AnalyticsHub.instance().scope

    override fun screenName(): String? = null

    override fun getParams(): Map<String, Any> = entryPointArgs
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.text1 -> onDigitEntered("1")
            R.id.text2 -> onDigitEntered("2")
            R.id.text3 -> onDigitEntered("3")
            R.id.text4 -> onDigitEntered("4")
            R.id.text5 -> onDigitEntered("5")
            R.id.text6 -> onDigitEntered("6")
            R.id.text7 -> onDigitEntered("7")
            R.id.text8 -> onDigitEntered("8")
            R.id.text9 -> onDigitEntered("9")
            R.id.text0 -> onDigitEntered("0")
            // With digits present the last one is dropped and the dots redrawn; the redraw after
            // the if runs either way.
            R.id.imageDelete -> {
                if (enteredPin.isNotEmpty()) {
                    enteredPin.setLength(enteredPin.length - 1)
                    onDigitEntered("")
                }
                onDigitEntered("")
            }
            // Clears the whole entry, only when something was typed.
            R.id.imageRepeat -> if (enteredPin.isNotEmpty()) {
                clear(enteredPin)
                onDigitEntered("")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked once per creation; the third-mismatch reset tracks the same event again.
        if (flow == AuthMode.AUTH){
            scope.track(AuthAddPinCreateViewEvent())
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen tracks the view again.
        if (flow == AuthMode.REGISTRATION){
            Analytics2.trackEvent(this, PinEvent.CREATE_PIN_VIEW, singletonPair("screen_from", keyScreenFrom), "Pin1")
        }
    }

}
