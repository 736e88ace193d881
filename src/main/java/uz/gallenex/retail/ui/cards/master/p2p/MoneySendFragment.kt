/*
 * Builds the card-to-card transfer screen: it reads the recipient PAN and name from the fragment
 * arguments, fills the form, wires input and click handlers, and asks the view model for the
 * transfer commission. Rendering runs through one CompositeListener. Each registered observer
 * takes the whole P2pTransferState, keeps the last value it handled, and touches its views only
 * when that value changes. The state, card list, event and selected-card flows are collected in
 * the view lifecycle scope, so collection stops when the view is destroyed. All observers are
 * registered before the state flow is collected, so each one sees every emission, including the
 * first.
 */
package uz.gallenex.retail.ui.cards.master.p2p

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.anormobile.retail.R
import uz.myid.android.sdk.ActivityProvider as E13
import kotlinx.coroutines.launch
import uz.myid.android.sdk.showProgressDialog
import androidx.fragment.app.createViewModelLazy
import uz.myid.android.sdk.BindingDelegates as Ix
import uz.myid.android.sdk.ModelObserver as M75
import uz.gallenex.retail.ui.cards.master.p2p.MoneySendFocusListener as QU0
import uz.myid.android.sdk.XJ1
import uz.myid.android.sdk.MoneysendDetailsScreen as i13
import uz.gallenex.retail.ui.cards.master.p2p.MoneySendFocusListener as j13
import uz.gallenex.retail.ui.cards.master.p2p.MoneySendFieldWatcher as k13
import uz.myid.android.sdk.RecipientClickHandler as l13
import uz.gallenex.retail.ui.cards.master.p2p.MoneySendAmountWatcher as m13
import uz.gallenex.retail.ui.cards.master.p2p.MoneySendPanListener as n13
import uz.gallenex.retail.ui.cards.master.p2p.MoneySendBackClick as o13
import uz.myid.android.sdk.ObserverList as o81
import uz.gallenex.retail.ui.cards.master.p2p.MoneySendInfoClick as p13
import uz.myid.android.sdk.CardSelectOnClick as q13
import androidx.core.content.ContextCompat as qB0
import uz.myid.android.sdk.PrecheckClickHandler as r13
import uz.gallenex.retail.ui.cards.master.p2p.MoneySendInputUpdate as s13
import uz.myid.android.sdk.AppContainer
import uz.myid.android.sdk.setOnSafeClickListener
import uz.myid.android.sdk.AmountFormatter as zi
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import kotlinx.coroutines.flow.filterNotNull

/**
 * Acts as a card selection callback target, with onCardSelected forwarding the chosen card to the
 * view model. Most screen data is held by MoneySendViewModel and pushed back to the view as
 * P2pTransferState.
 */
class MoneySendFragment : XJ1(R.layout.fragment_money_send), CardSelectLauncher.SelectionListener {

    var presenter: E13? = null
    override fun onWalletSelected(abstractWallet: AbstractWallet) {}

