/*
 * Builds a screen component lazily from the fragment's argument bundle and from dependencies found
 * in its hosts or in the fragment itself. It then creates a store whose factory reads the
 * component's navigator, so the first read of `viewModel` also builds the component.
 * `onViewCreated` turns view input into `StoreIntent`s and registers a set of binders on one
 * `AddCardStateRenderer`, which receives every emitted state. Effects go either to the component's
 * router for navigation or to a single error popup. `ScreenOpened` is sent last, 200 ms after the
 * view is set up.
 */
package uz.myid.android.sdk

import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uz.gallenex.feature.installment.add.card.args.InstallmentAddCardArgs
import uz.gallenex.feature.installment.review.result.args.InstallmentReviewResultArgs
import uz.anormobile.retail.R

/**
 * Screen for adding a card to an installment: card number and expiry inputs,
 * a list of the user's cards and an error dialog for a failed card addition.
 */
class InstallmentAddCardFragment : BaseFragment4(R.layout.installment_add_card_fragment) {

    /**
     * The factory reads the arguments, resolves `InstallmentAddCardDeps` and returns an
     * `InstallmentAddCardComponent`. It is stored under the `DepositNavigationContract` class
     * name, and the rest of the fragment reaches `navigator` and `router` through `value`.
     */
    val viewModelHolder: DepsLazy<DepositNavigationContract> =
        DepsLazy(this, DepositNavigationContract::class.java.name) {
            val fragment: Fragment = this@InstallmentAddCardFragment
            val args: InstallmentAddCardArgs =
                run {
                    // `requireArguments()` throws `IllegalStateException` when the fragment was
                    // created without arguments.
                    val bundle = fragment.requireArguments()
                    // Both branches read the key `InstallmentAddCardArgs::class.java.name`, so the
                    // caller must store the args under that exact key. A missing value fails with
                    // `IllegalArgumentException`, and a value of another type fails with a
                    // `ClassCastException` on the cast.
                    val value: Parcelable? =
                        if (Build.VERSION.SDK_INT >= 33) {
                            ParcelableCompat.getParcelable(bundle, InstallmentAddCardArgs::class.java.name) as Parcelable?
                        } else {
                            @Suppress("DEPRECATION")
                            bundle.getParcelable(InstallmentAddCardArgs::class.java.name)
                        }
                    (value ?: throw IllegalArgumentException("Required value was null.")) as InstallmentAddCardArgs
                }
            // Looks the dependencies up in the hosts first, then in the fragment itself.
            val deps: InstallmentAddCardDeps =
                run {
                    var resolved: InstallmentAddCardDeps? = null
                    // The first host that is or can provide InstallmentAddCardDeps wins; later hosts
                    // are not consulted.
                    for (host in collectFragmentHosts(fragment)) {
                        // A host that itself implements the deps interface is taken directly,
                        // without asking it as a provider.
                        if (host is InstallmentAddCardDeps) {
                            resolved = host
                            break
                        }
                        if (host is DepsProvider) {
                            val resolvedDeps =
                                DepsResolver.resolve(
                                    provider = host,
                                    scope = this,
                                    type = InstallmentAddCardDeps::class.java,
                                )
                            // A null result only means this provider has nothing, and the loop
                            // moves on to the next host. A non-null object of the wrong type is
                            // treated as a configuration error.
                            if (resolvedDeps !is InstallmentAddCardDeps && resolvedDeps != null) {
                                throw IllegalArgumentException(
                                    "Another deps instance is associated instead of requested.\nRequested: ${InstallmentAddCardDeps::class.java.name}, received: ${resolvedDeps.javaClass.name}",
                                )
                            }
                            if (resolvedDeps is InstallmentAddCardDeps) {
                                resolved = resolvedDeps
                                break
                            }
                        }
                    }
                    // The fragment is consulted only after every host has failed.
                    if (resolved == null) {
                        // If the fragment is not a `BaseComponent`, `parent` is null, the block
                        // yields null and the `IllegalStateException` below is thrown.
                        val parent = fragment as? BaseComponent
                        val resolvedFromParent: InstallmentAddCardDeps? =
                            run {
                                // This inner `resolved` shadows the outer one. The outer value is
                                // set only through `resolvedFromParent`.
                                var resolved: InstallmentAddCardDeps? = null
                                if (parent != null) {
                                    if (parent is InstallmentAddCardDeps) {
                                        resolved = parent
                                    } else if (parent is DepsProvider) {
                                        val resolvedDeps =
                                            DepsResolver.resolve(
                                                provider = parent,
                                                scope = this,
                                                type = InstallmentAddCardDeps::class.java,
                                            )
                                        if (resolvedDeps !is InstallmentAddCardDeps && resolvedDeps != null) {
                                            throw IllegalArgumentException(
                                                "Another deps instance is associated instead of requested.\nRequested: ${InstallmentAddCardDeps::class.java.name}, received: ${resolvedDeps.javaClass.name}",
                                            )
                                        }
                                        if (resolvedDeps is InstallmentAddCardDeps) {
                                            resolved = resolvedDeps
                                        }
                                    }
                                }
                                resolved
                            }
                        // If neither the hosts nor the fragment itself yield InstallmentAddCardDeps,
                        // creating the component fails here with IllegalStateException.
                        if (resolvedFromParent == null) throw IllegalStateException(
                            ErrorMessages.withClass(
                                InstallmentAddCardDeps::class.java,
                                " can not be provided from the parent",
                            ),
                        )
                        resolved = resolvedFromParent
                    }
                    resolved
                }
            // `deps` is passed as the parent component, so the screen component can reach whatever
            // the host provides.
            InstallmentAddCardComponent(
                parentComponent = deps,
                installmentArgs = args,
            )
        }

