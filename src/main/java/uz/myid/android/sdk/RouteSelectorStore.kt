/*
 * Implements RouteSelector by delegating every Store3 call to a store created once by the
 * ContentSlot factory. That store is seeded with the args' route list and driven by the given
 * executor, observer and RouteSelectorReducer.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.route.selector.args.AmirsoyRouteSelectorArgs

class RouteSelectorStore(
    args: AmirsoyRouteSelectorArgs,
    executor: IntentExecutor,
    observer: SwitchConsumer,
    storeFactory: ContentSlot
) : RouteSelector,
    Store3<RouteSelectorIntent, RouteSelectorState, RouteSelectorEffect> by storeFactory.createStore(
        initialState = RouteSelectorState(args.routeList),
        executorFactory = { executor },
        observers = setOf(observer),
        reducer = RouteSelectorReducer()
    )