    /**
     * The binding is obtained through a fragment delegate, so it should only be read while the
     * view exists, from onViewCreated onward.
     */
    val binding: FragmentMoneySendBinding by Ix.fragmentBinding(this, FragmentViewBinder(1))
    var cardSelectLauncher: CardSelectLauncher? = null
    /**
     * These fields are written only by state observers below: fee takes originCommission when it
     * is non-null, and the three card fields take the sender card's identifier and token.
     */
    var fee: Double? = null
    var cardId: String? = null
    var cardToken: String? = null
    var cardReference: String? = null
    /**
     * The view model is created on first access. Its store owner is resolved through a lazy with
     * no thread synchronisation, so it should be accessed from the main thread.
     */
    val viewModel: MoneySendViewModel by run {
        val fragmentProvider = FragmentProvider(this)
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider(fragmentProvider))
        createViewModelLazy(
            MoneySendViewModel::class,
            ViewModelStoreLambda(ownerLazy),
            ViewModelCreationExtrasLambda(ownerLazy),
            ViewModelFactoryLambda(this, ownerLazy)
        )
    }

    /**
     * This is filled from arguments in onViewCreated. A null value there stops all state wiring.
     */
    var recipientCardPan: String? = null
    /**
     * This starts empty and is overwritten by the bank-name observer whenever the state's bankName
     * changes.
     */
    var bankName: String = ""

    override fun onCardSelected(abstractCard: AbstractCard) {
        viewModel.setCard(abstractCard)
    }

    override fun onResume() {
        super.onResume()
        // A screen analytics event is sent on every resume, not just on first creation.
        AppContainer.getContainer().analytics().track(i13())
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.layoutForm.c.visibility = View.VISIBLE
        // One s13 instance is shared by the text watchers on f and d, so edits in either field go
        // through the same update path.
        val onInputChanged = s13(this)

        binding.layoutForm.f.addTextChangedListener(k13(onInputChanged))
        binding.layoutForm.e.setOnFocusChangeListener(j13(this, 0))
        binding.layoutForm.d.setOnFocusChangeListener(QU0(this, 3))
        binding.layoutForm.d.addTextChangedListener(m13(onInputChanged, this))

        binding.layoutForm.f.listener = n13(this)
        binding.actionBack.setOnClickListener(o13(this))

        binding.actionInfo.setOnSafeClickListener(p13(this))

        binding.layoutForm.b.b.setOnSafeClickListener(q13(this))

        binding.submit.setOnSafeClickListener(r13(this))

        binding.layoutError.repeatLoad.setOnClickListener(l13(this))

        // getString with a default returns "" when the key is missing but arguments exist. It
        // returns null only when arguments is null, which triggers the early return below.
        recipientCardPan = arguments?.getString("KEY_CARD_NUMBER", "")
        val name = arguments?.getString("KEY_NAME", "")
        binding.layoutForm.f.setText(recipientCardPan)
        binding.layoutForm.e.setText(name)

        // Card select listener
        childFragmentManager.setFragmentResultListener(
            "arg.selected.card",
            this,
            FragmentResultListener { _, result ->
                viewModel.selectCard(BundleCompat.getParcelable(result, "arg.selected.card", AbstractCard::class.java))
            }
        )

        // The early return when the PAN is null skips the commission load, every observer and
        // every flow collection. The form then keeps only the listeners set above.
        val model = viewModel
        val pan = recipientCardPan ?: return
        // The commission request is issued before the listener is built. Its loading and result
        // states arrive through viewModel.state once collection starts further down.
        model.loadTransferCommission(pan)
        val moneySendListener = CompositeListener()
        moneySendListener.observers.add(object : M75 {
            // previous starts as null, so the first render always applies. After that, the views
            // are updated only when the derived LoadState changes.
            private var previous: P2pTransferState.LoadState? = null
            override fun render(model: Any) {
                val b = model as P2pTransferState
                // Commission loading takes priority over the error flag. For example,
                // isCommissionLoading=true with isErrorState=true still shows the loading layout.
                val state = when {
                    b.isCommissionLoading -> P2pTransferState.LoadState.LOADING
                    b.isErrorState -> P2pTransferState.LoadState.ERROR
                    else -> P2pTransferState.LoadState.SUCCESS
                }
                if (previous != null && state == previous) { return }
                previous = state
                when (state) {
                    P2pTransferState.LoadState.LOADING -> {
                        binding.scrollView.visibility    = View.GONE
                        binding.submit.visibility = View.GONE
                        binding.layoutError.root.visibility     =  View.GONE
                        binding.layoutLoading.root.visibility   =  View.VISIBLE
                    }
                    P2pTransferState.LoadState.ERROR -> {
                        binding.scrollView.visibility    = View.GONE
                        binding.submit.visibility = View.GONE
                        binding.layoutError.root.visibility     =  View.VISIBLE
                        binding.layoutLoading.root.visibility   =  View.GONE
                    }
                    P2pTransferState.LoadState.SUCCESS -> {
                        binding.scrollView.visibility    = View.VISIBLE
                        binding.submit.visibility = View.VISIBLE
                        binding.layoutError.root.visibility     =  View.GONE
                        binding.layoutLoading.root.visibility   =  View.GONE
                    }
                }
            }
        })

        moneySendListener.observers.add(object : M75 {
            private var previous: Boolean?  = null
            override fun render(model: Any) {
                // The submit button's loading look follows isLoading alone, which is separate from
                // the commission-driven layout switching above.
                val isLoading = (model as P2pTransferState).isLoading
                val isReloading = (isLoading)
                if (previous == null || isReloading != (previous)) {
                    previous = isReloading
                    binding.submit.setLoading(isLoading)
                }
            }
        })

        moneySendListener.observers.add(object : M75 {
            private var previous: String? = null
            override fun render(model: Any) {
                val amountLimits = (model as P2pTransferState).amountLimits
                if (previous != null && amountLimits == previous) { return }
                previous = amountLimits
                // The same amountLimits string is formatted into both the field hint and the text
                // of i, so the two always show the same limits.
                binding.layoutForm.d.hint = getString(R.string.moneysend_hint_amount, amountLimits)
                binding.layoutForm.i.text = getString(R.string.moneysend_amount_error, amountLimits)
            }
        })

        moneySendListener.observers.add(object : M75 {
            private var previous: Boolean? = null
            override fun render(model: Any) {
                val b = model as P2pTransferState
                // The submit button stays disabled while either global or commission loading is
                // active, whatever the form holds.
                val canVerify = if (b.isGlobalLoadingState || b.isCommissionLoading) {
                    false
                } else {
                    val card = b.senderCard
                    val recipientName = b.recipientName
                    val amount = b.amountStr
                    val recipientPan = b.recipientPan

                    // A null isMonthLimitReached counts as not reached. Any reached limit disables
                    // submit.
                    val limitError = (b.isMonthLimitReached == true ||
                                      b.isOneTimeLimitReached || b.isBalanceLimitReached)

                    !limitError &&
                    card != null &&
                    recipientName != null && !recipientName.isBlank() &&
                    amount != null && !amount.isBlank() && amount.toDouble() > 0.0 &&
                    recipientPan != null && !recipientPan.isBlank() &&
                    recipientPan.length == 19 &&
                    amount.toDouble() <= (card.amount.value / 100.0)
                }
                if (previous != null && canVerify == previous) { return }
                previous = canVerify
                binding.submit.isEnabled = canVerify
            }
        })

        moneySendListener.observers.add(object : M75 {
            private var previous: Boolean? = null
            override fun render(model: Any) {
                // Only the balance flag drives the red styling of the sender-card block and the
                // visibility of w.
                val hasError = (model as P2pTransferState).isBalanceLimitReached
                if (previous != null && hasError == previous) { return }
                previous = hasError
                val bg: Drawable?
                val txtColor: Int
                if (hasError) {
                    bg = qB0.getDrawable(
                        requireContext(),
                        R.drawable.bc_card_data_red
                    )
                    txtColor = qB0.getColor(requireContext(), R.color.red)
                } else {
                    bg = qB0.getDrawable(
                        requireContext(),
                        R.drawable.bc_card_data_light
                    )
                    txtColor = qB0.getColor(
                        requireContext(), R.color.colorCurrency
                    )
                }
                binding.layoutForm.b.a.background =  bg
                binding.layoutForm.b.d.setTextColor(txtColor)
                binding.layoutForm.w.visibility =
                    if (hasError) View.VISIBLE else View.GONE
            }
        })

        moneySendListener.observers.add(object : M75 {
            private var previous: AbstractCard? = null
            override fun render(model: Any) {
                val card = (model as P2pTransferState).senderCard
                // Change is detected with AbstractCard equality. A null card updates previous but
                // leaves the card views and ID fields as they were.
                if (previous != null && card == previous) { return }
                previous = card
                if (card != null) {
                    binding.layoutForm.b.apply {
                        e.text = card.name
                        f.text = card.maskedPan
                        // The balance is stored in hundredths, so a value of 150000 is shown as
                        // 1500.0 through the formatter. The same /100.0 scale is used in the
                        // submit check.
                        d.text = zi.formatPlainAmount(card.amount.value / 100.0)
                    }
                    // cardId and cardReference both receive card.identifier.
                    cardId = card.identifier
                    cardToken = card.token
                    cardReference = card.identifier
                }
            }
        })



        moneySendListener.observers.add(object : M75 {
            private var previous: Boolean? = null
            override fun render(model: Any) {
                // When the commission loading flag flips, the current text of d is passed back
                // through onAmountChanged, so the view model re-evaluates the amount entered so
                // far.
                val isLoading = (model as P2pTransferState).isCommissionLoading
                if (previous != null && isLoading == previous) { return }
                previous = isLoading
                val text = binding.layoutForm.d.text?.toString().orEmpty()
                viewModel.onAmountChanged(text)
            }
        })

    // Total Amount
        moneySendListener.observers.add(object : M75 {
            private var previous: SpannableString? = null
            override fun render(model: Any) {
                val text = (model as P2pTransferState).totalAmount
                if (previous != null && text == previous) { return }
                previous = text
                // An em dash is shown as the placeholder whenever no total amount is available.
                if (text != null) {
                    binding.layoutForm.s.text = text
                } else {
                    binding.layoutForm.s.text  = "\u2014"
                }
            }
        })

        // Commission
        moneySendListener.observers.add(object : M75 {
            private var previous: Double? = null
            override fun render(model: Any) {
                val text = (model as P2pTransferState).originCommission
                if (previous != null && text == previous) { return }
                previous = text
                if (text != null) {
                    // A non-null commission is only kept in fee and leaves the text of A
                    // unchanged. A itself is also written by the commission observer further down.
                    fee = text
                } else {
                    binding.layoutForm.A.text = "\u2014"
                }
            }
        })

        moneySendListener.observers.add(object : M75 {
            private var previous: SpannableString? = null
            override fun render(model: Any) {
                val text = (model as P2pTransferState).totalPayment
                if (previous != null && text == previous) { return }
                previous = text
                // The text is assigned on every change without a null check, unlike the
                // total-amount observer, which substitutes a dash.
                binding.layoutForm.h.text = text
            }
        })

        moneySendListener.observers.add(object : M75 {
            private var previous: SpannableString? = null
            override fun render(model: Any) {
                val text = (model as P2pTransferState).commission
                if (previous != null && text == previous) { return }
                previous = text
                binding.layoutForm.A.text = text
            }
        })

        // Month limit info text
        moneySendListener.observers.add(object : M75 {
            private var previous: String? = null
            override fun render(model: Any) {
                val limit = (model as P2pTransferState).monthLimit
                if (previous != null && limit == previous) { return }
                previous = limit
                // The info text is formatted with limit even when it is null or blank. Only the
                // visibility of C depends on it.
                binding.layoutForm.v.text =
                    getString(R.string.moneysend_available_month_limit_info_, limit)
                // The month-limit info row is shown only when a limit value is present and not
                // blank.
                binding.layoutForm.C.visibility =
                    if (limit == null || limit.isBlank()) View.GONE else View.VISIBLE
            }
        })

        // One-time limit reached — red
        moneySendListener.observers.add(object : M75 {
            private var previous: Boolean? = null
            override fun render(model: Any) {
                val reached = (model as P2pTransferState).isOneTimeLimitReached
                if (previous != null && reached == previous) { return }
                previous = reached
                // The error text i and the stroke colour of g switch together, red when the
                // one-time limit is reached and gray5 otherwise.
                binding.layoutForm.i.visibility =
                    if (reached) View.VISIBLE else View.GONE
                binding.layoutForm.g.boxStrokeColor =
                    if (reached) qB0.getColor(requireContext(), R.color.red)
                    else qB0.getColor(
                        requireContext(), R.color.gray5
                    )
            }
        })

        // Month limit reached
        moneySendListener.observers.add(object : M75 {
            private var previous: Boolean? = null
            override fun render(model: Any) {
                val reached = (model as P2pTransferState).isMonthLimitReached
                if (previous != null && reached == previous) { return }
                previous = reached
                binding.layoutForm.apply {
                    // A null flag hides B and leaves C as the month-limit info observer last set
                    // it. Non-null values make B and C mutually exclusive.
                    if (reached == null) {
                        B.visibility = View.GONE
                    } else {
                        B.visibility = if (reached) View.VISIBLE else View.GONE
                        C.visibility = if (!reached) View.VISIBLE else View.GONE
                    }
                }
            }
        })

        // Bank name
        moneySendListener.observers.add(object : M75 {
            private var previous: String? = null
            override fun render(model: Any) {
                val name = (model as P2pTransferState).bankName
                if (previous != null && name == previous) { return }
                previous = name
                // Only the fragment field is updated here, and no view is touched.
                bankName = name
            }
        })

        // Bank info
        moneySendListener.observers.add(object : M75 {
            private var previous: String? = null
            override fun render(model: Any) {
                val location = (model as P2pTransferState).bankLocation
                if (previous != null && location == previous) { return }
                previous = location
                binding.layoutForm.j.apply {
                    // The location row is hidden when the location is blank, and the text is
                    // still assigned either way.
                    visibility = (if (!location.isBlank()) View.VISIBLE else View.GONE)
                    text = location
                }
            }
        })


        // Only the first card of each emitted list is passed to onCardLoaded, and an empty list is
        // ignored.
        viewModel.cardState.onEach { cards: List<AbstractCard> ->
                val card = cards.firstOrNull()
                if (card != null) {
                    viewModel.onCardLoaded(card)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Each state emission is passed to the composite listener, which hands it to every
        // observer registered above.
        viewModel.state.onEach(
                ListenerFunctionReference(
                    moneySendListener
                )
            ).launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.events.onEach({ event: MoneySendEvent ->
                if (event is MoneySendEvent.ShowError) {
                    showProgressDialog(false)
                    throw NullPointerException()
                }
                if (event is MoneySendEvent.NavigateToVerify) {
                    throw NullPointerException()
                }
            }).launchIn(viewLifecycleOwner.lifecycleScope)

        // collect suspends for as long as the view scope lives, so the selected-card flow runs in
        // its own coroutine. Each selected value is passed to a SelectedCardCollector bound to
        // this fragment.
        viewLifecycleOwner.lifecycleScope.launch {
            val collector = SelectedCardCollector(this@MoneySendFragment)
            viewModel.selectedCard.collect { collector(it) }
        }
    }
}
