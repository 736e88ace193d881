/*
 * Full-screen dialog that collects a six-digit SMS code for adding a card, runs a resend countdown
 * and passes the code to OTPDialogViewModel for checking. The optional OTPCardResponse supplies
 * the hash sent with every request and the starting countdown. onResume restarts the countdown
 * from the real time elapsed since the last startTimer call, so time spent in the background is
 * subtracted. Observable flags bound into the layout drive the progress, error, submit and resend
 * views. A card response sets isConfirmed, calls onVerified and dismisses, and onDismiss then
 * reports confirmed or cancelled to dismissListener from that flag.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import uz.gallenex.retail.databinding.AuthUniversalOtpBinding
import uz.gallenex.retail.ui.main.fragments.cards.model.AddCardRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.OTPCardResponse
import uz.gallenex.retail.ui.main.fragments.cards.model.VerifySalaryCardResponse
import uz.gallenex.retail.ui.main.fragments.cards.sub.add.OTPDialogViewModel
import uz.anormobile.retail.R

/**
 * typeDialog "creditAddCard" makes buttonVerify send an AnorWebViewVerifyRequest and logs
 * MicroloanAddSmsScreen; any other value uses verifyAddCardRequest.
 */
class OtpDialogFragment(
    private val addCardRequest: AddCardRequest,
    private val supportManager: FragmentManager,
    private val otpCardResponse: OTPCardResponse?,
    private val typeDialog: String,
) :
    BaseDialogFragment(), ResultDialogFragment.ResultDialogListener {

    internal lateinit var binding: AuthUniversalOtpBinding
    /**
     * Only one countdown runs at a time, because startTimer cancels this one before replacing it.
     */
    private var timer: CountDownTimer? = null
    /**
     * totalSeconds and startTime record the last startTimer call, so onResume can work out the
     * seconds still left.
     */
    private var totalSeconds: Long = 0
    private var startTime: Long = 0
    /**
     * Called with the verified response just before the dialog dismisses itself.
     */
    var onVerified: ((VerifySalaryCardResponse) -> Unit)? = null
    /**
     * Set true only by the cardResponse observer, and read in onDismiss to choose between
     * onConfirmed and onCancelled.
     */
    var isConfirmed = false

    interface DismissListener {
        fun onConfirmed()
        fun onCancelled()
    }

    private val viewModel by viewModels<OTPDialogViewModel>()

    /** The hosting activity's factory makes the code's view model (as OtpDialogFragment2's). */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
    var dismissListener: DismissListener? = null

    @JvmName("otpViewModel") private fun getViewModel() = viewModel

    /**
     * These four flags are handed to the binding in onCreateView, so calling set() on them updates
     * the views directly.
     */
    val isProgressVisible = ObservableBoolean(false)
    val isErrorShown = ObservableBoolean(false)
    private val isResendEnabled = ObservableBoolean(false)
    private val isSubmitEnabled = ObservableBoolean(false)
    /**
     * The 60-second fallback is used only when otpCardResponse gives no leftSeconds.
     */
    private var secondsLeft = 60L
    /**
     * Taken from otpCardResponse.hashCode, or empty when that is null, and sent with every verify
     * and resend call.
     */
    internal var verificationHash = ""

    companion object {
        /**
         * Used as the resend countdown when leftSeconds is null; a zero-length CountDownTimer
         * calls onFinish at once, so resend becomes enabled again straight away.
         */
        const val DEFAULT_VALUE = 0
    }

    private fun getAnalyticsTracker() = AppContainer.getContainer().analytics()

    /**
     * Disables resend, records the start point for onResume, and ticks once per second until
     * onFinish.
     */
    internal fun startTimer(seconds: Long) {
        isResendEnabled.set(false)
        totalSeconds = seconds
        startTime = SystemClock.elapsedRealtime()
        secondsLeft = seconds
        timer?.cancel()
        timer = object : CountDownTimer(secondsLeft * 1000, 1000) {
            @SuppressLint("StringFormatMatches")
            override fun onTick(millisUntilFinished: Long) {
                // Integer division rounds down, so 59 999 ms left gives secondsLeft 59.
                secondsLeft = millisUntilFinished / 1000
                val duration = millisUntilFinished.toDuration(DurationUnit.MILLISECONDS)

                // The hours component is ignored, so 125 000 ms shows as "02:05".
                val formattedTime = duration.toComponents { _, minutes, seconds, _ ->
                    String.format("%02d:%02d", minutes, seconds)
                }
                binding.textViewTimer.text = getString(
                    R.string.codeWillComeWithin,
                    formattedTime
                )
            }

            // When time runs out, resend is enabled and submit is disabled, even if six digits are
            // already entered.
            override fun onFinish() {
                isResendEnabled.set(true)
                isSubmitEnabled.set(false)
            }
        }.start()
    }

    /**
     * Dismisses this dialog first, then, if the activity's back stack is not empty, passes 0 and
     * false to setFragmentVisibility.
     */
    override fun onResultDismissed() {
        dismiss()
        val fragmentManager = requireActivity().supportFragmentManager
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.setFragmentVisibility(0, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog2)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the DialogFragment attaches the returned root itself.
        binding = AuthUniversalOtpBinding.inflate(
            inflater,
            container,
            false
        )
        binding.isProgressVisible = isProgressVisible
        binding.isErrorShown = isErrorShown
        binding.isSubmitEnabled = isSubmitEnabled
        binding.isResendEnabled = isResendEnabled
        return binding.root
    }

    override fun onDestroyView() {
        // The timer is cancelled here because onTick writes to binding, which would otherwise
        // point at a destroyed view.
        timer?.cancel()
        timer = null
        super.onDestroyView()
    }


    /**
     * The listener is called before super.onDismiss, and the choice depends only on isConfirmed at
     * that moment.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (isConfirmed) {
            dismissListener?.onConfirmed()
        } else {
            dismissListener?.onCancelled()
        }
        super.onDismiss(dialog)
    }

    /**
     * For example, with totalSeconds 60 and 25 s in the background, secondsLeft is 35 and the
     * timer restarts at 35. startTimer then resets totalSeconds and startTime, so the next resume
     * counts from this point.
     */
    override fun onResume() {
        val currentTime = SystemClock.elapsedRealtime()
        val elapsedSeconds = (currentTime - startTime) / 1000
        secondsLeft = totalSeconds - elapsedSeconds
        if (secondsLeft > 0) {
            startTimer(secondsLeft)
        } else {
            isResendEnabled.set(true)
            isSubmitEnabled.set(false)
        }
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Resend stays off while the dialog is stopped; onResume turns it back on only if the
        // countdown has ended.
        isResendEnabled.set(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flow and screenFrom fall back to empty strings for analytics, while screen stays
        // nullable and is compared only with "INSTALLMENT".
        val flow = arguments?.getString("flow") ?: ""
        val screenFrom = arguments?.getString("screen_from") ?: ""
        val screen = arguments?.getString("screen")
        if (screen == "INSTALLMENT") {
            getAnalyticsTracker().logEvent(MMSSmsScreen(flow, screenFrom))
        }
        if (typeDialog == "creditAddCard") {
            getAnalyticsTracker().logEvent(MicroloanAddSmsScreen(flow, screenFrom))
        }
        // Logs only when the field gains focus: MMSSmsConfirmField on the INSTALLMENT screen, and
        // SmsConfirmScreenField otherwise.
        binding.editTextConfirmCode.onFocusChangeListener =
            View.OnFocusChangeListener { view: View?, focusable: Boolean ->
                if (screen == "INSTALLMENT" && focusable) {
                    getAnalyticsTracker().logEvent(MMSSmsConfirmField(flow))
                } else if (focusable) {
                    getAnalyticsTracker().logEvent(SmsConfirmScreenField(flow))
                }
            }
        verificationHash = otpCardResponse?.hashCode ?: ""
        otpCardResponse?.leftSeconds?.let {
            secondsLeft = it.toLong()
        }
        // Starts with leftSeconds from the response, or 60 if none is given.
        startTimer(secondsLeft)
        binding.textViewPhoneNumber.text = getString(
            R.string.code_send_to_phonenumber,
            otpCardResponse?.maskedPhoneNumber
        )
        // Keeps only the last six characters of an incoming SMS; setting the text fires
        // afterTextChanged, which can enable submit.
        getViewModel().smsLiveData.observe(viewLifecycleOwner) { sms ->
            binding.editTextConfirmCode.setText(sms?.takeLast(6))
        }
        getViewModel().errorMessageLiveData.observe(viewLifecycleOwner) { message ->
            BaseDialog.showErrorDialog(requireContext(), message)
        }
        getViewModel().successMessageLiveData.observe(viewLifecycleOwner) { message ->
            BaseDialog.showSuccessMessage(requireContext(), message)
        }
        // Overwrites code, errors and status on the response, then sets isConfirmed before
        // dismiss() so onDismiss reports onConfirmed.
        getViewModel().cardResponse.observe(viewLifecycleOwner) { response ->
            response.code = 0
            response.errors = "response.errors"
            response.status = "response.status"
            isConfirmed = true
            onVerified?.invoke(response)
            dismiss()
        }
        // A null loading value counts as false.
        getViewModel().isLoading.observe(viewLifecycleOwner) { isLoading ->
            isProgressVisible.set(isLoading == true)
        }
        // This observer and verifyResponseLiveData both dismiss without setting isConfirmed, so
        // onDismiss reports onCancelled.
        getViewModel().isCompleted.observe(viewLifecycleOwner) {
            dismiss()
        }
        getViewModel().verifyResponseLiveData.observe(viewLifecycleOwner) {
            dismiss()
        }

        binding.buttonVerify.setOnClickListener {

            if (typeDialog == "creditAddCard") {
                val verifyCardRequest = AnorWebViewVerifyRequest(
                    code = binding.editTextConfirmCode.text.toString(),
                    hash = verificationHash
                )
                getViewModel().verifyAddCardRequestForWebView(verifyCardRequest)
            } else {
                getViewModel().verifyAddCardRequest(verificationHash, binding.editTextConfirmCode.text.toString())
            }
        }


        binding.editTextConfirmCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

            // Any edit clears the error. Exactly six characters enable submit and hide the
            // keyboard; any other length, or a null editable, disables it.
            override fun afterTextChanged(editable: Editable?) {
                isErrorShown.set(false)
                if (editable?.length == 6) {
                    isSubmitEnabled.set(true)
                    (binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        binding.root.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                } else {
                    isSubmitEnabled.set(false)
                }
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }


        })
        // Always uses verifyAddCardRequest, whatever typeDialog is, and logs MMSSmsConfirmation
        // only for the INSTALLMENT screen.
        binding.buttonConfirm.setOnClickListener {
            screen?.let {
                if (it == "INSTALLMENT") {
                    getAnalyticsTracker().logEvent(
                        MMSSmsConfirmation(
                            mobileNumber = otpCardResponse?.maskedPhoneNumber,
                            balance = "",
                            flow = flow,
                            screenfrom = screenFrom,
                            screen = it
                        )
                    )
                }
            }
            getViewModel().verifyAddCardRequest(verificationHash, binding.editTextConfirmCode.text.toString())
        }
        binding.textViewResend.setOnClickListener {
            binding.textViewTimer.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.sky_blue_3498db
                )
            )
            binding.textViewResend.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.white_80
                )
            )
            // The resend reuses the same hash, then the countdown restarts from leftSeconds or
            // DEFAULT_VALUE.
            getViewModel().resendAddCardRequest(verificationHash)
            startTimer(otpCardResponse?.leftSeconds?.toLong() ?: DEFAULT_VALUE.toLong())
        }
    }
}
