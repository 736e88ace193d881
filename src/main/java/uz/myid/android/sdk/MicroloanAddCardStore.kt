/*
 * Builds the add-card store by delegating Store3 to createStore, seeding state from the navigation
 * arguments and queuing a fetch of verified cards as the first action. The injected executors are
 * wrapped in ActionExecutors inside the factory lambda, both analytics trackers receive events,
 * and StateReducer10 turns results into new state; logging is disabled.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.add.card.args.MicroloanAddCardArgs

class MicroloanAddCardStore(
    args: MicroloanAddCardArgs,
    val executors: Set<MviStore<CardScreenAction, CardListAction, StateHolder9, CardFormEvent, AddCardLabel>>,
    observer: MicroloanAnalyticsTracker2,
    storeFactory: ContentSlot,
    addCardObserver: AnalyticsIntentTracker3,
) : MicroloanAddCardStoreType,
    Store3<CardScreenAction, StateHolder9, AddCardLabel> by createStore(
        preference = storeFactory,
        loggingEnabled = false,
        initialState = StateHolder9(
            "",
            null,
            null,
            "",
            null,
            args.sessionId,
            args.addedCards,
            args.clientId,
            false,
            false,
        ),
        actor = ActionQueue2(
            CardListAction.GetVerifiedCards
        ),
        executorFactory = { ActionExecutors(executors) },
        analyticsHandlers = setOf(
            observer,
            addCardObserver,
        ),
        reducer = StateReducer10()
    )
