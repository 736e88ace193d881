/*
 * Builds the add-card store through the given factory and exposes it by delegation, so intents,
 * state and labels all go to the created store. Of the initial state fields, only the card id
 * comes from the arguments, and the whole executor set is wrapped in one ActionExecutors.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.add.card.args.InstallmentAddCardArgs

class InstallmentAddCardStoreWrapper(
    args: InstallmentAddCardArgs,
    val executors: Set<MviStore<StoreIntent, Marker11, InstallmentAddCardState, CardFlowEvent, StoreLabel>>,
    observer: FeatureObserver,
    storeFactory: StoreFactory
) : P02, Store3<StoreIntent, InstallmentAddCardState, StoreLabel> by storeFactory.create(
    initialState = InstallmentAddCardState(
        1,
        InstallmentAddCardState.CardFlowState.Initial,
        InstallmentAddCardState.ScreenState.Idle,
        null,
        null,
        null,
        emptyList(),
        null,
        null,
        false,
        null,
        null,
        false,
        false,
        false,
        null,
        args.cardId,
        true,
        null,
    ),
    bootstrapper = ActionBootstrapper<Marker11>(),
    executorFactory = { ActionExecutors(executors) },
    observer = setOf(observer),
    reducer = InstallmentAddCardReducer()
)
