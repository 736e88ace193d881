/*
 * Hosts a payment screen that builds a store from parcelled arguments and dependencies found in
 * the fragment hierarchy, then wires the layout to it. User taps become WalletScreenAction values
 * passed to store.accept. Store state is rendered by composite listeners, and store effects pass
 * through PaymentFlowMapper to onEffect. onCreate registers the dismiss-result listener.
 * onViewCreated binds views and subscriptions to viewLifecycleOwner, so they end with the view.
 * onResume sends a tracking action on every resume.
 */
package uz.myid.android.sdk

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import uz.gallenex.feature.amirsoy.payment.args.AmirsoyPaymentArgs
import uz.gallenex.uikit.view.balance.BalanceTextView
import uz.gallenex.uikit.view.button.Button
import uz.gallenex.uikit.view.pageheader.PageHeader
import uz.gallenex.uikit.view.textview.AnorTextView
import uz.anormobile.retail.R
import uz.myid.android.sdk.AmirsoyPaymentComponent as PaymentComponent
import uz.myid.android.sdk.AmirsoyPaymentBalanceBinder as BalanceBinder
import uz.myid.android.sdk.AmirsoyPaymentButtonBinder as ButtonStateBinder4
import uz.myid.android.sdk.AmirsoyPaymentCardBinder as WalletItemBinder
import uz.myid.android.sdk.AmirsoyPaymentListeners as CompositeListener2
import uz.myid.android.sdk.AmirsoyPaymentListeners as CompositeModelListener4
import uz.myid.android.sdk.AmirsoyPaymentListeners as MerchantListenerHolder
import uz.myid.android.sdk.AmirsoyPaymentMerchantBinder as MerchantLogoBinder

class AmirsoyPaymentFragment : BaseFragment4(R.layout.amirsoy_payment_fragment) {
    /**
     * Builds the provider from the screen arguments and a PaymentDeps instance; the holder is
     * keyed by the component class name.
     */
    val viewModelHolder = ComponentHolder(this, PaymentComponent::class.java.name) {
        val fragment: Fragment = this@AmirsoyPaymentFragment
        val bundle = fragment.requireArguments()
        // From API 33 the typed getParcelable overload is used; older versions fall back to the
        // untyped, deprecated one under the same key.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(AmirsoyPaymentArgs::class.java.name, AmirsoyPaymentArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable(AmirsoyPaymentArgs::class.java.name)
        }
        // A missing argument makes requireNotNull throw IllegalArgumentException, so the screen
        // cannot start without AmirsoyPaymentArgs under that key.
        val args = requireNotNull(parcelable) as AmirsoyPaymentArgs

