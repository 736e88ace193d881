/*
 * Fetches an installment card's status timeline by id and passes the mapped model to onSuccess, or
 * calls onFailure.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.status.timeline.data.model.InstallmentStatusTimelineModel

class InstallmentStatusTimelineRepository(
    private val restService: InstallmentCardStatusApi,
    private val installmentStatusTimelineMapper: InstallmentStatusTimelineMapper
) : InstallmentStatusTimelineSource {
    override suspend fun loadTimeline(
        id: Long,
        onSuccess: (InstallmentStatusTimelineModel) -> Unit,
        onFailure: () -> Unit
    ) {
        // The failure's exception is dropped, so callers learn only that the request failed, not
        // why.
        restService.getInstallmentCardStatus(id)
            .onSuccess { response -> onSuccess.invoke(installmentStatusTimelineMapper.map(response)) }
            .onFailure { onFailure.invoke() }
    }
}
