/*
 * A screen intent holding a card number string, compared by value as a data class.
 */
package uz.myid.android.sdk

internal data class UpdateRecipientCardNumber(val value: String) : ScreenIntent
