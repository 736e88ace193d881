/*
 * Shows a full-screen code-entry dialog and reports its outcomes through the constructor
 * callbacks. onCreateView binds the observable flags to the layout and fills the field from the
 * activity-shared SMS LiveData. It routes confirm, resend and view-model messages to the
 * callbacks. The countdown timer it starts is cancelled in onDestroyView, so the timer lives only
 * as long as the view.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.widget.addTextChangedListener
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.retail.ui.auth.AuthViewModel
import uz.gallenex.retail.ui.auth.fragments.reset.ResetCodeViewModel
import uz.anormobile.retail.R

class AuthCodeFragment3(
    val secretCode: String,
    val retryClickListener: () -> Unit,
    val successOTPListener: () -> Unit,
    val showErrorListener: (String) -> Unit,
    val phone: String?,
) : PK1() {

    lateinit var authViewModel: AuthViewModel
    lateinit var viewModel: ResetCodeViewModel
    lateinit var binding: AuthCodeBinding

    val isLoading = ObservableBoolean(false)
    val isResendEnabled = ObservableBoolean(false)
    val isTimerVisible = ObservableBoolean(false)
    val isCodeValid = ObservableBoolean(false)
    var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog2)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AuthCodeBinding.inflate(inflater, container, false)
        // Scoped to the activity, so SMS values posted there by other screens reach this dialog;
        // viewModel below is scoped to this fragment only.
        authViewModel = ViewModelProvider(requireActivity())[AuthViewModel::class.java]
        viewModel = ViewModelProvider(this)[ResetCodeViewModel::class.java]

        binding.setIsLoading(isLoading)
        binding.setIsResendEnabled(isResendEnabled)
        binding.setIsTimerVisible(isTimerVisible)
        binding.setIsCodeValid(isCodeValid)

        // The delays rise by 50 ms per view, from 300 to 550, so the views enter one after
        // another.
        binding.imageViewCode.slideInFromBottom(300L)
        binding.textRegister.slideInFromBottom(350L)
        binding.textNum.slideInFromBottom(400L)
        binding.cardNumber.slideInFromBottom(450L)
        binding.textViewCodeTimer.slideInFromBottom(500L)
        binding.txtBtnRepeat.slideInFromBottom(550L)
        binding.backButton.setOnClickListener { dismiss() }
        // Tied to the view lifecycle; each SMS value overwrites the field and so also runs the
        // text listener below.
        authViewModel.smsLiveData.observe(viewLifecycleOwner, Observer {
            binding.codeInput.setText(it)
        })

        binding.txtBtnRepeat.setOnClickListener {
            retryClickListener()
        }
        binding.closeButton.setOnClickListener { dismiss() }

        // Returns true only for Done, consuming that action; other actions keep their default
        // handling.
        binding.codeInput.setOnEditorActionListener { _, actionId, _ ->
            actionId == EditorInfo.IME_ACTION_DONE
        }

        binding.codeInput.setOnTouchListener { _, _ ->
            binding.textInputLayout.error = null
            // Returning false lets the touch go on to normal handling, such as focus and cursor
            // placement.
            false
        }

        // The code counts as valid only at exactly six characters: "12345" gives false, "123456"
        // gives true and null text gives false. Resend becomes clickable again only if
        // isResendEnabled is already set.
        binding.codeInput.addTextChangedListener(onTextChanged = { s, _, _, _ ->
            isCodeValid.set(s?.length == 6)

            if (isResendEnabled.get())
                binding.txtBtnRepeat.setClickable(true)
        })

        binding.confirmButton.setOnClickListener {
            successOTPListener()
        }

        viewModel.isLoading.observe(viewLifecycleOwner, { isLoading ->
            this.isLoading.set(isLoading)
        })

        // String templating turns a null message into the text "null".
        viewModel.message.observe(viewLifecycleOwner, { message ->
            showErrorListener("$message")
        })

        this.isLoading.set(false)

        // Resend starts unclickable, and only the text listener above turns it back on.
        binding.txtBtnRepeat.isClickable = false

        // Any earlier timer is cancelled first so that two never run at once.
        countDownTimer?.cancel()
        countDownTimer = OtpCountDownTimer(this)
        countDownTimer?.start()
        return binding.root
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        this.isLoading.set(false)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
