/*
 * Asks the repository to approve credit for the state's delivery detail, then navigates to the
 * installment issue stage for that application id, or sends ApproveFailed on failure.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.issue.stage.args.InstallmentIssueStageArgs

suspend fun DeliveryDetailActor.creditApprove(
    state: DeliveryDetailState
) {
    deliveryDetailRepository.creditApprove(
        state.deliveryDetail
    ).onSuccess {
        sendNavigation(
            InstallmentIssueStageNavEntry2.OpenStage(
                args = InstallmentIssueStageArgs(
                    applicationId = state.deliveryDetail.id,
                    false
                )
            )
        )
    }.onFailure {
        sendIntent(DeliveryDetailIntent.ApproveFailed)
    }
}
