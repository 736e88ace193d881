/*
 * Wraps a store built from the executor, factory and observer. The store starts from a default
 * state with no bootstrap actions. Every store operation, including init and dispose, is forwarded
 * to it unchanged.
 */
package uz.myid.android.sdk

internal class StoreBackedComponent(
    executor: StoreBackedExecutor,
    storeFactory: StoreCreator,
    observer: StoreBackedObserver,
) : StoreBackedStore,
    ActionRelay<StoreBackedIntent, StoreBackedState, StoreBackedLabel> {
    /**
     * Built eagerly at construction; the executor lambda returns the same executor instance on
     * each call.
     */
    val store: ActionRelay<StoreBackedIntent, StoreBackedState, StoreBackedLabel> = StoreCreators.create(
        storeFactory,
        false,
        StoreBackedState(),
        ActionBootstrapper(arrayOf<StoreBackedAction>()),
        { executor },
        setOf(observer),
        ComposerRestartHelper(),
        3,
    )

    override fun dispose() {
        store.dispose()
    }

    override fun accept(intent: StoreBackedIntent) {
        store.accept(intent)
    }

    override fun observeStates(observer: StoreObserver<StoreBackedState>): Subscription =
        store.observeStates(observer)

    override fun observeLabels(observer: StoreObserver<StoreBackedLabel>): Subscription =
        store.observeLabels(observer)

    override val state: StoreBackedState
        get() = store.state

    override fun init() {
        store.init()
    }
}
