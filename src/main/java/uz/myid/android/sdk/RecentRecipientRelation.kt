package uz.myid.android.sdk

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A recent recipient with its payment info and location, joined on the recipient's id.
 */
data class RecentRecipientRelation(
    @Embedded val recipient: RecentRecipientEntity,
    @Relation(parentColumn = "id", entityColumn = "recipient_id")
    val recipientInfo: RecipientCurrencyEntity?,
    @Relation(parentColumn = "id", entityColumn = "recipient_id")
    val location: RecipientLocationEntity?,
)
