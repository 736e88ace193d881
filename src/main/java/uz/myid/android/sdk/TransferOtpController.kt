/*
 * OTP screen store for transfers that hands all store behavior to one built by storeFactory. The
 * initial state comes from the args' OTP defaults, with an empty uuid when otpId is null.
 * RequestOtp is queued as the bootstrap action, and the given executor, observer and OtpReducer
 * process what follows.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.transfers.flow.arg.TransferOtpArgs

class TransferOtpController(
    executor: ExecutorWithDispatches<OtpScreenAction, OtpState4, OtpLabel, OtpAction>,
    observer: StoreObserver,
    storeFactory: ContentSlot,
    args: TransferOtpArgs
) : StoreView, Store3<OtpScreenAction, OtpState4, OtpLabel> by storeFactory.createStore(
    initialState = OtpState4(
        otpDefault = args.otpDefault,
        authRequestUuid = args.otpDefault.otpId.orEmpty()
    ),
    bootstrapper = ActionQueue2(
        AuthAction.RequestOtp
    ),
    executorFactory = { executor },
    observers = singleton2(observer),
    reducer = OtpReducer()
)
