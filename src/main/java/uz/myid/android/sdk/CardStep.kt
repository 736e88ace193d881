package uz.myid.android.sdk

/**
 * Card adding steps, declared in the order they run.
 */
public enum class CardStep {

    /** Первый шаг. Ввод номера карты. */
    CARD_NUMBER,

    /** Второй шаг. Ввод даты окончания действия карты. */
    CARD_EXPIRY,

    /** Третий шаг. Ввод имени владельца карты. */
    CARD_OWNER,

    /** Четвертый шаг. Подтверждение владельца используемого номера телефона. */
    CARD_CONFIRM_PHONE;
}
