package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow

/** The biometric-access screen's store: it has no state, only the actions and the effect. */
class FingerprintIntentStore(executor: ToggleSettingViewModel, observers: Set<AnalyticsHandler> = emptySet()) {

    private val store: Store3<BiometricAccessAction, Unit, ToggleSettingEffect> = StoreFactory.createStore(
        initialState = Unit,
        executorFactory = { executor },
        observers = observers,
        reducer = object : Reducer<Unit, Any> {
            override fun reduce(state: Unit, message: Any) = state
        },
    )

    val effect: Flow<ToggleSettingEffect> get() = store.labels

    fun accept(action: BiometricAccessAction) = store.accept(action)
}
