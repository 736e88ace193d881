package uz.myid.android.sdk

/**
 * Loads a transfer's fiscal receipt (OFD) by its id: a link to it, or its content.
 */
interface OperationDayMarker {
    suspend operator fun invoke(ofdId: String): Result<OfdReceipt>
}

/** A fiscal receipt: its page's link and its text; either may be blank. */
data class OfdReceipt(val ofdUrl: String, val ofdContent: String)
