/*
 * Holds a card pan and expiry, serialized under the JSON keys pan and expiry.
 */
package uz.myid.android.sdk

class CardInfo(
    @field:SerializedName("pan") private val pan: String,
    @field:SerializedName("expiry") private val expiry: String,
)
