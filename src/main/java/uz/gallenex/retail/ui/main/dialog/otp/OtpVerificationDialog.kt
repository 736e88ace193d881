/*
 * Runs a full-screen dialog where the user types a six-digit code to confirm a bill, or asks for a
 * new code once a countdown ends. All inputs travel in the fragment arguments, and reading key
 * also copies token, bill id and expiry into fields. The controller comes from an injected factory
 * built around that key. Its state flow drives a button-loading binder and a countdown binder
 * through RenderListenerList, and its effect flow opens a cheque dialog or shows an error. Both
 * collectors are attached before handleKey(key), the last step of onViewCreated.
 */
package uz.gallenex.retail.ui.main.dialog.otp

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.gallenex.retail.databinding.DialogVerificationOtpBinding
import uz.anormobile.retail.R
import uz.myid.android.sdk.AppContainer
import uz.myid.android.sdk.BaseDialogFragment
import uz.myid.android.sdk.KeyboardUtils
import uz.myid.android.sdk.TypedModelBinder as ModelBinder
import uz.myid.android.sdk.MoneySendChequeFragment
import uz.myid.android.sdk.OrderVirtualMasterCardVerificationState
import uz.myid.android.sdk.PayChequeDialogFragment
import uz.myid.android.sdk.SmsViewEvent

class OtpVerificationDialog() : BaseDialogFragment() {

    /**
     * Besides returning the controller key, the first read fills token, billId and expireDate from
     * the arguments, so those fields keep their defaults until key is first read; a missing
     * "otp.key" throws IllegalArgumentException.
     */
    private val key by lazy {
        token = this.requireArguments().getString("key_token")
        billId = this.requireArguments().getLong("key_bill_id")
        expireDate = this.requireArguments().getString("key_expire_date")
        requireNotNull(
            requireArguments().getParcelable<OrderVirtualMasterCardVerificationContract.Controller.Key>("otp.key")
        ) { "Controller.Key not found via key otp.key" }
    }

    @Inject
    internal lateinit var controllerFactory: ControllerProviders

    /**
     * The factory is built on the first read of viewModel, which needs controllerFactory injected
     * by then and also triggers the key lazy.
     */
    private val viewModel by viewModels<OrderVirtualMasterCardVerificationContract.Controller>(factoryProducer = {
        val factory = controllerFactory
        val controllerKey = key
        viewModelFactory {
            initializer {
                factory.createOrderVirtualMasterCardVerificationController(controllerKey)
            }
        }
    })

    /**
     * These are set only as a side effect of the key lazy, never directly from arguments.
     */
    private var token: String? = null
    private var expireDate: String? = null
    private var billId: Long? = 0L

    private val binding by viewBinding(DialogVerificationOtpBinding::bind)

