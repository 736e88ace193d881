package uz.myid.android.sdk.capture.model

import androidx.annotation.Keep

/**
 * Localizations supported by the SDK:
 * uz - Uzbek
 * kk - Karakalpak
 * tj - Tajik
 * en - English
 * ru - Russian
 *
 * @param key is unique value for registered locales.
 */
@Keep
public enum class MyIdLocale(public val key: String) {
    /**
     * Adding a locale breaks the exhaustive message selections in deliverResult until they are
     * extended.
     */
    Uzbek("uz"),
    Karakalpak("kk"),
    Tajik("tj"),
    English("en"),
    Russian("ru")
}
