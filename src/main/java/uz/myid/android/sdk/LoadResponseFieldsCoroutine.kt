/*
 * A suspend block that loads the response fields and then the field values for one service id. It
 * posts both to the view model's responseFields as one pair.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.payments.PaymentsViewModel

class LoadResponseFieldsCoroutine(
    private val viewModel: PaymentsViewModel,
    private val id: Long
) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        val responseFields = viewModel.repository.database.responseFieldsDao().getByServiceId(id).awaitResult()
        val fieldValues = viewModel.repository.database.fieldValuesDao().getByServiceId(id).awaitResult()
        viewModel.responseFields.post(Pair(responseFields, fieldValues))
    }
}
