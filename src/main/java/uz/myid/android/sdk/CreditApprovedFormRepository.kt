/*
 * Fetches the credit-approved-time status for an application and maps it into a screen model. Here
 * approved becomes wait, and an optional info block becomes an info-type bottom sheet with null
 * title or text turned into empty strings. A failed request stays a failure, because map only
 * transforms a success.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.credit.approved.form.data.model.CheckCreditApprovedTimeModel
import uz.gallenex.feature.credit.approved.form.ui.model.ProcessRequestBottomSheetModel

internal class CreditApprovedFormRepository(
    private val restService: CreditApprovedRestService
) : CreditApprovedFormRepositoryContract {

    override suspend fun checkCreditApprovedTime(applicationId: Long): Result<CheckCreditApprovedTimeModel> =
        restService.getCreditApprovedTime(applicationId).map { creditApprovedTime ->
            val info = creditApprovedTime.info?.let { info ->
                ProcessRequestBottomSheetModel(
                    isInfoType = true,
                    title = info.title.orEmpty(),
                    message = info.text.orEmpty()
                )
            }
            CheckCreditApprovedTimeModel(
                wait = creditApprovedTime.approved,
                processRequestBottomSheetModel = info
            )
        }

}
