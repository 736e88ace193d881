/*
 * Gson request body carrying pan and expiry, plus cardName, which is always serialized empty.
 */
package uz.myid.android.sdk

class CardRequest(
    @field:SerializedName("pan")
    private val pan: String,
    @field:SerializedName("expiry")
    private val expiry: String
) {
    @field:SerializedName("cardName")
    private val cardName: String = ""
}
