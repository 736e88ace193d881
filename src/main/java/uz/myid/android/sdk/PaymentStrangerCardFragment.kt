/*
 * Screen for paying an application with a card the user types in. Number and expiry input drive a
 * form-valid flag, and Continue asks the view model to generate a cheque. The view model's cheque
 * result is turned into a bundle of payment or OTP parameters chosen by its reqId. Analytics
 * events go to the injected event bus on resume and during view setup. viewModel is created in
 * onCreate, so setupViews depends on onCreate having run first.
 */
package uz.myid.android.sdk

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import uz.gallenex.retail.ui.main.fragments.payapplication.stranger.StrangerCardViewModel
import uz.gallenex.retail.ui.main.model.PaidApplication
import uz.anormobile.retail.R

class PaymentStrangerCardFragment : BaseFragment(R.layout.fragment_payment_strangercard) {
    private val binding by viewBinding(FragmentPaymentStrangercardBinding::bind)
    /**
     * Passed to the binding in setupViews; updateCardValidity sets it from the field contents.
     */
    internal val isFormValid = ObservableBoolean(false)
    val isLoading = ObservableBoolean(false)
    /**
     * Both are read from the fragment arguments on every access and become an empty string when
     * missing.
     */
    private val entryPoint: String
        get() = arguments?.getString("gallenex.arg.entrypoint").orEmpty()
    private val cardType: String
        get() = arguments?.getString("gallenex.arg.card.type").orEmpty()
    lateinit var viewModel: StrangerCardViewModel

