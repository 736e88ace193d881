/*
 * The host attaches a listener. onCreate asks for a code, either through that listener, which
 * later starts the resend countdown, or through the view model. The code field enables submit at
 * full length, and the observable flags drive the layout. onDismiss reports to the listener
 * according to dismissedWithResult.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.launch
import uz.gallenex.retail.databinding.AuthUniversalOtpBinding
import uz.gallenex.retail.ui.base.otp.UniversalOTPViewModel
import uz.anormobile.retail.R

// Диалог для ввода одноразового кода подтверждения (OTP).
// Отображает виджет ввода кода, таймер повторной отправки и обрабатывает
// ввод/подтверждение пользователя.
internal class OtpDialogFragment2 : BaseDialogFragment() {

    /**
     * Scoped to this fragment, but created by the activity's factory.
     */
    lateinit var viewModel: UniversalOTPViewModel
    lateinit var binding: AuthUniversalOtpBinding

    /** The hosting activity's Hilt factory makes the code's view model. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    var countDownTimer: CountDownTimer? = null // таймер кулдауна повторной отправки
    /**
     * Must be set before onCreate runs; otherwise the first code request in the feature-enabled
     * path does nothing.
     */
    var listener: OtpDialogListener? = null

    /**
     * These flags are bound into the layout in onCreateView, so setting one updates the view
     * directly.
     */
    val isLoading = ObservableBoolean(false)
    val isCodeInvalid = ObservableBoolean(false)
    val isResendEnabled = ObservableBoolean(false)
    val isSubmitEnabled = ObservableBoolean(false)

    /**
     * Three states: null reports the typed code on dismiss, true calls onConfirmed, and false
     * reports nothing.
     */
    var dismissedWithResult: Boolean? = false
    var enteredCode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(UniversalOTPViewModel::class.java)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog2)

        // This runs before any view exists, so the listener must not call the countdown action
        // until onCreateView has set the binding, because startCountDown touches it.
        requestOtp()
    }

    fun requestOtp() {
        if (viewModel.featureEnabled) {
            // The method reference is passed to the lambda overload, which wraps it in a
            // StartCountDownAction.
            listener?.onStartCountDown(::startCountDown)
        } else {
            val model = viewModel
            // Launched in the view model's scope rather than the fragment's.
            model.viewModelScope.launch { model.requestOtp() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            AuthUniversalOtpBinding.inflate(inflater, container, false)
        // Binding the same ObservableBoolean instances lets later set calls reach the layout
        // without rebinding.
        binding.isLoading = isLoading
        binding.isCodeInvalid = isCodeInvalid
        binding.isSubmitEnabled = isSubmitEnabled
        binding.isResendEnabled = isResendEnabled
        return binding.root
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Без результата (null) — возвращаем введённый код; true — подтверждение.
        if (dismissedWithResult == null) {
            listener?.onCodeEntered(binding.codeEditText.text.toString())
        } else if (dismissedWithResult == true) {
            listener?.onConfirmed()
        }
        super.onDismiss(dialog)
    }

    private var resendEnabledBeforeStop = false

    override fun onStart() {
        super.onStart()
        // Restores the resend state saved in onStop, unless a countdown started in between and
        // cleared it.
        if (resendEnabledBeforeStop) {
            isResendEnabled.set(true)
        }
    }

    override fun onStop() {
        super.onStop()
        // Resend is disabled while the fragment is stopped.
        resendEnabledBeforeStop = isResendEnabled.get()
        // Resend is disabled while the fragment is stopped.
        isResendEnabled.set(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.smsData.observe(viewLifecycleOwner, FunctionObserver {
            hideKeyboard()
        })
        viewModel.codeStateView.observe(viewLifecycleOwner, FunctionObserver {
        })

        // The code is marked invalid on any error message; the next edit clears the mark in
        // afterTextChanged.
        viewModel.errorMessage.observe(
            viewLifecycleOwner,
            FunctionObserver { isCodeInvalid.set(true) }
        )

        // Only a true value closes the dialog; null and false are ignored.
        viewModel.submitting.observe(
            viewLifecycleOwner,
            FunctionObserver { shouldRedirect ->
                if (shouldRedirect == true) {
                    dismiss()
                }
            }
        )

        // Слушатели поведения
        with(binding) {
            closeButton.setOnClickListener { dismiss() }

            codeEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    isCodeInvalid.set(false)
                    // With the feature on, a 6-character code is complete; with it off, 4
                    // characters are. So "1234" enables submit only in the second case.
                    val isComplete = if (viewModel.featureEnabled) (s?.length == 6) else (s?.length == 4)
                    isSubmitEnabled.set(isComplete)
                    if (isComplete) {
                        hideKeyboard()
                    }
                }
            })

            // Submit hands the code to the listener without closing the dialog.
            submitButton.setOnClickListener { listener?.onCodeEntered(binding.codeEditText.text.toString()) }
            // Resend repeats the same path as the first request in onCreate.
            resendButton.setOnClickListener { requestOtp() }
        }
    }

    /**
     * Adapts a plain function to a LiveData Observer. equals compares the wrapped functions, so
     * two wrappers around one function count as the same observer.
     */
    private class FunctionObserver(
        private val function: (Any?) -> Unit
    ) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(value: Any?) {
            function(value)
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun equals(other: Any?): Boolean {
            val thisFunction = getFunctionDelegate()
            return (other is Observer<*>) && (other is FunctionAdapter) && thisFunction == (other.getFunctionDelegate())
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

    /**
     * Clearing resendEnabledBeforeStop stops onStart from re-enabling resend in the middle of a
     * cooldown.
     */
    fun startCountDown() {
        isResendEnabled.set(false) // заблокировать кнопку повторной отправки
        resendEnabledBeforeStop = false
        binding.resendButton.isClickable = false
        countDownTimer?.cancel()
        // Any running timer is cancelled first, so only one ResendCodeTimer drives the button.
        countDownTimer = ResendCodeTimer(this).start()
    }

    private fun hideKeyboard() {
        val root = binding.root
        val inputMethodManager =
            root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // HIDE_NOT_ALWAYS keeps the keyboard open if the user opened it explicitly.
        inputMethodManager.hideSoftInputFromWindow(root.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    interface OtpDialogListener {
        fun onCodeEntered(code: String)
        /**
         * Turns a plain lambda into a StartCountDownAction and forwards it to the overload that
         * screens implement.
         */
        fun onStartCountDown(action: () -> Unit) = onStartCountDown(StartCountDownAction(action))
        fun onConfirmed()
        // The form the screens implement: they are handed the dialog's countdown to start once the code is sent.
        fun onStartCountDown(onSuccess: StartCountDownAction) {}
    }

    /** Starts the dialog's resend countdown; a screen calls it once it has sent the code. */
    fun interface StartCountDownAction {
        fun invoke()
    }
}
