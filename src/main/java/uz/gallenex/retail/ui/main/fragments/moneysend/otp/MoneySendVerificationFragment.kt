/*
 * Shows the full-screen dialog where a money transfer is confirmed with a one-time code. It reads
 * a Controller.Key from its arguments and gets a controller as a ViewModel built through
 * ControllerFactory and ControllerInitializer. Controller state goes through Amount2, which passes
 * it to observers that redraw the confirm button's loading and the resend timer. Controller
 * effects either show an error text or open the cheque dialog. controllerFactory must be set
 * before the controller is first used, and that first use happens in onViewCreated.
 */
package uz.gallenex.retail.ui.main.fragments.moneysend.otp

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.viewModelFactory
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.gallenex.retail.databinding.DialogVerificationOtpBinding
import uz.anormobile.retail.R
import uz.myid.android.sdk.App
import uz.myid.android.sdk.BaseDialogFragment
import uz.myid.android.sdk.ModelObserver
import uz.myid.android.sdk.MoneySendChequeFragment
import uz.myid.android.sdk.ObserverList
import uz.myid.android.sdk.OtpCallback
import uz.myid.android.sdk.OtpCodeChangedEvent
import uz.myid.android.sdk.OtpScreenShownEvent
import uz.myid.android.sdk.hideKeyboard
import uz.myid.android.sdk.binding.viewBinding

class MoneySendVerificationFragment : BaseDialogFragment() {

    /**
     * Binds to the view that is already inflated, so the binding is only usable after onCreateView
     * has returned its view.
     */
    class FragmentBindingFactory() : Function1<Fragment, DialogVerificationOtpBinding> {
        override fun invoke(fragment: Fragment): DialogVerificationOtpBinding {
            return DialogVerificationOtpBinding.bind(fragment.requireView())
        }
    }

    private val binding: DialogVerificationOtpBinding by viewBinding(FragmentBindingFactory())

    /**
     * Lazy, so the arguments are read on first use; an absent "otp.key" parcelable makes
     * requireNotNull throw IllegalArgumentException.
     */
    private val key by lazy {
        requireNotNull(requireArguments().getParcelable<VerificationMoneySendContract.Controller.Key>(MoneySendVerificationFragment.KEY)) {
            "Controller.Key not found via key $KEY"
        }
    }

    /**
     * Read by the controller's initializer, so using it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var controllerFactory: ControllerFactory

    /**
     * viewModels keeps the controller in the fragment's ViewModelStore, so the factory and
     * initializer run only when no stored instance exists yet.
     */
    private val controller by viewModels<VerificationMoneySendContract.Controller> {
        viewModelFactory {
            addInitializer(VerificationMoneySendContract.Controller::class, ControllerInitializer(controllerFactory, key))
        }
    }

    var callback: OtpCallback? = null

    companion object {
        const val KEY = "otp.key"
    }

