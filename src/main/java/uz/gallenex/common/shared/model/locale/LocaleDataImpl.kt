/*
 * Keeps three per-language strings in a map keyed by LanguageCode. It answers lookups by enum, by
 * a code string with an English fallback, or as a map keyed by code strings.
 */
package uz.gallenex.common.shared.model.locale

internal class LocaleDataImpl(english: String?, russian: String?, uzbek: String?) :
    LocaleData {

    private val map: Map<LanguageCode, String?> = mapOf(
        LanguageCode.EN to english,
        LanguageCode.RU to russian,
        LanguageCode.UZ to uzbek
    )

    override fun get(key: String?): String? {
        return if (key == null) {
            map[LanguageCode.EN]
        } else {
            // Matches the key to the enum name regardless of case, so "ru" gives RU. An unknown
            // key such as "de" makes valueOf throw, and runCatching turns that into null, so the
            // English text is returned. English is also returned when the matched language's text
            // is null.
            runCatching {
                LanguageCode.valueOf(key.uppercase())
            }.getOrNull()?.let { map[it] } ?: map[LanguageCode.EN]
        }
    }

    override fun get(languageCode: LanguageCode): String? {
        return map[languageCode]
    }

    /**
     * Keys become the codes "en", "ru" and "uz", and null texts become empty strings.
     */
    override fun asMap(): Map<String, String> {
        return map
            .mapKeys { it.key.value }
            .mapValues { it.value.orEmpty() }
    }
}
