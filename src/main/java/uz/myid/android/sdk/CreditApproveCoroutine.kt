package uz.myid.android.sdk

import uz.gallenex.feature.installment.issue.stage.args.InstallmentIssueStageArgs

/**
 * On success opens the issue stage for this delivery; on failure dispatches ApproveFailed so state
 * can react.
 */
suspend fun DeliveryDetailActor.creditApprove(
    state: DeliveryDetailState
) {
    repository.creditApprove(
        state.deliveryDetail
    ).onSuccess {
        emitEffect(
            effect = InstallmentIssueStageNavEntry2.OpenStage(
                args = InstallmentIssueStageArgs(
                    deliveryId = state.deliveryDetail.id,
                    false
                )
            )
        )
    }.onFailure {
        dispatchIntent(DeliveryDetailIntent.ApproveFailed)
    }
}
