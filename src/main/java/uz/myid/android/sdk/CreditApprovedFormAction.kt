/*
 * Lists the user actions the approved-credit form screen sends. They cover loading the form,
 * leaving it, amount and checkbox changes, agreement and document links, and opening, filling and
 * dismissing the decline-reason and insurance bottom sheets. Most variants are data objects or
 * data classes, so actions with equal payloads compare equal. The companion adds short aliases
 * that resolve to existing variants.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.credit.approved.form.ui.model.CreditInsuranceBottomSheetModel
import uz.gallenex.feature.credit.approved.form.ui.model.DeclineModalBottomSheetModel
import uz.gallenex.feature.credit.approved.form.ui.model.DropDownItemModel
import uz.gallenex.feature.credit.approved.form.ui.model.LinkModel
import uz.gallenex.feature.credit.approved.form.ui.model.ResultContainerModel

sealed interface CreditApprovedFormAction {
    data object LoadCreditApprovedFormData : CreditApprovedFormAction
    data class OpenInsurancePdfFile(val url: String?) : CreditApprovedFormAction
    data object HomeButtonClick : CreditApprovedFormAction
    data object ExitScreen : CreditApprovedFormAction
    data object CheckCreditApprovingTime : CreditApprovedFormAction
    data class OnAgreeButtonClick(val linkModel: LinkModel?) : CreditApprovedFormAction
    /**
     * Carries both the chosen amount and its upper bound; nothing here checks that amount stays
     * within maxAmount.
     */
    data class ChangeAmount(val amount: Long, val maxAmount: Long) : CreditApprovedFormAction
    data class CheckBoxIsChecked(val isChecked: Boolean) : CreditApprovedFormAction
    data class DeclineModalBottomSheetMultipleChoiceQuestionItemSelect(val item: MonthRateValue) :
        CreditApprovedFormAction

    data class DeclineModalBottomSheetDismissRequest(val declineModalBottomSheetModel: DeclineModalBottomSheetModel?) :
        CreditApprovedFormAction

    data class ChangeModalBottomSheetTextInputValue(val newValue: String) : CreditApprovedFormAction
    data object ReloadCalculateMonthlyPayment : CreditApprovedFormAction
    data class LoadDeclineModalBottomSheetData(val declineModalBottomSheetModel: DeclineModalBottomSheetModel?) :
        CreditApprovedFormAction

    data class LoadCreditInsuranceBottomSheetData(
        val creditInsuranceBottomSheetModel: CreditInsuranceBottomSheetModel?,
        val resultContainerModel: ResultContainerModel?
    ) : CreditApprovedFormAction

    data object SaveDeclineReason : CreditApprovedFormAction
    data object OnDismissInsuranceBottomSheet : CreditApprovedFormAction
    data object OnClickInsurance : CreditApprovedFormAction
    /**
     * This is a plain class rather than a data class, so two selections of the same item are equal
     * only if they are the same instance.
     */
    class InsuranceItemSelect(val insuranceModel: DropDownItemModel) : CreditApprovedFormAction
    data class CreditInsuranceBottomSheetDismissRequest(val creditInsuranceBottomSheetModel: CreditInsuranceBottomSheetModel?) :
        CreditApprovedFormAction
    data class DocumentAcceptanceButtonClick(val isChecked: Boolean) : CreditApprovedFormAction
    data class DocumentLinkClick(val agreementDocument: String?, val resultContainer: ResultContainerModel?) :
        CreditApprovedFormAction

    /** The names the screen's shrunk click emitters (PdfEvent) send these actions by. */
    companion object {
        /**
         * Each getter returns the shared data object, so Empty == HomeButtonClick is true on every
         * call.
         */
        val Empty: CreditApprovedFormAction get() = HomeButtonClick
        val Dismiss: CreditApprovedFormAction get() = CheckCreditApprovingTime
        val Close: CreditApprovedFormAction get() = OnClickInsurance
        /**
         * The argument order matters: value becomes amount and source becomes maxAmount, so
         * ValueChanged(500, 1000) equals ChangeAmount(500, 1000).
         */
        fun ValueChanged(value: Long, source: Long): CreditApprovedFormAction = ChangeAmount(value, source)
        /**
         * The model, null included, is passed unchanged into LoadDeclineModalBottomSheetData.
         */
        fun Limit(model: DeclineModalBottomSheetModel?): CreditApprovedFormAction = LoadDeclineModalBottomSheetData(model)
    }
}
