package uz.myid.android.sdk.capture.model

import androidx.annotation.Keep

/**
 * SDK ning qurilish doirasi.
 * [DEBUG] Rivojlanish, testlash va sinovdan o‘tkazish uchun mo‘ljallangan.
 * [PRODUCTION] SDK ni dasturga ishga tushirilgandan keyin ishlatiladi.
 */
@Keep
public enum class MyIdBuildMode {
    /**
     * Used for development and testing.
     */
    DEBUG,
    PRODUCTION
}
