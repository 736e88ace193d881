/*
 * A display value that holds either a Long balance amount or plain text, and sealing lets when
 * expressions match both cases exhaustively.
 */
package uz.myid.android.sdk

sealed interface DisplayValue {
    data class Balance(val amount: Long) : DisplayValue
    data class Text(val value: String) : DisplayValue
}