        // Deps are looked up in the parents first, then in the fragment itself
        var deps: PaymentDeps? = null
        // The first parent that yields deps ends the loop; parents that are neither PaymentDeps
        // nor DepsContainer are skipped.
        for (parent in DepsHierarchy.parentsOf(fragment)) {
            deps = when (parent) {
                is PaymentDeps -> parent
                is DepsContainer -> {
                    val provided = DepsResolver.resolve(parent, this, PaymentDeps::class.java)
                    // A container that answers with some other deps type fails loudly instead of
                    // being skipped, so a wrong binding is not hidden by a later parent.
                    if (provided != null && provided !is PaymentDeps) {
                        throw IllegalArgumentException(
                            "Another deps instance is associated instead of requested.\nRequested: " +
                                "${PaymentDeps::class.java.name}, received: ${provided.javaClass.name}"
                        )
                    }
                    provided as? PaymentDeps
                }
                else -> null
            }
            if (deps != null) break
        }
        // The fragment itself is consulted only when no parent supplied deps, with the same type
        // check as for parents.
        if (deps == null) {
            val self = fragment as? Deps
            deps = when (self) {
                is PaymentDeps -> self
                is DepsContainer -> {
                    val provided = DepsResolver.resolve(self, this, PaymentDeps::class.java)
                    if (provided != null && provided !is PaymentDeps) {
                        throw IllegalArgumentException(
                            "Another deps instance is associated instead of requested.\nRequested: " +
                                "${PaymentDeps::class.java.name}, received: ${provided.javaClass.name}"
                        )
                    }
                    provided as? PaymentDeps
                }
                else -> null
            }
            // With neither a parent nor the fragment providing PaymentDeps, creation stops with
            // IllegalStateException.
            if (deps == null) {
                throw IllegalStateException("${PaymentDeps::class.java} can not be provided from the parent")
            }
        }
        PaymentViewModelProvider(deps, args)
    }

    /**
     * The store is taken from the view-model holder's provider, so it shares that holder's
     * arguments and deps.
     */
    val storeHolder = LifecycleStoreHolder(this, AmirsoyPaymentStore::class.java.name, Lifecycle.State.CREATED) {
        viewModelHolder.value.provideStore()
    }

    val store: AmirsoyPaymentStore
        get() = storeHolder.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dismiss results are routed to onNavResult for the fragment's lifetime as registered
        // here.
        createDismissListener().register(this, ::onNavResult)
    }

    private fun onNavResult(result: NavResult) {
        // Only a Confirm result exits the screen; any other NavResult is ignored.
        if (result is BaseFragment4.Confirm) store.accept(WalletScreenAction.ExitScreen)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another screen reports a view again.
        store.accept(WalletScreenAction.TrackScreenView)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Every view of the layout is required; the first missing one fails the binding
        fun findRequired(id: Int): View = ViewLookup.findChildViewById(id, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        findRequired(R.id.action_container)
        val btnReload = findRequired(R.id.btn_reload) as Button
        val btnSubmit = findRequired(R.id.btn_submit) as Button
        findRequired(R.id.card_arrow_down)
        val cardBalance = findRequired(R.id.card_balance) as BalanceTextView
        val cardContainer = findRequired(R.id.card_container) as ConstraintLayout
        val cardLogo = findRequired(R.id.card_logo) as ImageView
        val cardName = findRequired(R.id.card_name) as AnorTextView
        val cardNumber = findRequired(R.id.card_number) as AnorTextView
        findRequired(R.id.card_system_logo)
        findRequired(R.id.commission_title)
        val commissionValue = findRequired(R.id.commission_value) as BalanceTextView
        val contentContainer = findRequired(R.id.content_container) as ConstraintLayout
        val errorContainer = findRequired(R.id.error_container) as LinearLayout
        findRequired(R.id.informer_container)
        findRequired(R.id.informer_icon_container)
        findRequired(R.id.informer_subtitle)
        findRequired(R.id.informer_title)
        val loadingContainer = findRequired(R.id.loading_container) as LinearLayout
        findRequired(R.id.merchant_container)
        val merchantLogo = findRequired(R.id.merchant_logo) as ImageView
        findRequired(R.id.merchant_title)
        val offerText = findRequired(R.id.offer_text) as AnorTextView
        val pageHeader = findRequired(R.id.page_header) as PageHeader
        findRequired(R.id.progressBar)
        // The root view itself must be a ConstraintLayout or this cast throws ClassCastException.
        val rootLayout = view as ConstraintLayout
        findRequired(R.id.select_card_title)
        findRequired(R.id.total_payment_title)
        val totalPaymentValue = findRequired(R.id.total_payment_value) as BalanceTextView

        val binding = AmirsoyPaymentBinding(
            rootLayout = rootLayout,
            btnReload = btnReload,
            btnSubmit = btnSubmit,
            cardBalance = cardBalance,
            cardContainer = cardContainer,
            cardLogo = cardLogo,
            cardName = cardName,
            cardNumber = cardNumber,
            commissionValue = commissionValue,
            contentContainer = contentContainer,
            errorContainer = errorContainer,
            loadingContainer = loadingContainer,
            merchantLogo = merchantLogo,
            offerText = offerText,
            pageHeader = pageHeader,
            totalPaymentValue = totalPaymentValue,
        )
        // Shown loading state is driven through this presenter by LoadingStateBinder registered
        // below.
        val loadingPresenter = LoadingPresenter(binding)

        binding.pageHeader.setOnNavigationButtonClickListener {
            store.accept(WalletScreenAction.ExitScreen)
        }
        // Clicks closer than 500 ms to the previous one are ignored
        binding.btnReload.setOnClickListener {
            // All three click handlers share ClickGuard.lastClickTime, so a tap on one button also
            // blocks the others for the window. Example: last accepted tap at 1000 ms, tap at 1400
            // gives 400 and is dropped, tap at 1501 gives 501 and is sent.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val sinceLastClick = elapsedRealtime - ClickGuard.lastClickTime
            // A negative difference, where the stored time is ahead of the clock, is treated as
            // allowed rather than blocked.
            if (0L > sinceLastClick || sinceLastClick >= 501L) {
                ClickGuard.lastClickTime = elapsedRealtime
                store.accept(WalletScreenAction.ReloadRequest)
            }
        }
        binding.cardContainer.setOnClickListener {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val sinceLastClick = elapsedRealtime - ClickGuard.lastClickTime
            if (0L > sinceLastClick || sinceLastClick >= 501L) {
                ClickGuard.lastClickTime = elapsedRealtime
                store.accept(WalletScreenAction.OnSenderClick)
            }
        }
        binding.btnSubmit.setOnClickListener {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val sinceLastClick = elapsedRealtime - ClickGuard.lastClickTime
            if (0L > sinceLastClick || sinceLastClick >= 501L) {
                ClickGuard.lastClickTime = elapsedRealtime
                store.accept(WalletScreenAction.OnPayButtonClick)
            }
        }

        // Loading binders sit in a separate list from the other state binders, and every binder
        // shares the same currency hint string.
        val uiStateListener = CompositeModelListener4().apply {
            val currencyHint = getString(R.string.currency_uzs)
            loadingListeners.add(LoadingStateBinder(loadingPresenter))
            listeners.add(BalanceBinder(binding, currencyHint))
            listeners.add(TotalBalance(binding, currencyHint))
            listeners.add(PaymentCurrencyHintBinder(this@AmirsoyPaymentFragment, currencyHint, binding))
            listeners.add(ButtonStateBinder4(binding.btnSubmit))
        }

        // Screen-level binders for the informer and the selected card are grouped apart from the
        // price and button binders.
        val screenStateListener = CompositeListener2().apply {
            listeners.add(InformerBinder(binding))
            listeners.add(WalletItemBinder(binding))
        }

        val dataListener = MerchantListenerHolder().apply {
            listeners.add(MerchantLogoBinder(binding, this@AmirsoyPaymentFragment))
        }

        // Effects from the store are mapped before reaching onEffect and are collected only while
        // the view lifecycle allows.
        PaymentFlowMapper(store.effectsFlow())
            .bind(viewLifecycleOwner, ::onEffect)
        // State is collected twice: once for price, loading and button binders, once for informer,
        // card and merchant binders.
        store.stateFlow()
            .bind(viewLifecycleOwner, uiStateListener::render)
        store.stateFlow()
            .bind(viewLifecycleOwner) { state ->
                screenStateListener.render(state)
                dataListener.render(state)
            }

        // The policy text must contain the name string, ignoring case; otherwise indexOf yields -1
        // and setSpan rejects the range.
        val myString = SpannableString(getString(R.string.amirsoy_payment_i_have_read_and_agree_to_policy))
        val amirsoy = getString(R.string.amirsoy_main_amirsoy_text)
        val clickableSpan = LinkClickSpan(this@AmirsoyPaymentFragment)
        val indexOf = myString.toString().indexOf(amirsoy, ignoreCase = true)
        // The clickable span and the color span cover the same range, so the linked name is both
        // tappable and tinted.
        myString.setSpan(
            clickableSpan,
            indexOf,
            indexOf + amirsoy.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val textColor = ContextCompat.getColor(requireContext(), R.color.anor700)
        val foregroundColorSpan = ForegroundColorSpan(textColor)
        myString.setSpan(
            foregroundColorSpan,
            indexOf,
            indexOf + amirsoy.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.offerText.text = myString


        // Without LinkMovementMethod the TextView would not pass taps on the text to the clickable
        // span.
        binding.offerText.movementMethod = LinkMovementMethod.getInstance()

    }

    object MaskUtil {
        /**
         * Karta raqamini maskalash
         */
        fun maskCardNumber(number: String): String {
            // Requires at least four characters; a shorter number makes substring throw. For a
            // number ending in 1234 the result is a fixed prefix followed by a space and 1234.
            val lastFourDigits = number.substring(number.length - 4)
            return "\u00b7\u00b7 $lastFourDigits"
        }
    }
}
