/*
 * Hosts the ticket payment history screen. Its store is built from a dependency component that
 * reads parcelable args from the fragment arguments. Clicks, resumes and close results from child
 * screens are sent to the store as TicketAction values. The store's labels come back as navigation
 * effects, and its ticket flow renders the list through TicketListListeners. Both flows are bound
 * to the view lifecycle, so collection stops when the view is destroyed.
 */
package uz.myid.android.sdk

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.map
import uz.gallenex.feature.amirsoy.payment.history.args.AmirsoyPaymentHistoryArgs
import uz.anormobile.retail.R

class AmirsoyPaymentHistoryFragment :
    BaseFragment(R.layout.amirsoy_payment_history_fragment) {

    private val deps = bindDeps<PaymentHistoryComponent> {
        val bundle = requireArguments()
        val key = AmirsoyPaymentHistoryArgs::class.java.name
        // From API 33 the typed getParcelable overload is used, and older versions fall back to
        // the deprecated untyped call.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(key, AmirsoyPaymentHistoryArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable(key)
        }
        // Args missing under the class-name key fail here with an exception, so no component is
        // built without them.
        val args = requireNotNull(parcelable) as AmirsoyPaymentHistoryArgs
        AmirsoyPaymentHistoryComponent(
            parentComponent = findDependencies<AmirsoyHistoryDeps>(),
            args = args
        )
    }

    /**
     * The store is created once the lifecycle reaches CREATED, and its dependencies are resolved
     * lazily through deps.value.
     */
    private val storeHolder = store<AmirsoyPaymentHistoryStore>(Lifecycle.State.CREATED) {
        deps.value.createStore()
    }

    fun getStore(): AmirsoyPaymentHistoryStore = storeHolder.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        navResultDispatcher().setNavResultListener(this, ::onNavResult)
    }

    override fun onResume() {
        super.onResume()

        // Screen tracking is sent on every resume, so returning from another screen counts as a
        // new view.
        getStore().accept(TicketAction.TrackScreenView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = AmirsoyPaymentHistoryBinding.bind(view)

        // Both retry buttons send the same retry request, whichever error layout is showing.
        val pageStateAdapter = TicketListAdapter(
            recyclerView = binding.rvTickets,
            onTicketClick = { getStore().accept(TicketAction.ViewTicketJournal(it.id)) },
            onTryAgingButtonClick = { getStore().accept(TicketAction.RetryTicketHistoryRequest) },
            onOnlyTryAgainButtonClick = { getStore().accept(TicketAction.RetryTicketHistoryRequest) },
        )

        val ticketPageStateListenerList = TicketListListeners().apply {
            listeners.add(TicketListListener(pageStateAdapter))
        }

        binding.btnBuyTicket.setOnClickListener {
            // Ignores repeated taps that come within 500 ms of the last accepted one
            val now = SystemClock.elapsedRealtime()
            val elapsed = now - ClickDebounce.lastClickTime
            // The gap must be over 500 ms, so a tap exactly 500 ms later is dropped. With a last
            // click at 10 000 and a tap at 10 300, the gap is 300 and the tap is dropped. A tap at
            // 10 600 is accepted and becomes the new baseline. A negative gap is also accepted, so
            // a stored time later than now cannot block the button.
            if (elapsed < 0L || elapsed > 500L) {
                ClickDebounce.lastClickTime = now
                getStore().accept(TicketAction.OnBuyTicketButtonClick)
            }
        }
        binding.pageHeader.setOnNavigationButtonClickListener {
            getStore().accept(TicketAction.ExitScreen)
        }

        getStore()
            .toFlow()
            .map<PaymentHistoryLabel, PaymentHistoryNavigation> { label ->
                when (label) {
                    // Each store label maps one-to-one to a navigation effect, and the ticket or
                    // journal ID is carried along.
                    PaymentHistoryLabel.Exit -> PaymentHistoryNavigation.ExitPaymentHistoryScreen
                    is PaymentHistoryLabel.Details -> PaymentHistoryNavigation.TicketDetailsRoute(label.journalId)
                    is PaymentHistoryLabel.Checkout -> PaymentHistoryNavigation.CheckoutTicketRoute(label.ticketId)
                }
            }
            .bindTo(viewLifecycleOwner, ::onEffect)

        getStore()
            .toTickerFlow()
            .bindTo(viewLifecycleOwner, ticketPageStateListenerList::render)
    }

    private fun onNavResult(result: NavResult) {
        // When a child screen reports CloseResult, this screen exits too, and the exit goes
        // through the store like the header back button does.
        if (result is BaseFragment.CloseResult) {
            getStore().accept(TicketAction.ExitScreen)
        }
    }

    private fun onEffect(effect: PaymentHistoryNavigation) {
        when (effect) {
            is PaymentHistoryNavigation -> onNavigationEvent(effect)
        }
    }

    private fun onNavigationEvent(navigation: PaymentHistoryNavigation) {
        when (navigation) {
            // Exit, checkout and ticket details all go through the navigation object from the
            // dependency component.
            PaymentHistoryNavigation.ExitPaymentHistoryScreen -> deps.value.navigation().exit()
            is PaymentHistoryNavigation.CheckoutTicketRoute -> deps.value.navigation()
                .openCheckout(id = navigation.ticketId)

            is PaymentHistoryNavigation.TicketDetailsRoute -> deps.value.navigation()
                .openTicketDetails(journalId = navigation.journalId)
        }
    }

    private companion object {
        private const val ZERO_INDEX = 0
    }
}
