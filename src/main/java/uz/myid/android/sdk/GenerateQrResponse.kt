package uz.myid.android.sdk

/** The card QR service's request under the name CardQrApi gives it. */
typealias GenerateQrRequest = GenerateCardQrRequest

/** The user's own QR code from `generate-card-qr` (CardQrApi): its content and when it expires. */
data class GenerateQrResponse(
    val qrContent: String,
    val expireTime: Long,
)
