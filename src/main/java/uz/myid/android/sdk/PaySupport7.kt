package uz.myid.android.sdk

import kotlinx.coroutines.flow.firstOrNull

/*
 * Names the payment screens of part PAY2 use, written from their callers.
 */

/** The pay screen built from a check, its recipient and the check request (CashbackFieldsHandler, ClickDispatcher3). */
typealias PayFragment2 = PayFragment

/** Leaves the pay screen the way the system back button does. */
fun PayFragment.navigateBack() {
    requireActivity().onBackPressedDispatcher.onBackPressed()
}

/**
 * A recipient's stored response fields and the client's accounts with that recipient (a JSON
 * array of objects with name, value and balance; null when the server gave none).
 */
class RecipientAccountsInfo(
    private val responseFields: List<uz.gallenex.retail.database.model.EntityResponseField>,
    private val info: org.json.JSONArray?
) {
    fun getResponseFields() = responseFields
    fun getInfo() = info
}

/**
 * The recipient's response fields (from the database) with the client's accounts at it (from
 * GET services/mbms/api/bm-tran/recipients/{id}/accounts); a failed call gives no accounts.
 */
fun uz.gallenex.retail.ui.main.MainViewModel.getRecipientInfo(id: Long): androidx.lifecycle.LiveData<RecipientAccountsInfo?> =
    androidx.lifecycle.liveData {
        val fields = getEntityResponseFields(id).firstOrNull() ?: emptyList()
        val accounts = (repository.getRecipientAccounts(id) as? ApiSuccess2)?.data
            ?.takeIf { it.success }?.data
        emit(RecipientAccountsInfo(fields, accounts?.let { org.json.JSONArray(it.toString()) }))
    }

/**
 * The payment cheque screen's source picker ([kind] 24): the card sheet opens, and the card or
 * wallet picked there becomes the main view model's selected source, which the screen pays from.
 */
fun FragmentClickListener(fragment: PaymentChequeFragment, kind: Int): android.view.View.OnClickListener =
    android.view.View.OnClickListener {
        FragmentCardSelectLauncher(fragment).launch(
            fragment.childFragmentManager,
            fragment.viewLifecycleOwner,
            uz.gallenex.legacy.card.launcher.CardSelectLauncher.Type.ALL,
            null,
            null,
            object : uz.gallenex.legacy.card.launcher.CardSelectLauncher.SelectionListener {
                override fun onCardSelected(card: uz.gallenex.legacy.card.api.base.AbstractCard) {
                    val mainViewModel = fragment.getMainViewModel()
                    mainViewModel.cardsLiveData.value?.firstOrNull { it.token == card.token }?.let {
                        fragment.useCard = true
                        mainViewModel.selectedCardLiveData.value = it
                        fragment.updateButtonsState()
                    }
                }

                override fun onWalletSelected(wallet: uz.gallenex.legacy.card.api.base.AbstractWallet) {
                    val mainViewModel = fragment.getMainViewModel()
                    mainViewModel.walletsLiveData.value?.firstOrNull { it.account == wallet.account }?.let {
                        fragment.useCard = false
                        mainViewModel.selectedWalletLiveData.value = it
                        fragment.updateButtonsState()
                    }
                }
            }
        )
    }

/**
 * The payment cheque screen's next button ([kind] 19): asks for a cheque of the typed amount (in
 * tiyin) to [recipient], for the account picked in the list, in sums (860).
 */
fun RecipientClickListener(kind: Int, recipient: uz.gallenex.retail.database.model.EntityRecipient, fragment: PaymentChequeFragment): android.view.View.OnClickListener =
    android.view.View.OnClickListener {
        fragment.viewModel.createCheque(
            uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeRequest(
                java.util.UUID.randomUUID().toString(),
                recipient.id.toString(),
                fragment.getAmountTiyin().toLong(),
                fragment.selectedAccount,
                null,
                "860"
            )
        )
    }

