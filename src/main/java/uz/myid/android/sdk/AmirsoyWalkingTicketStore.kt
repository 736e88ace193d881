/*
 * Builds the walking-ticket checkout store by delegating every store member to the object returned
 * by storeFactory.createStore. The initial state has empty lists, no selected payment type and
 * null texts. Only the amount and recipient logo are copied from args, and all three input hints
 * get the same resource string. The store is completed by the bootstrapper, the given executor,
 * the reducer, and the observer as its only listener.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.checkout.walking.ticket.args.AmirsoyCheckoutWalkingTicketArgs
import uz.anormobile.retail.R

/**
 * The constructor parameters are used only while building the delegate, so none of them is kept as
 * a property.
 */
internal class AmirsoyWalkingTicketStore(
    args: AmirsoyCheckoutWalkingTicketArgs,
    executor: AmirsoyWalkingTicketExecutor,
    observer: AmirsoyWalkingTicketObserver,
    storeFactory: StoreFactory,
    resourceManager: ResourceManager
) : AmirsoyCheckoutWalkingTicketStore,
    ActionRelay<AmirsoyCheckoutWalkingTicketAction, AmirsoyCheckoutWalkingTicketState, AmirsoyCheckoutWalkingTicketLabel> by storeFactory.createStore(
    initialState = AmirsoyCheckoutWalkingTicketState(
        data = listOf(),
        payments = listOf(),
        paymentTypes = listOf(),
        confirmationCode = null,
        amount = args.amount,
        recipientLogo = args.recipientLogo,
        userCards = listOf(),
        userPhones = listOf(),
        selectedPaymentType = AmirsoyCheckoutWalkingTicketState.Input.Empty,
        email = null,
        description = null,
        amountShadowMessage = null,
        sumInWordsMessage = null,
        selectedTicketType = null,
        ageInputHint = resourceManager.getString(R.string.amirsoy_walking_ticket_select_text),
        routeInputHint = resourceManager.getString(R.string.amirsoy_walking_ticket_select_text),
        ticketTypeInputHint = resourceManager.getString(R.string.amirsoy_walking_ticket_select_text),
    ),
    bootstrapper = ActionBootstrapper<WalkingTicketBootstrapAction>(),
    executorFactory = { executor },
    listeners = setOf(observer),
    reducer = AmirsoyWalkingTicketReducer()
)
