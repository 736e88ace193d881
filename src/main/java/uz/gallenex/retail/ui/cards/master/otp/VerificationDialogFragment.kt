/*
 * Shows a frameless dialog where the user enters a six-character confirmation code for a
 * verification controller. The controller is created by looking up the concrete class of the
 * Parcelable key from the arguments in controllerFactory, so that factory must be set before
 * viewModel is first read. Controller state drives the confirm button's loading look and a retry
 * countdown through a CompositeRenderer. Side effects either show an error text or open an nk1
 * cheque dialog. The flow starts once the view is ready, and it starts again when the user taps
 * repeat after the timer reaches zero.
 */
package uz.gallenex.retail.ui.cards.master.otp

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import org.json.JSONObject
import uz.gallenex.retail.databinding.DialogVerificationOtpBinding
import uz.anormobile.retail.R
import uz.myid.android.sdk.D
import uz.myid.android.sdk.Ix
import uz.myid.android.sdk.L75
import uz.myid.android.sdk.Lk4
import uz.myid.android.sdk.Tk
import uz.myid.android.sdk.Ut1
import uz.myid.android.sdk.W45
import androidx.lifecycle.viewmodel.CreationExtras
import uz.myid.android.sdk.nk1
import uz.myid.android.sdk.zz1

class VerificationDialogFragment : DialogFragment(R.layout.dialog_verification_otp) {
    /**
     * Resolved on first use: requireArguments throws when there are no arguments, and a missing
     * otp.key entry fails with the message below.
     */
    private val key: VerificationContract.Controller.Key by lazy {
        requireNotNull(requireArguments().getParcelable<VerificationContract.Controller.Key>("otp.key")) {
            "Controller.Key not found via key otp.key"
        }
    }
    /**
     * The dialog itself is the store owner, so the controller is scoped to this fragment, not its
     * parent.
     */
    private val storeOwner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }

    private val viewModel: VerificationContract.Controller by zz1.a(
        this,
        VerificationContract.Controller::class,
        { storeOwner.viewModelStore },
        { (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
    ) {
        // Reads the lateinit controllerFactory, which throws UninitializedPropertyAccessException
        // if it has not been assigned when viewModel is first accessed.
        val factory = controllerFactory
        val key = key
        val builder = InitializerViewModelFactoryBuilder()
        // The lookup uses the key's runtime class, so a key only matches an entry registered under
        // exactly that class. A missing entry or a null provider result fails with the message.
        builder.a(VerificationContract.Controller::class) {
            requireNotNull(factory.providers[key::class.java]?.get()) { "Controller not found via key = $key" }
        }
        builder.b()
    }

    /**
     * Must be assigned before onViewCreated, because that is where viewModel is first read.
     */
    lateinit var controllerFactory: ControllerFactory
    /**
     * Holds the parent only while attached, and only if the parent is an Lk4; otherwise it stays
     * null.
     */
    var host: Lk4? = null

    private val binding by Ix.D(this) { fragment ->
        DialogVerificationOtpBinding.bind(fragment.requireView())
    }

    override fun onAttach(context: Context) {
        host = parentFragment as? Lk4
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, and that happens after
        // onCreate.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog2)
    }

    override fun onDetach() {
        host = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays disabled until the text watcher sees exactly six characters.
        binding.buttonConfirm.isEnabled = false

        // Each renderer remembers its last value and only touches views when that value changes,
        // so repeated identical states do no view work.
        val modelBinder = CompositeRenderer()
        modelBinder.a.add(object : L75 {

            // Starts as null, so the first state always counts as a change.
            var isLoadingVar: Boolean? = null

            override fun render(model: Any) {
                model as W45
                val isLoading = model.a
                val delta = isLoading != isLoadingVar
                isLoadingVar = isLoading
                if (delta) {
                    binding.buttonConfirm.setLoading(isLoading)
                }
            }
        })
        modelBinder.a.add(object : L75 {

            var timerValueVar: Int? = null

            override fun render(model: Any) {
                model as W45
                val timerValue = model.b
                val delta = timerValue != timerValueVar
                timerValueVar = timerValue

                if (delta) {
                    // The value is read as seconds, so 125 gives 2 minutes and 5 seconds. At 0 the
                    // countdown hides, and the repeat button becomes visible and enabled.
                    val isTimeEnded = timerValue == 0
                    val minutes = timerValue / 60
                    val seconds = timerValue % 60
                    binding.run {
                        textViewCodeTimer.visibility =
                            if (isTimeEnded) View.GONE else View.VISIBLE
                        txtBtnRepeat.visibility =
                            if (isTimeEnded) View.VISIBLE else View.GONE
                        txtBtnRepeat.isEnabled = isTimeEnded
                        textViewCodeTimer.text =
                            getString(R.string.youCanRetryAfter, minutes, seconds)
                    }
                }
            }
        })
        // Every state emission goes to modelBinder.render and every side effect goes to
        // onSideEffect, both tied to viewLifecycleOwner.
        Tk.z(Ut1(modelBinder::render, viewModel.state), D.i(viewLifecycleOwner))
        Tk.z(Ut1(::onSideEffect, viewModel.sideEffects()), D.i(viewLifecycleOwner))

        binding.buttonConfirm.setOnClickListener {
            // Sends the current text with the same key. This only fires once the button is enabled
            // at six characters.
            viewModel.sendCode(binding.editTextConfirmCode.text.toString(), key)
        }

        binding.buttonCancel.setOnClickListener {
            dismiss()
        }

        binding.txtBtnRepeat.setOnClickListener {
            // Restarts with the same key. The button can only be clicked after the timer has
            // reached 0.
            viewModel.start(key)
        }

        val editTextConfirmCode = binding.editTextConfirmCode
        editTextConfirmCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Any edit clears an earlier error. Null text or any length other than 6 disables
                // confirm, so five characters keep it off.
                binding.buttonConfirm.isEnabled = s != null && s.length == 6
                binding.textViewError.visibility = View.GONE
                binding.textViewError.text = null
            }
        })

        // Called last, so the renderers, collectors and listeners are already in place for the
        // first state and side effects.
        viewModel.start(key)
    }

    private fun onSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is SideEffect.ShowError -> {

                binding.run {
                    textViewError.visibility = View.VISIBLE
                    // Stays visible until the next edit to the code field hides it.
                    textViewError.text = sideEffect.message
                }
            }

            is SideEffect.ShowCheque -> {

                val p2pRequest = sideEffect.model

                // The strings from d().e() and c().e() are parsed as JSON. JSONObject throws on
                // text that is not JSON, and getString throws if pan or name is absent.
                val senderJson = JSONObject(p2pRequest.d().e())
                val senderPan = senderJson.getString("pan")
                val senderName = senderJson.getString("name")

                val recipientJson = JSONObject(p2pRequest.c().e())
                val recipientName = recipientJson.getString("name")
                val recipientPan = recipientJson.getString("pan")

                // The currency is always passed as USD, with the last three arguments null.
                val cheque = nk1.newInstance(
                    p2pRequest,
                    senderPan,
                    senderName,
                    recipientName,
                    recipientPan,
                    "USD",
                    null,
                    null,
                    null
                )
                // Shown on the parent's fragment manager rather than this dialog's child manager,
                // tagged with the nk1 class name.
                cheque.show(
                    parentFragmentManager, nk1::class.java.name
                )

            }
        }
    }


}
