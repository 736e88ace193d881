/*
 * On any SuccessResult, calls IdentificationViewModel.startIdentification for the stored job with
 * true, ignoring the result value.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.data.response.JobResponse

internal class JobSaveAction(
    private val presenter: IdentificationViewModel,
    private val job: JobResponse
) : (SuccessResult) -> Unit {
    override fun invoke(it: SuccessResult) {
        IdentificationViewModel.startIdentification(
            presenter,
            job,
            true
        )
    }
}
