/*
 * Builds the payments home store and delegates every ActionRelay member to the store made by the
 * given factory. The initial state starts with empty lists and maps, false flags, zero, idle
 * request and location states, and two skeleton payment groups as placeholders. The bootstrapper
 * holds four actions in this order: banners, payment categories, homes, then scroll observation.
 * The same executor handles the actions, PaymentCategoriesReducer derives each new state, and the
 * passed observer is the only one registered.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.argument.MainPaymentArgs
import uz.gallenex.feature.payments.data.model.item.gpsToggleItem
import uz.gallenex.feature.payments.data.model.item.locationPermissionToggleItem
import uz.gallenex.feature.payments.data.model.item.onSpotPaymentsButtonHeaderListItemExt
import uz.gallenex.feature.payments.data.model.item.paymentCategoriesTextHeaderListItem
import uz.gallenex.feature.payments.data.model.item.quickActionList
import uz.gallenex.feature.payments.data.model.item.quickActionTextHeaderListItem
import uz.gallenex.uikit.view.widget.paymentgroup.PaymentGroupItem

/**
 * The positional arguments must follow the PaymentsState constructor order; only the last two are
 * named. The home-flow toggle is read once, when the initial state is built, so later changes in
 * featureConfig do not reach this state.
 */
internal class PaymentMainStoreHolder(
    executor: PaymentsHomeExecutor,
    observer: PaymentObserver,
    storeFactory: StoreFactory,
    args: MainPaymentArgs,
    val featureConfig: FeatureConfig
) : CheckResultCallback, ActionRelay<DetermineEvent, PaymentsState, DeeplinkAction> by storeFactory.createStore(
    initialState = PaymentsState(
        emptyList(),
        null,
        null,
        paymentCategoriesTextHeaderListItem(),
        quickActionTextHeaderListItem(),
        onSpotPaymentsButtonHeaderListItemExt(),
        emptyList(),
        false,
        false,
        emptyMap(),
        locationPermissionToggleItem(),
        gpsToggleItem(),
        quickActionList(),
        emptyList(),
        null,
        0,
        PaymentsState.OnSpotPaymentsRequestState.IdleRequestState,
        PaymentsState.DetermineLocationState.IdleLocationState,
        emptyList(),
        listOf(
            PaymentGroupItem.Skeleton,
            PaymentGroupItem.Skeleton
        ),
        entryPoint = args.entryPoint,
        myHomeAtPaymentFeatureToggle = featureConfig.getFeature(MyHomeFlowProvider).value
    ),
    bootstrapper = ActionQueue2(
        HomeAction.RequestBanners,
        HomeAction.RequestPaymentCategories,
        HomeAction.RequestMyHomes,
        HomeAction.ObserveScrolling
    ),
    executorFactory = { executor },
    reducer = PaymentCategoriesReducer(),
    observers = setOf(observer)
)
