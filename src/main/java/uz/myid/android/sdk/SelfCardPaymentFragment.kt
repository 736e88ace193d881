/*
 * Screen for paying an application with one of the user's own cards. newInstance packs the
 * application id, method name, amount, card type and entry point into arguments. onCreate obtains
 * the StrangerCardViewModel, and onViewCreated then observes payment results and OTP requests from
 * it. A card returned through ldFragmentViewModel goes to bindCard, which works out the balance in
 * the card's currency, enables paying only when it covers the amount, and fills the card views.
 * Three ObservableBooleans shared with the binding drive the button and progress state.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.retail.databinding.PaymentSelfcardBinding
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.payapplication.stranger.StrangerCardViewModel
import uz.anormobile.retail.R
import uz.myid.android.sdk.binding.viewBinding

class SelfCardPaymentFragment : BaseFragment9(R.layout.payment_selfcard) {

    val binding: PaymentSelfcardBinding by viewBinding { fragment: Fragment ->
        PaymentSelfcardBinding.bind(fragment.requireView())
    }
    /**
     * Set by bindCard; pay clicks send nothing while it is null.
     */
    var card: Card? = null
    /**
     * Balance used for the affordability check, taken from the matching currency entry when one
     * exists.
     */
    var balance: Double = 0.0
    lateinit var viewModel: StrangerCardViewModel
    /**
     * canPay, isLoading and isButtonEnabled are handed to the binding in onViewCreated, so setting
     * them updates the layout.
     */
    val canPay = ObservableBoolean(false)
    val isLoading = ObservableBoolean(false)
    val isButtonEnabled = ObservableBoolean(true)

    companion object {
        // Looked up from AppContainer again on each access.
        val analyticsTracker: AnalyticsManager
            get() = AppContainer.component.analytics()

        fun newInstance(applicationId: Long, methodName: String, paidAmount: Double, cardType: String?, entryPoint: String?) =
            SelfCardPaymentFragment().apply {
                arguments = bundleOf(
                    "uz.gallenex.retail.ui.main.fragments.payapplication.mycard.APPLICATION_ID_ARG" to applicationId,
                    "uz.gallenex.retail.ui.main.fragments.payapplication.mycard.METHOD_NAME_ARG_KEY" to methodName,
                    "uz.gallenex.retail.ui.main.fragments.payapplication.mycard.PAID_AMOUNT_ARG_KEY" to paidAmount,
                    "gallenex.arg.card.type" to cardType,
                    "gallenex.arg.entrypoint" to entryPoint
                )
            }
    }

    /**
     * Both fall back to an empty string when arguments or the key are missing.
     */
    val cardType: String get() = arguments?.getString("gallenex.arg.card.type") ?: ""
    val entryPoint: String get() = arguments?.getString("gallenex.arg.entrypoint") ?: ""

    override fun onViewCreated(view: View) {
        binding.canPay = canPay
        binding.isLoading = isLoading
        binding.isButtonEnabled = isButtonEnabled

        binding.btnBack.setOnClickListener { requireActivity().onBackPressed() }
        binding.llSelectCard.setOnClickListener {
            // Opens the card list; the chosen card comes back through ldFragmentViewModel.result.
            navigate(R.id.cards_holder, cardListRequestKey)
        }

        // Without arguments these default to 0, null and 0.0. Bundle getLong and getDouble also
        // return 0 for an absent key.
        val applicationId = arguments?.getLong("uz.gallenex.retail.ui.main.fragments.payapplication.mycard.APPLICATION_ID_ARG") ?: 0L
        val methodName = arguments?.getString("uz.gallenex.retail.ui.main.fragments.payapplication.mycard.METHOD_NAME_ARG_KEY", null)
        val paidAmount = arguments?.getDouble("uz.gallenex.retail.ui.main.fragments.payapplication.mycard.PAID_AMOUNT_ARG_KEY") ?: 0.0
        methodName?.let {
            // The amount rows show only for MastercardKBVirtual; with a null method they keep
            // their layout visibility.
            binding.amountContainer.visibility = if ("MastercardKBVirtual" == it) View.VISIBLE
            else View.GONE
            if ("MastercardKBVirtual" == it) {
                binding.tvTotalAmount.text = AmountFormatter.formatAmountUzs(paidAmount)
                binding.tvAmount.text = AmountFormatter.formatAmountUzs(paidAmount)
            }
        }

        binding.btnPay.setOnClickListener { _ ->
            analyticsTracker.sendEvent(OrderCardConfirmedEvent(entryPoint, cardType))

            // The confirmation event is logged even when no card is bound and no payment is sent.
            card?.let { viewModel.payment(applicationId, methodName, it) }
        }

        viewModel.paymentResult.observe(viewLifecycleOwner) { event ->
            event.getUnhandledContent()?.let { state ->
                when (state) {
                    is ProcessState3.OnPending -> {
                        binding.tvTextPay.text = getString(R.string.payment_sending_request)
                        isLoading.set(true)
                        isButtonEnabled.set(false)
                    }

                    is ProcessState3.OnInvalid -> {
                        // OnInvalid only shows the message and leaves the loading and button flags
                        // unchanged.
                        snackErrorBar(state.message)
                    }

                    is ProcessState3.OnConsumed -> {
                        // Clears the spinner but keeps the button disabled from OnPending.
                        binding.tvTextPay.text = getString(R.string.payment_processed_via_psp)
                        isLoading.set(false)
                    }

                    is ProcessState3.OnBlocked -> {
                        isLoading.set(false)
                        isButtonEnabled.set(true)
                        binding.tvTextPay.text = getString(R.string.payment_btn_text)
                        snackFalseBar(getString(R.string.payment_failed))
                    }

                    else -> {
                        // Any other state restores the idle pay button.
                        binding.tvTextPay.text = getString(R.string.payment_btn_text)
                        isButtonEnabled.set(true)
                        isLoading.set(false)
                    }
                }
            }
        }

        // The OTP observer reads the arguments again on its own.
        val otpApplicationId = arguments?.getLong("uz.gallenex.retail.ui.main.fragments.payapplication.mycard.APPLICATION_ID_ARG") ?: 0L
        val otpMethodName = arguments?.getString("uz.gallenex.retail.ui.main.fragments.payapplication.mycard.METHOD_NAME_ARG_KEY", null)
        viewModel.checkOtp.observe(viewLifecycleOwner) { event ->
            event.getUnhandledContent()?.let {
                // The callback receives the entered code, shows progress and asks the view model
                // to verify it.
                handleOtpDialog(it) { otpCode ->
                    showProgressDialog(true)
                    // A null method name becomes the text "null" through toString.
                    viewModel.codeRequest(otpApplicationId, otpMethodName.toString(), otpCode)
                }
            }
        }

        ldFragmentViewModel.result.observe(viewLifecycleOwner) {
            it
                ?.let {
                    bindCard(it)
                }
        }
    }

    fun bindCard(card: Card) {
        analyticsTracker.sendEvent(CardSelectClickEvent(cardType))
        this.card = card
        balance = card.balance
        // With per-currency balances, the entry whose currency maps to card.currency wins, and a
        // later match overrides an earlier one. Example: balance 100.0, an entry mapping to UZS
        // with 250, and card currency UZS give 250.0.
        if (!card.balances.isNullOrEmpty()) {
            balance = card.balance
            for (myBalance in card.balances.orEmpty()) {
                if (PanUtils.toAlphaCurrencyWithUzs(myBalance.currency) == card.currency)
                    balance = myBalance.balance.toDouble()
            }
        }

        val paidAmount = arguments?.getDouble("uz.gallenex.retail.ui.main.fragments.payapplication.mycard.PAID_AMOUNT_ARG_KEY") ?: 0.0

        // Equal values count as enough: balance 500.0 and paidAmount 500.0 enable paying.
        if (balance >= paidAmount) {
            canPay.set(true)
            isButtonEnabled.set(true)
        } else {
            canPay.set(false)
            isButtonEnabled.set(false)
        }
        binding.tvCardTitle.background = null
        binding.tvBalance.background = null
        binding.tvPan.background = null
        binding.tvCardTitle.text = card.name ?: card.cardHolder
        // tvBalance receives the masked PAN, while tvPan receives the formatted balance below.
        binding.tvBalance.text = PanUtils.maskLast4(card.maskedPan)
        if (!card.balances.isNullOrEmpty()) {
            var balanceUz = card.balance
            for (myBalance in card.balances.orEmpty()) {
                if (PanUtils.toAlphaCurrencyWithUzs(myBalance.currency) == card.currency)
                    balanceUz = myBalance.balance.toDouble()
            }
            // Same currency match as above. The currency falls back to empty here, but to UZS when
            // there are no per-currency balances.
            binding.tvPan.text = AmountFormatter.formatAmountWithDigits(balanceUz, 2, card.currency ?: "")
        } else
            binding.tvPan.text = AmountFormatter.formatAmountWithDigits(card.balance, 2, card.currency ?: "UZS")
        val bin = card.bin

        // The icon is chosen by BIN prefix first, then by cardBrand UZCARD; otherwise it is left
        // unchanged.
        if (bin != null && PanUtils.isPrefix9860(bin)) {
            binding.ivCardType.setImageResource(R.drawable.ic_humo)
        } else if ((bin != null && PanUtils.isPrefix5555Or5217(bin)) || (bin != null && PanUtils.isPrefix5477(bin))) {
            binding.ivCardType.setImageResource(R.drawable.ic_mastercard)
        } else {
            if (card.cardBrand == "UZCARD") binding.ivCardType.setImageResource(R.drawable.ic_uzcard)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created here so it exists before onViewCreated observes it.
        viewModel = ScreenModelProvider(this).get(StrangerCardViewModel::class.java)
        analyticsTracker.sendEvent(OrderCard41ViewEvent(entryPoint, cardType))
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not only the first.
        analyticsTracker.sendEvent(contextPermissionDeniedEvent())
    }
}
