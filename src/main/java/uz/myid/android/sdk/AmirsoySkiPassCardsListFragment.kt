/*
 * Runs the ski pass cards list screen: it builds a component from the fragment arguments and deps,
 * keeps a store that outlives the view, and turns clicks and refreshes into store actions. Store
 * states are drawn through a renderer, while store labels become navigation effects that ask the
 * navigator to open other screens. Cards that come back from those screens are fed into the store
 * as a selection. A success result from navResults, or the header back button, sends the store an
 * exit action.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.map
import uz.anormobile.retail.R
import uz.gallenex.feature.amirsoy.skipass.cards.list.args.AmirsoySkiPassCardsListArgs

internal class AmirsoySkiPassCardsListFragment : BaseFragment(R.layout.amirsoy_ski_pass_cards_list_fragment) {

    /**
     * The component's factory is built from the arguments and the looked-up deps, so
     * requireArguments throws if the fragment was created without arguments.
     */
    private val viewModelHolder = bindDeps<SkiPassCardsListComponent> {
        val args = requireArguments().argument<AmirsoySkiPassCardsListArgs>()
        SkiPassCardsListFactory(findDeps<SkiPassCardsListDeps>(), args)
    }

    /**
     * The store comes from the component's getState and is held at the CREATED lifecycle state
     * rather than with the view.
     */
    private val retainedStore = storeHolder<SkiPassCardsListStore>(
        lifecycleState = Lifecycle.State.CREATED,
        getter = { viewModelHolder.value.getState() }
    )

    /**
     * Each read goes through retainedStore.get().
     */
    val store: SkiPassCardsListStore
        get() = retainedStore.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as lifecycle owner, not the view, so results still arrive
        // while the view is torn down.
        navResults.observe(this, ::onNavResult)
    }

    private fun onNavResult(result: NavResult) {
        if (result is BaseFragment.SuccessResult) {
            store.accept(CardsScreenAction.ExitScreen)
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so coming back from a nested screen records another screen view.
        store.accept(CardsScreenAction.TrackScreenView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = AmirsoySkiPassCardsListFragmentBinding.bind(view)
        // The item subtitle becomes the card number, or an empty string when the subtitle is null.
        // The title becomes the brand. Retry and swipe-to-refresh both send the same reload
        // action.
        val adapterBinder = CardsListAdapterBinder(
            rvTickets = binding.rvTickets,
            onItemClickListener = { model ->
                store.accept(
                    CardsScreenAction.CardSelected(
                        cardId = model.id,
                        cardNumber = model.subtitle?.resolve(requireContext()).orEmpty(),
                        brand = model.title.resolve(requireContext())
                    )
                )
            },
            onRetryClickListener = {
                store.accept(CardsScreenAction.ReloadSkiPassCards)
            },
            onSwipeRefreshListener = {
                store.accept(CardsScreenAction.ReloadSkiPassCards)
            }
        )
        binding.pageHeader.setOnNavigationButtonClickListener {
            store.accept(CardsScreenAction.ExitScreen)
        }
        // The header action icon sends OnAddButtonClick. The store answers with a label that
        // onEffect handles.
        binding.pageHeader.setOnActionIconButtonClickListener {
            store.accept(CardsScreenAction.OnAddButtonClick)
        }
        val renderer = SkiPassCardsListRenderer()
        // The renderer only updates views through its binders, so the list binder must be added
        // before any state is rendered.
        renderer.binders.add(CardsListStateBinder(adapterBinder))
        // Labels and states are bound to the view lifecycle, so they stop when the view is
        // destroyed and rebind on the next onViewCreated.
        store.labels()
            .map { it.toEffect() }
            .bindTo(
                lifecycleOwner = viewLifecycleOwner,
                action = ::onEffect
            )
        store.states()
            .bindTo(
                lifecycleOwner = viewLifecycleOwner,
                action = renderer::render
            )
    }

    /**
     * Every branch fetches the navigator from the component again. Screens that return a value are
     * observed with the fragment as owner, and only a successful card result is sent back into the
     * store.
     */
    private fun onEffect(effect: NavigationEffectCommand) {
        when (effect) {
            is NavigationEffectCommand -> when (effect) {
                NavigationEffectCommand.Exit -> {
                    viewModelHolder.value.getNavigator().exit()
                }

                is NavigationEffectCommand.AddSkiPassCard -> {
                    // A card added on the next screen is selected here as if it had been tapped in
                    // the list.
                    viewModelHolder.value.getNavigator().addCard(effect.args).observe(this@AmirsoySkiPassCardsListFragment) {
                        it.result.consumeIfSuccess { result ->
                            result.consumeIfCard { cardModel ->
                                store.accept(
                                    CardsScreenAction.CardSelected(
                                        cardId = cardModel.slaveCardId,
                                        cardNumber = cardModel.cardNumber,
                                        brand = cardModel.balance
                                    )
                                )
                            }
                        }
                    }
                }

                is NavigationEffectCommand.SkiPassCardDetails -> {
                    viewModelHolder.value.getNavigator().openCardDetails(effect.args).observe(this@AmirsoySkiPassCardsListFragment) {
                        it.result.consumeIfSuccess { result ->
                            result.consumeIfCard { cardModel ->
                                store.accept(
                                    CardsScreenAction.CardSelected(
                                        cardId = cardModel.slaveCardId,
                                        cardNumber = cardModel.cardNumber,
                                        brand = cardModel.balance
                                    )
                                )
                            }
                        }
                    }
                }

                // The dialog's Boolean result decides the add flow: true opens Add2CardFlow and
                // false opens Add5CardFlow. Either way, a returned card is selected.
                NavigationEffectCommand.ShowSkiPassActionsDialog -> {
                    viewModelHolder.value.getNavigator().showActions().observe(this@AmirsoySkiPassCardsListFragment) { shouldOpenCard ->
                        if (shouldOpenCard) {
                            viewModelHolder.value.getNavigator().addCard(AddSkiPassCardArgs.Add2CardFlow).observe(this@AmirsoySkiPassCardsListFragment) {
                                it.result.consumeIfSuccess { result ->
                                    result.consumeIfCard { cardModel ->
                                        store.accept(
                                            CardsScreenAction.CardSelected(
                                                cardId = cardModel.slaveCardId,
                                                cardNumber = cardModel.cardNumber,
                                                brand = cardModel.balance
                                            )
                                        )
                                    }
                                }
                            }
                        } else {
                            viewModelHolder.value.getNavigator().addCard(AddSkiPassCardArgs.Add5CardFlow).observe(this@AmirsoySkiPassCardsListFragment) {
                                it.result.consumeIfSuccess { result ->
                                    result.consumeIfCard { cardModel ->
                                        store.accept(
                                            CardsScreenAction.CardSelected(
                                                cardId = cardModel.slaveCardId,
                                                cardNumber = cardModel.cardNumber,
                                                brand = cardModel.balance
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                is NavigationEffectCommand.IssueVoucher -> {
                    // No result is observed here, so issuing a voucher never sends an action back
                    // to the store.
                    viewModelHolder.value.getNavigator().issueVoucher(effect.args)
                }
            }
        }
    }

}

// Maps a store label to the screen's navigation effect.
private fun NavigationAction.toEffect(): NavigationEffectCommand =
    when (this) {
        // Object labels map to object effects, and labels with data pass the same args on to the
        // matching effect.
        NavigationAction.Exit -> NavigationEffectCommand.Exit
        is NavigationAction.AddSkiPassCardAction -> NavigationEffectCommand.AddSkiPassCard(args)
        is NavigationAction.SkiPassCardDetailsAction -> NavigationEffectCommand.SkiPassCardDetails(args)
        NavigationAction.ShowSkiPassActionsDialog -> NavigationEffectCommand.ShowSkiPassActionsDialog
        is NavigationAction.IssueVoucherAction -> NavigationEffectCommand.IssueVoucher(args)
    }
