package uz.myid.android.sdk

/**
 * Событие для управления состоянием модального окна
 */
sealed interface ModalEvent {
    /**
     * Показать модальное окно
     */
    data object ShowModal : ModalEvent

    /**
     * Скрыть модальное окно
     */
    data object HideModal : ModalEvent
}
