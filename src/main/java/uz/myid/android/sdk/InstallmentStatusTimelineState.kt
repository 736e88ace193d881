/*
 * Holds what the installment status timeline shows: id, title, steps, banner, and whether its
 * request is loading, succeeded or failed.
 */
package uz.myid.android.sdk

data class InstallmentStatusTimelineState(
    val installmentId: Long,
    val mainTitle: TextValue,
    val statusList: List<StepIndicatorModel>,
    val bannerModel: BannerModel,
    val requestStatus: RequestStatus
) {
    sealed interface RequestStatus {
        data object Loading : RequestStatus

        data object Success : RequestStatus

        data object Error : RequestStatus
    }
}
