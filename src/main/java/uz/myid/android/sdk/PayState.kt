/*
 * Holds a payment screen's state as one immutable data class. It groups the selected card and card
 * list, the amount, slider and input models, installment data and limits, separate loading flags
 * for paying, limits and commissions, and the recipient with its check request and bill id. It
 * also holds dialog and sheet visibility flags and the current locale. As a data class, equality
 * compares every field, and a changed state can be derived with copy.
 */
package uz.myid.android.sdk

import java.util.Locale

import uz.gallenex.common.card.manager.base.AbstractCard
import uz.gallenex.feature.payments.pay.data.InstallmentLimitData
import uz.gallenex.feature.payments.pay.data.InstallmentMonthlyLimits
import uz.gallenex.legacy.payment.model.Recipient
import uz.gallenex.legacy.payment.request.CheckRequest

internal data class PayState(
    val selectedCard: AbstractCard?,
    val fromToModel: FromToModel,
    val amount: Long?,
    val amountStepSliderModel: AmountSliderModel?,
    val cardList: List<AbstractCard>,
    val installmentAmountData: InstallmentAmountData?,
    val currentSliderValue: AmountStepSliderValueModel?,
    val currentMonthlyAmount: InstallmentMonthlyAmount?,
    val installmentLimitData: InstallmentLimitData?,
    val currentInstallmentLimits: InstallmentMonthlyLimits?,
    val payLoading: Boolean,
    val installmentLimitLoading: Boolean,
    val installmentCommissionLoading: Boolean,
    val commissionLoading: Boolean,
    val amountInputModel: AmountInputState,
    val payButtonModel: BaseUiModel,
    val loadingStatusModel: StatusUiState?,
    val recipient: Recipient,
    val checkRequest: CheckRequest,
    val billId: Long,
    val recipientAmountRange: AmountRange,
    val isRepay: Boolean,
    val isInstallmentPay: Boolean,
    val cashbackRatio: Double?,
    val commissionPercent: Double,
    val isRecipientInfoDialogVisible: Boolean,
    val isMapBottomSheetVisible: Boolean,
    val paymentInfo: PaymentInfo,
    val callInfoModalVisibility: Boolean,
    val agentCommissionAmount: Long?,
    val currentLang: Locale,
    val showMerchantMap: Boolean,
)
