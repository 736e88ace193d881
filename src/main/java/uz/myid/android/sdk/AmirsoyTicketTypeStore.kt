package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.tickettype.selector.args.AmirsoyTicketTypeSelectorArgs

/**
 * Store behaviour is delegated to createStore; the initial state holds only the ticket types from
 * the args.
 */
class AmirsoyTicketTypeStore(
    args: AmirsoyTicketTypeSelectorArgs,
    executor: ElapsedTimeIntentHandler,
    observer: ActionObserver,
    storeFactory: ContentSlot
) : CardsListStore,
    Store3<SelectorIntents, ItemListModel, UiResult> by createStore(
    storeFactory,
    false,
            ItemListModel(ticketTypes = args.ticketTypes),
            null,
            { executor },
            singleton(observer),
            null
        )
