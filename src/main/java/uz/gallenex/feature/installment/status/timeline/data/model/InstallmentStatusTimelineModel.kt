/*
 * Holds a timeline's title, its list of steps and a banner, and its companion maps status strings
 * to step states.
 */
package uz.gallenex.feature.installment.status.timeline.data.model

import uz.myid.android.sdk.Hy4
import uz.myid.android.sdk.Ky4
import uz.myid.android.sdk.US

class InstallmentStatusTimelineModel(
    val mainTitle: Any,
    val statusList: List<Hy4>,
    val bannerModel: US,
) {
    companion object {
        const val STATUS_FINISHED = "FINISHED"
        private const val STATUS_PROCESSING = "PROCESSING"
        private const val STATUS_TO_DO = "TO_DO"

        internal fun getStepStatus(statusText: String): Ky4 {
            // PROCESSING and FINISHED both give ACTIVE; TO_DO, unknown text and any differently
            // cased text give INACTIVE.
            return when (statusText) {
                STATUS_PROCESSING -> Ky4.ACTIVE
                STATUS_FINISHED -> Ky4.ACTIVE
                STATUS_TO_DO -> Ky4.INACTIVE
                else -> Ky4.INACTIVE
            }
        }
    }
}
