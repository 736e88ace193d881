/*
 * Enum of the three supported languages, each holding the lowercase code that LocaleDataImpl.asMap
 * uses as a key.
 */
package uz.gallenex.common.shared.model.locale

private const val LANG_CODE_ENGLISH = "en"
private const val LANG_CODE_RUSSIAN = "ru"
private const val LANG_CODE_UZBEK = "uz"

enum class LanguageCode(internal val value: String) {
    EN(LANG_CODE_ENGLISH),
    RU(LANG_CODE_RUSSIAN),
    UZ(LANG_CODE_UZBEK)
}
