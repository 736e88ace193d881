/*
 * Lists credit events, each carrying a fixed snake_case string value.
 */
package uz.myid.android.sdk

enum class CreditEvent(val value: String) {
    CREDIT_VIEW("credit_view"),
    CREDIT_NEXT_MICROLOAN("credit_next_microloan"),
}
