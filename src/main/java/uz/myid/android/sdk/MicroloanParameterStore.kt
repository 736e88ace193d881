/*
 * Microloan parameters store: every Store3 call is handed to a store built by the given factory.
 * It starts from a loading state with no products and no selection, and on start it queues a
 * LoadMicroloanParameters action.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.credits.microloan.args.MicroloanParameterArgs

internal class MicroloanParameterStore(
    microloanParameterArgs: MicroloanParameterArgs,
    executor: MicroloanParametersViewModel,
    storeFactory: ContentSlot,
    microloanAnalytics: AnalyticsEventHandler,
) : Store3<MicroloanIntent, MicroloanState, MicroloanLabel> by storeFactory.createStore(
    initialState = MicroloanState(
        isLoader = true,
        typeMicroloan = microloanParameterArgs.value,
        isLoaded = false,
        isContinueShown = false,
        selectedProduct = "",
        products = emptyList(),
        isLoadingList = false,
        maxAmount = 0L,
        irr = "36",
        role = UserRoleState.RoleFullClient,
        isNeedCardUpgrade = false,
        isProfileCompleted = false,
        confirmRequestData = MicroloanState.ConfirmRequestData.Empty
    ),
    bootstrapper = ActionQueue2(MicroloanAction.LoadMicroloanParameters),
    executorFactory = { executor },
    reducer = MicroloanReducer,
    observers = singleton2(microloanAnalytics)
),
    ModelMapper {

}
