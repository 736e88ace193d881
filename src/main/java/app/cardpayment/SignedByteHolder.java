package app.cardpayment;

/**
 * Хранит байт, который можно сбросить в 0 или установить в минимальное значение
 */
public class SignedByteHolder {

    /**
     * Holds a single signed byte in the range -128 to 127.
     */
    public byte value = 0;

    public SignedByteHolder() {
    }

    /**
     * Сброс значения в 0
     */
    public void reset() {
        value = 0;
    }

    /**
     * Установка минимального значения байта
     */
    public void setMinimum() {
        // Sets the value to -128.
        value = Byte.MIN_VALUE;
    }

    /** @return текущее значение */
    public byte getValue() {
        return value;
    }
}
