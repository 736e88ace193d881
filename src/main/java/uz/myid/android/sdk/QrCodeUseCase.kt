package uz.myid.android.sdk

/** The payment code of a card: its text and how many seconds it stays valid (unknown: null). */
data class QrCode(
    val qrCodeText: String?,
    val expireTimeInSeconds: Int?,
)

/** Fetches a fresh payment code for the card [cardId]. */
interface QrCodeUseCase {
    suspend fun getQrCode(cardId: Long): Result<QrCode>
}
