package uz.gallenex.legacy.moneysend.actual.model

import uz.myid.android.sdk.JsonField

/**
 * Wraps a single recipient card number under the recipientCardPan key.
 */
class RecipientCardPan(
    @field:JsonField("recipientCardPan") val recipientCardPan: String
)
