package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

class StoreDelegate<STATE : Any, SIDE_EFFECT : Any>(
    @JvmField val originalInitialState: STATE,
    parentScope: StoreScope,
    actual: Store<STATE, SIDE_EFFECT>
) : Store<STATE, SIDE_EFFECT> {

    @JvmField
    val actualStore = actual

    /**
     * Reading scope before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var scope: CoroutineScope

    @JvmField
    @Volatile
    var currentDelegate: Store<STATE, SIDE_EFFECT> = actualStore

    override suspend fun dispatch(action: StoreIntent.Action) = currentDelegate.dispatch(action)

    override fun getState(): StateFlowSource<STATE> = currentDelegate.getState()

    override fun getSideEffects(): Flow<SIDE_EFFECT> = currentDelegate.getSideEffects()
}
