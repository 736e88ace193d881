package uz.gallenex.core.network.model.details

import uz.gallenex.common.shared.model.locale.LanguageCode
import uz.gallenex.common.shared.model.locale.LocaleData

/** A text in the app's three languages as the bank's services send it ({"en", "ru", "uz"}). */
class LocalizedMessageResponse(val en: String? = null, val ru: String? = null, val uz: String? = null) : LocaleData {
    private val data: LocaleData get() = LocaleData(english = en, russian = ru, uzbek = uz)

    override fun get(key: String?): String? = data[key]

    override fun get(languageCode: LanguageCode): String? = data[languageCode]

    override fun asMap(): Map<String, String> = data.asMap()

    /** Each language's text, under the names the category and home mappers read. */
    val englishMessage: String? get() = en
    val russianMessage: String? get() = ru
    val uzbekMessage: String? get() = uz
}
