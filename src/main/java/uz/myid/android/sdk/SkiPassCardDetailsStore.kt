/*
 * Builds the ski pass card details store by delegating Store3 to a store made by the given
 * factory. The initial state copies card fields from the args, starts both lists empty, sets
 * errorText to null and puts both sub-states at Initial. A bootstrapper queues
 * SkiPassCardAction.Init, and the analytics tracker is added as a subscriber. The executor is
 * handed over through ExecutorSupplier, and retry on start-up is off.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.skipass.card.details.args.AmirsoySkiPassCardDetailsArgs

class SkiPassCardDetailsStore(
        args: AmirsoySkiPassCardDetailsArgs,
        executor: SkiPassCardDetailsExecutor,
        observer: SkiPassCardAnalyticsTracker,
        storeFactory: ContentSlot
) : SkiPassCardDetailsStoreApi,
        Store3<SkiPassCardDetailsIntent, SkiPassCardDetailsState, SkiPassCardDetailsLabel> by storeFactory.createStore(
                initialState = args.run {
                    SkiPassCardDetailsState(
                            cardId = cardId,
                            cardNumber = cardNumber,
                            cardOwner = cardOwner,
                            supportedCurrencyList = emptyList(),
                            currencyBlockedState = SkiPassCardDetailsState.CurrencyBlockedState.Initial,
                            frozenCardUiState = SkiPassCardDetailsState.FrozenCardUiState.Initial,
                            errorText = null,
                            activationTime = activationTime,
                            recipientLogo = recipientLogo,
                            cardRegions = emptyList(),
                    )
                },
                bootstrapper = ActionQueue2(SkiPassCardAction.Init),
                additionalSubscribers = setOf(observer),
                reducer = StateReducer8(),
                isRetryOnStartUp = false,
                executorFactory = ExecutorSupplier(executor)
        )
