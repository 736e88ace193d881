package uz.myid.android.sdk

import uz.gallenex.feature.auth.waiting.ui.args.AuthWaitingUiArgs

/**
 * The store is built at construction and every Store3 call is delegated to it; the bootstrapper
 * sends CheckUserClientStatus once at start.
 */
internal class AuthWaitingComponent(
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
        // The executor sends no messages: the state stays the args that the screen was opened with.
        reducer = object : Reducer<FeatureState, Any> {
            override fun reduce(state: FeatureState, message: Any) = state
        },
    )
