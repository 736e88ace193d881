/*
 * Builds the UPT recipient screen store by delegating every ActionRelay member to a store the
 * factory creates. The factory gets the initial state built from the args, the given executors, a
 * single analytics observer and a fresh reducer.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.upt.sending.recipient.args.UptSendingRecipientArgs

class UptRecipientStore(
    val executors: Set<MviStore<ScreenAction, StoreAction, UptSendingRecipientState, Message2, UptSendingConfirmIntent>>,
    observer: AnalyticsHandler,
    storeFactory: ContentSlot,
    args: UptSendingRecipientArgs,
) : RecipientStore,
    ActionRelay<ScreenAction, UptSendingRecipientState, UptSendingConfirmIntent> by storeFactory.createStore(
        initialState = UptSendingRecipientState(args),
        bootstrapper = ActionQueue2<StoreAction>(),
        executorFactory = ExecutorSetProvider(executors),
        observers = setOf(observer),
        reducer = UptSendingRecipientReducer()
    )
