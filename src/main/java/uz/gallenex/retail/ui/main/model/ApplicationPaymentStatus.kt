/*
 * Lists an application's payment states; each constant carries a type string equal to its own
 * name.
 */
package uz.gallenex.retail.ui.main.model

/**
 * Since type matches name, valueOf(type) finds the same constant.
 */
enum class ApplicationPaymentStatus(val type: String) {
    NOT_PAID(type = "NOT_PAID"),
    PAYMENT_REQUIRED(type = "PAYMENT_REQUIRED"),
    CHECK_OK(type = "CHECK_OK"),
    ON_HOLD(type = "ON_HOLD"),
    CANCELLED(type = "CANCELLED"),
    PAID(type = "PAID"),
    COURIER(type = "COURIER"),
    BY_THIS_CARD(type = "BY_THIS_CARD"),
}
