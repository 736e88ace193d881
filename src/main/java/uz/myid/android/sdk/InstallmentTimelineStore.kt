/*
 * Builds the installment status timeline store by delegating the Xy4 interface to a store from
 * createStore. Its initial state has the id from args, an empty status, lf1.a as timeline, a
 * resource-string banner and Loading status; a Load action for that id goes in with the executor,
 * wrapped observer and a new reducer.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.status.timeline.args.InstallmentStatusTimelineArgs
import uz.anormobile.retail.R

class InstallmentTimelineStore(
    args: InstallmentStatusTimelineArgs,
    executor: ReviewExecutor,
    observer: InstallmentStatusTimelineObserver,
    storeFactory: dz4,
) : InstallmentStatusTimelineStore,
    Xy4<InstallmentStatusTimelineIntent, InstallmentStatusTimelineState,
        InstallmentStatusTimelineLabel> by (createStore(
    storeFactory,
    false,
    InstallmentStatusTimelineState(
        installmentId = args.installmentId,
        installmentStatus = "",
        timelineList = lf1.a,
        bannerState = BannerModel.BannerFactory.createBanner(
            R.string.installment_status_timeline_banner_title,
            BannerIcon(null),
            R.string.installment_status_timeline_banner_description,
            null,
        ),
        requestStatus = InstallmentStatusTimelineState.RequestStatus.Loading
    ),
    fr4(InstallmentStatusTimelineAction.Load(args.installmentId)),
    {
        executor
    },
    mo4.b(observer),
    InstallmentStatusTimelineReducer(),
)) {
}
