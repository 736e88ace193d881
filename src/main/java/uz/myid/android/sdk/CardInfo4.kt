package uz.myid.android.sdk

/**
 * Both values are private and written to the "pan" and "expiry" JSON keys.
 */
class CardInfo(
    @field:JsonName("pan") private val pan: String,
    @field:JsonName("expiry") private val expiry: String,
)
