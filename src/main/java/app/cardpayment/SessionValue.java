/*
 * Mutable holder for one string, which is null until setValue is called.
 */
package app.cardpayment;

public class SessionValue {

    public String value;

    /**
     * @return значение
     */
    public String getValue() {
        return value;
    }

    /**
     * Установка значения
     */
    public void setValue(String value) {
        this.value = value;
    }
}
