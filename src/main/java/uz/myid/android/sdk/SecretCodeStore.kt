/*
 * Supplies the secret-code screen's store by delegating Store3 to a store built by storeFactory,
 * starting with empty fields and args.mode.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.auth.secret.code.args.AuthSecretCodeArgs

/**
 * All injected executors run as one CompositeExecutor, bootstrapped with the initial state check
 * and watched by the analytics observer.
 */
class SecretCodeStore(
    args: AuthSecretCodeArgs,
    val executors: Set<@JvmSuppressWildcards MviStore<AuthSecretCodeIntent, CheckStateContract, AuthSecretCodeState, Any, NavigationEvent6>>,
    storeFactory: ContentSlot,
    observer: AuthSecretCodeAnalytics
) : HomeReducerStore,
    Store3<AuthSecretCodeIntent, AuthSecretCodeState, NavigationEvent6> by storeFactory.createStore(
        initialState = AuthSecretCodeState("", "", false, false, EmptyCode, EmptyCode, args.mode, false, null),
        bootstrapper = ActionBootstrapper(CheckStateContract.CheckInitialState),
        executorFactory = { CompositeExecutor(executors) },
        observers = setOf(observer),
        reducer = AuthSecretCodeReducer()
    )
