/*
 * Card recipient list item; id defaults to 0 and the other fields to null.
 */
package uz.myid.android.sdk

data class RecipientModel(
    val id: Int = 0,
    val cardHolderName: String? = null,
    val cardBankName: String? = null,
    val cardNumber: String? = null
) : RecipientItem
