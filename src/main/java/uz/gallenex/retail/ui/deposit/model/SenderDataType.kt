/*
 * Defines two sender data kinds, card and account, each constructed with a lowercase code string.
 */
package uz.gallenex.retail.ui.deposit.model

enum class SenderDataType(code: String) {
    CARD("card"),
    ACCOUNT("account")
}
