/*
 * Exposes the ticket type selector's store by delegating to one made by storeFactory, starting
 * from the args' ticket types, with the given executor, observer and TicketTypeSelectorReducer.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.tickettype.selector.args.AmirsoyTicketTypeSelectorArgs

class AmirsoyTicketTypeStore(
    args: AmirsoyTicketTypeSelectorArgs,
    executor: ElapsedTimeIntentHandler,
    observer: ActionObserver,
    storeFactory: ContentSlot
) : CardsListStore,
    Store3<SelectorIntents, ItemListModel, UiResult> by storeFactory.createStore(
    false,
            ItemListModel(ticketTypes = args.ticketTypeList),
            null,
            { executor },
            setOf(observer),
            TicketTypeSelectorReducer()
        )
