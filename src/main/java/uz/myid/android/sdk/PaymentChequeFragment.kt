/*
 * Screen that shows a payment cheque for a recipient and lets the user enter and pay an amount.
 * The two factories pack a Bundle that onViewCreated and bindCheque read back by the same keys.
 * When opened, it either asks the view model to create a cheque (from a saved JSON body or a
 * passed request) or binds a cheque passed in directly. A created cheque reaches bindCheque, which
 * fills the recipient header, account data and the pay button. updateButtonsState recomputes the
 * ObservableBoolean flags bound into the layout whenever the amount, card, wallet or account data
 * change. Amounts are compared in hundredths: the typed whole amount is multiplied by 100.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.gson.Gson
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject
import uz.gallenex.retail.database.model.EntityRecipient
import uz.gallenex.retail.database.model.EntityResponseField
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeRequest
import uz.gallenex.retail.ui.main.fragments.payments.sub.State
import uz.gallenex.retail.ui.main.fragments.payments.sub.SubChequeViewModel
import uz.anormobile.retail.R

class PaymentChequeFragment : BaseFragment(R.layout.cheque_details) {

    /**
     * Both factories must use the same Bundle keys that onViewCreated and bindCheque read,
     * including the long package-like key that holds the pre-filled amount.
     */
    companion object {
        fun newInstance(
            title: String, body: String, recipient: EntityRecipient, chequeResponse: CreateChequeModel?,
            amount: Double?, pay_amount: Boolean?, request: CreateChequeRequest?, select: String?, paymentDTO: PaymentDto?
        ): PaymentChequeFragment {
            val fragment = PaymentChequeFragment()
            val args = Bundle()
            args.putString("title", title)
            args.putSerializable("recipient", recipient)
            args.putSerializable("chequeResponse", chequeResponse)
            args.putString("body", body)
            // saved=false and an empty savedBody mean that neither automatic cheque-creation
            // branch in onViewCreated runs for this factory.
            args.putBoolean("saved", false)
            args.putString("savedBody", "")
            args.putString("select", select)
            // amount!! throws if amount is null, whereas newInstanceSaved falls back to 0.0.
            args.putDouble("uz.gallenex.retail.ui.main.fragments.payments.sub", amount!!)
            // pay_amount!! throws if pay_amount is null.
            args.putBoolean("pay_amount", pay_amount!!)
            args.putSerializable("request", request)
            args.putSerializable("paymentDTO", paymentDTO)
            fragment.arguments = args
            return fragment
        }

        /**
         * Sets neither "select" nor "paymentDTO", so selectedAccount starts null and the
         * paymentDTO branch in bindCheque is skipped. saved=true or savedBody "qr" makes
         * onViewCreated create a cheque immediately.
         */
        fun newInstanceSaved(
            title: String,
            body: String,
            recipient: EntityRecipient,
            chequeResponse: CreateChequeModel?,
            saved: Boolean,
            savedBody: String,
            amount: Double?,
            pay_amount: Boolean?,
            request: CreateChequeRequest?,
            recipientAccount: String?
        ): PaymentChequeFragment {
            val fragment = PaymentChequeFragment()
            val args = Bundle()
            args.putString("title", title)
            args.putSerializable("recipient", recipient)
            args.putSerializable("chequeResponse", chequeResponse)
            args.putString("body", body)
            args.putBoolean("saved", saved)
            args.putString("savedBody", savedBody)
            args.putDouble("uz.gallenex.retail.ui.main.fragments.payments.sub", amount ?: 0.0)
            args.putBoolean("pay_amount", pay_amount!!)
            args.putSerializable("request", request)
            // bindCheque reads this back into selectedAccount, using "" when it is absent.
            args.putString("recipientAccount", recipientAccount)
            fragment.arguments = args
            return fragment
        }
    }
    lateinit var binding: ChequeDetailsBinding
    lateinit var viewModel: SubChequeViewModel
    /**
     * minAmount and maxAmount are in the same hundredths unit as getAmountTiyin. When the
     * recipient gives no limits, both stay 0.0, so only an amount of 0 is in range.
     */
    private var minAmount = 0.0
    private var maxAmount = 0.0
    private var amountEditable = false
    internal var selectedAccount: String? = null
    private var responseFields: List<EntityResponseField>? = null
    /**
     * canPay, balanceEnough, amountInRange, isAmountLocked and isInProgress are handed to the
     * binding in onViewCreated, so every set() call updates the layout directly.
     */
    val canPay = ObservableBoolean(false)
    val isInProgress = ObservableBoolean(false)
    /**
     * useCard chooses whether updateButtonsState checks the selected card's balance or the
     * selected wallet's sOut.
     */
    internal var useCard = true
    /**
     * While accountsReady is false, updateButtonsState forces canPay to false and leaves the other
     * flags unchanged.
     */
    internal var accountsReady = true
    val isAmountLocked = ObservableBoolean(false)
    val balanceEnough = ObservableBoolean(true)
    val amountInRange = ObservableBoolean(true)
    private var currency = "UZS"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is fetched in onCreate, scoped to this fragment, so it already exists
        // when onViewCreated attaches observers.
        viewModel = ViewModelProvider(this).get(SubChequeViewModel::class.java)
    }

    override fun onViewCreated(view: View) {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        binding = ChequeDetailsBinding.bind(view)

        viewModel.errorMessageView.observe(viewLifecycleOwner) { showErrorMessage(it) }

        // A Success whose shared_card is null triggers chequeSharedCard instead of binding. Only a
        // response that already carries shared_card goes on to bindCheque. agentTranId must be
        // non-null here.
        viewModel.createResult.observe(viewLifecycleOwner) { state ->
            when (state) {
                State.InProgress -> {
                    isInProgress.set(true)
                }
                is State.Error -> {
                    isInProgress.set(false)
                    // Hides the overlay that the saved or qr branches below show while a cheque is
                    // being created.
                    binding.loadingOverlay.visibility = View.GONE
                    showErrorMessage(state.message)
                }
                is State.Success -> {
                    isInProgress.set(false)
                    binding.loadingOverlay.visibility = View.GONE
                    val chequeResponse = state.data as CreateChequeModel
                    if (chequeResponse.shared_card == null) {
                        viewModel.chequeSharedCard(ShareChequeRequest(chequeResponse.agentTranId!!))
                    } else {
                        bindCheque(chequeResponse)
                    }
                }
                else -> {
                    isInProgress.set(false)
                }
            }
        }

        // On Success, the card list is refreshed so balances reflect the payment, then this screen
        // is replaced in containerView by the result screen with the transaction id.
        viewModel.payResult.observe(viewLifecycleOwner) { state ->
            when (state) {
                State.InProgress -> {
                    isInProgress.set(true)
                }
                is State.Error -> {
                    isInProgress.set(false)
                    showErrorMessage(state.message)
                }
                is State.Success -> {
                    getMainViewModel().getCards()
                    replaceFragment(R.id.containerView, PaymentResultFragment.newInstance(true, state.data.transactionId), true)
                }
                else -> {
                    isInProgress.set(false)
                }
            }
        }

        // Wallet and card changes only re-evaluate the buttons when they concern the active
        // payment source chosen by useCard.
        getMainViewModel().selectedWallet.observe(viewLifecycleOwner) { wallet ->
            if (wallet != null) {
                if (!useCard) {
                    updateButtonsState()
                }
            }
        }

        getMainViewModel().selectedCard.observe(viewLifecycleOwner) { card ->
            if (card != null) {
                if (useCard) {
                    updateButtonsState()
                }
            }
        }

        binding.textTitle.text = requireArguments().getString("title")
        val recipient = requireArguments().getSerializable("recipient") as EntityRecipient

        AnalyticsManager.getInstance().getTracker().track(
            AnalyticsEvent(
                AnalyticsEventType.OPLATA_VIEW.eventName,
                "Oplata",
                mapOf(
                    "merchant_id" to recipient.id.toString(),
                    "recipient_id" to recipient.categoryId.toString()
                ),
                true
            )
        )


        // These setters must run before any updateButtonsState call for the layout to reflect the
        // flags.
        binding.setCanPay(canPay)
        binding.setBalanceEnough(balanceEnough)
        binding.setAmountInRange(amountInRange)
        binding.setAmountLocked(isAmountLocked)
        binding.setInProgress(isInProgress)

        binding.accountSelector.setOnClickListener(FragmentClickListener(this, 24))


        // Null when the fragment came from newInstanceSaved, because that factory never sets
        // "select".
        selectedAccount = requireArguments().getString("select")
        requireArguments().getDouble("uz.gallenex.retail.ui.main.fragments.payments.sub")

        // Limits are divided by 100 only for the header text. For example, minAmount 100000 is
        // shown as 1000.
        minAmount = recipient.minAmount?.toDouble() ?: 0.0
        maxAmount = recipient.maxAmount?.toDouble() ?: 0.0

        val header = buildString {
            append(getString(R.string.amount_to_pay))
            append(" (")
            append((minAmount / 100).formatAmountWithSpaces())
            append(" - ")
            append((maxAmount / 100).formatAmountWithSpaces())
            append(" ").append(getString(R.string.currency_uzs))
            append(")")
        }
        binding.textAmountRange.text = header


        // Rebuilds the request from the saved JSON, gives it a fresh random agentTranId so the
        // re-sent request carries a new transaction id, and clears the amount before creating the
        // cheque.
        if (requireArguments().getBoolean("saved")) {
            binding.loadingOverlay.visibility = View.VISIBLE
            val body = requireArguments().getString("savedBody")
            val savedRequest = Gson().fromJson(body, CreateChequeRequest::class.java)
            savedRequest.agentTranId = UUID.randomUUID().toString()
            savedRequest.amount = null
            viewModel.createCheque(savedRequest)
        }

        // The "qr" marker means a ready request object was passed as "request". Its amount is
        // cleared before the cheque is created, and nothing is sent if it is missing.
        if (requireArguments().getString("savedBody") == "qr") {
            binding.loadingOverlay.visibility = View.VISIBLE
            val req = requireArguments().getSerializable("request") as? CreateChequeRequest
            if (req != null) {
                req.amount = null
                viewModel.createCheque(req)
            }
        }

        (requireArguments().getSerializable("chequeResponse") as? CreateChequeModel)?.let {
            // A cheque passed in directly is bound without any network request.
            bindCheque(it)
        }

        binding.editTextAmount.inputType = InputType.TYPE_CLASS_NUMBER //기본: 숫자

        binding.buttonNext.setOnClickListener(RecipientClickListener(19, recipient, this))

        // Every edit to the amount re-evaluates canPay and the warning flags.
        binding.editTextAmount.addAmountChangedListener { updateButtonsState() }
    }



    /**
     * Strips spaces and parses the text; empty or unparsable input counts as 0. For example, "1
     * 500" becomes 1500 and returns 150000.0.
     */
    fun getAmountTiyin(): Double {
        val amount = binding.editTextAmount.text.toString().removeSpaces().toDoubleOrNull() ?: 0.0
        return (amount * 100)
    }

    /**
     * Example with min 100000, max 5000000 and a card balance of 200000: input 1500 gives 150000,
     * which is within the balance and in range, so canPay is true. Input 3000 gives 300000, which
     * exceeds the balance, so canPay and balanceEnough become false while amountInRange stays
     * true. With no card selected, the balance counts as 0, so any positive amount fails the
     * balance check.
     */
    fun updateButtonsState() {
        val amountTiyinOver = getAmountTiyin()
        if (!accountsReady) {
            canPay.set(false)
            return
        }
        if (useCard) {
            val card = getMainViewModel().selectedCard.value
            val b = card?.balance ?: 0.0
            if (amountTiyinOver > b) {
                canPay.set(false)
                balanceEnough.set(false)
                amountInRange.set(amountTiyinOver in minAmount..maxAmount)
            } else {
                balanceEnough.set(true)
                if (amountTiyinOver in minAmount..maxAmount) {
                    amountInRange.set(true)
                    canPay.set(true)
                } else {
                    amountInRange.set(false)
                    canPay.set(false)
                }
            }
        } else {
            val wallet = getMainViewModel().selectedWallet.value
            // The wallet path applies the same rules as the card path, using sOut as the available
            // balance.
            val b = wallet?.sOut ?: 0.0
            if (amountTiyinOver > b) {
                canPay.set(false)
                balanceEnough.set(false)
                amountInRange.set(amountTiyinOver in minAmount..maxAmount)
            } else {
                balanceEnough.set(true)
                if (amountTiyinOver in minAmount..maxAmount) {
                    amountInRange.set(true)
                    canPay.set(true)
                } else {
                    amountInRange.set(false)
                    canPay.set(false)
                }
            }
        }
    }

    /**
     * Each element of response must be a JSONObject with string fields name, value and balance, or
     * getString throws. accountsReady is cleared first. Only the non-account branch sets it back
     * to true within this method.
     */
    private fun populateAccounts(response: JSONArray, isAccount: Boolean) {
        var selectedPosition = 0

        accountsReady = false
        binding.accountsContainer.visibility = View.VISIBLE
        val dropdownBinding = RecipientDropdownBinding.inflate(LayoutInflater.from(requireContext()), binding.fieldsContainer)
        dropdownBinding.textLabel.visibility = View.GONE

        val names = mutableListOf<String>()
        val values = mutableListOf<String>()
        val balances = mutableListOf<String>()
        for (i in 0 until response.length()) {
            val item = response.get(i) as JSONObject
            names.add(item.getString("name"))
            values.add(item.getString("value"))
            balances.add(item.getString("balance"))
        }

        if (isAccount) {
            val adapter = RecipientAdapter(requireContext(), names)
            dropdownBinding.buttonDropdown.setOnClickListener(DropdownClickListener(dropdownBinding, 0))

            val dropdownBackground = ResourcesCompat.getDrawable(
                requireActivity().resources,
                R.drawable.autocomplete_dropdown,
                null
            )
            dropdownBinding.autoComplete.apply {
                setDropDownBackgroundDrawable(dropdownBackground)
                setOnTouchListener(DropdownTouchListener(dropdownBinding, 0))
                // The item listener receives the parallel values and balances lists, indexed the
                // same way as names in the adapter.
                onItemClickListener = RecipientItemClickListener(this@PaymentChequeFragment, values, balances, 1)
                setAdapter(adapter)
            }

            // Index 0 places the dropdown first in accountsContainer.
            binding.accountsContainer.addView(dropdownBinding.root, 0)

        } else {
            val dropdownItemBinding =
                ItemFieldBinding.inflate(LayoutInflater.from(requireContext()), binding.fieldsContainer)

            // Rows are highlighted when fieldsContainer currently has an odd child count, which
            // alternates the shading of added rows.
            val isEven = binding.fieldsContainer.childCount % 2 != 0
            dropdownItemBinding.setHighlighted(ObservableBoolean(isEven))

            // selectedAccount must match one of the values. Otherwise indexOf gives -1 and the
            // balances lookup below throws.
            selectedPosition = values.indexOf(selectedAccount)

            val accountName = getString(R.string.balance)
            dropdownItemBinding.textLabel.text = "$accountName"
            // Commas are removed before parsing, so "1,250,000.50" becomes 1250000.5. Only a value
            // above zero is shown in green; zero or a negative value is shown in red.
            val balancesDoubeValue = balances[selectedPosition].replace(",", "").toDouble()
            if (balancesDoubeValue > 0) {
                dropdownItemBinding.textValue.setTextColor(ResourcesCompat.getColor(resources, R.color.green, null))
            } else {
                dropdownItemBinding.textValue.setTextColor(ResourcesCompat.getColor(resources, R.color.red, null))
            }
            dropdownItemBinding.textValue.text = balancesDoubeValue.formatAmountUzs()

            binding.fieldsContainer.addView(dropdownItemBinding.root)
            // Payment is allowed again only after the balance row is added, and the buttons are
            // then recomputed at once.
            accountsReady = true

            updateButtonsState()
        }
    }

    fun bindCheque(response: CreateChequeModel) {
        val amount = getAmountTiyin()
        val recipient = requireArguments().getSerializable("recipient") as EntityRecipient

        // Shows the dictated-amount block for AMOUNT_DICTATOR recipients and for recipient id
        // 6031. The value is the amount typed at call time, before the pre-fills further down.
        if (recipient.type == "AMOUNT_DICTATOR" || recipient.id == 6031L) {
            binding.dictatedAmountTitle.visibility = View.VISIBLE
            binding.dictatedAmountDivider.visibility = View.VISIBLE
            binding.dictatedAmountLabel.visibility = View.VISIBLE
            binding.dictatedAmountIcon.visibility = View.VISIBLE
            binding.dictatedAmountBackground.visibility = View.VISIBLE
            binding.dictatedAmountValue.visibility = View.VISIBLE
            binding.dictatedAmountValue.text = amount.formatAmountUzs()
        }

        // Nothing happens unless both response fields and info are present. selectedAccount is
        // then replaced from "recipientAccount" (falling back to ""), and the dropdown path of
        // populateAccounts runs.
        getMainViewModel().getRecipientInfo(recipient.id)
            .observe(viewLifecycleOwner) { info ->
                val fields = info?.getResponseFields() ?: return@observe
                val service = info.getInfo() ?: return@observe
                responseFields = fields
                amountEditable = true
                selectedAccount = requireArguments().getString("recipientAccount") ?: ""
                populateAccounts(service, true)
            }

        // The logo URL is the fixed base path followed by recipient.logo.
        Glide.with(this)
            .load("https://retail.bank.example/images/logo/" + recipient.logo).into(binding.imageLogo)

        // Language codes other than "uz" and "en" fall back to the Russian name. A missing name
        // shows as empty text.
        binding.textRecipientName.text = when (AppLanguage.appLang) {
            "uz" -> recipient.name_uz ?: ""
            "en" -> recipient.name_en ?: ""
            else -> recipient.name_ru ?: ""
        }
        // Only newInstance stores "paymentDTO". Its amount is in hundredths and integer division
        // drops the fraction, so 150050 becomes "1500".
        if (requireArguments().containsKey("paymentDTO")) {

            val paymentDTO = requireArguments().get("paymentDTO")
            if (paymentDTO != null) {
                paymentDTO as PaymentDto
                binding.editTextAmount.setText((paymentDTO.amount.toLong() / 100).toString())
                binding.textTitle.text = paymentDTO.title
                updateButtonsState()
            }
        }

        // A positive stored amount overwrites any text set from paymentDTO. For example, 250000.0
        // becomes "2500".
        val payAmount = requireArguments().getDouble("uz.gallenex.retail.ui.main.fragments.payments.sub", 0.0)
        if (payAmount > 0) {
            binding.editTextAmount.setText((payAmount.toLong() / 100).toString())
            updateButtonsState()
        }

        // The pay listener keeps this particular cheque response and recipient.
        binding.buttonPay.setOnClickListener(ChequeClickListener(3, this, recipient, response))
    }

    override fun onDestroy() {
        // Clears the shared chequeActive flag when the fragment is destroyed.
        PaymentState.chequeActive = false
        super.onDestroy()
    }

}
