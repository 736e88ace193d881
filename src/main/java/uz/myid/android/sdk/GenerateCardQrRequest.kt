/*
 * Request payload carrying one card id, annotated with field name card_id.
 */
package uz.myid.android.sdk

data class GenerateCardQrRequest(

    @field:SerializedName("card_id")
    val cardId: Long
)
