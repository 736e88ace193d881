/*
 * Implements the ski-pass card list store by delegating Store3 to a store made by storeFactory.
 * Its initial state takes the recipient id and logo from args and starts with InitialItems.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.skipass.cards.list.args.AmirsoySkiPassCardsListArgs

/**
 * The bootstrapper starts the store with StoreAction.Init. Every executorFactory call returns the
 * same executor instance, and SkiPassCardsReducer applies its results.
 */
class SkiPassCardsStore(
    args: AmirsoySkiPassCardsListArgs,
    executor: SkiPassCardsExecutor,
    observer: SkiPassCardsObserver,
    storeFactory: StoreFactory,
) : SkiPassCardsListStore,
    Store3<SkiPassCardsIntent, SkiPassCardsListState, ScreenLabel> by storeFactory.createStore(
    initialState = SkiPassCardsListState(
        null,
        args.recipientId,
        args.recipientLogo,
        InitialItems
    ),
    bootstrapper = SimpleBootstrapper(StoreAction.Init),
    executorFactory = { executor },
    observers = setOf(observer),
    reducer = SkiPassCardsReducer(),
) {}
