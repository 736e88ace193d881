/*
 * Builds this screen's dependency container from the fragment arguments and an AmirsoyDeps found
 * in a parent or in the fragment itself, then creates a MainStore from that container. It wires
 * section hints, banners, buttons and three lists so that user actions become AmirsoyMainIntent
 * values passed to store.accept. Store states go to a MainScreenRenderer that holds several
 * binders, and store effects go to a handler bound to this fragment's onEffect. The store factory
 * reads depsDelegate, so the first store access also runs dependency resolution, and that needs an
 * AmirsoyMainArgs parcelable already in the arguments.
 */
package uz.myid.android.sdk

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.feature.amirsoy.main.args.AmirsoyMainArgs
import uz.gallenex.uikit.view.button.Button
import uz.gallenex.uikit.view.button.ButtonSize
import uz.gallenex.uikit.view.button.ButtonType
import uz.gallenex.uikit.view.hint.SectionHint
import uz.gallenex.uikit.view.pageheader.PageHeader
import uz.gallenex.uikit.view.textview.AnorTextView
import uz.anormobile.retail.R

class AmirsoyMainFragment : BaseFragment4(R.layout.amirsoy_main_fragment) {

    /**
     * Reads depsDelegate.value on every access, so the first read of this property resolves the
     * dependencies if nothing has done so yet.
     */
    val ticketsComponent: AmirsoyNavigator5 get() = depsDelegate.value.navigator()

    /**
     * The block runs once, on the first read of value, and its result is kept under the
     * TicketsDeps class name. It pairs the AmirsoyDeps it finds with the parsed arguments.
     */
    val depsDelegate = DepsLazy<TicketsDeps>(this, TicketsDeps::class.java.name) {
        val scope: Fragment = this
        val fragment: Fragment = this@AmirsoyMainFragment
        val bundle = fragment.requireArguments()
        // Both branches look up the same key, the AmirsoyMainArgs class name. From API 33 the
        // lookup goes through BundleApi33, and older levels use the untyped Bundle.getParcelable.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            BundleApi33.getParcelable(bundle, AmirsoyMainArgs::class.java.name) as Parcelable?
        } else {
            bundle.getParcelable(AmirsoyMainArgs::class.java.name)
        }
        // A missing entry fails in requireNotNull with IllegalArgumentException. A parcelable of
        // another type fails the cast with ClassCastException.
        val args = requireNotNull(parcelable) as AmirsoyMainArgs

        // Asks a provider for the deps; any other registered type is an error.
        fun resolve(provider: DepsProvider): AmirsoyDeps? {
            val resolved = DepsResolver.resolve(provider, scope, AmirsoyDeps::class.java)
            // A null result is returned as null, so the caller keeps searching. Only a non-null
            // result of the wrong type stops the search with an exception.
            if (resolved != null && resolved !is AmirsoyDeps) {
                throw IllegalArgumentException(
                    StringConcat.concat(
                        "Another deps instance is associated instead of requested.\nRequested: ",
                        AmirsoyDeps::class.java.name, ", received: ", resolved.javaClass.name
                    )
                )
            }
            return resolved as? AmirsoyDeps
        }

