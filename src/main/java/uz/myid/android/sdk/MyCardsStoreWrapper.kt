/*
 * MyCardsStore that delegates to an MviStore from the injected factory: state starts from the
 * argument's title and enabled flag, the bootstrapper holds its card and wallet filters, and
 * actions run through ActionExecutors over the executor set, with one observer.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.mycards.ui.arg.MyCardsScreenArg

class MyCardsStoreWrapper(
    val executors: Set<
            @JvmSuppressWildcards
            MyCardsExecutor
            >,
    observer: @JvmSuppressWildcards DisposableScope,
    storeFactory: @JvmSuppressWildcards StoreFactory,
    args: MyCardsScreenArg
) : MyCardsStore, MviStore<MyCardsIntent, MyCardsState, MyCardsLabel> by storeFactory.create<MyCardsIntent, FilterAction, WalletEvent, MyCardsState, MyCardsLabel>(
    initialState = MyCardsState(
        args.title, args.isEnabled
    ),
    bootstrapper = ActionQueue(
        FilterAction.ApplyCardFilter(args.cardFilter),
        FilterAction.ApplyWalletFilter(args.walletFilter)
    ),
    reducer = MyCardsReducer(),
    executorFactory = {
        ActionExecutors(executors)
    },
    observers = setOf(observer)
)