/**
 * The payment cheque screen's account list ([kind] 1): the picked account becomes the cheque's
 * account, its balance is shown under the list (green when positive), and payment is unblocked.
 */
fun RecipientItemClickListener(
    fragment: PaymentChequeFragment,
    values: List<String>,
    balances: List<String>,
    kind: Int
): android.widget.AdapterView.OnItemClickListener =
    android.widget.AdapterView.OnItemClickListener { _, _, position, _ ->
        fragment.selectedAccount = values[position]
        val container = fragment.binding.fieldsContainer
        container.findViewWithTag<android.view.View>(uz.anormobile.retail.R.string.balance)?.let { container.removeView(it) }
        val row = ItemFieldBinding.inflate(android.view.LayoutInflater.from(fragment.requireContext()), container)
        row.root.tag = uz.anormobile.retail.R.string.balance
        row.setHighlighted(androidx.databinding.ObservableBoolean(container.childCount % 2 != 0))
        row.textLabel.text = fragment.getString(uz.anormobile.retail.R.string.balance)
        val balance = balances[position].replace(",", "").toDouble()
        row.textValue.setTextColor(
            androidx.core.content.res.ResourcesCompat.getColor(
                fragment.resources, if (balance > 0) uz.anormobile.retail.R.color.green else uz.anormobile.retail.R.color.red, null
            )
        )
        row.textValue.text = balance.formatAmountUzs()
        container.addView(row.root)
        fragment.accountsReady = true
        fragment.updateButtonsState()
    }

/**
 * The payment cheque screen's pay button ([kind] 3): pays the created cheque [response] from the
 * selected card (by its token; "BPC" for 5477 bins, else "PC") or wallet (by its account, "NCI").
 */
fun ChequeClickListener(
    kind: Int,
    fragment: PaymentChequeFragment,
    recipient: uz.gallenex.retail.database.model.EntityRecipient,
    response: uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
): android.view.View.OnClickListener =
    android.view.View.OnClickListener {
        val amount = fragment.getAmountTiyin().toLong()
        val mainViewModel = fragment.getMainViewModel()
        if (fragment.useCard) {
            val card = mainViewModel.selectedCard.value ?: return@OnClickListener
            val bin = card.bin
            fragment.viewModel.payCheque(
                response.id, card.token ?: "", amount, "", card.cardHolder ?: "",
                if (bin != null && PanUtils.isPrefix5477(bin)) "BPC" else "PC", ""
            )
        } else {
            val wallet = mainViewModel.selectedWallet.value ?: return@OnClickListener
            fragment.viewModel.payCheque(response.id, wallet.account ?: "", amount, "", "", "NCI", "")
        }
    }

/** A recipient's stored response fields, as the add-service screen reads them ([response]). */
class RecipientFieldsResult(val response: List<uz.gallenex.retail.database.model.EntityResponseField>)

/** The add-service screen's recipient data: the stored fields of a recipient. */
class RecipientFieldsSource(private val mainViewModel: uz.gallenex.retail.ui.main.MainViewModel) {
    fun getRecipientFields(id: Long): androidx.lifecycle.LiveData<RecipientFieldsResult?> = androidx.lifecycle.liveData {
        emit(RecipientFieldsResult(mainViewModel.getEntityResponseFields(id).firstOrNull() ?: emptyList()))
    }
}

val AddServiceFragment.anorCoreApi: RecipientFieldsSource
    get() = RecipientFieldsSource(getMainViewModel())

/** A cheque's QR payment data: the payer's accounts at the recipient (name, value, balance). */
class QrPaymentData(val balances: org.json.JSONArray?)

/**
 * The QR payment data of a created cheque, read from its data's "balances" list; null when the
 * cheque carries none.
 */
val uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel.qrPaymentData: QrPaymentData?
    get() {
        val balances = (data as? Map<*, *>)?.get("balances") ?: return null
        return QrPaymentData(org.json.JSONArray(com.google.gson.Gson().toJson(balances)))
    }