        // Parents are searched first, the fragment itself last.
        var deps: AmirsoyDeps? = null
        for (candidate in FragmentDeps.parents(fragment)) {
            // An AmirsoyDeps candidate is used directly, a DepsProvider is asked through resolve,
            // and any other candidate yields null. The first non-null result ends the loop.
            deps = when (candidate) {
                is AmirsoyDeps -> candidate
                is DepsProvider -> resolve(candidate)
                else -> null
            }
            if (deps != null) break
        }
        if (deps == null) {
            // This is reached only when no parent supplied the deps. The fragment itself is
            // checked only if it implements Deps, using the same two cases as the loop.
            val own = fragment as? Deps
            if (own != null) {
                if (own is AmirsoyDeps) {
                    deps = own
                } else if (own is DepsProvider) {
                    deps = resolve(own)
                }
            }
            if (deps == null) {
                // If neither a parent nor the fragment supplies AmirsoyDeps, the delegate's first
                // read fails here. Hosting this fragment therefore requires such a provider.
                throw IllegalStateException(
                    ClassMessages.format(AmirsoyDeps::class.java, " can not be provided from the parent")
                )
            }
        }
        TicketsDepsImpl(deps, args)
    }

    /**
     * The store is kept under the MainStore class name with Lifecycle.State.CREATED. Its factory
     * reads depsDelegate.value, so building the store also triggers dependency resolution.
     */
    val storeDelegate = StoreLazyDelegate<MainStore>(this, MainStore::class.java.name, Lifecycle.State.CREATED) {
        depsDelegate.value.createStore()
    }

    /**
     * Goes through storeDelegate on every access, so it is the same store instance that the
     * intents and both observed flows use.
     */
    val store: MainStore get() = storeDelegate.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only a result of type BaseFragment4.DefaultInstanceHolder triggers a Refresh intent. Any
        // other navigation result is ignored.
        createDismissListener().observeNavResult(this) { result ->
            if (result is BaseFragment4.DefaultInstanceHolder) {
                store.accept(AmirsoyMainIntent.Refresh)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        view.run {
            // Returning Nothing lets each elvis below yield a non-null view. The thrown message
            // names the resource of the missing id.
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            // Every lookup is required, including those whose result is not kept. A layout without
            // any one of these ids fails here with NullPointerException.
            val skiPassHint = ViewLookup.find<SectionHint>(R.id.amirsoy_ski_pass_section_hint, view)
                ?: missingView(R.id.amirsoy_ski_pass_section_hint)
            val vouchersHint = ViewLookup.find<SectionHint>(R.id.amirsoy_vouchers_section_hint, view)
                ?: missingView(R.id.amirsoy_vouchers_section_hint)
            val walkingTicketHint = ViewLookup.find<SectionHint>(R.id.amirsoy_walking_ticket_section_hint, view)
                ?: missingView(R.id.amirsoy_walking_ticket_section_hint)
            val addCardFromBannerButton = ViewLookup.find<Button>(R.id.btn_add_card_from_banner, view)
                ?: missingView(R.id.btn_add_card_from_banner)
            val buyTicketFromBannerButton = ViewLookup.find<Button>(R.id.btn_buy_ticket_from_banner, view)
                ?: missingView(R.id.btn_buy_ticket_from_banner)
            val buyTicketFromHistoryButton = ViewLookup.find<Button>(R.id.btn_buy_ticket_from_history, view)
                ?: missingView(R.id.btn_buy_ticket_from_history)
            val reloadCardsButton = ViewLookup.find<Button>(R.id.btn_reload_cards, view)
                ?: missingView(R.id.btn_reload_cards)
            val reloadTicketsButton = ViewLookup.find<Button>(R.id.btn_reload_tickets, view)
                ?: missingView(R.id.btn_reload_tickets)
            ViewLookup.find<ProgressBar>(R.id.cards_progress_bar, view)
                ?: missingView(R.id.cards_progress_bar)
            val skiPassBannerContainer = ViewLookup.find<ConstraintLayout>(R.id.cl_banner_ski_pass_container, view)
                ?: missingView(R.id.cl_banner_ski_pass_container)
            val walkingTicketBannerContainer = ViewLookup.find<ConstraintLayout>(R.id.cl_banner_walking_ticket_container, view)
                ?: missingView(R.id.cl_banner_walking_ticket_container)
            ViewLookup.find<ImageView>(R.id.img_ski_pass, view)
                ?: missingView(R.id.img_ski_pass)
            ViewLookup.find<ImageView>(R.id.img_walking_ticket, view)
                ?: missingView(R.id.img_walking_ticket)
            val skiPassErrorContainer = ViewLookup.find<LinearLayout>(R.id.ll_ski_pass_cards_error_container, view)
                ?: missingView(R.id.ll_ski_pass_cards_error_container)
            val skiPassLoadingContainer = ViewLookup.find<LinearLayout>(R.id.ll_ski_pass_cards_loading_container, view)
                ?: missingView(R.id.ll_ski_pass_cards_loading_container)
            val walkingTicketErrorContainer = ViewLookup.find<LinearLayout>(R.id.ll_walking_ticket_error_container, view)
                ?: missingView(R.id.ll_walking_ticket_error_container)
            val walkingTicketHistoryContainer = ViewLookup.find<LinearLayout>(R.id.ll_walking_ticket_history_container, view)
                ?: missingView(R.id.ll_walking_ticket_history_container)
            val walkingTicketLoadingContainer = ViewLookup.find<LinearLayout>(R.id.ll_walking_ticket_loading_container, view)
                ?: missingView(R.id.ll_walking_ticket_loading_container)
            val pageHeader = ViewLookup.find<PageHeader>(R.id.page_header, view)
                ?: missingView(R.id.page_header)
            ViewLookup.find<ProgressBar>(R.id.progressBar, view)
                ?: missingView(R.id.progressBar)
            val skiPassRecycler = ViewLookup.find<RecyclerView>(R.id.rv_ski_pass_cards, view)
                ?: missingView(R.id.rv_ski_pass_cards)
            val ticketsRecycler = ViewLookup.find<RecyclerView>(R.id.rv_tickets, view)
                ?: missingView(R.id.rv_tickets)
            val vouchersRecycler = ViewLookup.find<RecyclerView>(R.id.rv_vouchers, view)
                ?: missingView(R.id.rv_vouchers)
            val availableSoonTextView = ViewLookup.find<AnorTextView>(R.id.tv_available_soon, view)
                ?: missingView(R.id.tv_available_soon)
            ViewLookup.find<AnorTextView>(R.id.tv_cards_error, view)
                ?: missingView(R.id.tv_cards_error)
            ViewLookup.find<AnorTextView>(R.id.tv_cards_loading, view)
                ?: missingView(R.id.tv_cards_loading)
            ViewLookup.find<AnorTextView>(R.id.tv_ski_pass_info, view)
                ?: missingView(R.id.tv_ski_pass_info)
            ViewLookup.find<AnorTextView>(R.id.tv_walking_ticket_error, view)
                ?: missingView(R.id.tv_walking_ticket_error)
            ViewLookup.find<AnorTextView>(R.id.tv_walking_ticket_info, view)
                ?: missingView(R.id.tv_walking_ticket_info)
            ViewLookup.find<AnorTextView>(R.id.tv_walking_ticket_loading, view)
                ?: missingView(R.id.tv_walking_ticket_loading)

            // The root view is cast to LinearLayoutCompat, so a layout whose root has another type
            // throws ClassCastException. The arguments are positional and must follow the
            // constructor's order.
            val binding = AmirsoyMainScreenBinding(
                this as LinearLayoutCompat,
                skiPassHint,
                vouchersHint,
                walkingTicketHint,
                addCardFromBannerButton,
                buyTicketFromBannerButton,
                buyTicketFromHistoryButton,
                reloadCardsButton,
                reloadTicketsButton,
                skiPassBannerContainer,
                walkingTicketBannerContainer,
                skiPassErrorContainer,
                skiPassLoadingContainer,
                walkingTicketErrorContainer,
                walkingTicketHistoryContainer,
                walkingTicketLoadingContainer,
                pageHeader,
                skiPassRecycler,
                ticketsRecycler,
                vouchersRecycler,
                availableSoonTextView
            )

            // A click on a ticket item sends only that item's id in TicketClick.
            val ticketsBinder = ListBinder3(ticketsRecycler) {
                store.accept(AmirsoyMainIntent.TicketClick(it.id))
            }

            // Title and subtitle are resolved against the context at click time, and a null
            // subtitle is sent as an empty string. Calling requireContext here throws if the
            // fragment is detached when the click arrives.
            val savedCardsBinder = ListBinder3(skiPassRecycler) { card ->
                store.accept(AmirsoyMainIntent.SkiPassCardClick(card.id, card.subtitle?.resolve(requireContext()) ?: "", card.title.resolve(requireContext())))
            }

            val voucherBinder = ListBinder3(vouchersRecycler) {
                store.accept(AmirsoyMainIntent.VoucherClick(it.id))
            }

            // All three helpers wrap the same binding instance, so they act on the same set of
            // views.
            val buttonStateHelper = ButtonStateHelper(binding)

            val buttonPresenter = ButtonPresenter(binding)

            val operationStateHelper = OperationStateHelper(binding)

            // The three hints share the same text style, button size and button type. They differ
            // only in label and listener; this one uses the history label, the other two use the
            // "all" label.
            walkingTicketHint.run {
                setTextAppearance(TypographyStyle.HeadingXLarge)
                setButtonSize(ButtonSize.Small)
                setButtonType(ButtonType.Secondary)
                setButtonText(R.string.amirsoy_main_history_text)

                setOnButtonClickListener(WalkingTicketHistoryClickListener(this@AmirsoyMainFragment))
            }

            skiPassHint.run {
                setTextAppearance(TypographyStyle.HeadingXLarge)
                setButtonSize(ButtonSize.Small)
                setButtonType(ButtonType.Secondary)
                setButtonText(R.string.amirsoy_main_all_text)

                setOnButtonClickListener(SkiPassAllClickListener(this@AmirsoyMainFragment))
            }

            vouchersHint.run {
                setTextAppearance(TypographyStyle.HeadingXLarge)
                setButtonSize(ButtonSize.Small)
                setButtonType(ButtonType.Secondary)
                setButtonText(R.string.amirsoy_main_all_text)

                setOnButtonClickListener(VouchersAllClickListener(this@AmirsoyMainFragment))
            }

            // Each banner and button listener is built with this fragment as its only argument.
            with(walkingTicketBannerContainer) {

                setOnClickListener(WalkingTicketBannerClickListener(this@AmirsoyMainFragment))
            }

            with(buyTicketFromBannerButton) {

                setOnClickListener(BuyTicketFromBannerClickListener(this@AmirsoyMainFragment))
            }

            with(reloadTicketsButton) {

                setOnClickListener(ReloadTicketsClickListener(this@AmirsoyMainFragment))
            }

            with(buyTicketFromHistoryButton) {

                setOnClickListener(BuyTicketFromHistoryClickListener(this@AmirsoyMainFragment))
            }

            with(skiPassBannerContainer) {

                setOnClickListener(SkiPassBannerClickListener(this@AmirsoyMainFragment))
            }

            with(addCardFromBannerButton) {

                setOnClickListener(AddCardFromBannerClickListener(this@AmirsoyMainFragment))
            }

            with(reloadCardsButton) {

                setOnClickListener(ReloadCardsClickListener(this@AmirsoyMainFragment))
            }

            // Header insets are applied on every side except the bottom. The navigation button
            // sends Exit to the store instead of navigating directly.
            pageHeader.apply {
                applyInsetsWithoutBottom(HeaderInsetsSpec)
                setOnNavigationButtonClickListener { store.accept(AmirsoyMainIntent.Exit) }
            }

            // The six binders are added to the renderer's own renderers list. The states flow
            // below is delivered to this renderer's render.
            val renderer = MainScreenRenderer()
            val renderers = renderer.renderers
            renderers.add(ButtonStateListener(buttonStateHelper))
            renderers.add(ButtonStateBinder2(buttonPresenter))
            renderers.add(OperationStateBinder(operationStateHelper))
            renderers.add(ListModelBinder2(ticketsBinder))
            renderers.add(ListModelBinder3(savedCardsBinder))
            renderers.add(ListSectionBinder(voucherBinder))

            // Effects pass through MapFlow and are collected against viewLifecycleOwner, so
            // collection is tied to the view's lifetime rather than the fragment's. The handler
            // targets onEffect with an Effect parameter on this fragment.
            val effects = StoreFlows.effects(store)
            observeFlow(
                MapFlow(effects),
                viewLifecycleOwner,
                ScreenEffectHandler(
                    2, this@AmirsoyMainFragment, AmirsoyMainFragment::class.java, "onEffect",
                    "onEffect(Luz/gallenex/feature/amirsoy/main/store/Effect;)V", 4
                )
            )

            // States are collected unmapped, against viewLifecycleOwner, and each one is passed to
            // renderer.render.
            val states = StoreFlows.states(store)
            observeFlow(
                states,
                viewLifecycleOwner,
                ViewModelEventHandler(2, renderer, Renderer::class.java, "render", "render(Ljava/lang/Object;)V", 4)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including the first time the screen is shown after onViewCreated.
        // Returning from another screen therefore also produces this intent.
        store.accept(AmirsoyMainIntent.ScreenResumed)
    }
}
