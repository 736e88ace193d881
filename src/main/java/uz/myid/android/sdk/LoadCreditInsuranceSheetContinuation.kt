/*
 * Loads credit insurance data for a bottom sheet. It takes an amount from the result's money
 * balance and emits a loading event. It then requests insurance for that amount and the selected
 * credit term. Finally it either emits a failure event or maps the response into a
 * CreditInsuranceBottomSheetModel pushed to the executor.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.credit.approved.form.ui.model.CreditInsuranceBottomSheetModel
import uz.gallenex.feature.credit.approved.form.ui.model.CreditInsuranceButtonModel
import uz.gallenex.feature.credit.approved.form.ui.model.CreditInsuranceItemsModel
import uz.gallenex.feature.credit.approved.form.ui.model.CreditInsurancePropertyModel
import uz.gallenex.feature.credit.approved.form.ui.model.ResultContainerModel

internal class LoadCreditInsuranceSheetContinuation(
    private val resultContainer: ResultContainerModel?,
    private val insuranceId: Long,
    private val creditInsuranceId: Long?,
    private val executor: CreditApprovedFormExecutor
) {
    suspend fun invoke() {
        // Nothing happens, not even the loading event, when the result container, its balance or a
        // money-typed balance is missing.
        val balanceModelTypeSearched =
            resultContainer?.balanceModel?.type as? ResultValue.MoneyValue ?: return
        // An insuranceId of 0 sends the balance amount, and any other id sends creditInsuranceId.
        // For example, id 0 with a balance of 500 sends 500, while id 7 sends creditInsuranceId
        // even if the balance is 500.
        val amount = if (insuranceId == 0.toLong()) balanceModelTypeSearched.amount
        else creditInsuranceId
        executor.sendEvent(CreditApprovedFormEvent.LoadCreditInsuranceBottomSheetDataLoading)
        // The cast requires the executor's state to be CreditApprovedParams; any other state type
        // throws ClassCastException. A null selected item sends a null term.
        val creditTermModel = (executor.getState() as CreditApprovedParams).selectedItem?.key
        val creditInsuranceRequest =
            CreditInsuranceRequest(
                amount,
                creditTermModel
            )
        val result =
            executor
                .insuranceRepository
                .load(
                    creditInsuranceRequest
                )
        if (result.isFailure)
            executor.sendEvent(CreditApprovedFormEvent.LoadCreditInsuranceBottomSheetDataFailed)
        result.onSuccess {
            executor.updateBottomSheet(
                CreditInsuranceBottomSheetModel(
                    title = it.title,
                    subtitle = it.description,
                    itemsList = it.items?.map {
                        // Missing item titles and values become empty strings, while a null items
                        // list stays null in the model.
                        CreditInsuranceItemsModel(
                            title = it.title
                                ?: "",
                            value = it.value ?: "",
                            property = it.property?.let {
                                CreditInsurancePropertyModel(
                                    it.isEnabled,
                                    it.value
                                )
                            }
                        )
                    },
                    isInsuranceDataReceived = true,
                    button =
                        it.button?.let {
                            CreditInsuranceButtonModel(
                                link = it.url,
                                title = it.title
                            )
                        }
                )
            )
        }
    }
}