    companion object {
        const val MASTER_CARD_TYPE: String = "type_master_card"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here because setupViews observes it and the click handler calls it.
        viewModel = ScreenModelProvider(this).get(StrangerCardViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        getEventBus().post(OrderCardOtherCardEvent())
    }

    override fun setupViews(view: View) {
        getEventBus().post(OrderCard42Event2(entryPoint, cardType))
        viewModel.errorMessage.observe(viewLifecycleOwner, ::renderFailError)
        // getLong returns 0 when the key is missing. These values are captured by the cheque
        // observer, while the Continue handler below prefers the parcelable application.
        val appId = arguments?.getLong("uz.gallenex.retail.ui.main.fragments.payapplication.stranger.APPLICATION_ID_ARG") ?: 0L
        val methodName = arguments?.getString("uz.gallenex.retail.ui.main.fragments.payapplication.stranger.METHOD_NAME_ARG_KEY")

        viewModel.chequeResult.observe(viewLifecycleOwner) { result ->
            handleChequeResult(result, appId, methodName)
        }

        binding.run {
            setFormValid(isFormValid)
            setLoading(isLoading)
            layoutContent.setOnClickListener { hideKeyboard()  }
            // Clearing the card number restores the enabled background on both fields. Every edit
            // re-checks validity, and that check can hide the keyboard.
            editTextCardNumber.addTextChangedListener(SimpleTextWatcher {
                if (binding.editTextCardNumber.text.isEmpty()) {
                    editTextCardNumber.setBackgroundResource(R.drawable.bg_edit_text_enabled)
                    editTextCardExpiry.setBackgroundResource(R.drawable.bg_edit_text_enabled)
                }
                updateCardValidity(this@PaymentStrangerCardFragment)
            })

            // Focusing either field highlights it and dims the other field, and losing focus dims
            // it as well.
            editTextCardNumber.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus: Boolean ->
                    editTextCardNumber.setBackgroundResource(
                        if (hasFocus) R.drawable.bg_edit_text_hover
                        else R.drawable.bg_edit_text_disabled
                    )
                    editTextCardExpiry.setBackgroundResource(R.drawable.bg_edit_text_disabled)
                }
            editTextCardExpiry.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus: Boolean ->
                    editTextCardExpiry.setBackgroundResource(
                        if (hasFocus) {
                            R.drawable.bg_edit_text_hover
                        }
                        else R.drawable.bg_edit_text_disabled
                    )
                    editTextCardNumber.setBackgroundResource(R.drawable.bg_edit_text_disabled)
                }

            // The fragment is handed to ExpiryInputCallback so expiry input events can reach it.
            PanUtils.attachCardWatcher(
                editTextCardExpiry,
                callBack = ExpiryInputCallback(this@PaymentStrangerCardFragment),
                expiryStep = CardStep.CARD_EXPIRY
            )

            // The typed getParcelable exists from API 33. Older versions use the deprecated call
            // with a safe cast, so an object of the wrong type gives null.
            val payApplication =
                (if (Build.VERSION.SDK_INT >= 33) arguments?.getParcelable(
                    "application",
                    PaidApplication::class.java
                ) else @Suppress("DEPRECATION") arguments?.getParcelable<Parcelable>(
                    "application",
                ) as? PaidApplication)

            // Example: with no parcelable and no ID argument the value is 0, and Continue then
            // does nothing.
            val applicationId =
                payApplication?.applicationId
                    ?: arguments?.getLong("uz.gallenex.retail.ui.main.fragments.payapplication.stranger.APPLICATION_ID_ARG")
                    ?: 0L

            val methodNameValue = payApplication?.methodName ?: arguments?.getString(
                "uz.gallenex.retail.ui.main.fragments.payapplication.stranger.METHOD_NAME_ARG_KEY"
            )

            buttonContinue.setOnClickListener {
                // The raw field text, including any separators it holds, is sent as the card
                // number and expiry.
                if (applicationId != 0L) {
                    viewModel.generateCheque(
                        applicationId = applicationId,
                        methodName = methodNameValue,
                        cardNumber = editTextCardNumber.text.toString(),
                        cardExpiry = editTextCardExpiry.text.toString()
                    )
                }
            }
        }
    }

    private fun handleChequeResult(result: ApplicationChequeRes, applicationId: Long, methodName: String?) {
        // reqId 5 builds payment parameters from paymentId. Any other value builds OTP parameters
        // that also hold the entered card number and expiry.
        if (result.reqId == 5) {
            val bundle = Bundle().apply {
                putLong(BundleConstants.PARAM_APPLICATION_ID, applicationId)
                putString(BundleConstants.PARAM_PAYMENT_ID, result.data?.paymentId)
                putString(BundleConstants.EXTRA_METHOD_NAME, methodName)
            }
        } else {
            val bundle = Bundle().apply {
                putLong(BundleConstants.PARAM_APPLICATION_ID, applicationId)
                putString(BundleConstants.PARAM_OTP_ID, result.data?.otpId)
                putString(
                    BundleConstants.PARAM_CARD_NUMBER,
                    binding.editTextCardNumber.text.toString()
                )
                putString(
                    BundleConstants.PARAM_CARD_EXPIRY,
                    binding.editTextCardExpiry.text.toString()
                )
                putString(BundleConstants.PARAM_METHOD_NAME, methodName)
            }
        }
    }

    private fun Fragment.hideKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // When nothing has focus, a new unattached View stands in, so there is always a view whose
        // token can be passed.
        val view = requireActivity().currentFocus ?: View(requireActivity())
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Valid only when the card number text is exactly 19 characters and the expiry is 5 characters
     * including a slash. For example, "12/27" passes and "1227" fails. A valid result also hides
     * the keyboard.
     */
    fun updateCardValidity(fragment: PaymentStrangerCardFragment) {
        val isValid = fragment.binding.editTextCardNumber.text.length == 19 &&
                fragment.binding.editTextCardExpiry.text.contains("/") &&
                fragment.binding.editTextCardExpiry.text.length == 5

        fragment.isFormValid.set(isValid)

        if (fragment.isFormValid.get()) {
            fragment.hideKeyboard()
        }
    }

    /**
     * Looked up from the app component on each call instead of being cached.
     */
    private fun getEventBus(): AnalyticsManager = AppInjector.component().eventBus()
}
