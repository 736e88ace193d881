/*
 * Lists card products the user can order and sends a tap on a row to an order screen or the
 * credits screen. Each row is shown or hidden by an ObservableBoolean that is placed into the data
 * binding, so a later set(false) hides the row without rebinding. The arguments arrive as a
 * parcelable CardsOrderArgs that Factory.newInstance puts in the bundle, and they are read lazily.
 * onViewCreated binds the view, feeds the view model's LiveData into the spinners and images,
 * applies the tria-form, virtual-card and master-card-only flags, then attaches the click
 * listeners. The companion's navigation helpers receive the fragment explicitly and read its view
 * model, pending fields and cached balance state.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.ObservableBoolean
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import uz.gallenex.feature.card.order.args.CardsOrderArgs
import uz.gallenex.retail.ui.credit.CreditsActivity
import uz.gallenex.retail.ui.main.model.IdentificationStatus
import uz.anormobile.retail.R
import uz.myid.android.sdk.AppConstants as PreApprovedStatus
import uz.myid.android.sdk.Logger as Log
import uz.myid.android.sdk.OrderDialogs as CameraUtils2

/**
 * Bundle key shared by Factory.newInstance, which writes the arguments, and argsLazy, which reads
 * them.
 */
private const val CARDS_ORDER_ARGS = "uz.gallenex.feature.card.order.args"

class CardsOrderFragment : BaseFragment6(R.layout.order_card_all_products) {

    /**
     * Each flag's starting value decides whether its row is shown before any view-model or
     * argument rule turns it off.
     */
    val clientVisible = ObservableBoolean(true)
    val virtualVisible = ObservableBoolean(true)
    val physicalVisible = ObservableBoolean(false)
    val uzCardVisible = ObservableBoolean(false)
    val uzCardJuniorVisible = ObservableBoolean(false)
    val electronVisible = ObservableBoolean(true)
    val triaVisible = ObservableBoolean(false)
    val visaClassicVisible = ObservableBoolean(true)
    val masterCardVisible = ObservableBoolean(true)
    private val extraVisible = ObservableBoolean(true)
    val visaInfinityVisible = ObservableBoolean(true)
    val rassrockiVisible = ObservableBoolean(true)
    /**
     * Product and order details that the row click handlers pass to the order and credits screens;
     * numbers start at zero and texts start empty.
     */
    private var pendingPaymentId: Long = 0
    private var pendingCardId: Long = 0
    private var pendingAmount: Long = 0
    private var pendingFee: Long = 0
    private var pendingTime: Long = 0
    private var pendingDate: Long = 0
    private var pendingLimit: Long = 0
    private var pendingCreditId: Long = 0
    private var pendingCardTypeId: Long = 0
    private var pendingProductId: Long = 0
    private var pendingProductName = ""
    private var pendingProductCode = ""
    private var pendingOrderId = ""
    private var pendingOrderStatus = ""
    private var pendingToken = ""
    private var pendingReference = ""
    private var pendingTitle = ""
    private var pendingDescription = ""
    private var pendingSubtitle = ""
    private var pendingCurrency = ""
    private var pendingCardNumber = ""
    private var pendingPhone = ""
    private var pendingIssuer = ""
    private var pendingBalance = ""
    private var pendingRecipient = ""

