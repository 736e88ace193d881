/*
 * Sealed action set whose only value requests merchant initialization.
 */
package uz.myid.android.sdk

sealed interface Merchants {
    data object InitMerchants : Merchants
}
