/*
 * Actions for a payment screen: the check and pay request steps, the enabled state, amount range
 * and input, loaded cards, the recipient info and map dialogs, and prepared transfer, installment
 * and payment data. Objects mark steps that carry no payload, and classes carry the data for their
 * step.
 */
package uz.myid.android.sdk

import uz.gallenex.common.card.manager.base.AbstractCard
import uz.gallenex.feature.payments.pay.data.InstallmentLimitData
import uz.gallenex.feature.payments.pay.data.InstallmentMonthlyLimits
import uz.gallenex.legacy.payment.request.CheckRequest

sealed interface PaymentAction2 {
    class CheckRequested(val request: CheckRequest, val timestamp: Long) : PaymentAction2

    data object CheckRequestLoading : PaymentAction2

    data object CheckRequestFailed : PaymentAction2

    class EnabledChanged(val enabled: Boolean) : PaymentAction2

    class AmountRangeEvent(val amountRange: AmountRange) : PaymentAction2

    /**
     * limitId is nullable, so an input event may arrive without a limit.
     */
    class AmountInputEvent(
        val limitId: Long?,
        val amountInputModel: AmountInputState.Factory.DefaultImpl
    ) : PaymentAction2

    data object PayRequestLoading : PaymentAction2

    data object PayRequestSucceeded : PaymentAction2

    data object PayRequestFailed : PaymentAction2

    class CardsLoaded(val cardList: List<AbstractCard>) : PaymentAction2

    /**
     * The open and close objects come in pairs, one pair each for the recipient info dialog and
     * the map bottom sheet.
     */
    data object OpenRecipientInfoDialog : PaymentAction2

    data object CloseRecipientInfoDialog : PaymentAction2

    class MapVisibilityChanged(val visible: Boolean) : PaymentAction2

    class ModelReady(val model: BaseUiModel.ComponentFactory.DefaultImpl) : PaymentAction2

    data object OpenMapBottomSheetDialog : PaymentAction2

    data object CloseMapBottomSheetDialog : PaymentAction2

    /**
     * All four fields are nullable, so a receiver must handle any of them being absent.
     */
    class InstallmentPrepared(
        val transferStart: TransferStartModel?,
        val installmentLimit: InstallmentLimitData?,
        val recipient: AmountStepSliderValueModel?,
        val installmentMonthlyLimits: InstallmentMonthlyLimits?,
    ) : PaymentAction2

    /**
     * card may be null, while fromToModel is always present.
     */
    class TransferPrepared(
        val card: AbstractCard?,
        val fromToModel: DirectionSwitcherItem.DefaultImpl,
        val saveTemplate: Boolean,
    ) : PaymentAction2

    /**
     * Only recipientAmountRange is non-null here; the other three may be missing.
     */
    class RecipientAmountPrepared(
        val recipient: AmountStepSliderValueModel?,
        val installmentMonthlyLimits: InstallmentMonthlyLimits?,
        val senderData: InstallmentAmountData?,
        val recipientAmountRange: AmountRange,
    ) : PaymentAction2

    class PaymentPrepared(
        val transferStart: TransferStartModel?,
        val recipient: AmountStepSliderValueModel?,
        val senderData: TransferStartModel2?,
        val limitsData: InstallmentAmountData?,
    ) : PaymentAction2
}
