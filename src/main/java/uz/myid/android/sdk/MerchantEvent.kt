/*
 * Defines the sealed set of merchant screen events; each subtype is an immutable holder of the
 * values one update needs. Because the interface is sealed, a when over it can check every
 * subtype. Several classes take a concrete type in the constructor, such as ArrayList,
 * DirectionSwitcherItem.DefaultImpl or AnorInstallmentCard, and expose it through a wider
 * read-only type.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.base.transfer.contract.args.InstallmentLimits
import uz.gallenex.feature.base.transfer.contract.args.InstallmentMonthlyLimits
import uz.gallenex.feature.base.transfer.contract.data.model.CalculateAmountData
import uz.gallenex.feature.base.transfer.contract.data.model.MonthlyCalculateAmount
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.models.anor.AnorInstallmentCard

sealed interface MerchantEvent {

    class CardsFromToEvent(
        cards: ArrayList<AbstractCard>,
        fromToModel: DirectionSwitcherItem.DefaultImpl,
        selectedCard: AnorInstallmentCard?,
    ) : MerchantEvent {
        /**
         * Holds the same ArrayList object as a read-only List, not a copy, so later changes made
         * through the caller's reference still show here.
         */
        val cards: List<AbstractCard> = cards
        val fromToModel: DirectionSwitcherItem = fromToModel
        /**
         * Only an AnorInstallmentCard can be passed in, but readers see it as any AbstractCard.
         */
        val selectedCard: AbstractCard? = selectedCard
    }

    class CardPairEvent(
        val fromCard: AbstractCard?,
        val toCard: AbstractCard?,
        fromToModel: DirectionSwitcherItem.DefaultImpl,
    ) : MerchantEvent {
        val fromToModel: DirectionSwitcherItem = fromToModel
    }

    class FromToEvent(
        fromTo: DirectionSwitcherItem.DefaultImpl,
    ) : MerchantEvent {
        val fromTo: DirectionSwitcherItem = fromTo
    }

    class AmountEvent(
        val amount: CalculateAmountData,
    ) : MerchantEvent

    class TimestampEvent(
        val timestamp: Long,
    ) : MerchantEvent

    class RequestStatusEvent(
        val requestStatus: TransferContractState.RequestStatus,
    ) : MerchantEvent

    /**
     * The message is typed Any, so receivers must check its type themselves before using it.
     */
    class MessageEvent(
        val message: Any,
    ) : MerchantEvent

    class ToggleEvent(
        val enabled: Boolean,
    ) : MerchantEvent

    class SliderEvent(
        val slider: AmountStepSliderValueModel,
    ) : MerchantEvent

    class InstallmentLimitsEvent(
        sliders: ArrayList<AmountStepSliderValueModel>?,
        val selectedSlider: AmountStepSliderValueModel?,
        val limits: InstallmentLimits?,
        val monthlyLimits: InstallmentMonthlyLimits?,
    ) : MerchantEvent {
        /**
         * A null argument stays null; otherwise this is the passed list itself, seen as a List.
         */
        val sliders: List<AmountStepSliderValueModel>? = sliders
    }

    class MonthlySliderEvent(
        sliders: ArrayList<AmountStepSliderValueModel>?,
        val selectedSlider: AmountStepSliderValueModel?,
        val monthlyAmount: MonthlyCalculateAmount?,
    ) : MerchantEvent {
        val sliders: List<AmountStepSliderValueModel>? = sliders
    }

    class MonthlyAmountEvent(
        val amount: MonthlyCalculateAmount?,
    ) : MerchantEvent

    class VisibilityEvent(
        val visible: Boolean,
    ) : MerchantEvent

    class FlagEvent(
        val enabled: Boolean,
    ) : MerchantEvent

    class TextEvent(
        val text: Any,
    ) : MerchantEvent

    class MonthlyLimitsEvent(
        val limits: InstallmentMonthlyLimits?,
    ) : MerchantEvent

    class ProgressEvent(
        val progress: Float,
    ) : MerchantEvent

    class LoadingEvent(
        val loading: Boolean,
    ) : MerchantEvent

    class ErrorFlagEvent(
        val error: Boolean,
    ) : MerchantEvent

    /**
     * This is a class that does not override equals, so two EmptyEvent instances compare equal
     * only if they are the same object.
     */
    class EmptyEvent : MerchantEvent

}
