package uz.myid.android.sdk

import uz.gallenex.feature.installment.add.card.args.InstallmentAddCardArgs

/**
 * Store whose initial state uses the card id from `args`; every executor in `executors` receives
 * the intents.
 */
internal class InstallmentAddCardStoreWrapper(
    args: InstallmentAddCardArgs,
    val executors: Set<MviStore<StoreIntent, Marker11, ButtonModel, CardFlowEvent, StoreLabel>>,
    observer: FeatureObserver,
    storeFactory: StoreFactory
) : P02, Store2<StoreIntent, ButtonModel, StoreLabel> by storeFactory.create(
    initialState = ButtonModel(
        1,
        ButtonModel.CardFlowState.Initial,
        ButtonModel.ScreenState.Idle,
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
