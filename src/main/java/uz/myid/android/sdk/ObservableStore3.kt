/*
 * Monitoring-history store that forwards intents, state and labels to one store built by the
 * factory. It starts from a default MonitoringHistoryState, with NoOpMarker.DEFAULT as the
 * bootstrap action.
 */
package uz.myid.android.sdk

/**
 * All injected executors are wrapped together in one ActionExecutors, and the analytics handler is
 * registered as the only observer.
 */
class ObservableStore3(
        val executors: Set<
                        MviStore<
                                MonitoringHistoryIntent,
                                NoOpMarker,
                                MonitoringHistoryState,
                                Absent,
                                MonitoringHistoryLabel>>,
        observer: AnalyticsHandler,
        storeFactory: StoreFactory,
) : StoreIntentSource<MonitoringHistoryIntent, MonitoringHistoryState, MonitoringHistoryLabel> by storeFactory.createStore(
                initialState = MonitoringHistoryState(),
                bootstrapper = ActionQueue2(NoOpMarker.DEFAULT),
                reducer = MonitoringHistoryReducer(),
                executorFactory = { ActionExecutors(executors) },
                observers = setOf(observer),
        )