    /**
     * Every value goes into the arguments bundle rather than fields, so a dialog recreated through
     * the no-argument constructor can read them back.
     */
    constructor(
        key: OrderVirtualMasterCardVerificationViewModel.Key,
        billId: Long,
        expireDate: String?,
        token: String?,
        application: Long,
        paidApplicationMethodName: String?
    ) : this() {
        arguments = Bundle().apply {
            putParcelable("otp.key", key)
            putLong("application", application)
            putString(
                "uz.gallenex.retail.ui.main.dialog.otp.dialog.PAID_APPLICATION_METHOD_NAME",
                paidApplicationMethodName
            )
            putLong("key_bill_id", billId)
            putString("key_token", token)
            putString("key_expire_date", expireDate)
            putString("gallenex.arg.entrypoint", null)
            putString("gallenex.arg.card.type", null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style must be set here, before the dialog window is created, to take effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog2)
        // The entry point and card type fall back to empty strings when the arguments hold null.
        AppContainer.getContainer().analytics().logEvent(
            SmsViewEvent(
                entryPoint = entrypoint,
                cardName = cardType
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays disabled until the text watcher sees exactly six characters.
        binding.confirmButton.isEnabled = false
        // One composite listener receives each state and forwards it to both binders in the order
        // they were added.
        val renderListener = RenderListenerList().apply {
            with(listeners) {
                //loading button, re-rendered only when the value changes
                add(object : ModelBinder<OrderVirtualMasterCardVerificationState> {
                    // Null only before the first state, so the first bind always applies the
                    // loading flag.
                    private var lastLoading: Boolean? = null

                    override fun bind(model: OrderVirtualMasterCardVerificationState) {
                        val isLoading = model.isLoading
                        val previous = lastLoading
                        lastLoading = isLoading
                        if (previous == null || isLoading != previous) {
                            binding.confirmButton.setLoading(isLoading)
                        }
                    }
                })
                // retry timer, re-rendered only when the value changes
                add(object : ModelBinder<OrderVirtualMasterCardVerificationState> {
                    private var lastSeconds: Int? = null

                    override fun bind(model: OrderVirtualMasterCardVerificationState) {
                        val secondsLeft = model.seconds
                        val previous = lastSeconds
                        lastSeconds = secondsLeft
                        if (previous == null || secondsLeft != previous) {
                            // At zero the countdown label is hidden and the resend button is shown
                            // and enabled; any other value reverses this.
                            val isFinish = secondsLeft == 0
                            // For example 125 seconds gives minutes 2 and seconds 5, passed in
                            // that order to youCanRetryAfter.
                            val minutes = secondsLeft / 60
                            val seconds = secondsLeft % 60

                            with(binding) {
                                textViewCodeTimer.isVisible = !isFinish
                                txtBtnRepeat.isVisible = isFinish
                                txtBtnRepeat.isEnabled = isFinish
                                textViewCodeTimer.text = getString(
                                    R.string.youCanRetryAfter,
                                    minutes,
                                    seconds
                                )
                            }
                        }
                    }
                })
            }
        }
        // Both collectors run in the view lifecycle scope, so they stop when the view is destroyed
        // and never touch a dead binding.
        viewModel.state
            .onEach(renderListener::render)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.effects
            .onEach(::onSideEffect)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // An absent "application" argument yields 0.
        val application = arguments?.getLong("application") ?: 0L
        val paidApplicationMethodName = arguments?.getString(
            "uz.gallenex.retail.ui.main.dialog.otp.dialog.PAID_APPLICATION_METHOD_NAME",
            null
        )
        binding.confirmButton.setOnClickListener {
            // Token and expiry are sent as empty strings when null; the bill id is read from the
            // arguments again instead of the field.
            viewModel.confirm(binding.editTextConfirmCode.text.toString(), requireArguments().getLong("key_bill_id"), token?:"", application, paidApplicationMethodName, expireDate?:"")
        }
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.txtBtnRepeat.setOnClickListener {
            // Only a method name containing "orderVirtualCard" uses the virtual-card resend; a
            // null name takes resendOtp.
            if(paidApplicationMethodName?.contains("orderVirtualCard") == true) {
                viewModel.resendOrderVirtualCardOtp(application, paidApplicationMethodName, token, expireDate)
            } else {
                viewModel.resendOtp(application, paidApplicationMethodName, token, expireDate)
            }
        }
        binding.editTextConfirmCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(code: Editable?) {
                // Any edit clears a shown error, and reaching six characters enables confirm and
                // hides the keyboard.
                binding.confirmButton.isEnabled = code?.length == 6
                binding.textViewError.isVisible = false
                binding.textViewError.text = null
                if (code?.length == 6) {
                    KeyboardUtils.hideKeyboard(binding.editTextConfirmCode)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Called after both flows are collected, so state and effects the controller produces in
        // response are rendered.
        viewModel.handleKey(key)
    }

    /**
     * Never null, because orEmpty turns a missing argument into an empty string.
     */
    private val entrypoint get() = arguments?.getString("gallenex.arg.entrypoint").orEmpty()

    private val cardType get() = arguments?.getString("gallenex.arg.card.type").orEmpty()

    private fun onSideEffect(effect: OrderVirtualMasterCardVerificationContract.SideEffect) {
        // Only the cheque and error effects act; every other effect is ignored.
        when (effect) {
            is OrderVirtualMasterCardVerificationContract.SideEffect.ShowChequeEffect -> {
                val cheque = effect.cheque
                // The cheque dialog is shown on the parent fragment manager under the tag of
                // MoneySendChequeFragment's class name.
                PayChequeDialogFragment().apply {
                    arguments = Bundle(3).apply {
                        putParcelable("payCheque", cheque)
                        putString("gallenex.arg.entrypoint", null)
                        putString("gallenex.arg.card.type", null)
                    }
                }.show(parentFragmentManager, MoneySendChequeFragment::class.java.name)
            }
            is OrderVirtualMasterCardVerificationContract.SideEffect.ShowErrorEffect -> {
                // The message stays visible until the next edit of the code field clears it.
                binding.textViewError.isVisible = true
                binding.textViewError.text = effect.message
            }
            else -> {}
        }
    }

    /**
     * Any dialog already shown under "verification.dialog" is dismissed before this one is shown
     * with that same tag.
     */
    fun showVerificationDialog(fm : FragmentManager)
    {
        fm.findFragmentByTag("verification.dialog")?.let {
            (it as? DialogFragment)?.dismiss()
        }
        show(fm, "verification.dialog")
    }

}
