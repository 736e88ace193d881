/*
 * Events a screen sends to its UI: status codes, a key-request failure, page headers, a ready QR
 * code with optional bitmaps, loading and refreshing toggles, timer ticks and card selection.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap

sealed interface ScreenEvent8 {
    class StatusCode(val code: Int) : ScreenEvent8
    data object RequestKeyFailed : ScreenEvent8

    class PageHeader2(val index: Int, val pageHeaderType: PageHeaderType) : ScreenEvent8
    class QrCodeReady(val qrKey: String, val qrCodeBitmap: Bitmap?, val logoBitmap: Bitmap?, val size: Int) : ScreenEvent8
    class Refreshing(val enabled: Boolean) : ScreenEvent8
    class Loading(val enabled: Boolean) : ScreenEvent8

    /** The seconds left of the user's own QR code (startQrTimer). */
    class TimerTick(val seconds: Int) : ScreenEvent8

    class CardSelected(val card: AmountHolder, val cellModel: AvatarListItem) : ScreenEvent8
}
