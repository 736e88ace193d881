/*
 * Screen where the user enters a TRN and picks a wallet to look up a transaction's receiver.
 * onViewCreated reads flow and screen_from from the arguments, logs a screen event, wires the
 * inputs, fills the info text and subscribes to the view model. Taps and text edits go to the view
 * model; its state flow redraws the card title, masked PAN, TRN error and submit button, and its
 * error effects show a warning sheet. Submitting checks the TRN field and chosen PAN before
 * sending a GetTransactionReceiverRequest built from the view model's state.
 */
package uz.myid.android.sdk

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.myid.android.sdk.TransactionContactViewModel as GetTransactionContactViewModel
import uz.gallenex.retail.ui.main.fragments.payments.contact.screen2.ScreenEffect
import uz.anormobile.retail.R
import uz.myid.android.sdk.ScreenStateRenderer as StateRenderer

class TransactionContactFragment : BaseFragment(R.layout.fragment_get_transaction_contact), CardSelectLauncher.SelectionListener {

    /**
     * Replaced by a new launcher on every card-info tap.
     */
    private var cardSelectLauncher: CardSelectLauncher? = null
    private val viewModel: GetTransactionContactViewModel by viewModels()
    /**
     * Must be assigned before the back button is tapped, or that access throws.
     */
    lateinit var router: Router

    private var flow: String? = null
    private var screenFrom: String?=null

    private val binding by viewBinding(FragmentGetTransactionContactBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before tracking, since the screen event carries both values; each is null when the
        // argument is absent.
        flow = arguments?.getString("flow")
        screenFrom = arguments?.getString("screen_from")
        tracker
            .track(GetTrasactionContactScreen(flow, screenFrom))
        setClickListeners()
        setTextInfo()
        subscribeToViewModel()
    }

    /**
     * Only wallet choices reach the view model; card choices are ignored below.
     */
    override fun onWalletSelected(abstractWallet: AbstractWallet) {
        viewModel.selectWallet(abstractWallet)
    }

    override fun onCardSelected(abstractCard: AbstractCard) {}

    private fun setClickListeners() = with(binding) {
        goBack.setOnClickListener { router.back() }
        trnEditText.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) onFocusChange(true)
                else onFocusChange(false)
            }
        // A null text is sent as an empty string, so the view model always gets a value.
        trnEditText.addTextChangedListener {
            viewModel.onTrnEditTextChanged(it?.toString() ?: "")
        }
        dateContent.setOnClickListener { viewModel.onDateClicked() }
        cardInfo.setOnClickListener {
            cardSelectLauncher = CardSelectLauncher(this@TransactionContactFragment, SelectFilter.default(), this@TransactionContactFragment)
            cardSelectLauncher?.launchDefaultSelect(childFragmentManager)
        }
        submit.setOnClickListener { review() }
    }

    private fun setTextInfo() {
        val contactInfoText = getString(R.string.get_transaction_contact_info)
        // The flag overload needs API 24; older devices use the one-argument form.
        binding.infoText.text = if (SDK_INT >= Build.VERSION_CODES.N)
            Html.fromHtml(contactInfoText, Html.FROM_HTML_MODE_LEGACY)
        else Html.fromHtml(contactInfoText)
    }

    private fun review(){
        if (validateTrnField()){
            // PAN and TRN are taken from the view model state rather than from the edit text.
            getTransactionReceiver(viewModel.state.value.cardPan, viewModel.state.value.trn)
        }
    }

    private fun getTransactionReceiver(pan:String?,trn:String?){
        viewModel.getTransactionReceiver(
            getTransactionReceiverRequest = GetTransactionReceiverRequest(
                trn = trn,
                pan = pan
            )
        )
    }

    private fun validateTrnField(): Boolean {
        // The TRN check runs first, so a missing wallet is flagged only once a TRN is typed; a
        // null cardPan does not fail this check.
        return when {
            binding.trnEditText.text.toString().isEmpty() -> {
                binding.trnEditText.error = getString(R.string.get_contact_trn_empty_error)
                false
            }
            viewModel.state.value.cardPan?.isEmpty() == true -> {
                showPaymentMethodError()
                false
            }
            else -> {
                true
            }
        }
    }

    /**
     * Highlights the card area and asks the user to pick a wallet.
     */
    private fun showPaymentMethodError() = with(binding) {
        cardTitle.text = getString(R.string.transfer_select_wallet)
        cardInfo.setBackgroundResource(R.drawable.edit_bg)
    }

    private fun subscribeToViewModel() {
        // Each entry redraws one part of the screen from the current state
        val renderer = object : StateRenderer<GetTransactionContactState>() {}
        // With no card detail the title falls back to the received-method label.
        renderer.renderers.add { state ->
            state.cardDetail?.run {
                binding.cardTitle.text = cardName
            } ?: kotlin.run {
                binding.cardTitle.text = getString(R.string.received_method)
            }
        }
        renderer.renderers.add { state ->
            binding.cardNumberMask.text = state.cardPan
        }
        // This renderer sets the TRN error but does not clear it.
        renderer.renderers.add { state ->
            if (!state.trnWarning.isNullOrEmpty()) binding.trnEditText.error =
                getString(R.string.app_incorrect_TRN)
        }
        // Disabled while loading, so this button cannot resend a request in flight.
        renderer.renderers.add { state ->
            binding.submit.isEnabled = !state.isLoading
        }
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
        // starts again with a new view.
        viewModel.state
            .onEach(renderer::render)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Only ScreenEffect.Error is shown, with a fixed title; other effects are dropped.
        viewModel.effects
            .onEach { effect ->
                if (effect is ScreenEffect.Error) {
                    requireContext().showWarningBottomSheet(
                        "Xatolik",
                        effect.message
                    )
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun onFocusChange(hasFocus: Boolean) = if (hasFocus) {
        binding.trnEditText.background = ContextCompat.getDrawable(requireContext(), R.drawable.edit_bg_selected)
    } else {
        binding.trnEditText.background = ContextCompat.getDrawable(requireContext(), R.drawable.edit_bg_inactive)
    }

    companion object {
        /**
         * A getter, so the tracker is fetched from AppContainer on every access.
         */
        private val tracker get() = AppContainer.component.tracker()
    }

}
