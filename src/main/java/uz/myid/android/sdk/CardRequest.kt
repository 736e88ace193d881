package uz.myid.android.sdk

/**
 * The card name is always sent as an empty string.
 */
class CardRequest(
    @field:Jm4("pan")
    private val pan: String,
    @field:Jm4("expiry")
    private val expiry: String
) {
    @field:Jm4("cardName")
    private val cardName: String = ""
}
