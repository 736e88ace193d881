/*
 * Holds one immutable snapshot of a transfer screen between a sender and a receiver card. It
 * includes the amount as a Long, the slider values and position, calculated monthly amounts,
 * commission limits, loading and error flags, and the check request and result. Because it is a
 * data class, changes are made with copy, and equality compares every constructor field.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.base.transfer.contract.args.InstallmentLimits
import uz.gallenex.feature.base.transfer.contract.args.InstallmentMonthlyLimits
import uz.gallenex.feature.base.transfer.contract.data.model.CalculateAmountData
import uz.gallenex.feature.base.transfer.contract.data.model.MonthlyCalculateAmount
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.payment.CheckDTO
import uz.gallenex.legacy.payment.model.Recipient
import uz.gallenex.legacy.payment.request.CheckRequest

data class TransferContractState(
    val currency: String,
    val placeHolderAmountInput: String,
    val senderCard: AbstractCard?,
    val receiverCard: AbstractCard?,
    val fromToModel: FromToModel,
    val isMultiTermBin: Boolean,
    val transferAmount: Long,
    val sliderValues: List<SliderValue>,
    val cards: List<AbstractCard>,
    val calculateAmount: CalculateAmountData?,
    val currentSliderValue: SliderValue?,
    val sliderPosition: Float,
    val currentMonthlyAmount: MonthlyCalculateAmount?,
    val isShortTerm: Boolean,
    val sliderEnabled: Boolean,
    val commissionValues: InstallmentLimits?,
    val currentCommissionValue: InstallmentMonthlyLimits?,
    val requestStatus: RequestStatus,
    val loading: Boolean,
    val nextButtonEnabled: Boolean,
    val amountError: Boolean,
    val amountErrorText: UiText,
    val requestErrorMessage: UiText,
    val recipient: Recipient?,
    val checkRequest: CheckRequest?,
    val checkDTO: CheckDTO?,
    val callInfoBottomSheetState: Boolean,
    val isRoot: Boolean
) {
    /**
     * Tracks request status as one of three singleton cases, Default, Loading or Failure, kept
     * alongside the separate loading flag.
     */
    sealed interface RequestStatus {
        data object Default : RequestStatus
        data object Loading : RequestStatus
        data object Failure : RequestStatus
    }
}
