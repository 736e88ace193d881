/*
 * Shows the user's HUMO card for contactless (HCE) payment and drives the wallet and card
 * provisioning behind it. initViews registers the fragment for the view model's wallet,
 * transaction and card callbacks, and picks the first HUMO card into cardData. It then creates a
 * wallet, rebuilds it, or shows the card, depending on whether a wallet and an activated first
 * card exist. The SDK callbacks below continue that chain: a wallet leads to adding the card, and
 * the refreshPending flag lets onPinSet resume provisioning. startPaymentFlow makes the app the
 * default contactless payer, then starts a payment whose outcome closes the wait dialog and shows
 * a result sheet.
 */
package uz.myid.android.sdk

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.nfc.cardemulation.CardEmulation
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.quatalin.hce.HCEService
import com.quatalin.hce.dao.CardNetwork
import com.quatalin.hce.dao.CardStatus
import com.quatalin.hce.dao.Transaction
import com.quatalin.hce.http.HTTPException
import com.google.firebase.messaging.FirebaseMessaging
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.humoPay.HumoPayViewModel
import uz.anormobile.retail.R

class HumoPayFragment :
    BaseMainFragment(R.layout.humo_pay_fragment), HumoPayCallbacks {

    /**
     * Set by refreshCard2 and consumed once by onPinSet; while it is false onPinSet does nothing.
     */
    private var refreshPending = false

    /**
     * Bound to the layout with loadingVisible; most paths set one true and the other false, while
     * walletCreationFailed clears both.
     */
    private val cardVisible = ObservableBoolean(false)
    private val loadingVisible = ObservableBoolean(false)

    private var pushReceiver: PushReceiver? = null

    lateinit var binding: HumoPayBinding
    private val tag = "HumoPayFragment"
    lateinit var viewModel: HumoPayViewModel
    lateinit var humoPayWait: HumoPayWaitDialog

    var pendingFlag = false

    /**
     * The result code is ignored: the default-payment status is checked again, and payment starts
     * only if the user made this app the default.
     */
    private val nfcSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (viewModel.hce.isApplicationDefaultForContactless()) {
            startPaymentFlow()
        }
    }

    override fun initViews(view: View) {
        binding = HumoPayBinding.bind(view)

        // Scoped to the activity, so the view model and its HCE state outlive this view and are
        // shared with other fragments of the activity.
        viewModel = ViewModelProvider(requireActivity())[HumoPayViewModel::class.java]
        viewModel.humoWalletListener.listener = this
        viewModel.humoTransactionListener.listener = this
        viewModel.humoCardListener.listener = this

        binding.setCardVisible(cardVisible)
        binding.setLoadingVisible(loadingVisible)
        binding.imageViewMenu.setOnSafeClickListener {
            findNavController().popBackStack()
        }
        binding.textViewTitle.setOnSafeClickListener {
            viewModel.checkJournalStatus2("7XSLR6XKQFOA", 3)
        }

        humoPayWait = HumoPayWaitDialog()

        // Takes the first card whose brand is exactly "HUMO", or null when there is none or the
        // list is null; postValue delivers it to the cardData observer asynchronously.
        mainViewModel.cardsLiveData.observe(viewLifecycleOwner) { tokens ->
            viewModel.cardData.postValue(
                tokens?.firstOrNull { it.cardBrand == "HUMO" }
            )
        }

        binding.textViewSelectCard.setOnSafeClickListener {
            viewModel.isRefresh = false
            findNavController().navigate(R.id.humoSettingsFragment)
        }

        binding.rvBtnGo.setOnSafeClickListener {
            startPaymentFlow()
        }

        mainViewModel.cardsLiveData.observe(viewLifecycleOwner) { tokens ->
            if (tokens.isNullOrEmpty()) {
                viewModel.cardData.postValue(null)
            }
        }

        // A null card shows a placeholder image and masked text; otherwise the image is loaded
        // with a fallback drawable on error.
        viewModel.cardData.observe(viewLifecycleOwner) { card: Card? ->
            if (card == null) {
                binding.imageViewCard.setImageResource((R.drawable.comp_18))
                binding.textViewCardNumber.text = ("**** **** **** ****")
                binding.textViewCardExp.text = ("**/**")
                binding.textViewCardName.text = ("cardholder name")
                return@observe
            }

            Glide.with(requireView())
                .load(card.getUrl())
                .error(R.drawable.comp_17)
                .into(binding.imageViewCard)

            binding.textViewCardNumber.text = PanUtils.maskCardNumber(card.maskedPan)
            // A null expiry leaves the field text null.
            binding.textViewCardExp.text = card.expireDate?.formatExpiry(card.maskedPan)
            binding.textViewCardName.text = (card.cardHolder)
        }

        // With a wallet, only the first card's status is checked: no cards, a status other than
        // ACTIVATED, or a failing lookup all go to refreshCard2. Without a wallet, creation starts
        // with loading shown.
        if (viewModel.hce.isWalletCreated()) {
            loadingVisible.set(true)
            cardVisible.set(false)

            val cards = viewModel.hce.getCards()
            if (cards.isEmpty() || viewModel.hce.getCards().size <= 0) {
                refreshCard2()
            } else {
                try {
                    if (viewModel.hce.getCardStatus(viewModel.hce.getCards()[0]) === CardStatus.ACTIVATED) {
                        loadingVisible.set(false)
                        cardVisible.set(true)
                    } else {
                        refreshCard2()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    refreshCard2()
                }
            }
        } else {
            loadingVisible.set(true)
            cardVisible.set(false)
            createWallet3()
        }

        viewModel.errorMessages.observe(viewLifecycleOwner) { error: String? ->
            Logger2.Log2.log(error)
        }

        // The reference is kept so onDestroyView can unregister it; each view creation registers a
        // new receiver for "humoPayPushAction".
        val pushReceiver = PushReceiver(this)
        this.pushReceiver = pushReceiver
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(pushReceiver, IntentFilter("humoPayPushAction"))
    }

    override fun onDestroyView() {
        // Unregisters before super.onDestroyView so that requireContext is still usable.
        pushReceiver?.let {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(it)
        }
        pushReceiver = null
        super.onDestroyView()
    }

    /**
     * Deletes the cards before the wallet; when no wallet exists it goes straight to creation.
     */
    fun refreshCard2() {
        Logger2.Log2.log("refreshCard()")
        refreshPending = true
        loadingVisible.set(true)
        cardVisible.set(false)

        if (viewModel.hce.isWalletCreated()) {
            Logger2.Log2.log("viewModel.hce.isWalletCreated")
            viewModel.hce.deleteCards()
            viewModel.hce.deleteWallet()
        } else {
            Logger2.Log2.log("viewModel.hce.isWalletCreated false")
            createWallet3()
        }
    }

    fun createWallet3() {
        Logger2.Log2.log("createWallet()")
        // Built from bin characters 4 and 5 plus extClientId, e.g. bin "12345678" and extClientId
        // "77" give "5677"; a non-null bin shorter than six characters makes substring throw.
        val clientName = viewModel.cardData.value?.bin?.substring(4, 6).orEmpty() +
            viewModel.cardData.value?.extClientId.orEmpty()

        // Returning here leaves the loading state that callers set, since nothing else clears it
        // on this path.
        if (viewModel.cardData.value?.extClientId == null) {
            Logger2.Log2.log("viewModel.card.value?.extClientId == null return")
            return
        }

        // Fetches the messaging token asynchronously; the activity-scoped success listener is
        // dropped when the activity stops. The wallet is built with that token and clientName,
        // using the stored encrypted PIN, or an empty string, as the passphrase.
        FirebaseMessaging.getInstance().token.addOnSuccessListener(
            requireActivity(), { token ->
                Logger2.Log2.log("FirebaseMessaging.getInstance().token -> $token")

                viewModel.hce.buildWalletCreator(token, clientName).apply {
                    company = "HUMO"
                    firstName = viewModel.cardData.value?.cardHolder
                    passphrase = viewModel.sharedPreferences.getString(
                            "encrypted_pin_for_humopay",
                            ""
                        ) ?: ""
                }
                    .createWallet()
            }).addOnFailureListener(
            { e -> Logger2.Log2.log(e.message) })
    }

    /**
     * Adds whatever card token cardData holds when the callback arrives, on the DCBP network.
     */
    override fun onWalletCreated() {
        Logger2.Log2.log("resultHumoWallerCreate")
        loadingVisible.set(false)
        cardVisible.set(true)

        viewModel.hce.addCard(
            viewModel.cardData.value?.token, null, null,
            "en", null, null,
            null, CardNetwork.DCBP
        )
    }

    /**
     * Clears the flag first so a repeated callback does not provision twice; an existing wallet
     * takes the same path as onWalletCreated.
     */
    override fun onPinSet() {
        Logger2.Log2.log("resultSetHumoPayPin")
        if (refreshPending) {
            refreshPending = false

            if (viewModel.hce.isWalletCreated()) {
                onWalletCreated()
            } else {
                createWallet3()
            }
        }
    }

    /**
     * HTTP timeouts and SSL errors get their own strings, other HTTP reasons a generic one, and
     * other exceptions their message or an empty string. No dialog is shown when the fragment is
     * detached.
     */
    override fun walletCreationFailed(e: Exception?) {
        loadingVisible.set(false)
        cardVisible.set(false)

        if (isAdded) {
            val message: String = if (e is HTTPException) {
                when (e.reason) {
                    HTTPException.Reason.Timeout -> getString(R.string.lost_connect_text)
                    HTTPException.Reason.SSL -> getString(R.string.errorNetworkSSL)
                    else -> getString(R.string.errorNetworkHTTP)
                }
            } else {
                e?.message ?: ""
            }

            val errorDialog =
                BottomSheetFactory.newErrorDialog(message, null, null, false)

            // Showing a dialog after the state is saved would fail, so it is posted to the
            // main looper and added allowing state loss instead.
            if (childFragmentManager.isStateSaved) {
                Handler(Looper.getMainLooper()).post {
                    // Checked again because the fragment may have been detached before the posted
                    // block runs.
                    if (isAdded) {
                        childFragmentManager.beginTransaction()
                            .add(errorDialog, "failed")
                            .commitAllowingStateLoss()
                    }
                }
            } else {
                errorDialog.showIn(childFragmentManager)
            }
        }
    }

    /**
     * Logs only the first card's status, without changing the UI.
     */
    override fun onCardNotAllowed() {
        if (viewModel.hce.isWalletCreated()) {
            if ((viewModel.hce.getCards() != null) && (viewModel.hce.getCards().size > 0)) {
                Log.d(
                    tag,
                    "cardNotAllowed:card  " + viewModel.hce.getCardStatus(viewModel.hce.getCards()[0])
                )
            }
        }
    }

    override fun onCardDeleted() {
        Log.d(tag, "cardDeleted:f ")
    }

    override fun onCardSuspended() {
        Log.d(tag, "cardSuspended:f ")
    }

    /**
     * Of the card callbacks here, only activation changes the UI, switching from loading to the
     * card.
     */
    override fun onCardActivated() {
        Log.d(tag, "cardActivated:f ")
        loadingVisible.set(false)
        cardVisible.set(true)
    }

    override fun onCardStatusChangeFailed() {
        Log.d(tag, "cardStatusChangeFailed:f ")
    }

    override fun onCardProvisionCompleted() {
        Log.d(tag, "cardProvisionCompleted:f ")
    }

    override fun onReplenishmentRequired() {
        Log.d(tag, "replenishmentRequired:f ")
    }

    override fun transactionStopped() {
        Log.d(tag, "transactionStopped:f ")
    }

    /**
     * When not the default, it opens the system dialog to make HCEService the payment-category
     * default, and nfcSettingsLauncher retries on return. Any exception here, including an empty
     * card list, ends in the failure sheet.
     */
    fun startPaymentFlow() {
        try {
            if (!viewModel.hce.isApplicationDefaultForContactless()) {
                // Open NFC settings to set the application as default
                val intent = Intent().apply {
                    action = CardEmulation.ACTION_CHANGE_DEFAULT
                    putExtra(
                        CardEmulation.EXTRA_SERVICE_COMPONENT,
                        ComponentName(requireContext().applicationContext, HCEService::class.java)
                    )
                    putExtra(
                        CardEmulation.EXTRA_CATEGORY,
                        CardEmulation.CATEGORY_PAYMENT
                    )
                }
                nfcSettingsLauncher.launch(intent)
            } else {
                // showNow commits at once, so the dialog is already showing when a transaction
                // callback checks it and dismisses it.
                humoPayWait.showNow(requireActivity().supportFragmentManager, "wait")

                val encPin = viewModel.sharedPreferences.getString(
                    "encrypted_pin_for_humopay",
                    ""
                )
                // Always pays with the first card. When the list is empty the index throws and the
                // failure is reported to the user.
                viewModel.hce.startContactlessPayment(
                    viewModel.hce.getCards()[0],
                    encPin ?: ""
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showTransactionFailed()
        }
    }

    override fun onTransactionCompleted(t: Transaction?) {
        showTransactionSuccess(t)
    }

    /**
     * A null transaction is shown as amount 0. Afterwards it asks the main view model to sync the
     * current card's token, or an empty string when no card is set.
     */
    private fun showTransactionSuccess(t: Transaction?) {
        if (humoPayWait.dialog?.isShowing == true) {
            humoPayWait.dismiss()
        }
        BottomSheetFactory.newResultDialog(
            true,
            UiUtils.localize(
                "operatsiya muvaffaqiyatli bajarildi \nsumma : ${UiUtils.formatAmountUzs((t?.amount ?: 0L).toDouble())}",
                "операция прошла успешно \nsumma : ${UiUtils.formatAmountUzs((t?.amount ?: 0L).toDouble())}",
                "the operation was completed successfully \nsumma : ${UiUtils.formatAmountUzs((t?.amount ?: 0L).toDouble())}"
            )
        ).show(requireActivity().supportFragmentManager, "success")

        mainViewModel.syncCardTokens(
            listOf(viewModel.cardData.value?.token ?: ""),
            true
        )
    }

    override fun onTransactionDeclined() {
        showTransactionFailed()
    }

    /**
     * Shows one generic localized error whether the payment was declined or threw.
     */
    private fun showTransactionFailed() {
        if (humoPayWait.dialog?.isShowing == true) {
            humoPayWait.dismiss()
        }
        BottomSheetFactory.newErrorDialog(
            UiUtils.localize(
                "xato",
                "ошибка",
                "error"
            ),
            null,
            null,
            false
        ).show(requireActivity().supportFragmentManager, "failed")
    }

    /**
     * Only closes the wait dialog, without a result sheet.
     */
    override fun hideTransaction() {
        if (humoPayWait.dialog?.isShowing == true) {
            humoPayWait.dismiss()
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
