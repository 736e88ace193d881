/*
 * Creates the OTP screen store through the factory, seeding state from the args' defaults and
 * requesting an OTP code at bootstrap.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.asia.pay.otp.api.args.AsiaPayOtpArgs

class AsiaPayOtpStore(
    executor: OtpViewModel,
    observer: Observer,
    storeFactory: StoreFactory,
    args: AsiaPayOtpArgs
) : ScreenStore6 by storeFactory.create(
    initialState = args.default.run {
        AsiaPayOtpState(
            this,
            _amount ?: ""
        )
    },
    bootstrapper = SimpleBootstrapper(OnRequestOtpCode),
    executorFactory = { executor },
    observers = setOf(observer),
    reducer = OtpIdReducer2()
)
