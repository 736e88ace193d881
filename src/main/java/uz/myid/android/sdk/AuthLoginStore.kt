package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The login screen's store as the screen reads it: the state as a flow, the one-time effects, and
 * the events it accepts. The language is read once when the store starts.
 */
class AuthLoginStore(executor: AuthLoginExecutor) {

    private val store: Store3<HomeEvent, AuthLoginState, AuthLoginEffect> = StoreFactory.createStore(
        initialState = AuthLoginState(),
        bootstrapper = ActionBootstrapper<LanguageAction>(LanguageAction.GetCurrentLanguage),
        executorFactory = { executor },
        reducer = AuthLoginReducer(),
    )

    val state: StateFlow<AuthLoginState> get() = store.states

    val effects: Flow<AuthLoginEffect> get() = store.labels

    fun accept(event: HomeEvent) = store.accept(event)

    fun dispose() = store.dispose()
}