    /**
     * The store factory reads `viewModelHolder.value.navigator`, so building the store forces the
     * component and its dependency lookup. The store is keyed by the `DepositEffectHandler` class
     * name and created with `Lifecycle.State.CREATED`.
     */
    val storeHolder: StoreLazyDelegate<DepositEffectHandler> =
        StoreLazyDelegate(this, DepositEffectHandler::class.java.name, Lifecycle.State.CREATED) { viewModelHolder.value.navigator }

    /**
     * Store of this screen that receives the user's intents.
     */
    val viewModel: DepositEffectHandler
        get() = storeHolder.resolveStore()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription is made in `onCreate` with the fragment as owner. Dismiss results are
        // therefore delivered to `onNavResult` independently of the view's lifecycle.
        createDismissListener().subscribe(
            this,
            ResultFunctionRef(
                1,
                this,
                InstallmentAddCardFragment::class.java,
                "onNavResult",
                "onNavResult(Luz/gallenex/core/navigation/result/NavResult;)V",
                0,
            ),
        )
    }

    /**
     * Binds the views to the store: forwards user input as intents, renders the state
     * and handles the one-off events.
     *
     * @param view the created view
     * @param savedInstanceState saved state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // `binding1` is the main form. `binding`, inflated further down, belongs to the error
        // dialog.
        val binding1 = FormBinding.bind(view)
        // The same instance is also registered as a state listener further down.
        val formEventHandler = FirstIconVisibilityBinder(binding1)
        // Card list item clicks are forwarded to `clickedToCancel` with the clicked
        // `MyCardListItem`.
        val cardListHolder =
            CardListController(
                binding1.cardList,
                ForwardValueFunctionRef(
                    1,
                    this,
                    InstallmentAddCardFragment::class.java,
                    "clickedToCancel",
                    "clickedToCancel(Luz/gallenex/uikit/recyclerkit/cell/mycard/item/MyCardListItem;)V",
                    0,
                ),
            )
        // These renderers are not registered directly. Each is wrapped in a binder that is added
        // to the state renderer below.
        val cardNumberRenderer = CardNumberInputRenderer(binding1)
        val containerRenderer = ContainerVisibilityRenderer(binding1)
        val cardNumberErrorRenderer = CardNumberErrorRenderer(binding1)
        val cardExpiredRenderer = CardExpiredInputRenderer(binding1)
        val continueButtonRenderer = ContinueButtonRenderer(binding1)

        val binding = InstallmentAddCardErrorAddCardDialogBinding.inflate(LayoutInflater.from(requireContext()))
        // One popup is created per view. `ShowErrorDialog` shows this same instance every time.
        val popup: AlertDialog = AlertDialog.Builder(requireContext()).setView(binding.root).create()
        // A colour value of 0 is fully transparent, so only the dialog layout's own background is
        // visible.
        popup.window?.setBackgroundDrawable(ColorDrawable(0))
        // The popup is dismissed when the view is destroyed, so it is not left showing after its
        // view has gone.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                popup.dismiss()
            }
        })

        binding1.pageHeader.setOnNavigationButtonClickListener {
            viewModel.accept(StoreIntent.BackClicked)
        }
        binding1.selectCard.setOnSelectCardClickListener {
            viewModel.accept(StoreIntent.SelectCardClicked)
        }
        // Every edit sends the whole current text, not just the changed part.
        binding1.cardNumber.binding.editText.addTextChangedListener(
            TextChangedWatcher { charSequence, _, _, _ -> viewModel.accept(StoreIntent.CardNumberChanged(charSequence)) },
        )
        // The first icon is handled locally by `ClearFirstField`, while the second icon sends an
        // intent to the store.
        binding1.cardNumber.setOnFirstIconClickListener(ClearFirstField(binding1))
        binding1.cardNumber.setOnSecondIconClickListener {
            viewModel.accept(StoreIntent.CardNumberIconClicked)
        }
        binding1.cardExpired.binding.editText.addTextChangedListener(
            TextChangedWatcher { charSequence, _, _, _ -> viewModel.accept(StoreIntent.CardExpiredChanged(charSequence)) },
        )
        binding1.cardExpired.setOnSecondIconClickListener(ClearSecondField(binding1))
        // Clicks closer than 501 ms to the previous accepted click are ignored.
        binding1.btnContinue.setOnClickListener {
            // `ClickGuard.lastClick` is shared by this button, `chooseFromMyCards` and
            // `addAnotherCard`. An accepted click on any one of them therefore blocks all three
            // for the next 501 ms.
            val elapsedRealtime2 = SystemClock.elapsedRealtime()
            val elapsedRealtime3 = elapsedRealtime2 - ClickGuard.lastClick
            // Example: with `lastClick` at 10000 and now at 10300, the difference is 300, so the
            // click is ignored. At 10600 the difference is 600, so the click is accepted and
            // `lastClick` becomes 10600. A negative difference, where the clock is behind
            // `lastClick`, is always accepted.
            if (0L > elapsedRealtime3 || elapsedRealtime3 >= 501L) {
                ClickGuard.lastClick = elapsedRealtime2
                viewModel.accept(StoreIntent.ContinueClicked)
            }
        }
        binding1.chooseFromMyCards.setOnClickListener {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val elapsedRealtime4 = elapsedRealtime - ClickGuard.lastClick
            if (0L > elapsedRealtime4 || elapsedRealtime4 >= 501L) {
                ClickGuard.lastClick = elapsedRealtime
                viewModel.accept(StoreIntent.ChooseFromMyCardsClicked)
                // The intent is sent before the fields are cleared. `setText(null)` runs the text
                // watchers registered above, so the store then also receives `CardExpiredChanged`
                // and `CardNumberChanged` with empty text.
                binding1.cardExpired.editText.setText(null)
                binding1.cardNumber.editText.setText(null)
            }
        }
        binding1.addAnotherCard.setOnClickListener {
            val elapsedRealtime2 = SystemClock.elapsedRealtime()
            val elapsedRealtime3 = elapsedRealtime2 - ClickGuard.lastClick
            if (0L > elapsedRealtime3 || elapsedRealtime3 >= 501L) {
                ClickGuard.lastClick = elapsedRealtime2
                // This sends the same intent as the `selectCard` click listener.
                viewModel.accept(StoreIntent.SelectCardClicked)
            }
        }
        // Text watchers run in registration order, so the intent watcher added earlier sees each
        // change before these masking watchers do.
        binding1.cardNumber.binding.editText.addTextChangedListener(CardNumberTextWatcher(binding1.cardNumber.editText))
        binding1.cardExpired.binding.editText.addTextChangedListener(SlashMaskTextWatcher(binding1.cardExpired.editText))
        // Both dialog buttons receive the popup and the fragment, so each can dismiss the dialog
        // and act on the screen.
        binding.toCardList.setOnClickListener(DebouncedDismissClick(popup, this))
        binding.addAnotherCard.setOnClickListener(DebouncedActionClick(popup, this))

        val selectedCardRenderer = SelectedCardRenderer(binding1)
        // Every state from `viewModel.states` is passed to this holder's `render`, which feeds the
        // binders added below.
        val listenerHolder2 = AddCardStateRenderer()
        listenerHolder2.listeners.add(formEventHandler)
        listenerHolder2.listeners.add(SecondIconVisibilityBinder(binding1))
        listenerHolder2.listeners.add(InstallmentAddCardSelectedCardBinder(selectedCardRenderer))
        listenerHolder2.listeners.add(TextBinder(binding1))
        listenerHolder2.listeners.add(ErrorInputBinder(binding1))
        listenerHolder2.listeners.add(ClearOnToggleListener(cardNumberRenderer))
        listenerHolder2.listeners.add(ContainerVisibilityBinder(containerRenderer))
        listenerHolder2.listeners.add(InstallmentAddCardListBinder(cardListHolder))
        listenerHolder2.listeners.add(CardNumberErrorBinder(cardNumberErrorRenderer))
        listenerHolder2.listeners.add(CardExpiredBinder(cardExpiredRenderer))
        listenerHolder2.listeners.add(InstallmentAddCardContinueBinder(continueButtonRenderer))

        // Effects are collected with the view's lifecycle owner. Each effect is either a
        // navigation event for the router or a UI event for the popup.
        bindTo(viewModel.effects, viewLifecycleOwner) { event ->
            val fragment = this@InstallmentAddCardFragment
            when (event) {
                is AddCardNavEvent -> when (event) {
                    AddCardNavEvent.Close -> fragment.viewModelHolder.value.router.close()
                    is AddCardNavEvent.OpenScreen ->
                        fragment.viewModelHolder.value.router
                            .open(event.payload)
                            .observe(fragment.viewLifecycleOwner, OpenScreenResultListener(fragment))
                    // The dialog is shown through the activity's fragment manager, not this
                    // fragment's child manager.
                    AddCardNavEvent.ShowDialog ->
                        fragment.viewModelHolder.value.router
                            .showDialog(fragment.requireActivity().supportFragmentManager)
                            .observe(fragment.viewLifecycleOwner, DialogResultListener(fragment))
                    is AddCardNavEvent.OpenForResult ->
                        fragment.viewModelHolder.value.router
                            .openForResult(event.payload)
                            .observe(fragment, OpenForResultListener(fragment))
                    is AddCardNavEvent.ShowResult -> {
                        val router = fragment.viewModelHolder.value.router
                        // The string resources are resolved here. The args take the title
                        // (`string1`) before the description (`string`), in the opposite order
                        // from these lookups.
                        val string = fragment.getString(event.descriptionRes)
                        val string1 = fragment.getString(event.titleRes)
                        // The second argument is passed as `false` to `openReviewResult`.
                        router.openReviewResult(
                            InstallmentReviewResultArgs(event.amount, string1, string, event.status),
                            false,
                        )
                    }
                }
                is AddCardUiEvent -> when (event) {
                    AddCardUiEvent.ShowErrorDialog -> popup.show()
                }
            }
        }
        bindTo(
            viewModel.states,
            viewLifecycleOwner,
            ForwardEventFunctionRef(2, listenerHolder2, Renderer::class.java, "render", "render(Ljava/lang/Object;)V", 4),
        )
        // This runs in the fragment's `lifecycleScope`, not the view's. The delayed `ScreenOpened`
        // is cancelled only when the fragment is destroyed, not when its view is.
        lifecycleScope.launch {
            delay(200L)
            viewModel.accept(StoreIntent.ScreenOpened)
        }
    }
}
