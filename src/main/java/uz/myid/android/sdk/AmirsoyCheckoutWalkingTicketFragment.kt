/*
 * Runs the walking-ticket checkout screen. A lazily built component reads the parcelable args from
 * the arguments bundle and resolves its deps from the fragment's parents or, failing that, from
 * the fragment itself. The store holder gets its store from that component. onViewCreated looks up
 * every required view and wires clicks to view-model actions, with one shared debounce timestamp.
 * It also feeds a renderer with the view model's states and routes its labels to onEffect, both
 * tied to the view lifecycle. onCreate registers a navigation-result listener that turns a
 * CloseResult into a BackClick action.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import uz.gallenex.feature.amirsoy.checkout.walking.ticket.args.AmirsoyCheckoutWalkingTicketArgs
import uz.gallenex.uikit.view.balance.BalanceTextView
import uz.gallenex.uikit.view.button.Button
import uz.gallenex.uikit.view.pageheader.PageHeader
import uz.anormobile.retail.R

class AmirsoyCheckoutWalkingTicketFragment : FragmentTarget(R.layout.amirsoy_checkout_walking_ticket_fragment) {

    /**
     * Created only when value is first read, keyed by the component class name. The factory needs
     * arguments to be set and a reachable deps source, so reading it before that throws.
     */
    val component: ComponentLazy<AmirsoyCheckoutWalkingTicketComponent> = ComponentLazy(
        this,
        AmirsoyCheckoutWalkingTicketComponent::class.java.name,
    ) {
        val scope: Fragment = this
        val fragment: Fragment = this@AmirsoyCheckoutWalkingTicketFragment
        val bundle = fragment.requireArguments()
        // Both branches read the entry stored under the args class name, so whoever opens this
        // screen must put the args under that exact key. API 33 and above go through
        // ParcelableCompat; older versions use the untyped getParcelable.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            ParcelableCompat.getParcelable(bundle, AmirsoyCheckoutWalkingTicketArgs::class.java.name) as Parcelable?
        } else {
            bundle.getParcelable(AmirsoyCheckoutWalkingTicketArgs::class.java.name)
        }
        // A missing entry fails here with IllegalArgumentException. An entry of another type
        // passes this check and then fails the cast below with ClassCastException.
        requireNotNull(parcelable)
        val args = parcelable as AmirsoyCheckoutWalkingTicketArgs

        // The nearest parent that either is the deps or can provide them wins
        var deps: AmirsoyCheckoutWalkingTicketDeps? = null
        // Parents are tried in the order DepsTree returns them, and deps stays null for a parent
        // that is neither kind.
        for (parent in DepsTree.parentsOf(fragment)) {
            deps = when (parent) {
                is AmirsoyCheckoutWalkingTicketDeps -> parent
                is DepsProvider -> {
                    val provided = DepsResolver.resolve(parent, scope, AmirsoyCheckoutWalkingTicketDeps::class.java)
                    // A provider that answers with an object of the wrong type is treated as a
                    // wiring error and stops the search with an exception, rather than being
                    // skipped.
                    if (provided != null && provided !is AmirsoyCheckoutWalkingTicketDeps) {
                        throw IllegalArgumentException(
                            "Another deps instance is associated instead of requested.\nRequested: " +
                                "${AmirsoyCheckoutWalkingTicketDeps::class.java.name}, received: ${provided.javaClass.name}"
                        )
                    }
                    // A null answer from the provider leaves deps null, so the loop moves on to
                    // the next parent.
                    provided as? AmirsoyCheckoutWalkingTicketDeps
                }
                else -> null
            }
            // Stops at the first match, so a closer parent hides any deps that further parents
            // could give.
            if (deps != null) break
        }

        // Falls back to the fragment itself
        if (deps == null) {
            // The fragment is checked in the same two ways as a parent: either it is the deps
            // itself or it is a provider of them.
            val own = fragment as? Deps
            var fromFragment: AmirsoyCheckoutWalkingTicketDeps? = null
            if (own != null) {
                if (own is AmirsoyCheckoutWalkingTicketDeps) {
                    fromFragment = own
                } else if (own is DepsProvider) {
                    val provided = DepsResolver.resolve(own, scope, AmirsoyCheckoutWalkingTicketDeps::class.java)
                    if (provided != null && provided !is AmirsoyCheckoutWalkingTicketDeps) {
                        throw IllegalArgumentException(
                            "Another deps instance is associated instead of requested.\nRequested: " +
                                "${AmirsoyCheckoutWalkingTicketDeps::class.java.name}, received: ${provided.javaClass.name}"
                        )
                    }
                    fromFragment = provided as? AmirsoyCheckoutWalkingTicketDeps
                }
            }
            // Reached when neither any parent nor the fragment yields the deps. The component is
            // never created in that case.
            if (fromFragment == null) {
                throw IllegalStateException(
                    "${AmirsoyCheckoutWalkingTicketDeps::class.java} can not be provided from the parent"
                )
            }
            deps = fromFragment
        }

        AmirsoyCheckoutWalkingTicketComponentImpl(deps, args)
    }

    /**
     * Keyed by the view model class name and given Lifecycle.State.CREATED. Its factory reads
     * component.value, so the first store request also builds the component.
     */
    val storeHolder: StoreHolder<AmirsoyCheckoutWalkingTicketViewModel> = StoreLazyDelegate(
        this,
        AmirsoyCheckoutWalkingTicketViewModel::class.java.name,
        Lifecycle.State.CREATED,
    ) {
        component.value.store()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The first view that is missing from the layout is reported by its id
        var missingId = R.id.action_container
        // Each lookup leaves the labelled block on null, with missingId still naming that view.
        // Full success returns from onViewCreated before the throw. For example, if btn_submit is
        // absent, the lookups up to btn_retry succeed, missingId holds R.id.btn_submit, and the
        // exception names that resource.
        run binding@{
            ViewLookup.findChildViewById(R.id.action_container, view) as ConstraintLayout? ?: return@binding
            missingId = R.id.btn_retry
            val btnRetry = ViewLookup.findChildViewById(R.id.btn_retry, view) as Button? ?: return@binding
            missingId = R.id.btn_submit
            val btnSubmit = ViewLookup.findChildViewById(R.id.btn_submit, view) as Button? ?: return@binding
            missingId = R.id.container_age
            val containerAge = ViewLookup.findChildViewById(R.id.container_age, view) as LinearLayout? ?: return@binding
            missingId = R.id.container_date
            // Looked up only to require that the view is present. The result is not kept and not
            // passed to the binding.
            ViewLookup.findChildViewById(R.id.container_date, view) as LinearLayout? ?: return@binding
            missingId = R.id.container_route
            val containerRoute = ViewLookup.findChildViewById(R.id.container_route, view) as LinearLayout? ?: return@binding
            missingId = R.id.container_ticket_type
            val containerTicketType =
                ViewLookup.findChildViewById(R.id.container_ticket_type, view) as LinearLayout? ?: return@binding
            missingId = R.id.content_container
            val contentContainer =
                ViewLookup.findChildViewById(R.id.content_container, view) as LinearLayout? ?: return@binding
            missingId = R.id.error_container
            val errorContainer = ViewLookup.findChildViewById(R.id.error_container, view) as LinearLayout? ?: return@binding
            missingId = R.id.input_age
            val inputAge = ViewLookup.findChildViewById(R.id.input_age, view) as AppCompatEditText? ?: return@binding
            missingId = R.id.input_date
            val inputDate = ViewLookup.findChildViewById(R.id.input_date, view) as AppCompatEditText? ?: return@binding
            missingId = R.id.input_route
            val inputRoute = ViewLookup.findChildViewById(R.id.input_route, view) as AppCompatEditText? ?: return@binding
            missingId = R.id.input_ticket_type
            val inputTicketType =
                ViewLookup.findChildViewById(R.id.input_ticket_type, view) as AppCompatEditText? ?: return@binding
            missingId = R.id.label_age
            ViewLookup.findChildViewById(R.id.label_age, view) as TextView? ?: return@binding
            missingId = R.id.label_route
            ViewLookup.findChildViewById(R.id.label_route, view) as TextView? ?: return@binding
            missingId = R.id.label_ticket_type
            ViewLookup.findChildViewById(R.id.label_ticket_type, view) as TextView? ?: return@binding
            missingId = R.id.loading_container
            val loadingContainer =
                ViewLookup.findChildViewById(R.id.loading_container, view) as LinearLayout? ?: return@binding
            missingId = R.id.page_header
            val pageHeader = ViewLookup.findChildViewById(R.id.page_header, view) as PageHeader? ?: return@binding
            missingId = R.id.progressBar
            ViewLookup.findChildViewById(R.id.progressBar, view) as ProgressBar? ?: return@binding
            // The root is cast rather than looked up, so a root of another type fails with
            // ClassCastException and is not reported through missingId.
            val rootLayout = view as ConstraintLayout
            missingId = R.id.tv_total_payment_title
            val tvTotalPaymentTitle =
                ViewLookup.findChildViewById(R.id.tv_total_payment_title, view) as TextView? ?: return@binding
            missingId = R.id.tv_total_payment_value
            val tvTotalPaymentValue =
                ViewLookup.findChildViewById(R.id.tv_total_payment_value, view) as BalanceTextView? ?: return@binding

            // The binding holds only the views that the listeners and render targets use.
            val binding = RouteItemBinding(
                rootLayout,
                btnRetry,
                btnSubmit,
                containerAge,
                containerRoute,
                containerTicketType,
                contentContainer,
                errorContainer,
                inputAge,
                inputDate,
                inputRoute,
                inputTicketType,
                loadingContainer,
                pageHeader,
                tvTotalPaymentTitle,
                tvTotalPaymentValue,
            )
            // Only TicketTypeItemTarget receives the holder; the other targets take the binding or
            // a single input directly.
            val bindingHolder = BindingHolder(binding)

            pageHeader.setOnNavigationButtonClickListener {
                // The header's navigation button is not debounced, unlike the other click
                // handlers.
                viewModel.accept(AmirsoyCheckoutWalkingTicketAction.BackClick)
            }

            // Clicks closer than 501 ms to the previous one are ignored
            btnRetry.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // ClickDebounce.lastClickTime is shared by every handler here. A tap on any button
                // within 501 ms of an accepted tap on another is also dropped.
                val sinceLastClick = elapsedRealtime - ClickDebounce.lastClickTime
                // For example, with the last accepted click at 10,000 ms, a click at 10,300 gives
                // 300 and is ignored, while a click at 10,501 gives 501 and is accepted. A
                // negative gap, meaning the stored time is later than now, is accepted so the
                // debounce cannot lock all clicks.
                if (0L > sinceLastClick || sinceLastClick >= 501L) {
                    // The timestamp is updated only for accepted clicks, so steady tapping at 400
                    // ms intervals passes every second tap.
                    ClickDebounce.lastClickTime = elapsedRealtime
                    viewModel.accept(AmirsoyCheckoutWalkingTicketAction.RetryClick)
                }
            }

            // The date, age, route and ticket-type fields open choices through actions instead of
            // typing, all under the same debounce.
            inputDate.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val sinceLastClick = elapsedRealtime - ClickDebounce.lastClickTime
                if (0L > sinceLastClick || sinceLastClick >= 501L) {
                    ClickDebounce.lastClickTime = elapsedRealtime
                    viewModel.accept(AmirsoyCheckoutWalkingTicketAction.DateClick)
                }
            }

            inputAge.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val sinceLastClick = elapsedRealtime - ClickDebounce.lastClickTime
                if (0L > sinceLastClick || sinceLastClick >= 501L) {
                    ClickDebounce.lastClickTime = elapsedRealtime
                    viewModel.accept(AmirsoyCheckoutWalkingTicketAction.AgeClick)
                }
            }

            inputRoute.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val sinceLastClick = elapsedRealtime - ClickDebounce.lastClickTime
                if (0L > sinceLastClick || sinceLastClick >= 501L) {
                    ClickDebounce.lastClickTime = elapsedRealtime
                    viewModel.accept(AmirsoyCheckoutWalkingTicketAction.RouteClick)
                }
            }

            inputTicketType.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val sinceLastClick = elapsedRealtime - ClickDebounce.lastClickTime
                if (0L > sinceLastClick || sinceLastClick >= 501L) {
                    ClickDebounce.lastClickTime = elapsedRealtime
                    viewModel.accept(AmirsoyCheckoutWalkingTicketAction.TicketTypeClick)
                }
            }

            // Submit uses the same debounce, so a double tap sends at most one SubmitClick.
            btnSubmit.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val sinceLastClick = elapsedRealtime - ClickDebounce.lastClickTime
                if (0L > sinceLastClick || sinceLastClick >= 501L) {
                    ClickDebounce.lastClickTime = elapsedRealtime
                    viewModel.accept(AmirsoyCheckoutWalkingTicketAction.SubmitClick)
                }
            }

            // The targets are added before any state is collected, so the first rendered state
            // reaches all of them.
            val renderer = AmirsoyCheckoutWalkingTicketRenderer()
            val targets = renderer.targets
            targets.add(TicketTypeItemTarget(bindingHolder))
            targets.add(AvailableTimeEndItemTarget(binding))
            targets.add(AvailableTimeStartItemTarget(binding))
            targets.add(AvailableDatesItemTarget(binding))
            targets.add(DateAvailableItemTarget(binding))
            targets.add(TotalFormattedItemTarget(binding))
            targets.add(SubmitAvailableItemTarget(binding))
            targets.add(ErrorVisibleItemTarget(binding))
            targets.add(AgeSelectedItemTarget(inputAge))
            targets.add(RouteSelectedItemTarget(inputRoute))
            targets.add(TicketTypeSelectedItemTarget(inputTicketType))
            // This target also gets the fragment, for work that needs the fragment and not just
            // its views.
            targets.add(FragmentContextItemTarget(binding, this))

            // Labels from the view model are collected with the view lifecycle owner and passed to
            // this fragment's onEffect.
            collectOnLifecycle(
                FlowDelegate(viewModel.labels),
                viewLifecycleOwner,
                CardEventHandler(
                    2,
                    this,
                    AmirsoyCheckoutWalkingTicketFragment::class.java,
                    "onEffect",
                    "onEffect(Luz/gallenex/feature/amirsoy/checkout/walking/ticket/store/Effect;)V",
                    4,
                ),
            )
            // Each state is passed to the renderer's render, which fans it out to the targets
            // added above.
            collectOnLifecycle(
                viewModel.states,
                viewLifecycleOwner,
                ResultCallback(2, renderer, ViewRenderer::class.java, "render", "render(Ljava/lang/Object;)V", 4),
            )
            return
        }
        // Turns the numeric id into its resource name, so the message tells which layout view is
        // missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Reads through the store holder on each access and is not cached in a field. The listeners
     * above therefore see the current store.
     */
    val viewModel: AmirsoyCheckoutWalkingTicketViewModel
        get() = storeHolder.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before any view exists, so a result that arrives while the view
        // is gone still reaches the view model.
        navResultListener().register(this, ::onNavResult)
    }

    private fun onNavResult(payload: NavResult) {
        // Any other result type is ignored.
        if (payload is BaseFragment.CloseResult) {
            viewModel.accept(AmirsoyCheckoutWalkingTicketAction.BackClick)
        }
    }
}