    private var showOnlyMasterCard: Boolean = false
    /**
     * Assigned in onViewCreated; onResume and updateAllCardsVisibility read it, so they depend on
     * the view having been created first.
     */
    lateinit var binding: OrderCardAllProductsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first read of argsLazy, so a bundle without the parcelable throws here,
        // before any view exists.
        getBus().post(OrderCardScreen(argsLazy.entryPoint))
    }

    /**
     * Unsynchronized lazy, read from lifecycle callbacks and click handlers; if the arguments
     * bundle or the parcelable under CARDS_ORDER_ARGS is null, requireNotNull throws
     * IllegalArgumentException.
     */
    private val argsLazy by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(requireNotNull(arguments).getParcelable<CardsOrderArgs>(CARDS_ORDER_ARGS))
    }
    /**
     * Filled from the balance LiveData; openCreditsScreen sends available only when
     * availableAmount is non-zero.
     */
    private var available: Boolean = false
    private var availableAmount: Long = 0

    override fun onResume() {
        super.onResume()
        getBus().post(OrderFlow())
        // On every resume the client row is hidden when the latest status pair marks a non-client;
        // a null status leaves the row as it is.
        viewModel.clientStatus.value?.let {
            if (it.first == PreApprovedStatus.ClientRole.ROLE_NOT_CLIENT) {
                binding.client?.set(false)
            }
        }
    }

    override fun onViewCreated(view: View) {
        binding = OrderCardAllProductsBinding.bind(view)
        binding.client = clientVisible
        binding.virtual = virtualVisible
        binding.physical = physicalVisible
        binding.uzCard = uzCardVisible
        binding.visa = visaClassicVisible
        binding.tria = triaVisible
        binding.electron = electronVisible
        binding.masterCard = masterCardVisible


        // Rebuilds the wallet spinner on each emission, wrapping every wallet with its id,
        // currency, default flag and active balance.
        viewModel.wallets.observe(viewLifecycleOwner) {
            it?.let { wallet ->
               binding.spinnerWallet.adapter = WalletAdapter(
                   requireContext(),
                    wallet.map {
                  WalletWrapper(
                        it.id,
                        it.currency,
                        it.default,
                        it.activeBalance
                    )
                }
               )
                // If no wallet is flagged default, find returns null and indexOf gives -1; with
                // wallets [A, B(default)] the selection is 1.
                binding.spinnerWallet.setSelection(wallet.indexOf(wallet.find { item -> item.default }))
            }
        }
        viewModel.bankInfo.observe(viewLifecycleOwner) {
            binding.bank = it?.name
            // lastOrNull keeps the largest non-blank URL; for example, small set, medium blank and
            // large null gives small. It is passed as imageUrl, so it loads without the auth
            // header, and when every URL is missing nothing loads.
            loadCardImage(
                binding.imgBank,
                null,
                listOf(
                    it?.images?.small,
                    it?.images?.medium,
                    it?.images?.large
                ).lastOrNull { url -> !url.isNullOrBlank() }
            )
        }
        viewModel.product.observe(viewLifecycleOwner) { product ->
            if (!product.isVisibleToClient) {
                // The bar is shown when the product is hidden from the client; this observer never
                // hides it again.
                binding.gpoBar.visibility = View.VISIBLE
            }
        }

        // The client row is turned off before updateAllCardsVisibility runs so the check counts
        // it; the other flag changes below do not re-run that check.
        if (viewModel.hasTriaForm) {
            clientVisible.set(false)
            updateAllCardsVisibility()
        }
        if (viewModel.hasVirtualCard)
            virtualVisible.set(false)

        viewModel.paySources.observe(viewLifecycleOwner) {
            it?.let {
                // An empty list still gets an adapter, over an empty list; otherwise each source
                // becomes a PaySourceObject whose image path is put after the host prefix.
                if (it.isEmpty()) {
                    binding.spinnerPaySource.adapter =
                        PaymentSourceAdapter(requireContext(), mutableListOf())
                } else {
                    binding.spinnerPaySource.adapter = PaymentSourceAdapter(
                        requireContext(),
                        it.map { item ->
                            PaySourceObject(
                                item.uid,
                                item.currency,
                                "https://mobile.bank.example${item.image}",
                                item.cardNumber
                            )
                        }.toMutableList()
                    )
                }
            }
        }

        // The load starts before the observer is added; LiveData hands the latest value to the new
        // observer, so a result that comes back early is not lost.
        viewModel.loadBalanceInfo()
        viewModel.balanceInfo.observe(viewLifecycleOwner) { balance ->
            balance?.let {
                availableAmount = it.amount
                available = it.available
            }
        }

        // All three controls only go back through the activity's back dispatcher.
        binding.txtApprovedBancomat.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.button.iconTransfer.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.button.btnNext.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Read after the observers are set up; the rows not listed in the block below keep their
        // current flags.
        showOnlyMasterCard = argsLazy.showOnlyMasterCard
        Log.logVerbose("showOnlyMasterCard -> $showOnlyMasterCard")
        // When the flag is set, the other product rows below are hidden so the master card stands out.
        if (showOnlyMasterCard) {
            electronVisible.set(false)
            triaVisible.set(false)
            clientVisible.set(false)
            virtualVisible.set(false)
            physicalVisible.set(false)
            uzCardVisible.set(false)
            uzCardJuniorVisible.set(false)
        }

        // Every product row passes the same pending product fields and differs only in the
        // call-type string given to OrderCardFragment.
        binding.constraintMasterCardPhysical.setOnSafeClickLayoutListener {
            navigateToOrder(
                this,
                pendingProductId,
                pendingProductName,
                pendingProductCode,
                "CALL_PLASTIC_DEBIT"
            )
        }
        binding.constraintMasterCardVirtual.setOnSafeClickLayoutListener {
            navigateToOrder(
                this,
                pendingProductId,
                pendingProductName,
                pendingProductCode,
                "MASTER_CARD_SUM"
            )
        }
        binding.constraintElectronCard.setOnSafeClickLayoutListener {
            navigateToOrder(
                this,
                pendingProductId,
                pendingProductName,
                pendingProductCode,
                "CALL_ELECTRON"
            )
        }
        binding.constraintTriaCard.setOnSafeClickLayoutListener {
            navigateToOrder(
                this,
                pendingProductId,
                pendingProductName,
                pendingProductCode,
                "CALL_TRIA"
            )
        }
        binding.constraintTriaCardVirtual.setOnSafeClickLayoutListener {
            navigateToOrder(
                this,
                pendingProductId,
                pendingProductName,
                pendingProductCode,
                "CALL_TRIA_VIRTUAL"
            )
        }
        binding.constraintMasterCard.setOnSafeClickLayoutListener {
            navigateToOrder(
                this,
                pendingProductId,
                pendingProductName,
                pendingProductCode,
                "CALL_PLASTIC_CREDIT"
            )
        }
        binding.constraintUzCard.setOnSafeClickLayoutListener {
            navigateToOrder(
                this,
                pendingProductId,
                pendingProductName,
                pendingProductCode,
                "CALL_UZCARD"
            )
        }
        binding.constraintUzCardJunior.setOnSafeClickLayoutListener {
            navigateToOrder(
                this,
                pendingProductId,
                pendingProductName,
                pendingProductCode,
                "CALL_JUNIOR"
            )
        }
        // Goes through navigateToMasterCardSum, which opens the order screen directly and skips
        // the client-status check in navigateToOrder.
        binding.masterCardSumConstraint.setOnSafeClickLayoutListener {
            navigateToMasterCardSum(this)
        }
        binding.constraintVisaClassic.setOnSafeClickLayoutListener {
            navigateToOrder(
                this,
                pendingProductId,
                pendingProductName,
                pendingProductCode,
                "CALL_VISA_CLASSIC"
            )
        }
        binding.constraintVisaInfinity.setOnSafeClickLayoutListener {
            navigateToOrder(
                this,
                pendingProductId,
                pendingProductName,
                pendingProductCode,
                "CALL_VISA_INFINITY"
            )
        }
        binding.constraintRassrockiCard.setOnSafeClickLayoutListener {
            // The installment row opens the credits activity with pendingCreditId as its product
            // id.
            openCreditsScreen(this, pendingCreditId)
        }
    }

    // Shows the "all cards ordered" block only when every product is hidden
    fun updateAllCardsVisibility() {
        // Example: with the starting values and only clientVisible set to false, virtual, electron
        // and several other flags are still true, so hasAllCards is false and the block is GONE.
        val hasAllCards = !clientVisible.get() &&
                !virtualVisible.get() &&
                !triaVisible.get() &&
                !masterCardVisible.get() &&
                !electronVisible.get() &&
                !visaClassicVisible.get() &&
                !physicalVisible.get() &&
                !uzCardVisible.get() &&
                !visaInfinityVisible.get() &&
                !rassrockiVisible.get()

        binding.constraintHaveAllCards.visibility = when (hasAllCards) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    /**
     * A full URL is loaded as given. Otherwise imagePath is put after the host and sent with a
     * Bearer Authorization header that holds the current access token. When both are null or
     * blank, Glide is not called and the view keeps whatever it showed before.
     */
    fun loadCardImage(imageView: ImageView, imagePath: String?, imageUrl: String?) {
        when {
            !imageUrl.isNullOrBlank() -> {
                Glide.with(requireActivity())
                    .load(imageUrl)
                    .into(imageView)
            }
            !imagePath.isNullOrBlank() -> {
                val glideUrl = GlideUrl(
                    "https://mobile.bank.example$imagePath",
                    LazyHeaders.Builder()
                        .addHeader(
                            "Authorization",
                            "Bearer ${viewModel.accessToken.value}"
                        )
                        .build()
                )
                Glide.with(requireContext())
                    .load(glideUrl)
                    .into(imageView)
            }
        }
    }

    companion object {
        /**
         * Zero baseline that openCreditsScreen compares availableAmount against.
         */
        const val DEFAULT_VALUE = 0

        fun navigateToOrder(
            fragment: CardsOrderFragment,
            productId: Long,
            productName: String,
            productCode: String,
            callType: String
        ) {
            // A null client status ends the call and the tap does nothing. A non-client whose
            // identification is WAITING sees a status dialog in the child fragment manager. Every
            // other pairing of role and status opens OrderCardFragment through the activity's
            // fragment manager.
            fragment.viewModel.clientStatus.value?.let { (clientRole, identificationStatus) ->
                if (clientRole == PreApprovedStatus.ClientRole.ROLE_NOT_CLIENT && identificationStatus == IdentificationStatus.WAITING) {
                    val buttonText = fragment.getString(R.string.to_close)
                    val title = fragment.getString(R.string.please_wait)
                    val message = fragment.getString(R.string.available_after_identity)
                    CameraUtils2.showDialogFragment(
                        StatusDialogArgs::class.java,
                        StatusDialogArgs(title, message, buttonText),
                        fragment.childFragmentManager
                    )
                } else {
                    fragment.requireActivity().supportFragmentManager
                        .openFragment(
                            OrderCardFragment.newInstance(
                                productId,
                                productName,
                                productCode,
                                callType,
                                null
                            ), true, true
                        )
                }
            }
        }

        fun openCreditsScreen(
            fragment: CardsOrderFragment,
            productId: Long?
        ) {
            // Builds the intent from the fragment's cached balance, row flags, arguments and view
            // model; productId must be non-null, or the !! throws NullPointerException.
            val intent = Intent(fragment.requireContext(), CreditsActivity::class.java).apply {

                // For example, an availableAmount of 0 leaves out the "available" extra, so the
                // receiver finds no such key.
                if (fragment.availableAmount != DEFAULT_VALUE.toLong()) {
                    putExtra("available", fragment.available)
                }

                if (fragment.clientVisible.get())
                    putExtra("client", 0)
                else
                    putExtra("client", 1)

                if (fragment.viewModel.clientRole.value != PreApprovedStatus.ClientRole.ROLE_NOT_CLIENT) {
                    putExtra("client", 0)
                } else putExtra("client", 1)

                putExtra("flow", fragment.argsLazy.flow)
                putExtra("productId", productId!!)
                putExtra("hasTriaForm", fragment.viewModel.hasTriaForm)
                putExtra("screen_from", "List Order Card")
                putExtra("card_type", "INSTALLMENT")
            }

            // The click is logged before the activity starts.
            fragment.logEvent("home_credit_click")
            fragment.startActivity(intent)
        }

        /**
         * Unlike navigateToOrder, this opens the order screen with the MASTER_CARD_SUM call type
         * whatever the client status.
         */
        fun navigateToMasterCardSum(fragment: CardsOrderFragment) {
            fragment.requireActivity().supportFragmentManager
                .openFragment(
                    OrderCardFragment.newInstance(
                        fragment.pendingProductId,
                        fragment.pendingProductName,
                        fragment.pendingProductCode,
                        "MASTER_CARD_SUM",
                        null
                    ), true, true
                )
        }

        /**
         * Looks the bus up from the DI singleton on every call.
         */
        fun getBus() = DiInjector.instance.bus()

    }

    object Factory {
        /**
         * Puts the args under CARDS_ORDER_ARGS, where argsLazy looks for them; a fragment made any
         * other way without this bundle throws in onCreate.
         */
        fun newInstance(arg: CardsOrderArgs): CardsOrderFragment = CardsOrderFragment().apply {
            arguments = Bundle(1).apply {
                putParcelable(CARDS_ORDER_ARGS, arg)
            }
        }
    }

}