    override fun onAttach(context: Context) {
        // Stays null when the parent fragment does not implement OtpCallback, and then the cancel
        // button does nothing.
        callback = parentFragment as? OtpCallback
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog2)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_verification_otp, container, false)

    override fun onDetach() {
        // Cleared so the detached fragment keeps no reference to its former parent.
        callback = null
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        App.instance.component.eventTracker.track(OtpScreenShownEvent())
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Kept disabled until the text watcher sees exactly six characters.
        binding.confirmButton.isEnabled = false

        val renderer = Amount2()
        // Each observer redraws its part only when its value differs from the previous state
        renderer.observers.add(object : ModelObserver {
            var lastLoading: Boolean? = null

            override fun render(model: Any) {
                val isLoading = (model as VerificationState).isLoading
                val previous = lastLoading
                lastLoading = isLoading
                // A null previous value means this is the first render, so the button is always
                // drawn once.
                if (previous == null || isLoading != previous) {
                    binding.confirmButton.setLoading(isLoading)
                }
            }
        })
        renderer.observers.add(object : ModelObserver {
            var lastSecondsLeft: Int? = null

            override fun render(model: Any) {
                val secondsLeft = (model as VerificationState).secondsLeft
                val previous = lastSecondsLeft
                lastSecondsLeft = secondsLeft
                if (previous == null || secondsLeft != previous) {
                    // For example, 125 seconds gives minutes 2 and seconds 5 with the timer shown;
                    // at 0 the timer hides and the resend button is shown and enabled, though the
                    // text is still set.
                    val isTimeOver = secondsLeft == 0
                    val minutes = secondsLeft / 60
                    val seconds = secondsLeft % 60
                    binding.textViewCodeTimer.visibility = if (!isTimeOver) View.VISIBLE else View.GONE
                    binding.txtBtnRepeat.visibility = if (isTimeOver) View.VISIBLE else View.GONE
                    binding.txtBtnRepeat.isEnabled = isTimeOver
                    binding.textViewCodeTimer.text = getString(R.string.youCanRetryAfter, minutes, seconds)
                }
            }
        })

        // Both flows are collected in the view lifecycle scope, so collection stops when the view
        // is destroyed and the binding is not touched afterwards.
        controller.state.onEach(renderer::render).launchIn(viewLifecycleOwner.lifecycleScope)
        controller.effects.onEach(::onSideEffect).launchIn(viewLifecycleOwner.lifecycleScope)

        binding.confirmButton.setOnClickListener {
            controller.confirmOtp(key, binding.editTextConfirmCode.text.toString())
        }

        binding.cancelButton.setOnClickListener {
            callback?.onBackPressed()
        }

        binding.txtBtnRepeat.setOnClickListener {
            controller.resendOtp(key)
        }


        binding.editTextConfirmCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Only a length of exactly six enables confirming, so both shorter and longer
                // input disable it.
                binding.confirmButton.isEnabled = s != null && s.length == 6
                // Any edit clears an error shown earlier by ShowError.
                binding.textViewError.visibility = View.GONE
                binding.textViewError.text = null
                if (s != null && s.length == 6) {
                    binding.editTextConfirmCode.hideKeyboard()
                }
                // Tracked on every text change, not only when the code is complete.
                App.instance.component.eventTracker.track(OtpCodeChangedEvent())
            }
        })

        // Asks the controller to resend a code each time the view is created, after the collectors
        // and listeners are in place.
        controller.resendOtp(key)
    }

    private fun onSideEffect(effect: OtpEffect) {
        when (effect) {

            is OtpEffect.ShowError -> {
                binding.textViewError.visibility = View.VISIBLE
                binding.textViewError.text = effect.message
            }

            is OtpEffect.ShowCheque -> {
                // The fields are taken by position: 0 is the sender name, 1 the sender card, 2 the
                // receiver name and 3 the receiver card. A list with fewer than four entries
                // throws IndexOutOfBoundsException.
                val senderCardNumber: String = effect.model.previewList[1].value
                val senderName: String = effect.model.previewList[0].value
                val receiverName = effect.model.previewList[2].value
                val receiverCard = effect.model.previewList[3].value
                val currencyType: String = effect.model.currency
                val payScreenInformation = Bundle().apply {
                    putSerializable("payP2PResponse", effect.model)
                    putString("senderCardNumber", senderCardNumber)
                    putString("senderName", senderName)
                    putString("currency", currencyType)
                    putString("receiverCard", receiverCard)
                    putString("receiverName", receiverName)
                }
                val dialog = MoneySendChequeFragment().apply {
                    arguments = payScreenInformation
                }
                // Shown on the parent's fragment manager, with the class name as its tag.
                dialog.show(parentFragmentManager, MoneySendChequeFragment::class.java.name)
            }
        }
    }

    /**
     * Acts as a single renderer that passes each model to every registered observer, in list
     * order.
     */
    class Amount2 : ObserverList<VerificationState>(), ModelObserver {

        override fun render(model: Any) {
            observers.forEach { it.render(model) }
        }
    }
}
