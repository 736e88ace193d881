/*
 * Forwards every Store and StoreContract call to an inner store built by StoreFactory for
 * onboarding stories. That store starts with no stories, no progresses and bar index 0. It boots
 * with Placeholder.DEFAULT through SimpleBootstrapper, reduces with OnboardingReducer, and passes
 * actions to the injected executors through ActionExecutors.
 */
package uz.myid.android.sdk

internal class ReducerStore(
    private val executors: Set<MviStore<OnboardingIntent, Placeholder, OnboardingStoreState, StoryProgressState, OnboardingLabel>>,
    observer: OnboardingAnalyticsTracker,
    storeFactory: StoreFactory,
) : StoreContract, Store<OnboardingIntent, OnboardingStoreState, OnboardingLabel> {

    /**
     * The analytics tracker is the store's only observer. It is given at construction and cannot
     * be replaced afterwards.
     */
    private val store = storeFactory.create<
        OnboardingIntent,
        Placeholder,
        OnboardingStoreState,
        StoryProgressState,
        OnboardingLabel,
        StoryProgressState,
        >(
        initialState = OnboardingStoreState(
            stories = listOf(),
            progresses = listOf(),
            currentBarIndex = 0,
        ),
        reducer = OnboardingReducer(),
        bootstrapper = SimpleBootstrapper(Placeholder.DEFAULT),
        executorsFactory = { ActionExecutors(executors = executors) },
        observers = setOf(observer),
    )

    override fun dispose() {
        store.dispose()
    }

    override fun accept(intent: OnboardingIntent) {
        store.accept(intent)
    }

    override fun states(observer: Observer<OnboardingStoreState>): ViewModel = store.states(observer)

    override fun labels(observer: Observer<OnboardingLabel>): ViewModel = store.labels(observer)

    override val state: OnboardingStoreState
        get() = store.state

    override fun init() {
        store.init()
    }
}
