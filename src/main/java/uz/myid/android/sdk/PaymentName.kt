/*
 * Holds a payment name and optional error. hasErrorText is computed once, when the object is
 * built.
 */
package uz.myid.android.sdk

data class PaymentName(val value: String, val errorText: Any? = null) {
    val hasErrorText: Boolean = errorText != null
}
