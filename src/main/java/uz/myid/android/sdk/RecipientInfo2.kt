/*
 * Recipient list item that has a required recipient and an optional sender and currency details.
 */
package uz.myid.android.sdk

internal class RecipientInfo(
    val source: Sender?,
    val recipient: Recipient,
    val details: CurrencyInfo?
) : RecipientItem
