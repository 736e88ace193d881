/*
 * Read access to one text stored in three languages. The companion invoke lets callers write
 * LocaleData(english, russian, uzbek) and returns a LocaleDataImpl.
 */
package uz.gallenex.common.shared.model.locale

interface LocaleData {
    operator fun get(key: String?): String?
    operator fun get(languageCode: LanguageCode): String?
    fun asMap(): Map<String, String>

    companion object {
        operator fun invoke(english: String?, russian: String?, uzbek: String?): LocaleData =
            LocaleDataImpl(english = english, russian = russian, uzbek = uzbek)
    }
}
