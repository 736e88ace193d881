/*
 * Gson body carrying only a recipient card number, sent as recipientCardPan.
 */
package uz.gallenex.legacy.moneysend.actual.model

import com.google.gson.annotations.SerializedName


class RecipientCardPan(
    @field:SerializedName("recipientCardPan") val recipientCardPan: String
)
