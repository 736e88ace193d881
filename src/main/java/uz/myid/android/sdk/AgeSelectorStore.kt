/*
 * Builds a store whose initial state holds the age list from args. It uses the given executor, a
 * single observer and a new reducer, and Kotlin delegation forwards every relay member to that
 * store.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.age.selector.args.AmirsoyAgeSelectorArgs

class AgeSelectorStore(
    args: AmirsoyAgeSelectorArgs,
    executor: ActionExecutor,
    observer: ForwardingLogger,
    storeFactory: StoreFactory,
) : AgeSelectorApi, ActionRelay<RouteEvent, AmirsoyAgeSelectorState, AgeSelectorLabel> by storeFactory.createStore(
    initialState = AmirsoyAgeSelectorState(args.ageList),
    executorFactory = { executor },
    observers = setOf(observer),
    reducer = AmirsoyAgeSelectorReducer(),
)
