package uz.myid.android.sdk

import uz.gallenex.feature.auth.waiting.ui.args.AuthWaitingUiArgs

/**
 * The store is built at construction and every Store3 call is delegated to it; the bootstrapper
 * sends CheckUserClientStatus once at start.
 */
class AuthWaitingComponent(
    executor: AuthWaitingUiExecutor,
    args: AuthWaitingUiArgs,
    storeFactory: ContentSlot,
) : AuthWaitingContract,
    Store3<AuthWaitingIntent, FeatureState, BiometricFlowNavigation> by storeFactory.createStore(
        initialState = FeatureState(
            args.password,
            args.otpCode,
            args.hash,
        ),
        bootstrapper = ActionQueue2(
            ClientStatusIntent.CheckUserClientStatus,
        ),
        executorFactory = { executor },
        extras = StoreExtras,
        reducer = EnableMerchantMapFeature(),
    )
