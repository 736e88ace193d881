/*
 * Payment flow kind for a category, either simple or the default flow.
 */
package uz.gallenex.payment.model;

public enum PaymentType {
    SIMPLE,
    DEFAULT
}
