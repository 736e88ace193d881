/*
 * Runs a money-request screen: the user types an amount, picks a card from the card picker and
 * sends the request as JSON. The amount watcher keeps amount and isAmountValid current,
 * onCardSelected fills the card block and stores selectedBody, and btnRequest joins both through
 * buildRequestJson before calling viewModel.share. The picker opens only when
 * viewModel.requestResult reports Success, and shareResult ends the loading state. onViewCreated
 * binds the three observable flags to the layout and must run before onCardSelected, which writes
 * through binding.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import timber.log.Timber
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.models.anor.AnorMasterCard
import uz.gallenex.legacy.card.api.models.card.UzCard
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.qr.RequestMoneyViewModel
import uz.gallenex.retail.ui.main.model.RequestMoneyBody
import uz.myid.android.sdk.Resource as Result
import uz.anormobile.retail.R

class CardSelectFragment : BaseFragment(R.layout.main_request_money), CardSelectLauncher.SelectionListener {

    private val viewModel by viewModels<RequestMoneyViewModel>()
    private lateinit var binding: MainRequestMoneyBinding
    /**
     * Created with this fragment, so picks made in the picker come back to onCardSelected.
     */
    private var cardSelectLauncher: CardSelectLauncher? = FragmentCardSelectLauncher(this)
    /**
     * The typed amount in major units, reset to DEFAULT_VALUE when the field is cleared by the
     * watcher.
     */
    private var amount: Double = DEFAULT_VALUE.toDouble()
    /**
     * Null until a card is picked; buildRequestJson then sends null card fields and only the
     * amount.
     */
    private var selectedBody: RequestMoneyBody? = null

    /**
     * Bound to the layout in onViewCreated, so each set() here updates the views directly.
     */
    val isLoading = ObservableBoolean(false)
    val isAmountValid = ObservableBoolean(false)
    val isProgressVisible = ObservableBoolean(false)

    private val amountWatcher = object : InputWatchers.StatusCallback {
        override fun onSuccess() {
            // A success callback clears the amount back to zero and marks it invalid, reporting an
            // incomplete input event.
            amount = DEFAULT_VALUE.toDouble()
            isAmountValid.set(false)
            AppContainer.analyticsService
                .withAuth().track(
                    FundraisingSumInputEvent(
                        flow = requireArguments().getString("flow") ?: "",
                        card = mainViewModel.selectedCard.value?.name,
                        inputValue = String.empty(),
                        completed = false
                    )
                )
        }

        override fun onError(text: String) {
            // Spaces are stripped before parsing, so "1 500" becomes 1500.0; an amount under 1
            // stays invalid.
            amount = text.replace(" ", "").toDouble()
            isAmountValid.set(amount >= 1)
            AppContainer.analyticsService
                .withAuth().track(
                    FundraisingSumInputEvent(
                        flow = requireArguments().getString("flow") ?: "",
                        card = mainViewModel.selectedCard.value?.name,
                        inputValue = text.replace(" ", ""),
                        completed = true
                    )
                )
        }
    }

    override fun onCardSelected(abstractCard: AbstractCard) {
        binding.cardInfo.apply {
            textCardName.text = abstractCard.name
            textCardPan.text = abstractCard.maskedPan.formatPan()
            // Amount is stored in minor units
            textAmount.text = formatAmount(abstractCard.amount.value / 100.0, abstractCard.amount.currency.name)
            // UzCard and AnorMasterCard get their own icons; any other card type falls back to
            // ic_humo.
            imageCardIcon.setImageResource(
                when (abstractCard) {
                    is UzCard -> R.drawable.ic_uzcard
                    is AnorMasterCard -> R.drawable.ic_mastercard
                    else -> R.drawable.ic_humo
                }
            )
        }
        // The third and fourth arguments are read back in buildRequestJson as owner and bin, and
        // the null fifth argument is replaced there by the typed amount.
        selectedBody = RequestMoneyBody(abstractCard.token, abstractCard.maskedPan, abstractCard.bankName, abstractCard.currency, null)

    }

    override fun onWalletSelected(abstractWallet: AbstractWallet) {

    }

    /**
     * Opens the card sheet over [fragmentManager]; this screen hears the pick. [limit] is the
     * request's limit, which the amount is checked against, not a filter of the cards.
     */
    private fun CardSelectLauncher.show(fragmentManager: FragmentManager, limit: Long) = launch(
        fragmentManager, viewLifecycleOwner, CardSelectLauncher.Type.ALL, null, null, this@CardSelectFragment
    )

    /**
     * Sends the view event on every resume, with an empty flow when the argument is missing.
     */
    override fun onResume() {
        super.onResume()
        AppContainer.analyticsService
            .withAuth().track(
                FundraisingViewEvent(
                    flow = requireArguments().getString("flow") ?: "",
                    card = mainViewModel.selectedCard.value?.name,
                )
            )
    }

    companion object {

        /**
         * Starting and reset value for amount.
         */
        const val DEFAULT_VALUE = 0

        /**
         * Example: 1234.5 with "UZS" formats as "1,234.50", commas become spaces, giving "1 234.50
         * UZS"; the dot sits at index 5, so "1 234" keeps full size and ".50 UZS" is drawn at 0.6.
         */
        fun formatAmount(value: Double, currency: String): SpannableString {
            var amount = value

            val formatter = (NumberFormat.getNumberInstance(Locale.US) as DecimalFormat).apply {
                applyPattern("#,###.00")
                maximumFractionDigits = 2
            }
            var formatted =
                formatter.format(amount).replace(",", " ")
            // The pattern has no required integer digit, so 0.5 formats as ".50"; the leading zero
            // makes it "0.50".
            if (formatted.startsWith(".")) {
                formatted = "0$formatted"
            }
            formatted = "$formatted $currency"
            // Fraction part is drawn smaller than the integer part
            val index = formatted.indexOf('.')
            val span = SpannableString(formatted)
            // With no dot found, index is -1 and the text is returned without spans.
            if (index > 0) {
                span.setSpan(
                    RelativeSizeSpan(1f),
                    0,
                    index,
                    0
                )
                span.setSpan(
                    RelativeSizeSpan(0.6f),
                    index,
                    formatted.length,
                    0
                )
            }
            return span
        }
    }

    override fun onViewCreated(view: View) {
        // Only a Card under this key is pushed into the shared selected card; any other
        // serializable value is ignored.
        arguments?.getSerializable(
            "uz.gallenex.retail.ui.main.fragments.qr"
        )?.let {
            if (it is Card) {
                (mainViewModel.selectedCardData as MutableLiveData<Card>).value = it
            }
        }

        // Bound before the observers below, since they write into binding.
        binding = MainRequestMoneyBinding.bind(view)

        // Each change of the selected card refreshes the limit text; a null limit leaves the text
        // empty.
        mainViewModel.selectedCardData.observe(viewLifecycleOwner) {
            binding.textTransactionLimit.text = viewModel.getTransactionLimit()?.toString()
        }

        // Loading shows progress; Success opens the card picker with the transaction limit, or 0
        // when there is none; Error only hides progress.
        viewModel.requestResult.observe(viewLifecycleOwner, LiveDataHandler { it: Result<String> ->
            when (it) {
                is Result.Loading -> {
                    isProgressVisible.set(true)
                }
                is Result.Success -> {
                    cardSelectLauncher?.show(
                        childFragmentManager,
                        viewModel.getTransactionLimit() ?: 0L
                    )
                    isProgressVisible.set(false)
                }
                is Result.Error -> {
                    isProgressVisible.set(false)
                }
                else -> {}
            }
        })
        viewModel.shareResult.observe(viewLifecycleOwner, LiveDataHandler { it: Result<String> ->
            isLoading.set(false)
            when (it) {
                is Result.Success -> {
                    Timber.e("shareResult: ${it.data}")
                    Timber.e("shareResult: ${it}")
                }
                is Result.Error -> {
                    showError(it.error)
                }
                else -> {}
            }
        })
        with(binding) {
            setIsProgressVisible(this@CardSelectFragment.isProgressVisible)
            setIsLoading(this@CardSelectFragment.isLoading)
            setIsAmountValid(this@CardSelectFragment.isAmountValid)
            // The limit is hidden until the amount field gains focus and hidden again when it
            // loses it.
            textTransactionLimit.visibility = View.GONE
            editTextAmount.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.textTransactionLimit.visibility = View.VISIBLE

                } else binding.textTransactionLimit.visibility = View.GONE
            }
            btnSelectCard.setOnClickListener {
                // Only a false flag lets the tap through, so repeated taps do nothing once it is
                // set.
                if (viewModel.isFundraisingClicked.get() == false) {
                    viewModel.isFundraisingClicked.set(true)
                    val flow = requireArguments().getString("flow")
                    AppContainer.analyticsService.withAuth().track(
                        FundraisingClickEvent(
                            flow = flow ?: "",
                            cardName = mainViewModel.selectedCard.value?.name,
                            cardList = "",
                        )
                    )
                    viewModel.onBackPress()
                }
            }
            cardInfo.root.setOnClickListener {
                // Same guard as btnSelectCard; dismissing the dialog goes back, while OK adds
                // nothing of its own.
                if (viewModel.isFundraisingClicked.get() == false ) {
                    viewModel.isFundraisingClicked.set(true)
                    DefaultDialogFragment.newInstance(
                        title = getString(R.string.card_list_incorrect_title),
                        message = getString(R.string.card_list_incorrect_message),
                        okText = getString(R.string.card_list_incorrect_cancel),
                        isCancelable = true,
                        onOk = {},
                        onDismiss = {
                            viewModel.onBackPress()
                        }
                    ).show(parentFragmentManager, "incorrect_title")
                }
            }

            watchTextInput(editTextAmount, amountWatcher)

            btnRequest.setOnClickListener {
                // Progress is shown before the body is built; it is hidden again by a
                // requestResult Success or Error.
                this@CardSelectFragment.isProgressVisible.set(true)
                val amountBody = buildRequestJson()
                viewModel.share(requireArguments(), amountBody)
            }
        }
    }

    /**
     * Example: an amount of 1.0E7 goes through toBigDecimal and toPlainString as "10000000", so
     * the JSON never carries exponent notation.
     */
    fun buildRequestJson() : String {
        val gson = Gson()
        val data = RequestMoneyBody(
            selectedBody?.token,
            selectedBody?.maskedPan,
            selectedBody?.owner,
            selectedBody?.bin,
            amount.toBigDecimal().toPlainString()
        )
        return gson.toJson(data)
    }
}
