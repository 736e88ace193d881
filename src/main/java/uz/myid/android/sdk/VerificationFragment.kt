package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import uz.anormobile.retail.R
import uz.gallenex.retail.databinding.DialogVerificationOtpBinding
import uz.gallenex.retail.ui.main.fragments.p2p.VerificationViewModel
import uz.myid.android.sdk.binding.viewBinding

/** What the P2P code check answers: the confirmed transfer (`p2pResponse`). */
typealias OtpVerificationData = P2pOtpResponse

/** A refusal of the bank, with its text. */
class ApiErrorException(val text: UiText) : Exception((text as? UiText.Text)?.text?.text)

/**
 * The card-to-card transfer's SMS code dialog: the code goes to the bank's check
 * (VerificationSubmit over P2pOtpRepository); the confirmed transfer goes back to the form
 * (CommissionInfoSheet.CommissionInfoCallback.onDataReceived), a refusal stays on this dialog, and
 * a new code is asked of the form (TransferFormSheet.TransferFormListener.onRetry) once the timer
 * has run out. Its arguments: the code's id ("uz.gallenex.otp.id") and lifetime in seconds
 * ("uz.gallenex.otp.expired").
 */
class VerificationFragment : BaseDialogFragment() {

    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    private val viewModel: VerificationViewModel by viewModels()

    private var loadingCallback: Observable.OnPropertyChangedCallback? = null

    private val binding: DialogVerificationOtpBinding by viewBinding { fragment ->
        DialogVerificationOtpBinding.bind(fragment.requireView())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog2)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_verification_otp, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loading.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                binding.confirmButton.setLoading(viewModel.loading.get())
            }
        }.also { loadingCallback = it })
        viewModel.timerValue.onEach { secondsLeft ->
            val isTimeOver = secondsLeft == 0
            binding.textViewCodeTimer.visibility = if (isTimeOver) View.GONE else View.VISIBLE
            binding.txtBtnRepeat.visibility = if (isTimeOver) View.VISIBLE else View.GONE
            binding.textViewCodeTimer.text = getString(R.string.youCanRetryAfter, secondsLeft / 60, secondsLeft % 60)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.timerChannel.receiveAsFlow().onEach { result ->
            result.onSuccess { data ->
                val transfer = data.p2pResponse
                if (transfer != null) (parentFragment as? CommissionInfoSheet.CommissionInfoCallback)?.onDataReceived(transfer)
                dismiss()
            }.onFailure { cause ->
                binding.textViewError.visibility = View.VISIBLE
                binding.textViewError.text = when (val text = (cause as? ApiErrorException)?.text) {
                    is UiText.Res -> getString(text.res, *text.args.toTypedArray())
                    else -> cause.message ?: getString(R.string.unknown_error_message)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        binding.confirmButton.setOnClickListener {
            val code = binding.editTextConfirmCode.text.toString()
            binding.textViewError.visibility = View.GONE
            CoroutineLauncher.launch(viewModel.scope) { VerificationSubmit(viewModel, code).invoke(this) }
        }
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.txtBtnRepeat.setOnClickListener { (parentFragment as? TransferFormSheet.TransferFormListener)?.onRetry() }
        if (savedInstanceState == null) viewModel.startTime()
    }

    override fun onDestroyView() {
        loadingCallback?.let { viewModel.loading.removeOnPropertyChangedCallback(it) }
        loadingCallback = null
        super.onDestroyView()
    }

    /** A new code was sent for the transfer: the dialog checks it and counts its lifetime again. */
    fun restart(otp: OtpDetails) {
        viewModel.savedStateHandle["uz.gallenex.otp.id"] = otp.otpId
        viewModel.savedStateHandle["uz.gallenex.otp.expired"] = otp.expiryTimeSeconds
        viewModel.startTime()
    }
}
