/*
 * Delegates every Store member to a store made by storeFactory, whose initial state takes the
 * category id and name from args and an empty list. A bootstrapper carries the Init action, the
 * injected executor set is wrapped in one ExecutorImpl, and the screen handler is its only
 * observer.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.myhome.merchants.args.MyHomeMerchantArgs

internal class StoreFeature(
    args: MyHomeMerchantArgs,
    private val executors: Set<MviStoreExecutor<MerchantIntent, MerchantsAction, MyHomeMerchantsState, MerchantsListState, NavigationEvent>>,
    storeFactory: StoreFactory,
    observer: MerchantsScreenHandler
) : CreditApprovedFormFeature,
    Store<MerchantIntent, MyHomeMerchantsState, NavigationEvent> by storeFactory.create(
        autoInit = false,
        initialState = MyHomeMerchantsState(
            args.categoryId,
            args.categoryName,
            emptyList(),
            true,
            null,
            true,
            0
        ),
        bootstrapper = SimpleBootstrapper(MerchantsAction.Init),
        executorFactory = {
            ExecutorImpl(executors)
        },
        observers = setOf(observer),
        reducer = BaseMVIMviReducer()
    )
