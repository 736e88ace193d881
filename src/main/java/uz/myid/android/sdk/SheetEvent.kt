package uz.myid.android.sdk

import uz.gallenex.feature.asia.pay.amount.input.impl.data.model.bottomsheet.ErrorBottomSheetModel
import uz.gallenex.feature.asia.pay.amount.input.impl.data.model.bottomsheet.MonthlyLimitBottomSheetModel
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet

/**
 * Событие для BottomSheet-контента.
 *
 * Описание:
 * Используется для передачи состояния и изменений полей в BottomSheet:
 * карты, кошельки, суммы, сообщения и ошибки.
 */
sealed interface SheetEvent {
    /**
     * Установка видимости BottomSheet.
     */
    class SetVisible(val visible: Boolean) : SheetEvent

    /**
     * Установка суммы.
     */
    class SetAmount(val amount: Double) : SheetEvent

    /**
     * Включение или выключение сберегательного счёта.
     */
    class SetSavingEnabled(val enabled: Boolean) : SheetEvent

    /**
     * Включение или выключение автоматического платежа.
     */
    class SetAutoPay(val enabled: Boolean) : SheetEvent

    /**
     * Отображение кошелька.
     */
    class ShowWallet(val wallet: AbstractWallet) : SheetEvent

    /**
     * Отображение карты.
     */
    class ShowCard(val card: AbstractCard) : SheetEvent

    /**
     * Отображение сообщения с заголовком и текстом.
     */
    class ShowMessage(val title: String?, val text: String?) : SheetEvent

    /**
     * Отображение BottomSheet месячного лимита.
     */
    class ShowMonthlyLimitBottomSheet(val model: MonthlyLimitBottomSheetModel) : SheetEvent

    /**
     * Закрытие BottomSheet месячного лимита.
     */
    data object CloseMonthlyLimitBottomSheet : SheetEvent

    /**
     * Отображение BottomSheet ошибки.
     */
    class ShowErrorBottomSheet(val model: ErrorBottomSheetModel) : SheetEvent

    /**
     * Закрытие BottomSheet ошибки.
     */
    data object CloseErrorBottomSheet : SheetEvent

    /**
     * Обновление полей при изменении суммы.
     */
    class AmountChanged(
        val model: AmountInputModel,
        val sum: Long,
        val sumToPay: Long,
        val percent: Double,
        val term: Long,
        val monthlyAmount: Long
    ) : SheetEvent
}
